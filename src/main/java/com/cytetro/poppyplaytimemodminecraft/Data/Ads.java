/*
 * Holds one ad entry, an image path and an app URL, set once by the constructor.
 */
package com.cytetro.poppyplaytimemodminecraft.Data;

public class Ads {

    private String imagePath;
    private String appUrl;

    public Ads(String imagePath, String appUrl) {
        this.imagePath = imagePath;
        this.appUrl = appUrl;
    }
}
