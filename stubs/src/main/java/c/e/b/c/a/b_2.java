// Stand-in for AdMob's AdListener under its shrunk name: a(int) is the failed-load callback.
package c.e.b.c.a;

import com.google.android.gms.ads.AdListener;

public class b_2 extends AdListener {
    public void a(int errorCode) {
    }
}
