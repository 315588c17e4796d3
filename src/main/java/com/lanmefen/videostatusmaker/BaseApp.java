/*
 * Application subclass that installs MultiDex before onCreate. onCreate then starts Crashlytics
 * through Fabric, publishes the instance through a static getter and initialises OneSignal.
 */
package com.lanmefen.videostatusmaker;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class BaseApp extends Application {

    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fabric.with runs before instance is assigned, so getInstance() still returns null during
        // that call.
        Fabric.with(this, new Crashlytics());

        //Initializing Instance
        instance = this;


        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications. The device unsubscribes when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


    }


}
