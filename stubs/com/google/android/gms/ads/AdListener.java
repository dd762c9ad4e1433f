// Stand-in for the Google Mobile Ads SDK's AdListener (the ad service is not rebuilt here):
// only the callbacks the app overrides. The stand-in InterstitialAd never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
