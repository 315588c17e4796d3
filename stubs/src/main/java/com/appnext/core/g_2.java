// Stand-in for Appnext's error reporter (shrunk com.appnext.core.g_2): c(Throwable) logs it.
package com.appnext.core;

import android.util.Log;

public class g_2 {
    public static void c(Throwable t) {
        Log.e("Appnext", "operation failed", t);
    }
}
