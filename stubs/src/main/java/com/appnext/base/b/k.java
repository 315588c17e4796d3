// Stand-in for Appnext's ad-tracking check (shrunk com.appnext.base.b.k): p(Context) is false unless setLimited(true) was called.
package com.appnext.base.b;

import android.content.Context;

public class k {
    private static volatile boolean limited;

    public static boolean p(Context context) {
        return limited;
    }

    public static void setLimited(boolean value) {
        limited = value;
    }
}
