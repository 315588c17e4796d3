// Stand-in for AdMob's AdRequest under its shrunk name, with its Builder a_2.
package c.e.b.c.a;

import com.google.android.gms.ads.AdRequest;

public class d_2 extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        @Override
        public d_2 a() {
            return new d_2();
        }
    }
}
