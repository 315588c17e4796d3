/*
 * Serializable template record, so whole lists can travel as intent extras and single items as
 * Gson JSON; only title has a getter.
 */
package com.videostatus.app.model;

import java.io.Serializable;

/**
 * One video template as the API lists it.
 */
public class VideoItem implements Serializable {

    public int id;
    public String title;
    public int height;
    public int width;
    public String zip;
    public boolean isHot;
    public String videoUrl;
    public String thumbUrl;
    public String zipUrl;
    public boolean isNew;

    public String getTitle() {
        return title;
    }
}
