/*
 * Shows the category list handed over by the caller, tagging each category with a rotating index
 * into six button drawables before passing the list to the adapter. A category tap builds an
 * intent for CategoryDataActivity and keeps it in nextIntent. The next screen opens only later,
 * when an interstitial closes or when the StartApp fallback hides or fails to show. initAds runs
 * from onCreate, before any tap can arrive. It sets up a banner and three interstitials whose
 * close callbacks reload the ad and then start nextIntent, so nextIntent must be assigned before
 * any ad is shown.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.videostatus.app.adapter.CategoryAdapter;
import com.general.ads.manager.AdManager;
import com.videostatus.app.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mbit.particle.lyrics.effectvideostatusmaker.R;

public class CategoryListActivity extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener {

    /**
     * Static reference assigned in onCreate and given to the adapter as its context.
     */
    public static CategoryListActivity instance;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public CategoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Written by onCategoryClick and read by every ad close or hide callback; it stays null until
     * the first category tap.
     */
    public Intent nextIntent;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookAd;
    public Interstitial appnextAd;
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * Six entries; the color index stored on each category is a position in this list, so it must
     * stay within 0 to size minus one.
     */
    public static final List<Integer> buttonDrawables = Arrays.asList(
            R.drawable.latest_btn,
            R.drawable.romantic_btn,
            R.drawable.popular_btn,
            R.drawable.friendship_btn,
            R.drawable.birthday_btn,
            R.drawable.greeting_btn
    );

    /**
     * Static, so the rotation carries over between openings of this screen instead of restarting:
     * if the first opening tagged four categories, the next opening starts at index 4.
     */
    public static int colorIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        instance = this;

        initAds();

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Category List Screen");
        bundle.putString("full_text", "List of categories screen opened");

        Intent intent = getIntent();
        if (intent != null) {
            // The list arrives as a serializable extra under "categoryList"; when the extra is
            // absent the result is null, and the block below is skipped.
            categories = (ArrayList<Category>) getIntent().getSerializableExtra("categoryList");
        }

        recyclerView = findViewById(R.id.rv_category_list);
        backButton = findViewById(R.id.ib_back);

        // With a null or empty list the RecyclerView gets no layout manager or adapter, and only
        // the back button is wired.
        if (categories != null && categories.size() > 0) {

            // Assign button drawables cyclically
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setColorIndex(colorIndex);

                // Update colorIndex for the next category
                if (colorIndex == buttonDrawables.size() - 1) {
                    colorIndex = 0;
                } else {
                    colorIndex++;
                }
            }
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CategoryAdapter(instance, categories, buttonDrawables, CategoryListActivity.this);
            recyclerView.setAdapter(adapter);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial created in initAds together with the activity.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCategoryClick(Category categorie) {
        nextIntent = new Intent(this, CategoryDataActivity.class).putExtra("categoryObject", categorie);
        // The Facebook check is separate from the chain below, which tries AdMob, then Appnext,
        // then StartApp and shows only the first one available.
        if (facebookAd.isAdLoaded()) {
            facebookAd.show();
        }
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (appnextAd.isAdLoaded()) {
            appnextAd.showAd();
        } else {
            // Fallback when neither AdMob nor Appnext has an ad ready; adHidden and adNotDisplayed
            // both start the pending screen, so the tap leads somewhere whether or not this ad
            // appears.
            new StartAppAd(CategoryListActivity.this).showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    startActivity(nextIntent);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    startActivity(nextIntent);
                }
            });
        }
    }

    /**
     * Must run after setContentView, because the banner container is looked up by id; every
     * interstitial starts loading here so one may be ready by the first tap.
     */
    public final void initAds() {
        AdManager.getInstance().showBanner(CategoryListActivity.this, findViewById(R.id.banner_container5));

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(StartActivity.googleInterstitial3);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void d() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("Admobads", String.valueOf(errorCode));
                // Asks for a new ad right after each failure, so isLoaded can become true for a
                // later tap.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next ad before navigating so the following tap has one to show, then
                // opens the screen stored by onCategoryClick.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                startActivity(nextIntent);
            }
        });

        // The unit id comes from StartActivity, like the AdMob and Appnext ids.
        facebookAd = new InterstitialAd(this, StartActivity.facebookInterstitial3);
        facebookAd.loadAd();
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                facebookAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookAd.loadAd();
                startActivity(nextIntent);

            }
        });

        InterstitialConfig appnextConf = new InterstitialConfig();
        appnextConf.backButtonCanClose = true;
        appnextConf.creativeType = "managed";
        appnextConf.orientation = "automatic";

        appnextAd = new Interstitial(CategoryListActivity.this, StartActivity.appnextId, appnextConf);
        appnextAd.loadAd();

        appnextAd.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });

        // Ad clicked callback
        appnextAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });

        // Ad closed callback
        appnextAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Same order as the other close callbacks: reload first, then open the pending
                // screen.
                appnextAd.loadAd();
                startActivity(nextIntent);
            }
        });

        // Ad error callback
        appnextAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Only requests a new ad; this callback does not start nextIntent.
                appnextAd.loadAd();
            }
        });
    }

}
