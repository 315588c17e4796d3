// Stand-in for AdMob's InterstitialAd under its shrunk name: a(String) sets the unit, a(d_2) loads, a(b_2) sets the listener.
package c.e.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class g_2 extends InterstitialAd {
    public g_2(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(d_2 request) {
        loadAd(request);
    }

    public void a(b_2 listener) {
        setAdListener(listener);
    }
}
