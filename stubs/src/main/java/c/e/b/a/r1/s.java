// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (shrunk r1.s).
package c.e.b.a.r1;

import android.content.Context;

public class s {
    public s(Context context, String userAgent) {
    }
}
