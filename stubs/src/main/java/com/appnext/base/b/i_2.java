// Stand-in for Appnext's internal settings store (shrunk com.appnext.base.b.i_2): the SharedPreferences file "appnext_base".
package com.appnext.base.b;

import android.content.Context;
import android.content.SharedPreferences;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private volatile SharedPreferences prefs;

    public static i_2 cG() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("appnext_base", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
