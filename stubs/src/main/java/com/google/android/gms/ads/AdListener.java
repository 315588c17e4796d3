// Stand-in for AdMob's AdListener: onAdFailedToLoad(int), onAdClosed() (the callers move on from it), d() and e(), all empty.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void d() {
    }

    public void e() {
    }
}
