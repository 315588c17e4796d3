/*
 * An IntentService that handles each incoming intent on its worker thread in one of two ways.
 * Intents whose extras carry the detected-activities marker are treated as activity recognition
 * results, and their probable activities are re-sent as an in-app local broadcast. Every other
 * intent first initialises several SDK singletons with the application context. It then parses a
 * task from the "config_data_obj" extra and passes that task, the "action" extra and the extras
 * bundle to the operations dispatcher. Any Throwable raised on that second path goes to g_2.c
 * instead of propagating.
 */
package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.base.a.b.c_2;
import com.appnext.base.b.d_2;
import com.appnext.base.b.e_2;
import com.appnext.base.b.i_2;
import com.appnext.base.b.k;
import com.appnext.core.g_2;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

public class OperationService extends IntentService {
    public static final String TAG = OperationService.class.getSimpleName();

    /**
     * Convenience method to know if the intent is an activity recognition intent
     */
    public static boolean isActivityRecognitionIntent(Intent intent) {
        boolean activitiesDetected;

        // Returns false for a null intent, null extras or a missing key. It returns true only when
        // the key's value equals the key string itself.
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return false;
        }

        String broadcastAction = bundle.getString("com.appnext.sdk.DETECTED_ACTIVITIES");
        if (broadcastAction == null) {
            return false;
        }

        activitiesDetected = broadcastAction.equals("com.appnext.sdk.DETECTED_ACTIVITIES");
        return activitiesDetected;
    }

    /**
     * Simple constructor
     */
    public OperationService() {
        super(OperationService.class.getName());
    }

    /**
     * Initialize and start operation
     */
    private void runOperation(Intent intent) {
        try {
            // These initialisations run on every non-activity intent, before either early return
            // below.
            i_2.cG().init (getApplicationContext ());
            d_2.init (getApplicationContext ());
            com.appnext.base.a.a.a_2.g(getApplicationContext());
            // When k.p returns true, the "lat" flag is stored and the intent is dropped without
            // parsing or running any task.
            if (k.p(getApplicationContext())) {
                i_2.cG().putBoolean("lat", true);
                return;
            }
            Bundle bundle = null;
            c_2 task = null;
            String action = null;
            // A null intent leaves task null, so the method returns at the next check. e_2.cz()
            // always runs just before the configuration is parsed.
            if (intent != null) {
                String configuration = intent.getStringExtra("config_data_obj");
                action = intent.getStringExtra("action");
                bundle = intent.getExtras ();
                e_2.cz ();
                task = e_2.av(configuration);
            }
            if (task == null) {
                return;
            }
            final String taskType = task.bf();
            // The throttle applies only when bf() is non-null and not "monitoring" (ignoring case)
            // and bh() is "interval". Such a task is skipped if its stored "<key>_lastupdate" time
            // is under 4000 ms old.
            if (taskType != null) {
                if (! taskType.equalsIgnoreCase("monitoring")) {
                    if ("interval".equalsIgnoreCase(task.bh())) {
                        // Example: last update at 10000 and now 13500 gives 3500 < 4000, so the
                        // intent is skipped; at 14000 the difference is 4000 and the task runs. A
                        // key never stored reads as 0, so the task always runs.
                        if (System.currentTimeMillis() - i_2.cG ().getLong(task.getKey () + "_lastupdate", 0L) < 4000L) {
                            return;
                        }
                    }
                }
            }
            // The "action" extra, when present, names the operation; otherwise the task's own key
            // is used.
            com.appnext.base.operations.c_2.bG().a(action == null ? task.getKey() : action, task, bundle);
        } catch (Throwable t) {
            g_2.c(t);
        }
    }

    private void broadcastDetectedActivities(final Intent intent) {
        // extractResult gives null when the intent carries no recognition result, and then nothing
        // is broadcast.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result != null) {
            List<DetectedActivity> detectedActivities = result.getProbableActivities();
            if (detectedActivities != null) {
                Intent localIntent = new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");
                localIntent.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", (ArrayList<DetectedActivity>) detectedActivities);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(OperationService.this).sendBroadcast(localIntent);
            }
        }
    }

    /**
     * Run from new starting intent
     */
    @Override
    public void onHandleIntent(final Intent intent) {
        // Recognition intents return here, so they never trigger SDK initialisation or task
        // parsing.
        if (isActivityRecognitionIntent(intent)) {
            broadcastDetectedActivities(intent);
            return;
        }

        runOperation (intent);
    }

}
