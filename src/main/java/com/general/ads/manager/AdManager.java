/*
 * Places Google banner ads and Audience Network native ads into containers that the caller
 * supplies. The unit ids are read from StartActivity's static fields at call time, so each call
 * uses whatever those fields hold at that moment. One lazily created instance serves every screen.
 * Each call builds a new ad view or ad and starts its load, so the ad appears later, once the SDK
 * reports back.
 */
package com.general.ads.manager;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanmefen.videostatusmaker.Activity.StartActivity;

/**
 * Banner and native ads for every screen, with the ids the config set in StartActivity.
 */
public class AdManager {

    public static AdManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every call after it.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showBanner(Activity activity, LinearLayout container) {
        // A fresh AdView is made per call. removeAllViews drops any banner an earlier call added,
        // so repeated calls leave one banner in the container.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(StartActivity.googleBanner);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Once the native ad loads, nativeAdLayout is cleared and shows the ad rendered by the
     * Audience Network's template; on an error the slot stays as it is.
     */
    public void showNativeAd(Activity activity, FrameLayout adPlaceholder, NativeAdLayout nativeAdLayout, int position) {
        // The listener below captures this nativeAd, so onAdLoaded renders the same object that
        // loadAd fetched.
        NativeAd nativeAd = new NativeAd(activity, StartActivity.facebookNative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first stops a rebound list row from stacking a second rendered ad on
                // top of the one it already holds.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
