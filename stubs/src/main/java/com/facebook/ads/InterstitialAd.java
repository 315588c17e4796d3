// Stand-in for Facebook Audience Network's InterstitialAd: never fills; a load starts nothing and calls nothing back.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    /**
     * Both arguments are ignored; Audience Network keeps the placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
