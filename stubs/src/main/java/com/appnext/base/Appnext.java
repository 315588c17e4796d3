// Stand-in for Appnext's Appnext: initialising does nothing.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
