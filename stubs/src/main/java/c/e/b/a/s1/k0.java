// Stand-in for ExoPlayer 2's Util (shrunk s1.k0): a(Context, name) is the user agent.
package c.e.b.a.s1;

import android.content.Context;
import android.os.Build;

public class k0 {
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
