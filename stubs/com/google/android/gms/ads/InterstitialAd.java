/*
 * Plain stand-in for the ad service's com.google.android.gms.ads, which is not rebuilt here: it
 * lets MemeCreate_final's ad code run. loadAd fetches nothing and tells the listener at once that
 * the ad loaded; show only logs where the ad would appear.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String mAdUnitId;
    private AdListener mAdListener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "loaded " + mAdUnitId);
        mAdListener.onAdLoaded();
    }

    public void show() {
        Log.i(TAG, "show " + mAdUnitId);
    }
}
