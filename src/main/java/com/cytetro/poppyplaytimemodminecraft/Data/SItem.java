package com.cytetro.poppyplaytimemodminecraft.Data;

/**
 * One skin from the feed: its preview image and the file that is downloaded.
 */
public class SItem {

    private int id;
    private String imagePath;
    private String skinPath;

    public SItem(int id, String imagePath, String skinPath) {
        this.id = id;
        this.imagePath = imagePath;
        this.skinPath = skinPath;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSkinPath() {
        return skinPath;
    }
}
