// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad service is not rebuilt here):
// an empty request, made by new AdRequest.Builder().build().
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
