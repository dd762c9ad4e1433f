/*
 * Keeps one interstitial ad in a static field. loadInterstitial creates a new ad for the given
 * unit id, requests it, and attaches a listener. Whenever a load fails or the shown ad is closed,
 * the listener starts a fresh load using the inter_ad string resource. Callers check for null and
 * isLoaded before showing the ad.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.Context;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialLoader {

    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(final String interstitialID, final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListenerAdapter(context) {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Each failure starts a new request right away, which replaces the static field.
                InterstitialLoader.loadInterstitial(context.getResources().getString(R.string.inter_ad), context);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                InterstitialLoader.loadInterstitial(context.getResources().getString(R.string.inter_ad), context);
            }
        });
    }
}
