// Stand-in for Facebook Audience Network's NativeAd: never fills; a load starts nothing and calls nothing back.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }
}
