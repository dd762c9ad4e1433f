/*
 * An AdListener that overrides no callback and only holds the Context given to its constructor,
 * for any subclass to use.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * The app's ad listener, made for the screen or application context that loads the ad.
 */
public class AdListenerAdapter extends AdListener {

    final Context context;

    public AdListenerAdapter(Context context) {
        this.context = context;
    }
}
