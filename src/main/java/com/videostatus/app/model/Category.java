/*
 * Serializable category record that screens pass to one another in intents. Only colorIndex has a
 * setter, and CategoryAdapter uses it as an index into its drawable list.
 */
package com.videostatus.app.model;

import java.io.Serializable;

/**
 * A template category. colorIndex picks the button drawable its row is shown on.
 */
public class Category implements Serializable {

    public int id;
    public String name;
    public int colorIndex;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }
}
