// Stand-in for Appnext's InterstitialConfig: the three settings the app assigns.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    public boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
