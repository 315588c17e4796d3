// Stand-in for AdMob's AdListener: onAdFailedToLoad(int), e(), a() (closed: the callers move on from it) and d(), all empty.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void e() {
    }

    public void a() {
    }

    public void d() {
    }
}
