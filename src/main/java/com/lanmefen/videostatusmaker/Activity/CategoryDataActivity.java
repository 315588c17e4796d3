/*
 * Shows the videos of one category in a two-column staggered grid, loaded from the server with
 * Volley and re-sortable through a filter popup. onCreate reads the Category passed in the intent,
 * binds the views, sets up ads and starts the first load when a network is available. Each
 * successful response rebuilds the shared templates list and a fresh adapter over it. Tapping a
 * video stores a player intent in playIntent and shows the first loaded interstitial among
 * Facebook, AdMob and Appnext, with StartApp as the fallback. The ad's closing callback, not the
 * tap itself, starts the player.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.general.ads.manager.AdManager;
import com.videostatus.app.adapter.VideoAdapter;
import com.videostatus.app.model.Category;
import com.videostatus.app.model.VideoItem;
import com.videostatus.app.network.NetworkUtils;
import com.videostatus.app.util.DisplayUtils;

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

import java.util.ArrayList;

import mbit.particle.lyrics.effectvideostatusmaker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDataActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener {

    /**
     * Set in onCreate to the most recently created instance of this activity. It is used as the
     * context for the popup, adapter, network checks and ad callbacks.
     */
    public static CategoryDataActivity instance;
    /**
     * Taken from the "categoryObject" extra. It must be present, because onCreate and
     * loadTemplates call methods on it without a null check.
     */
    public Category category;

    //Toolbar
    public Toolbar toolbar;
    public ImageView backButton, filterButton;
    public TextView titleText;

    //Connection Problem Layout
    public LinearLayout tryAgainLayout;
    public TextView tryAgainButton;

    //Progress Bar
    public ProgressBar progressBar;

    //View Data Layout
    public RecyclerView videoList;
    public StaggeredGridLayoutManager layoutManager;
    public VideoAdapter adapter;
    /**
     * Backing list shared with the adapter. Besides VideoItem entries, it holds null placeholders
     * that loadTemplates inserts between items.
     */
    public ArrayList<VideoItem> templates = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataText;

    //Filter
    public PopupWindow filterPopup;
    /**
     * Current server sort key: "popular", "random", "newest" or "oldest". Refresh and try-again
     * reuse it, so they keep the chosen order.
     */
    public String sortBy = "popular";

    /**
     * Stored by onVideoClick and started later by the ad callbacks, which always open whatever
     * intent the latest tap stored.
     */
    public Intent playIntent;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitial;
    public com.appnext.ads.interstitial.Interstitial appnextInterstitial;


    /**
     * Builds a new popup on each filter tap. Each option stores its sort key, reloads with the
     * progress bar (not the swipe indicator) and dismisses the popup.
     */
    public void initiatePopupWindow(View view) {
        try {
            LayoutInflater inflater = (LayoutInflater) CategoryDataActivity.instance.getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);

            LinearLayout layoutRandom = layout.findViewById(R.id.layout_random);
            LinearLayout layoutPopular = layout.findViewById(R.id.layout_popular);
            LinearLayout layoutLatest = layout.findViewById(R.id.layout_latest);
            LinearLayout layoutOldest = layout.findViewById(R.id.layout_oldest);


            filterPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);
            // showAtLocation uses filterButton only for its window token. The position comes from
            // the top-right gravity with offsets of 15 dp from the edge and 20 dp below the
            // toolbar.
            filterPopup.showAtLocation(filterButton, Gravity.RIGHT | Gravity.TOP, DisplayUtils.dpToPx(15.0), toolbar.getHeight() + DisplayUtils.dpToPx(20.0));
            layoutRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing the key in the field first lets later refreshes and retries keep
                    // this order.
                    sortBy = "random";
                    loadTemplates(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "popular";
                    loadTemplates(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutLatest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "newest";
                    loadTemplates(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutOldest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "oldest";
                    loadTemplates(false, sortBy);
                    filterPopup.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after every successful load, so each response gets a new layout manager and a new
     * adapter over the same templates list, replacing the previous ones. The adapter gets instance
     * as its context and this activity as its click listener.
     */
    public void setupVideoList() {
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);

        adapter = new VideoAdapter(templates, instance, CategoryDataActivity.this);
        videoList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_data);
        // Assigned before the network check below, which passes instance as its context.
        instance = this;


        initAds();

        Bundle params = new Bundle();
        params.putString("screen_name", "Video list by Category Screen");
        params.putString("full_text", "List of videos filtered by category screen opened");



        if (getIntent() != null) {
            // category comes from the intent before the views are bound, because setText below
            // reads its name.
            category = (Category) getIntent().getSerializableExtra("categoryObject");
        }

        //Initializing Toolbar
        backButton = findViewById(R.id.ib_back);
        FrameLayout statusBar = findViewById(R.id.status_bar);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.text_title);
        filterButton = findViewById(R.id.ib_filter);


        //No Connection Layout
        TextView connectionProbText = findViewById(R.id.tv_connection_prob);
        tryAgainButton = findViewById(R.id.btn_try_again);
        tryAgainLayout = findViewById(R.id.layout_try_again);

        //Progress Bar
        progressBar = findViewById(R.id.progress_video_list);

        //View Data Layout
        videoList = findViewById(R.id.rv_video_list);
        swipeRefresh = findViewById(R.id.swipe_video_list);
        noDataText = findViewById(R.id.text_no_data);

        titleText.setText(category.getName());

        // On first creation templates is empty and never null, so with no network the try-again
        // layout is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable(instance)) {
            loadTemplates(false, sortBy);
        } else {
            if (templates != null && templates.size() == 0) {
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        //Swipe Refresh Listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes loadTemplates drive the swipe indicator instead of the
                // progress bar.
                loadTemplates(true, sortBy);
            }
        });

        //Back Button Listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Filter Button Listener
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow(filterButton);
            }
        });

        //Try Again Layout Click Listener
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The error layout is hidden and a reload started only when a network is now
                // available; otherwise the tap has no effect.
                if (NetworkUtils.isNetworkAvailable(instance)) {
                    tryAgainLayout.setVisibility(View.GONE);

                    loadTemplates(false, sortBy);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is destroyed before the activity itself is torn down.
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the banner in banner_container6 through AdManager and creates three interstitials.
     * Each starts loading at once, reloads after it fails or is closed, and opens playIntent when
     * closed.
     */
    public final void initAds(){
        AdManager.getInstance().showBanner(this,findViewById(R.id.banner_container6));

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id is a static field of StartActivity.
        adMobInterstitial.setAdUnitId(StartActivity.googleInterstitialLow2);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        // Both onAdFailedToLoad and onAdClosed queue another load with a fresh request.
        // onAdClosed also opens the player.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("Admobads",String.valueOf(errorCode));
                adMobInterstitial.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                instance.startActivity(playIntent);

            }

            @Override
            public void d() {
            }
        });

        facebookInterstitial = new InterstitialAd(this, StartActivity.facebookInterstitialLow2);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal queues the next ad before opening the player with the latest stored
                // playIntent. Errors only reload.
                facebookInterstitial.loadAd();
                instance.startActivity(playIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                facebookInterstitial.loadAd();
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
        });


        InterstitialConfig config = new InterstitialConfig();
        // The back button may close the ad. The creative type and orientation strings are passed
        // to the Appnext config as given.
        config.backButtonCanClose = true;
        config.creativeType = "managed";
        config.orientation = "automatic";
        appnextInterstitial = new com.appnext.ads.interstitial.Interstitial(this,StartActivity.appnextId,config);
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


        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                // Same pattern as the other networks: queue the next ad, then open the player.
                appnextInterstitial.loadAd();
                instance.startActivity(playIntent);
            }
        });


        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                appnextInterstitial.loadAd();
            }
        });

    }


    /**
     * Posts to catVideoUrl with cat_id and sort_by as query parameters and no body, creating a new
     * Volley request queue on each call. refresh selects the loading indicator: the swipe
     * indicator when true, the progress bar when false. Example: category id 7 with sortBy
     * "newest" gives catVideoUrl + "?cat_id=7&sort_by=newest".
     */
    @SuppressLint("WrongConstant")
    public void loadTemplates(final boolean refresh, String sortBy) {

        Log.e("sort_byyy",sortBy);
        Log.e("cat_id",String.valueOf(category.getId()));

        if (refresh) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Touches are blocked only while the list is still empty. The success path, a response
        // that does not parse and the Volley failure path clear the flag again.
        if (templates != null && templates.size() > 0) {
            setTouchDisabled(false);
        } else {
            setTouchDisabled(true);
        }

        // The no-data text is hidden before each load, so it reappears only when the new response
        // has no items.
        noDataText.setVisibility(View.GONE);

        String getUrl = StartActivity.catVideoUrl + "?cat_id=" + String.valueOf(category.getId()) + "&sort_by=" + sortBy;

        Volley.newRequestQueue(CategoryDataActivity.this).add(new JsonObjectRequest(Request.Method.POST, getUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Responce", "onResponse: " + response);
                        try {
                            // The response is expected to hold data.templates. A missing key
                            // throws JSONException, which is handled below like a failed load.
                            JSONArray responseArray = response.getJSONObject("data").getJSONArray(
                                    "templates");
                            // Each response holds the complete list, so drop the previous one
                            templates.clear();
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject videoObject = responseArray.getJSONObject(i);
                                VideoItem templateItem = new VideoItem();
                                // id, height and width arrive as strings and are parsed with
                                // Integer.parseInt. title and zip are prefixed with "" to force
                                // string concatenation.
                                templateItem.id = Integer.parseInt(videoObject.getString("id"));
                                Log.e("titleeeee",""+videoObject.getString("title"));
                                templateItem.title = "" + videoObject.getString("title");
                                templateItem.height = Integer.parseInt(videoObject.getString("height"));
                                templateItem.width = Integer.parseInt(videoObject.getString("width"));
                                templateItem.zip = "" + videoObject.getString("zip");
                                // Boolean.parseBoolean gives true only for the text "true" in any
                                // letter case; any other text gives false.
                                templateItem.isHot = Boolean.parseBoolean(videoObject.getString("is_hot"));

                                // adsStatus "1" selects the plain url fields; any other value
                                // selects the our_* fields. adsStatus must be non-null for this
                                // equals call.
                                if (StartActivity.adsStatus.equals("1")){
                                    templateItem.videoUrl = "" + videoObject.getString("video_url");
                                    templateItem.thumbUrl = "" + videoObject.getString("thumb_url");
                                    templateItem.zipUrl = "" + videoObject.getString("zip_url");
                                }else {
                                    templateItem.videoUrl = "" + videoObject.getString("our_video_url");
                                    templateItem.thumbUrl = "" + videoObject.getString("our_thumb_url");
                                    templateItem.zipUrl = "" + videoObject.getString("our_zip_url");
                                }

                                templateItem.isNew = Boolean.parseBoolean(videoObject.getString("is_new"));
                                // Every fourth position gets an empty slot
                                if (i%4==0 && i!=0){
                                    templates.add(null);
                                }
                                templates.add(templateItem);
                            }

                            setupVideoList();
                            // The list can be empty only when the response array is empty, because
                            // a null is only ever added together with an item.
                            if (templates.isEmpty()) {
                                noDataText.setVisibility(View.VISIBLE);
                            }

                            if (refresh) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                            setTouchDisabled(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail3",e.getMessage());
                            if (refresh) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                tryAgainLayout.setVisibility(View.VISIBLE);
                            }
                            setTouchDisabled(false);
                        }
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is handled like a parse failure: stop the matching indicator,
                // show try-again only for non-refresh loads, then re-enable touch.
                Log.e("Volley Fail 3: ", "" + error.getMessage());
                if (refresh) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e("MainActivity", "onFailure Message : " + error.getMessage());
                if (!refresh) {
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
                setTouchDisabled(false);
            }
        }));

    }

    // FLAG_NOT_TOUCHABLE makes the window ignore touch input while set
    public void setTouchDisabled(boolean disabled) {
        // Passing the same flag as both value and mask changes only that bit and leaves the
        // window's other flags as they are.
        if (disabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onVideoClick(int position, VideoItem videoItem) {
        // The VideoItem is serialised to JSON with Gson under "video_object".
        // FLAG_ACTIVITY_CLEAR_TOP reuses a PlayVideoActivity already in the task by clearing the
        // activities above it.
        playIntent = new Intent(instance, PlayVideoActivity.class);
        playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playIntent.putExtra("video_object", new com.google.gson.Gson().toJson(videoItem));

        // Priority order is Facebook, AdMob, Appnext, then StartApp. With the first three, the
        // player opens only from the ad's close or dismiss callback, so it does not open if the ad
        // never closes.
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }else if(adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }else if(appnextInterstitial.isAdLoaded()){
            appnextInterstitial.showAd();
        }else{
            // A new StartAppAd is made for each tap. The player opens both when this ad is hidden
            // and when it could not be displayed.
            StartAppAd startappAd = new StartAppAd(this);
            startappAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    instance.startActivity(playIntent);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    instance.startActivity(playIntent);
                }
            });
        }

    }
}
