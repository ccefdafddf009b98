// Stand-in for the ad service's interstitial ad: no ad network, no ad content; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Loading finishes later on the main thread and tells the listener set by then
    public void loadAd(AdRequest request) {
        // Always reports loaded; the real ad can fail to load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("InterstitialAd", "showing interstitial ad " + adUnitId);
    }
}
