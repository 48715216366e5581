/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full screen ad that never loads, so isLoaded() answers false and show() has nothing to show.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The SDK answers true once an ad has loaded, but this stub never does.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
