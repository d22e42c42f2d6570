/*
 * Stand-in for MoPub's banner view: MoPub's SDK is served by no registry here and an ad service
 * is not rebuilt. It loads no ad; its area shows a plain grey placeholder where the banner goes.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty; MoPub's loadAd requests an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
