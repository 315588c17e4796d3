/*
 * Plain holder for one app's name, logo link and store link. MoreAppActivity reads the name to
 * build its list and the link to handle a tap.
 */
package com.general.ads.manager;

/**
 * One entry of the config's APPS list.
 */
public class MoreAppItem {

    public String appName;
    public String logoLink;
    public String appLink;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
