// Stand-in for an Appnext init helper (shrunk com.appnext.base.b.d_2): init does nothing.
package com.appnext.base.b;

import android.content.Context;

public class d_2 {
    public static void init(Context context) {
    }
}
