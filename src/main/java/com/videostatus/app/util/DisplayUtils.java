/*
 * Converts dp with the system display density and truncates the result, so 10 dp at density 2.75
 * gives 27 px.
 */
package com.videostatus.app.util;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts dp to whole pixels with the screen's density.
     */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
