/*
 * Robolectric tests for OperationService. They call onHandleIntent directly with hand-built
 * intents and check its effects through the appnext_base shared preferences and a local broadcast.
 * The tests cover relaying activity recognition results, the throttle on interval tasks, and what
 * happens after k.setLimited(true). tearDown calls k.setLimited(false) so that a test which set it
 * to true does not affect the next one.
 */
package com.appnext.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appnext.base.b.k;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {

    private OperationService service;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // create() runs the service's onCreate, so the service has a working context for
        // preferences and broadcasts.
        service = Robolectric.buildService(OperationService.class).create().get();
        prefs = service.getSharedPreferences("appnext_base", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        k.setLimited(false);
    }

    /**
     * Sends a config with key "k", the given type and an interval cycle; the tests then read the
     * outcome from the "k_lastupdate" preference.
     */
    private void runTask(String type) {
        service.onHandleIntent(new Intent().putExtra("config_data_obj",
                "{\"key\":\"k\",\"type\":\"" + type + "\",\"cycle_type\":\"interval\"}"));
    }

    @Test
    public void recognitionIntentIsRebroadcastLocally() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
        // Two activities with confidences 80 and 20. The assertion compares the whole list, so
        // both the order and the values must survive the relay.
        ArrayList<DetectedActivity> activities = new ArrayList<>(Arrays.asList(
                new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.STILL, 20)));

        service.onHandleIntent(new Intent()
                .putExtra("com.appnext.sdk.DETECTED_ACTIVITIES", "com.appnext.sdk.DETECTED_ACTIVITIES")
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                        new ActivityRecognitionResult(activities, System.currentTimeMillis(), SystemClock.elapsedRealtime())));
        // LocalBroadcastManager delivers through the main looper, so the looper must be idled
        // before counting what was received.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        List<DetectedActivity> sent = received.get(0).getParcelableArrayListExtra("com.appnext.sdk.ACTIVITIES_EXTRA");
        assertEquals(activities, sent);
    }

    @Test
    public void intervalTaskRunsAndIsThrottledWithinFourSecondsButMonitoringIsNot() {
        long before = System.currentTimeMillis();
        runTask("t");
        assertTrue(prefs.getLong("k_lastupdate", 0L) >= before);

        // A last update one second ago falls inside the four-second window, so the next "t" run
        // must leave the stored time unchanged.
        long recent = System.currentTimeMillis() - 1000L;
        prefs.edit().putLong("k_lastupdate", recent).commit();
        runTask("t");
        assertEquals(recent, prefs.getLong("k_lastupdate", 0L));
        // The monitoring type runs even though the last update was recent, and it writes a newer
        // time.
        runTask("monitoring");
        assertTrue(prefs.getLong("k_lastupdate", 0L) > recent);
    }

    @Test
    public void limitedTrackingStoresLatAndRunsNothing() {
        // With the limit set, the service stores lat as true and never writes k_lastupdate.
        k.setLimited(true);
        runTask("t");
        assertTrue(prefs.getBoolean("lat", false));
        assertFalse(prefs.contains("k_lastupdate"));
    }
}
