// Stand-in for Facebook Audience Network's NativeAd: a load starts nothing.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
