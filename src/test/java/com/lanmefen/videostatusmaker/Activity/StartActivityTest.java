/*
 * Tests StartActivity's launch against a local stub API: the config request it sends at start, how
 * the reply rewrites the ad and template addresses and fills the app list, the fallbacks for a
 * stopped or silent server, and where each home-screen button leads. Each test first resets shared
 * statics, then sets adsUrl before setup, because the activity reads it while it is being created.
 * Tests that need the reply applied wait until the loading dialog closes.
 */
package com.lanmefen.videostatusmaker.Activity;

import static com.lanmefen.videostatusmaker.TestSupport.next;
import static com.lanmefen.videostatusmaker.TestSupport.resetApp;
import static com.lanmefen.videostatusmaker.TestSupport.serverBase;
import static com.lanmefen.videostatusmaker.TestSupport.startApp;
import static com.lanmefen.videostatusmaker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanmefen.videostatusmaker.BaseApp;
import com.lanmefen.videostatusmaker.MoreApp.MoreAppActivity;

import mbit.particle.lyrics.effectvideostatusmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Accepts connections and never answers, so a config request to it stays pending. */
    private ServerSocket silent;

    @Before
    public void setUp() throws Exception {
        resetApp();
        // Port 0 takes any free port, and the backlog of 50 lets connections queue there without
        // ever being served.
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    @After
    public void tearDown() throws Exception {
        silent.close();
        // Clearing the property set by remoteConfigGivesTheConfigAddress keeps its database file
        // away from later tests in the same JVM.
        System.clearProperty("firebase.database.file");
    }

    /**
     * Leaves appIdParam at the activity's default, and unlike startApp it does not wait for the
     * reply. In startLoadsConfigFromTheApi the rewritten address then names app_id=18.
     */
    private StartActivity launch(String adsBase) {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        // Set on the built but not yet set up activity, so the first request sent during onCreate
        // goes to adsBase.
        controller.get().adsUrl = adsBase + "/AppAPImyapp/MoreApp/get_ads_n_app.php?key=" + StartActivity.apiKey;
        return controller.setup().get();
    }

    @Test
    public void startLoadsConfigFromTheApi() throws Exception {
        String base = serverBase();
        final StartActivity activity = launch(base);
        assertNotNull(BaseApp.getInstance());
        // Checked before any wait: right after setup, adsUrl already names app_id=18 while the
        // loading dialog is still up.
        assertEquals(base + "/AppAPI/get_ads_n_app.php?app_id=18", activity.adsUrl);
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.loadingDialog));

        // The dialog closes once the config reply has been applied, so the static URLs and appList
        // are checked only after that.
        waitUntil(() -> !activity.loadingDialog.isShowing());
        assertEquals(base + "/AppAPI/v3/get-templates", StartActivity.videoListUrl);
        assertEquals(base + "/AppAPI/v3/get-cat-templates", StartActivity.catVideoUrl);
        // The stub reply lists two apps; remoteConfigGivesTheConfigAddress waits for the same
        // count.
        assertEquals(2, StartActivity.appList.size());
        assertEquals("test-gl2", StartActivity.googleInterstitialLow2);
        assertNotNull(activity.admobInterstitial);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void adsStatusZeroUsesUnderscoresAndAppStatusOneShowsTheInstallDialog() throws Exception {
        StartActivity activity = startApp(serverBase(), "19");
        // App 19's reply yields the underscore template paths, unlike the dashed ones that apps 18
        // and 20 get.
        assertEquals(serverBase() + "/AppAPI/v3/get_templates", StartActivity.videoListUrl);
        assertEquals(serverBase() + "/AppAPI/v3/get_cat_templates", StartActivity.catVideoUrl);

        activity.findViewById(R.id.btn_create_video).performClick();
        // Nothing starts: with app 19's config, the create button opens a dialog instead of
        // MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.instoll1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The dialog's install button opens the store page of example.app19.
        assertEquals("market://details?id=example.app19", link.getDataString());
    }

    @Test
    public void adsStatusNinetyBuildsTheDashedUrls() throws Exception {
        startApp(serverBase(), "20");
        // adsStatus is taken from app 20's reply, and 90 still maps to the dashed paths.
        assertEquals("90", StartActivity.adsStatus);
        assertEquals(serverBase() + "/AppAPI/v3/get-templates", StartActivity.videoListUrl);
    }

    @Test
    public void unreachableServerFallsBackToTheDefaultUrls() throws Exception {
        // Starting and at once stopping a server leaves a base URL with no listener, so the config
        // request fails.
        ApiServer stopped = ApiServer.start(0);
        stopped.stop();
        StartActivity activity = startApp(stopped.baseUrl(), "18");
        // After the failure the dialog still closes (startApp would otherwise time out) and the
        // interstitial is still created. The default api.example address stays, and the app list
        // stays empty.
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("https://api.example/AppAPI/v3/get-templates", StartActivity.videoListUrl);
        assertNotNull(activity.admobInterstitial);
        assertTrue(StartActivity.appList.isEmpty());
    }

    @Test
    public void remoteConfigGivesTheConfigAddress() throws Exception {
        File database = File.createTempFile("database", ".json");
        try (FileWriter writer = new FileWriter(database)) {
            // Only the MBItVid node is written; its ads_url points at the working stub server,
            // while launch is given the silent one.
            writer.write("{\"MBItVid\":{\"ads_url\":\"" + serverBase() + "/AppAPI/get_ads_n_app.php?app_id=18\","
                    + "\"video_list_url\":\"v\",\"cat_video_url\":\"c\",\"apistatus\":\"1\"}}");
        }
        System.setProperty("firebase.database.file", database.getPath());
        // Set before launch; with adsStatus 90, the assertions below show the node's ads_url
        // replacing adsUrl.
        StartActivity.adsStatus = "90";
        final StartActivity activity = launch("http://127.0.0.1:" + silent.getLocalPort());

        // The silent server never answers, so the two apps can only come through the file's
        // ads_url. The node's video_list_url "v" is not what ends up in videoListUrl.
        waitUntil(() -> StartActivity.appList.size() == 2);
        assertEquals(serverBase() + "/AppAPI/get_ads_n_app.php?app_id=18", activity.adsUrl);
        assertEquals(serverBase() + "/AppAPI/v3/get-templates", StartActivity.videoListUrl);
        // adsStatus ends at 1, no longer the 90 set before launch.
        assertEquals("1", StartActivity.adsStatus);
    }

    @Test
    public void remoteConfigCancelStartsTheAdNetworks() throws Exception {
        StartActivity.adsStatus = "90";
        StartActivity activity = launch("http://127.0.0.1:" + silent.getLocalPort());
        // No database file is set here. Right after setup, with no waiting, the dialog is already
        // closed, so this path does not wait for the silent server.
        assertFalse(activity.loadingDialog.isShowing());
        assertNotNull(activity.admobInterstitial);
        assertNotNull(activity.appnextInterstitial);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        StartActivity activity = startApp(serverBase(), "18");

        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the app's own store link, and the share intent is wrapped in a
        // chooser.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));

        activity.findViewById(R.id.img_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents no
        // activity handles, which sends the rate button down its toast path. It is turned off
        // again so the later button intents start normally.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.img_rate).performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(R.id.img_privacy).performClick();
        PrivacyActivity privacy = next(activity, PrivacyActivity.class);
        assertTrue(((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString().startsWith("Privacy Policy"));

        activity.findViewById(R.id.btn_create_video).performClick();
        next(activity, MainActivity.class);
        activity.findViewById(R.id.btn_my_video).performClick();
        next(activity, MyVideosActivity.class);

        // Back on the home screen opens MoreAppActivity instead of finishing.
        activity.onBackPressed();
        next(activity, MoreAppActivity.class);
        activity.findViewById(R.id.img_more).performClick();
        MoreAppActivity more = next(activity, MoreAppActivity.class);
        ListView apps = more.findViewById(R.id.lv_more_apps);
        // populateItems makes the ListView build its rows, so positions can be read and clicked.
        shadowOf(apps).populateItems();
        assertEquals("Photo Frames", apps.getItemAtPosition(1));
        shadowOf(apps).performItemClick(1);
        assertEquals("market://details?id=example.app7", shadowOf(more).getNextStartedActivity().getDataString());
    }
}
