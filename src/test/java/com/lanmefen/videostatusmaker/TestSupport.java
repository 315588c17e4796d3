/*
 * Shared helpers for the Robolectric tests: a stub API server started on first use, a reset of the
 * app's static state, a main-looper polling loop for replies delivered from worker threads, and
 * helpers that launch StartActivity and follow the intents it starts. A test calls resetApp first,
 * then startApp or serverBase, then next once per screen, in the order the screens opened.
 */
package com.lanmefen.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.lanmefen.videostatusmaker.Activity.CategoryListActivity;
import com.lanmefen.videostatusmaker.Activity.MainActivity;
import com.lanmefen.videostatusmaker.Activity.StartActivity;
import com.lanmefen.videostatusmaker.MoreApp.MoreAppActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

/**
 * Starts the app the way its launcher does, against the stub API server, and follows it from screen
 * to screen.
 */
public final class TestSupport {

    /**
     * Shared by every test once serverBase has started it.
     */
    public static ApiServer server;

    public static String serverBase() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, and baseUrl is built on that port.
            server = ApiServer.start(0);
        }
        return server.baseUrl();
    }

    /** A server that answers every request with an empty JSON object, a response with none of the expected keys. */
    public static String emptyJsonBase() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // The length 2 matches the two bytes of "{}", so the client gets a complete body.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        empty.start();
        return "http://127.0.0.1:" + empty.getAddress().getPort();
    }

    /** Puts back the statics a previous test in the same sandbox may have changed. */
    public static void resetApp() {
        StartActivity.adsStatus = "1";
        StartActivity.appStatus = "0";
        StartActivity.appList.clear();
        // Nulled so a test can tell that the URLs were set by its own launch's config load.
        StartActivity.catVideoUrl = null;
        StartActivity.videoListUrl = null;
        MoreAppActivity.apiBaseUrl = "https://api.example/AppAPImyapp";
        MainActivity.catTemplatesAction = "get_cat_templates";
        MainActivity.templatesAction = "get_templates";
        CategoryListActivity.colorIndex = 0;
    }

    /** Runs the main looper until done holds (Volley answers on worker threads). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // A condition that never holds fails with "timed out" after about ten seconds instead of
        // hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Callbacks posted to the main looper from worker threads run only here, so without
            // idle the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Gives worker threads time to answer between polls.
            Thread.sleep(20);
        }
    }

    /** Creates StartActivity with adsUrl on the given base, as app appId, and waits for its loading dialog to close. */
    public static StartActivity startApp(String base, String appId) throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        final StartActivity activity = controller.get();
        activity.adsUrl = base + "/AppAPImyapp/MoreApp/get_ads_n_app.php?key=" + StartActivity.apiKey;
        // Both fields are set before setup, so onCreate already sees them.
        activity.appIdParam = appId;
        controller.setup();
        waitUntil(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    /** The screen from started next, built from its intent and brought up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next started intent off the queue, so calls must follow the order
        // the screens opened. A null intent (nothing started) throws at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the real intent, so it receives the extras the caller
        // passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
