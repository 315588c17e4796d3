// Stand-in for AdMob's AdRequest and its Builder (a() builds): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
