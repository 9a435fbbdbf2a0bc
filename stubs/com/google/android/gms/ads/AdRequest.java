/*
 * Plain stand-in for the ad service's com.google.android.gms.ads, which is not rebuilt here: it
 * lets MemeCreate_final's ad code run. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
