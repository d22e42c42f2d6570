/*
 * Stand-in for MoPub's interstitial ad: MoPub's SDK is served by no registry here and an ad
 * service is not rebuilt. It never loads an ad, so it is never ready and show() is never reached.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
    }

    /**
     * Always false, unlike MoPub's after loading.
     */
    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
