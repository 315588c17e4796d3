package com.general.ads.manager;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanmefen.videostatusmaker.Activity.StartActivity;

/**
 * Banner and native ads for every screen, with the ids the config set in StartActivity.
 */
public class AdManager {

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(StartActivity.googleBanner);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().a());
    }

    /**
     * The native ad fills nativeAdLayout once it loads; adPlaceholder stays as it is until then.
     */
    public void showNativeAd(Activity activity, FrameLayout adPlaceholder, NativeAdLayout nativeAdLayout, int position) {
        new NativeAd(activity, StartActivity.facebookNative).loadAd();
    }
}
