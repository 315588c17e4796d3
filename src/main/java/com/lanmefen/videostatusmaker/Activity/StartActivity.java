/*
 * Runs the start screen: while a non-cancelable loading dialog is up, it posts a request for ad
 * and app configuration, stores the returned IDs, flags and more-app list in static fields, and
 * builds the two video list URLs from them. On success and on failure alike, the request listeners
 * then call updateVideoUrls, initialise the AdMob, Audience Network, Appnext and StartApp SDKs
 * through initAdNetworks, and dismiss the dialog, so the dialog covers the buttons until the
 * interstitial fields exist. The create and my-videos buttons store the target screen in
 * nextScreen and show the first loaded interstitial, and each network's close callback reads
 * nextScreen to open MainActivity or MyVideosActivity. When adsStatus is "90" at creation, a
 * Firebase Realtime Database node can also replace the request URL and video URLs and re-run the
 * request each time the node changes.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.general.ads.manager.AdManager;
import com.general.ads.manager.MoreAppItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanmefen.videostatusmaker.BaseApp;
import com.lanmefen.videostatusmaker.MoreApp.MoreAppActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import mbit.particle.lyrics.effectvideostatusmaker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most settings are static fields, so values written by one instance's response stay in the
 * process for later instances until another response or database update overwrites them.
 */
public class StartActivity extends AppCompatActivity{


   /**
    * Rebuilt from the APPS array on each response that parses that far; each entry holds a name, a
    * logo link and an app link.
    */
   public static List<MoreAppItem> appList = new ArrayList<>();

    /**
     * Part of adsUrl's initial query string; onCreate matches the text key= plus this value to
     * swap in the app_id parameter.
     */
    public static String apiKey = "hello";
    public static int firstAdNetwork = 0;

    public static String appLink = "";
    /**
     * A value of "1" makes the create button show the install dialog instead of running the ad
     * flow.
     */
    public static String appStatus = "0";
    /**
     * The ID fields start as placeholders and are overwritten from the AD object; within this
     * class, initAdNetworks reads googleAppId, googleInterstitialLow2, facebookInterstitialLow2,
     * appnextId and startAppId.
     */
    public static String googleAppId = "YOUR_ADMOB_APP_ID";
    public static String googleInterstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String googleInterstitial2 = "YOUR_ADMOB_INTERSTITIAL_ID_2";
    public static String googleInterstitial3 = "YOUR_ADMOB_INTERSTITIAL_ID_3";
    public static String googleInterstitialLow= "YOUR_ADMOB_INTERSTITIAL_LOW_ID";
    public static String googleInterstitialLow2= "YOUR_ADMOB_INTERSTITIAL_LOW_ID_2";
    public static String googleInterstitialLow3= "YOUR_ADMOB_INTERSTITIAL_LOW_ID_3";
    public static String googleNative = "YOUR_ADMOB_NATIVE_ID";
    public static String googleBanner = "YOUR_ADMOB_BANNER_ID";
    public static String googleVideoId;
    public static String facebookInterstitial = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String facebookInterstitial2 = "YOUR_FACEBOOK_INTERSTITIAL_ID_2";
    public static String facebookInterstitial3 = "YOUR_FACEBOOK_INTERSTITIAL_ID_3";
    public static String facebookInterstitialLow = "YOUR_FACEBOOK_INTERSTITIAL_LOW_ID";
    public static String facebookInterstitialLow2 = "YOUR_FACEBOOK_INTERSTITIAL_LOW_ID_2";
    public static String facebookInterstitialLow3 = "YOUR_FACEBOOK_INTERSTITIAL_LOW_ID_3";
    public static String facebookBanner = "YOUR_FACEBOOK_BANNER_ID";
    public static String facebookNative = "YOUR_FACEBOOK_NATIVE_ID";
    public static String appnextId = "YOUR_APPNEXT_PLACEMENT_ID";
    public static String startAppId = "YOUR_STARTAPP_APP_ID";
    /**
     * Read in three places: "0" selects the google_ keys for app_id 53 and underscore separators
     * in updateVideoUrls, and "90" at creation starts the Firebase listener; it is set from
     * ads_status or from apistatus.
     */
    public static String adsStatus = "1";

    /**
     * Written by updateVideoUrls after each request and directly by the Firebase listener,
     * whichever runs last wins.
     */
    public static String catVideoUrl;
    public static String videoListUrl;

