/*
 * Plays a finished video file in a looping ExoPlayer view and lets the user share it to Facebook,
 * Instagram, WhatsApp or any app that accepts video, with interstitial ads placed before the
 * return to the home screen. onCreate loads the ads and reads the file path and a JSON-serialised
 * VideoItem from the launching intent. onStart builds a fresh player, onResume and onPause toggle
 * whether it plays, and onStop releases it, so a new player exists for each start/stop cycle.
 * Going home picks the first loaded interstitial among Facebook, AdMob and AppNext, falling back
 * to StartApp, and each ad's close callback opens MainActivity and finishes this screen.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.general.ads.manager.AdManager;
import com.videostatus.app.model.VideoItem;

import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;

import mbit.particle.lyrics.effectvideostatusmaker.R;

public class VideoPreviewActivity extends AppCompatActivity {



    /**
     * AdMob interstitial, the second choice when going home; created and loaded in initAds.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    /**
     * AppNext interstitial, the third choice when going home.
     */
    public com.appnext.ads.interstitial.Interstitial appNextInterstitial;

    /**
     * Recreated in every onStart by preparePlayer and released in every onStop, so it only refers
     * to a live player between those two calls; pause, resume and onNewIntent all dereference it.
     */
    public SimpleExoPlayer player;

    /**
     * Deserialised from the "video_object" extra; here it also serves as the marker that onStart
     * checks to see whether the extras were already read.
     */
    public VideoItem videoObject;
    public PlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Path of the video, used both as the playback URI in preparePlayer and as the File handed to
     * FileProvider for every share.
     */
    public String filePath = "";
    /**
     * Facebook interstitial, the first choice when going home; destroyed in onDestroy.
     */
    public InterstitialAd facebookInterstitial;


    /**
     * Dispatches on the id of the tapped view. The authority is the package name plus ".provider"
     * and must equal the authority of this app's registered FileProvider, or getUriForFile will
     * throw.
     */
    @SuppressLint("WrongConstant")
    public void handleClick(View row) {
        String authority = getPackageName() + ".provider";

        switch (row.getId()) {
            case R.id.ib_back:
                onBackPressed();
                return;
            case R.id.ib_back_home:

                // Try each interstitial network in turn; StartApp is the last fallback
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else if (appNextInterstitial.isAdLoaded()) {
                    appNextInterstitial.showAd();
                } else {


                    // Reached only when none of the other three ads is loaded. Both adHidden and
                    // adNotDisplayed open the home screen, so the user gets there whether or not
                    // the StartApp ad appears.
                    StartAppAd startAppAd = new StartAppAd(VideoPreviewActivity.this);
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {

                            Intent intent = new Intent(VideoPreviewActivity.this, MainActivity.class);
                            // With CLEAR_TOP, an existing MainActivity in the task has everything
                            // above it removed instead of a second copy being stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            Intent intent = new Intent(VideoPreviewActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        }


                    });


                }


                return;
            case R.id.iv_fb:
                // Shares the video as a content URI from FileProvider rather than a raw path; the
                // read-permission flag lets the Facebook app open that URI, and setPackage limits
                // the chooser to that one app.
                final Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("video/*");
                File file = new File(this.filePath).getAbsoluteFile();
                intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, file));
                // The promotional text goes in EXTRA_TITLE here and for Instagram, but in
                // EXTRA_TEXT for the generic and WhatsApp shares.
                intent2.putExtra("android.intent.extra.TITLE", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent2.setPackage("com.facebook.katana");
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The install check gives a clear message up front; the catch below covers the
                // case where the package exists but no activity in it accepts this intent.
                if (!isPackageInstalled("com.facebook.katana")) {
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    startActivity(Intent.createChooser(intent2, "Share images..."));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.iv_insta:

                // Same flow as the Facebook case, aimed at the Instagram package.
                final Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("video/*");
                final File file2 = new File(this.filePath).getAbsoluteFile();
                intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, file2));
                intent3.putExtra("android.intent.extra.TITLE", "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent3.setPackage("com.instagram.android");
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (!isPackageInstalled("com.instagram.android")) {
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    startActivity(Intent.createChooser(intent3, "Share images..."));
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_share:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, new File(this.filePath).getAbsoluteFile()));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Your Image!"));
                } catch (Exception shareException) {
                }
                return;

            case R.id.iv_wa:
                // Same flow as the Facebook case, aimed at the WhatsApp package.
                final Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("video/*");
                final File file3 = new File(this.filePath).getAbsoluteFile();
                intent4.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, authority, file3));
                intent4.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent4.setPackage("com.whatsapp");
                intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (!isPackageInstalled("com.whatsapp")) {
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                    return;
                }

                try {

                    startActivity(Intent.createChooser(intent4, "Share images..."));
                    return;

                } catch (ActivityNotFoundException e3) {
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false; the returned info itself is discarded.
     */
    @SuppressLint("WrongConstant")
    public final boolean isPackageInstalled(String str) {
        try {
            getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a new player with adaptive track selection, binds it to the view and starts playing
     * filePath at once, looping it. It must run after filePath is set, and each call makes a new
     * instance without releasing the old one, which is why onStop releases it first.
     */
    @SuppressLint("WrongConstant")
    public final void preparePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(
                new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        playerView.setPlayer(player);


        // The user-agent string only matters for network sources; a local file is read directly.
        String userAgent = Util.getUserAgent(this, "MyVideoMakerApplication");
        // DefaultDataSourceFactory reads a URI with no scheme, such as one parsed from a plain
        // path like "/storage/x.mp4", as a local file.
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The two nulls are the event handler and the listener, so no load events are reported
        // from this source.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(filePath), mediaDataSourceFactory, extractorsFactory, null, null);

        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // With a single source, REPEAT_MODE_ALL replays the same video from the start when it
        // ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.c();

        // Every state other than buffering hides the spinner with INVISIBLE, so the bar keeps its
        // layout space.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playing, int state) {

                if (state == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else
                    progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object obj, int i) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onLoadingChanged(boolean value) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean value) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }
        });
    }

    /**
     * Defers straight to the default back handling, so leaving by the back button shows no
     * interstitial, unlike the home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * initAds runs after setContentView because it looks up the banner container in this layout.
     * The extras are read only when the intent has any; if not, onStart tries again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        initAds();
        playerView = findViewById(R.id.exo_player_video_detail);
        progressBar = findViewById(R.id.progressBar_exoplayer);
        final Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Video Preview Screen");
        bundle.putString("full_text", "Preview user's created video and share screen opened");

        if (getIntent().getExtras() != null) {

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The item arrives as a JSON string and Gson rebuilds it; a missing extra gives a null
            // string, for which Gson returns null.
            videoObject = gson.fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");

        }

    }

    @Override
    public void onDestroy() {
        if (this.facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }

    /**
     * Releases the current player. setIntent is not called, so later reads of getIntent still see
     * the original extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();

    }


    @Override
    public void onPause() {
        super.onPause();

        // Pausing and resuming only flip playWhenReady, so the position and buffered data survive
        // a trip to the background.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();


        resumePlayer();
    }



    /**
     * Runs on every start, including a return from the background. It re-reads the extras only
     * while videoObject is still null, then always builds a new player because onStop released the
     * previous one.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (videoObject == null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            videoObject = gson.fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");

        }
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the decoders while the screen is not visible; the field keeps pointing at the
        // released player until the next onStart replaces it.
        player.release();

    }

    /**
     * Stops playback from advancing but keeps the player prepared at its current position.
     */
    public void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }


    public final void resumePlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();


    }

    /**
     * Shows the banner through AdManager and sets up the three interstitials. The unit ids come
     * from static fields of StartActivity, and each ad is loaded at once and loaded again after an
     * error or after it closes, so one may be ready the next time.
     */
    public final void initAds() {


        LinearLayout mLayout = findViewById(R.id.banner_container11);
        AdManager.getInstance().showBanner(this, mLayout);

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(VideoPreviewActivity.this);
        adMobInterstitial.setAdUnitId(StartActivity.googleInterstitial);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("Admobads", String.valueOf(i));
                adMobInterstitial.loadAd(new AdRequest.Builder().build());


            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
                super.e();

            }

            // Requests the next ad, then opens MainActivity without the flags the StartApp path
            // uses, and finishes this screen.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                Intent intent2 = new Intent(VideoPreviewActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();


            }
        });


        facebookInterstitial = new InterstitialAd(this, StartActivity.facebookInterstitial);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {


            }

            // Dismissing the Facebook ad is what carries the user home after the home button
            // picked it.
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                facebookInterstitial.loadAd();

                Intent intent = new Intent(VideoPreviewActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

                // A failed load or display simply requests another ad; nothing else changes.
                facebookInterstitial.loadAd();

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        // The back button is allowed to close the AppNext ad, and the creative type and
        // orientation strings are passed to the SDK as they are.
        InterstitialConfig config = new InterstitialConfig();
        config.backButtonCanClose = true;
        config.creativeType = "managed";
        config.orientation = "automatic";

        appNextInterstitial = new com.appnext.ads.interstitial.Interstitial(VideoPreviewActivity.this, StartActivity.appnextId, config);
        appNextInterstitial.loadAd();
        appNextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {


            }
        });

        appNextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {


            }
        });
        // Like the other networks, closing this ad requests the next one and navigates to
        // MainActivity.
        appNextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                appNextInterstitial.loadAd();

                Intent intent = new Intent(VideoPreviewActivity.this, MainActivity.class);
                startActivity(intent);
                finish();


            }
        });


        appNextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                appNextInterstitial.loadAd();


            }
        });




    }

    /**
     * Returns the given activity's Facebook interstitial, which is null until initAds has run in
     * onCreate.
     */
    public static InterstitialAd getFacebookInterstitial(VideoPreviewActivity videoPreviewActivity) {
        return videoPreviewActivity.facebookInterstitial;
    }


}
