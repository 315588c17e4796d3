/*
 * Fetches template videos and categories from a POST endpoint in a chosen sort order and shows the
 * videos in a two-column staggered grid. Swipe-to-refresh, a sort popup, search and a category
 * screen sit around the grid. loadVideos drives the screen state: it shows a progress indicator
 * and may block touches, then on success replaces both lists, rebuilds the adapter and restores
 * the UI, and on failure shows the retry layout. A video tap stores a PlayVideoActivity intent in
 * nextIntent and shows an interstitial; each ad's close callback reloads that ad and starts the
 * intent. initAds runs in onCreate before the first load, so the ad objects exist before any tap.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.videostatus.app.adapter.VideoAdapter;
import com.general.ads.manager.AdManager;
import com.videostatus.app.model.Category;
import com.videostatus.app.model.VideoItem;
import com.videostatus.app.network.NetworkUtils;
import com.videostatus.app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mbit.particle.lyrics.effectvideostatusmaker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener {


    public static MainActivity instance;
    public static String catTemplatesAction = "get_cat_templates";
    public static String templatesAction = "get_templates";
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public ImageView filterButton;
    public LinearLayout categoryButton;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    public PopupWindow filterPopup;
    public StaggeredGridLayoutManager gridLayoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public Intent nextIntent;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookAd;
    public Interstitial appnextAd;
    /**
     * Sort key sent to the server: "popular" at start, then "random", "popular", "newest" or
     * "oldest" as chosen in the filter popup.
     */
    public String sortBy = "popular";
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Grid data; it holds VideoItem objects and also the null entries that loadVideos inserts, and
     * the adapter receives it as it is.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Chooses an action by view id: back, the sort popup, or search. Search opens only when videos
     * is non-empty and passes the whole list, null entries included.
     */
    public void handleClick(View view) {

        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.img_filter) {
            initiatePopupWindow(filterButton);
        } else if (id == R.id.img_search) {
            if (videos != null && videos.size() > 0) {
                startActivity(new Intent(MainActivity.instance, SearchActivity.class).putExtra("videoList", videos));
            }
        }
    }

    /**
     * Builds a new PopupWindow on every call. Each option stores its key in sortBy, reloads with
     * the progress bar rather than the swipe indicator, and dismisses the popup.
     */
    public final void initiatePopupWindow(View view) {
        try {

            // Inflate the filter popup layout
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = layoutInflater.inflate(R.layout.layout_filter_popup, null);

            LinearLayout randomLayout = layout.findViewById(R.id.layout_random);
            LinearLayout popularLayout = layout.findViewById(R.id.layout_popular);
            LinearLayout latestLayout = layout.findViewById(R.id.layout_latest);
            LinearLayout oldestLayout = layout.findViewById(R.id.layout_oldest);

            // Creating the PopupWindow
            filterPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);

            // Placed at the top right of the window, 15dp in from the right edge and 20dp below
            // the toolbar's height, measured when the popup is shown.
            filterPopup.showAtLocation(filterButton, Gravity.TOP | Gravity.RIGHT, DisplayUtils.dpToPx(15.0), toolbar.getHeight() + DisplayUtils.dpToPx(20.0));

            randomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "random";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });

            popularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "popular";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });

            latestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "newest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });

            oldestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortBy = "oldest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });

        } catch (Exception e) {
            // Any failure while inflating or showing is only printed, so the popup just does not
            // appear.
            e.printStackTrace();
        }

    }

    /**
     * Builds a new layout manager and adapter on each load rather than updating the existing
     * adapter, so every successful load resets the grid.
     */
    public void initVideoList() {
        if (videos != null) {
            // Two columns, vertical scroll; the staggered layout lets items of different heights
            // share rows.
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new VideoAdapter(videos, instance, MainActivity.this);
            recyclerView.setAdapter(adapter);
        }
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
        setContentView(R.layout.activity_main);
        instance = this;

        // The banner is requested before initAds, and both need setContentView to have run first.
        AdManager.getInstance().showBanner(MainActivity.this, findViewById(R.id.banner_container6));
        initAds();


        FloatingActionButton fab = findViewById(R.id.fab);


        LinearLayout layoutMain = findViewById(R.id.main_layout);
        progressBar = findViewById(R.id.progress_video_list);
        recyclerView = findViewById(R.id.rv_video_list);
        swipeRefresh = findViewById(R.id.swipe_video_list);
        TextView tvNoData = findViewById(R.id.text_no_data);

        RelativeLayout relativeLayout = findViewById(R.id.drawer_layout_home);
        FrameLayout frameLayout = findViewById(R.id.status_bar);
        toolbar = findViewById(R.id.toolbar);
        ImageView backBtn = findViewById(R.id.img_back);
        filterButton = findViewById(R.id.img_filter);
        ImageView searchButton = findViewById(R.id.img_search);
        categoryButton = findViewById(R.id.category_btn);
        ImageView categoryIcon = findViewById(R.id.category_icon);
        TextView categoryText = findViewById(R.id.text_category);
        ImageView arrowIcon = findViewById(R.id.img_arrow);
        tryAgainButton = findViewById(R.id.btn_try_again);
        TextView connectionProblems = findViewById(R.id.tv_connection_prob);
        tryAgainLayout = findViewById(R.id.layout_try_again);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Main Screen");
        bundle.putString("full_text", "All video list by sorting screen opened");


        // videos was just created empty, so offline the retry layout always appears; online the
        // first load uses the progress bar.
        if (NetworkUtils.isNetworkAvailable(this)) loadVideos(false, sortBy);
        else if (videos != null && videos.size() == 0) tryAgainLayout.setVisibility(View.VISIBLE);

        // set colors for swipe to refresh
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        // on refresh video list
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh keeps the current sort and passes forceRefresh true, so the swipe
                // indicator is the one shown and cleared.
                loadVideos(true, sortBy);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // categories is filled only by a successful load; until then this button does
                // nothing.
                if (categories != null && categories.size() > 0) {
                    Intent categoryIntent = new Intent(MainActivity.this, CategoryListActivity.class);
                    categoryIntent.putExtra("categoryList", categories);
                    startActivity(categoryIntent);
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network nothing happens and the retry layout stays visible.
                if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortBy);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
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
     * Same setup as on the category screen but with the second set of unit ids. The callbacks
     * start nextIntent through the static instance, which is the most recently created
     * MainActivity.
     */
    public final void initAds() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(StartActivity.googleInterstitial2);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void d() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("Admobads", String.valueOf(errorCode));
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
                // nextIntent is set in onVideoClick before any ad is shown, so this opens the
                // tapped video.
                instance.startActivity(nextIntent);
            }
        });

        facebookAd = new InterstitialAd(this, StartActivity.facebookInterstitial2);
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
                // Reloads first so the next tap can show an ad, then opens the pending video
                // screen.
                instance.startActivity(nextIntent);

            }
        });

        InterstitialConfig appnextConf = new InterstitialConfig();
        appnextConf.backButtonCanClose = true;
        appnextConf.creativeType = "managed";
        appnextConf.orientation = "automatic";

        appnextAd = new Interstitial(MainActivity.this, StartActivity.appnextId, appnextConf);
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
                appnextAd.loadAd();
                // Same reload-then-navigate order as the AdMob and Facebook close callbacks.
                instance.startActivity(nextIntent);
            }
        });

        // Ad error callback
        appnextAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Only requests a new ad; navigation is not triggered on error.
                appnextAd.loadAd();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void loadVideos(final boolean forceRefresh, final String sortBy) {

        if (forceRefresh) swipeRefresh.setRefreshing(true);
        else progressBar.setVisibility(View.VISIBLE);

        // The window ignores touches only while nothing is shown yet. With a filled list the user
        // can keep scrolling during a reload. Touch is re-enabled on success, on a response that
        // does not parse and on a request error.
        if (videos != null && videos.size() > 0) setTouchDisabled(false);
        else setTouchDisabled(true);

        // The sort key is sent twice: in the URL query string and, through getParams, as a form
        // field in the body.
        JsonObjectRequest videoListRequest = new JsonObjectRequest(Request.Method.POST, StartActivity.videoListUrl + "?sort_by=" + sortBy, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        try {
                            // A missing data, templates or categories key throws JSONException
                            // before anything is cleared, so the previous lists and grid remain.
                            JSONObject object = obj.getJSONObject("data");

                            JSONArray videoArray = object.getJSONArray("templates");
                            JSONArray categoryArray = object.getJSONArray("categories");

                            // Replace the previous result instead of appending to it
                            categories.clear();
                            videos.clear();

                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject objCate = categoryArray.getJSONObject(i);

                                Category categorie = new Category();

                                // The id arrives as a JSON string and is parsed to an int.
                                categorie.id = Integer.parseInt(objCate.getString("id"));
                                categorie.name = "" + objCate.getString("name");

                                String sortBy = "" + objCate.getString("sort_by");

                                if (StartActivity.adsStatus.equals("1")) {
                                    String imageUrl = "" + objCate.getString("image_url");
                                } else {
                                    String our_imageUrl = "" + objCate.getString("our_image_url");
                                }

                                categories.add(categorie);
                            }

                            for (int j = 0; j < videoArray.length(); j++) {
                                JSONObject objVideo = videoArray.getJSONObject(j);

                                VideoItem videoObject = new VideoItem();

                                // Numbers arrive as strings and are parsed; the flags use
                                // Boolean.parseBoolean, so only the text "true", in any letter
                                // case, gives true.
                                videoObject.id = Integer.parseInt(objVideo.getString("id"));
                                Log.e("titleee",""+objVideo.getString("title"));
                                videoObject.title = "" + objVideo.getString("title");
                                videoObject.height = Integer.parseInt(objVideo.getString("height"));
                                videoObject.width = Integer.parseInt(objVideo.getString("width"));
                                videoObject.zip = "" + objVideo.getString("zip");
                                videoObject.isHot = Boolean.parseBoolean(objVideo.getString("is_hot"));

                                // adsStatus picks which set of URL fields is read: the plain names
                                // when it equals "1", the our_ names otherwise.
                                if (StartActivity.adsStatus.equals("1")) {
                                    videoObject.videoUrl = "" + objVideo.getString("video_url");
                                    videoObject.thumbUrl = "" + objVideo.getString("thumb_url");
                                    videoObject.zipUrl = "" + objVideo.getString("zip_url");
                                } else {
                                    videoObject.videoUrl = "" + objVideo.getString("our_video_url");
                                    videoObject.thumbUrl = "" + objVideo.getString("our_thumb_url");
                                    videoObject.zipUrl = "" + objVideo.getString("our_zip_url");
                                }

                                videoObject.isNew = Boolean.parseBoolean(objVideo.getString("is_new"));

                                // A null entry is inserted after every fourth video
                                if (j % 4 == 0 && j != 0) {
                                    videos.add(null);
                                }

                                videos.add(videoObject);
                            }

                            // Runs only after both lists are rebuilt, so the new adapter sees the
                            // complete result.
                            initVideoList();

                            if (forceRefresh) {
                                swipeRefresh.setRefreshing(false);

                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                            // Ends any touch block set at the start of this load.
                            setTouchDisabled(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail2", e.getMessage());
                            // After a failed pull refresh only the indicator stops; the retry
                            // layout appears only for a normal load, when there may be no grid to
                            // fall back on.
                            if (forceRefresh) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                tryAgainLayout.setVisibility(View.VISIBLE);
                            }
                            setTouchDisabled(false);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or server failure: the lists stay unchanged.
                        Log.e("Volley Fail 2: ", "" + error.getMessage());


                        if (forceRefresh) swipeRefresh.setRefreshing(false);
                        else progressBar.setVisibility(View.GONE);


                        Log.e("PVMZ_MainActivity", "onFailure Message : " + error.getMessage());
                        // Same rule as for a parse failure: a failed pull refresh leaves the
                        // existing grid in place without the retry layout.
                        if (!forceRefresh) tryAgainLayout.setVisibility(View.VISIBLE);
                        setTouchDisabled(false);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the body as form-encoded, matching the key-value pairs returned by
                // getParams.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sort_by", sortBy);
                return params;
            }
        };

        // A new Volley request queue is created for each call.
        Volley.newRequestQueue(this).add(videoListRequest);
    }

    /**
     * With FLAG_NOT_TOUCHABLE set, the window receives no touch events until the flag is cleared,
     * so every load path must end by calling this with false.
     */
    public void setTouchDisabled(boolean status) {
        if (status) getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onVideoClick(int position, VideoItem video) {
        logVideoTitle(String.valueOf(video.getTitle()));
        // CLEAR_TOP means that if PlayVideoActivity is already in the task, the activities above
        // it are removed. The video travels as a Gson JSON string under "video_object".
        nextIntent = new Intent(instance,PlayVideoActivity.class);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nextIntent.putExtra("video_object", new Gson().toJson(video));
        // The Facebook check is separate; after it AdMob, then Appnext, then StartApp is tried,
        // and only the first one available is shown.
        if (facebookAd.isAdLoaded()) {
            facebookAd.show();
        }
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (appnextAd.isAdLoaded()) {
            appnextAd.showAd();
        } else {
            // Last resort; both adHidden and adNotDisplayed open the video, so the tap always ends
            // on the player whether or not this ad is shown.
            new StartAppAd(MainActivity.this).showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    instance.startActivity(nextIntent);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    instance.startActivity(nextIntent);
                }
            });
        }
    }

    public void logVideoTitle(String title){

    }

}