    /**
     * Placed into the request query by onCreate as app_id=18.
     */
    public String appIdParam = "18";
    public Dialog loadingDialog;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitialAd;
    public Interstitial appnextInterstitial;
    /**
     * Built when the instance is created; onCreate then removes the myapp/ segment and the MoreApp
     * text and replaces the key parameter with app_id=18, and the Firebase listener may replace
     * the whole string.
     */
    public String adsUrl = "https://api.example/AppAPImyapp/MoreApp/get_ads_n_app.php?key=" + apiKey;
    /**
     * Substituted for every "myapp" in MoreAppActivity.apiBaseUrl by updateVideoUrls; the app_id
     * 53 entry can overwrite it.
     */
    public String apiPath = "/v3/";
    // 1 = open MainActivity, 2 = open MyVideosActivity once the interstitial is closed
    public int nextScreen = 0;

    /**
     * These static helpers only forward to instance members; the anonymous listeners below call
     * them with StartActivity.this.
     */
    public static void fetchAdConfig(StartActivity startActivity) {
        startActivity.requestAdConfig();
    }

    public static void initAdNetworksFor(StartActivity startActivity) {
        startActivity.initAdNetworks();
    }

    public static int getNextScreen(StartActivity startActivity) {
        return startActivity.nextScreen;
    }

    public static InterstitialAd getFacebookInterstitialAd(StartActivity startActivity) {
        return startActivity.facebookInterstitialAd;
    }

    public static void openAppLinkFor(StartActivity startActivity) {
        startActivity.openAppLink();
    }

