// Stand-in for Fabric (shrunk e.a.a.a.c_2): a(Context, kits) starts nothing.
package e.a.a.a;

import android.content.Context;

public class c_2 {
    public static void a(Context context, c.c.a.a_2... kits) {
    }
}
