// Stand-in for an Appnext init helper (shrunk com.appnext.base.a.a.a_2): g(Context) does nothing.
package com.appnext.base.a.a;

import android.content.Context;

public class a_2 {
    public static void g(Context context) {
    }
}