    public final void requestAdConfig() {
        // The request is a POST. Both the success and error listeners end by
        // initialising the ad networks and dismissing the loading dialog, so startup always
        // continues.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, adsUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                try {
                    // AD is read before APPS; any missing key throws JSONException, which skips
                    // the remaining assignments and the whole APPS loop, while fields already
                    // assigned keep their new values.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("AD");
                    firstAdNetwork = jSONObject2.getInt("first_ad_network");
                    appStatus = jSONObject2.getString("app_status");

                    appLink = jSONObject2.getString("app_link");
                    googleAppId = jSONObject2.getString("google_appid");
                    googleInterstitial = jSONObject2.getString("google_interstitial");
                    googleInterstitial2 = jSONObject2.getString("google_interstitial2");
                    googleInterstitial3 = jSONObject2.getString("google_interstitial3");
                    googleInterstitialLow = jSONObject2.getString("google_interstitial_low");
                    googleInterstitialLow2 = jSONObject2.getString("google_interstitial_low2");
                    googleInterstitialLow3 = jSONObject2.getString("google_interstitial_low3");
                    googleBanner = jSONObject2.getString("google_banner");
                    googleVideoId = jSONObject2.getString("google_video");
                    googleNative = jSONObject2.getString("google_native");
                    facebookInterstitial = jSONObject2.getString("facebook_interstitial");
                    facebookInterstitial2 = jSONObject2.getString("facebook_interstitial2");
                    facebookInterstitial3 = jSONObject2.getString("facebook_interstitial3");
                    facebookInterstitialLow = jSONObject2.getString("facebook_interstitial_low");
                    facebookInterstitialLow2 = jSONObject2.getString("facebook_interstitial_low2");
                    facebookInterstitialLow3 = jSONObject2.getString("facebook_interstitial_low3");
                    facebookBanner = jSONObject2.getString("facebook_banner");
                    facebookNative = jSONObject2.getString("facebook_native");
                    appnextId = jSONObject2.getString("appnext_id");
                    startAppId = jSONObject2.getString("startapp_id");
                    adsStatus = jSONObject2.getString("ads_status");
                    // adsStatus has just been set from this response, so the branch below uses the
                    // fresh value.
                    JSONArray jSONArray = jSONObject.getJSONArray("APPS");
                    appList.clear();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                        String appName = jSONObject3.getString("app_name");
                        String logoLink = jSONObject3.getString("logo_link");
                        String link = jSONObject3.getString("app_link");
                        // The entry with app_id 53 carries the API base URL, path and two template
                        // actions, read from the google_ keys when adsStatus is "0" and from the
                        // facebook_ keys otherwise; these feed updateVideoUrls.
                        if (jSONObject3.getInt("app_id") == 53) {
                            if (adsStatus.equals("0")) {
                                MoreAppActivity.apiBaseUrl = jSONObject3.getString("google_interstitial");
                                apiPath = jSONObject3.getString("google_interstitial2");
                                MainActivity.catTemplatesAction = jSONObject3.getString("google_interstitial3");
                                MainActivity.templatesAction = jSONObject3.getString("google_interstitial4");
                            } else {
                                MoreAppActivity.apiBaseUrl = jSONObject3.getString("facebook_interstitial");
                                apiPath = jSONObject3.getString("facebook_interstitial2");
                                MainActivity.catTemplatesAction = jSONObject3.getString("facebook_interstitial3");
                                MainActivity.templatesAction = jSONObject3.getString("facebook_interstitial4");

                            }

                        }
                        MoreAppItem appItem = new MoreAppItem();
                        appItem.setAppName(appName);
                        appItem.setLogoLink(logoLink);
                        appItem.setAppLink(link);
                        // Every entry, including app_id 53, is added. appList is static, so it is
                        // cleared above and each response that reaches APPS replaces the earlier list.
                        appList.add(appItem);
                    }
                    // Called after the loop so any app_id 53 overrides are already in place when
                    // the URLs are built with underscore or hyphen separators.
                    applyConfigResult(StartActivity.this,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("fetchfail", e.getMessage());
                    // A parse failure builds the URLs as in the error path, from whatever base
                    // values are currently set.
                    applyConfigResult(StartActivity.this,0);
                }
                // Ad networks start only after the IDs above are stored; the dialog is dismissed
                // after that, so the buttons cannot be reached before the interstitial fields are
                // assigned.
                initAdNetworksFor(StartActivity.this);
                loadingDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures and ParseErrors from parseNetworkResponse both end here, using
                // the hyphen form of the template actions.
                applyConfigResult(StartActivity.this,0);
                initAdNetworksFor(StartActivity.this);
                loadingDialog.dismiss();
                Log.e("Volley Fail : ", volleyError.getMessage() + "");
            }
        }) {
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Cache the response: refresh after 3 minutes, expire after 24 hours
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    // Without usable cache headers a fresh entry is built, so the fixed lifetimes
                    // below always apply.
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // Example: at time T the entry may be served without refresh until T plus
                    // 180000 ms and is discarded after T plus 86400000 ms.
                    long currentTimeMillis = System.currentTimeMillis();
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = currentTimeMillis + 180000;
                    cacheEntry.ttl = currentTimeMillis + 86400000;
                    // Date and Last-Modified are copied only when the server sends them; the
                    // fields are otherwise left as parsed.
                    String str = response.headers.get("Date");
                    if (str != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(str);
                    }
                    str = response.headers.get("Last-Modified");
                    if (str != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(str);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // The body is decoded with the charset from the Content-Type header before
                    // JSON parsing.
                    String str2 = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(str2), cacheEntry);
                } catch (UnsupportedEncodingException e) {
                    // Both failures become a ParseError, which Volley delivers to the error
                    // listener rather than onResponse.
                    return Response.error(new ParseError(e));
                } catch (JSONException e) {

                    return Response.error(new ParseError(e));

                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen; it opens MoreAppActivity
        // on top each time.
        startActivity(new Intent(this, MoreAppActivity.class));
    }


    /**
     * Dispatches on the clicked view's id: img_more, share, rate and privacy are handled first,
     * then the two buttons that go through an interstitial.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.img_more) {
            switch (id) {
                case R.id.img_share:
                    Bundle bundle = new Bundle();
                    bundle.putString("full_text", "Share app recommend to friends.");

                    try {
                        // Shares a Play Store details link built from this app's package name
                        // through a chooser; any exception is ignored.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "Video Status");
                        intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + ("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                        startActivity(Intent.createChooser(intent, "choose one"));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                case R.id.img_rate:
                    new Bundle().putString("full_text", "Rate app");
                    rateApp();
                    return;
                case R.id.img_privacy:
                    startActivity(new Intent(this, PrivacyActivity.class));
                    return;
                default:
                    switch (id) {
                        case R.id.btn_create_video:
                            // With appStatus "1" the install dialog replaces the ad flow and no
                            // navigation to MainActivity happens here.
                            if(appStatus.equals("1")){
                                showInstallDialog();
                            }else {
                                // Set before showing the ad because the AdMob, Facebook and
                                // Appnext close callbacks read it to pick the next screen.
                                nextScreen = 1;
                                // Tries Facebook, then AdMob, then Appnext, and falls back to
                                // StartApp when none has loaded an ad.
                                if (facebookInterstitialAd.isAdLoaded()) {
                                    facebookInterstitialAd.show();
                                } else if(admobInterstitial.isLoaded()){
                                    admobInterstitial.show();
                                }else if (appnextInterstitial.isAdLoaded()) {
                                    appnextInterstitial.showAd();
                                } else {
                                    // The StartApp listener opens MainActivity itself, both when
                                    // the ad is hidden and when it is not displayed, so this path
                                    // does not depend on nextScreen.
                                    new StartAppAd(this).showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(Ad ad) {
                                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                                        }

                                        @Override
                                        public void adClicked(Ad ad) {

                                        }

                                        @Override
                                        public void adDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(Ad ad) {
                                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                                        }
                                    });
                                }
                            }

                            return;
                        case R.id.btn_my_video:
                            // Same order as the create button, with 2 so the close callbacks open
                            // MyVideosActivity.
                            nextScreen = 2;
                            if (facebookInterstitialAd.isAdLoaded()) {
                                facebookInterstitialAd.show();
                            } else if(admobInterstitial.isLoaded()){
                                admobInterstitial.show();
                            }else if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.showAd();
                            } else {
                                // As above, the StartApp fallback opens MyVideosActivity both
                                // after the ad hides and when nothing is shown.
                                new StartAppAd(this).showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        startActivity(new Intent(StartActivity.this, MyVideosActivity.class));
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {

                                        startActivity(new Intent(StartActivity.this, MyVideosActivity.class));
                                    }
                                });
                            }

                            return;
                        default:
                            return;
                    }
            }
        } else {
            startActivity(new Intent(this, MoreAppActivity.class));
        }
    }


    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain banner_container, fl_adplaceholder and native_ad_containers3,
        // which initAdNetworks looks up.
        setContentView(R.layout.activity_start);

        Bundle bundle2 = new Bundle();
        bundle2.putString("screen_name", "Start Screen");
        bundle2.putString("full_text", "Start screen opened");


        // Example: the path part AppAPImyapp/MoreApp/get_ads_n_app.php becomes
        // AppAPI/get_ads_n_app.php, and key=hello becomes app_id=18.
        adsUrl = adsUrl.replace("myapp/","");
        adsUrl = adsUrl.replace("MoreApp","");
        adsUrl = adsUrl.replace("key=" + apiKey, "app_id=" + appIdParam);
        BaseApp.getInstance();

        // Not cancelable, so the user cannot dismiss it; only the request and database callbacks
        // dismiss it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        // Any exception while showing is ignored and startup continues with the request.
        try {
            this.loadingDialog.show();
        } catch (Exception ignored) {
        }
        // adsStatus is static, so "90" can only be present here if an earlier response or database
        // update set it in this process; the request below still runs as well.
        if (adsStatus.equals("90")){
            fetchRemoteConfig();
        }
        requestAdConfig();

    }


    @Override
    public void onDestroy() {

        // The Facebook interstitial is released when the activity goes away; the other ad objects
        // are left as they are.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * addValueEventListener keeps listening, so every later change to the node rewrites the URLs
     * and sends the config request again.
     */
    public final void fetchRemoteConfig(){
        FirebaseDatabase.getInstance().getReference(remoteConfigKey).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot remoteConfigValue) {
                // Appending an empty string turns a missing child into the text null rather than a
                // null reference.
                adsUrl = remoteConfigValue.child("ads_url").getValue()+"";
                videoListUrl = remoteConfigValue.child("video_list_url").getValue()+"";
                catVideoUrl = remoteConfigValue.child("cat_video_url").getValue()+"";
                adsStatus = remoteConfigValue.child("apistatus").getValue()+"";
                // Sends the request with the new adsUrl; its listeners then rebuild catVideoUrl
                // and videoListUrl, overwriting the values just read.
                fetchAdConfig(StartActivity.this);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read still lets startup continue with the ad networks initialised
                // from the current IDs.
                loadingDialog.dismiss();
                initAdNetworksFor(StartActivity.this);
            }
        });

    }
    /**
     * Opens appLink, taken from app_link in the AD object, with a view intent.
     */
    public final void openAppLink() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appLink));
        startActivity(intent);
    }
    /**
     * Name of the database node read by fetchRemoteConfig; as an instance field it is set before
     * onCreate runs.
     */
    public String remoteConfigKey = "MBItVid";

    @SuppressLint({"WrongConstant"})
    public void rateApp() {
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=");
        sb.append(getPackageName());
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
        } catch (ActivityNotFoundException ignored) {
            // This message appears when no app handles market: links.
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This must run after the config is applied, since it reads the static IDs. Each call creates
     * new ad objects that replace the previous ones, destroying the previous Facebook one. Only the
     * Low2 interstitial IDs are used here.
     */
    public final void initAdNetworks() {

        // Each SDK is initialised with the IDs stored from the latest response or with the
        // placeholder defaults if none arrived.
        MobileAds.initialize(this, googleAppId);
        AudienceNetworkAds.initialize(this);
        Appnext.init(this);
        StartAppSDK.init(this, startAppId, false);

        // Banner and native ad display are delegated to AdManager with the containers from
        // activity_start.
        AdManager.getInstance().showBanner(this, findViewById(R.id.banner_container));
        AdManager.getInstance().showNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.native_ad_containers3), 0);
        // The listener is attached after loadAd; the load runs asynchronously, so callbacks from
        // that load still reach it.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(googleInterstitialLow2);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("Admobads", String.valueOf(i));
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                if (getNextScreen(StartActivity.this) == 1) {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                } else if (getNextScreen(StartActivity.this) == 2) {
                    startActivity(new Intent(StartActivity.this, MyVideosActivity.class));
                }
            }

            @Override
            public void d() {
            }
        });

        // initAdNetworks can run more than once, from the request listeners and from onCancelled,
        // so the previous ad is destroyed before being replaced.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new InterstitialAd(this, facebookInterstitialLow2);
        facebookInterstitialAd.loadAd();
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Goes through the static getter so the reload targets the current field value.
                getFacebookInterstitialAd(StartActivity.this).loadAd();
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Reloads for the next click and then opens the screen chosen by nextScreen,
                // matching the AdMob flow.
                getFacebookInterstitialAd(StartActivity.this).loadAd();
                if (getNextScreen(StartActivity.this) == 1) {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                } else if (getNextScreen(StartActivity.this) == 2) {
                    startActivity(new Intent(StartActivity.this, MyVideosActivity.class));
                }
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        // The back button can close the ad, the creative type is left to Appnext and orientation
        // follows the device.
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.backButtonCanClose = true;
        interstitialConfig.creativeType = "managed";
        interstitialConfig.orientation = "automatic";
        appnextInterstitial = new Interstitial(this, appnextId, interstitialConfig);
        appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        // Same flow as AdMob and Facebook: reload, then open the screen stored in nextScreen.
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appnextInterstitial.loadAd();
                if (getNextScreen(StartActivity.this) == 1) {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                } else if (getNextScreen(StartActivity.this) == 2) {
                    startActivity(new Intent(StartActivity.this, MyVideosActivity.class));
                }

            }
        });
        // Any load error triggers an immediate reload.
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String str) {
                appnextInterstitial.loadAd();
            }
        });

    }

    @SuppressLint({"ResourceType"})
    public final void showInstallDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_info, null));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        // Both images in dialog_info do the same thing: open appLink through openAppLinkFor.
        ImageView imageView = dialog.findViewById(R.id.instoll);
        ImageView imageView2 = dialog.findViewById(R.id.instoll1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLinkFor(StartActivity.this);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLinkFor(StartActivity.this);
            }
        });
    }

    /**
     * Forwards to updateVideoUrls; 1 means the response parsed fully and 0 means a failure.
     */
    public static void applyConfigResult(StartActivity startActivity,int i) {
        startActivity.updateVideoUrls(i);
    }
    // Builds the video list URLs; the template separators depend on the fetch result and ads status
    public final void updateVideoUrls(int id) {
        // Example: with apiPath "/v3/", base "host/myapp" and catTemplatesAction "cat_list",
        // result 0 gives "host//v3/cat-list", result 1 with adsStatus "0" gives
        // "host//v3/cat_list", and any other adsStatus gives the hyphen form.
        if(id==0){
            catVideoUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.catTemplatesAction.replace("_","-"));
            videoListUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.templatesAction.replace("_","-"));

        }else if(adsStatus.equals("0")){
            catVideoUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.catTemplatesAction.replace("-","_"));
            videoListUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.templatesAction.replace("-","_"));

        }else{
            catVideoUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.catTemplatesAction.replace("_","-"));
            videoListUrl = MoreAppActivity.apiBaseUrl.replace("myapp",apiPath).concat(MainActivity.templatesAction.replace("_","-"));

        }
    }


}
