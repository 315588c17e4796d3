// Stand-in for ExoPlayer 2's ExtractorMediaSource (shrunk n1.r): keeps the Uri it plays.
package c.e.b.a.n1;

import android.net.Uri;
import android.os.Handler;

import c.e.b.a.i1.e_2;
import c.e.b.a.r1.s;

public class r {
    private final Uri uri;

    public r(Uri uri, s dataSourceFactory, e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
