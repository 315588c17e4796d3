package com.lanmefen.videostatusmaker;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import c.h.k1;

import e.a.a.a.c_2;

public class BaseApp extends Application {

    /**
     * Stays null until onCreate assigns it.
     */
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

        // c_2.a runs before instance is assigned, so getInstance() still returns null during that
        // call.
        c_2.a(this, new c.c.a.a_2());

        //Initializing Instance
        instance = this;


        k1.p builder = k1.o(this);
        builder.a(k1.b0.Notification);
        builder.a(true);
        builder.a();


    }


}
