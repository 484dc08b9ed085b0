/*
 * Holds one category entry: an int id, its name, a description and an image path, each set only by
 * the constructor and never changed afterwards.
 */
package com.cytetro.poppyplaytimemodminecraft.Data;

public class CategoryItem {

    private int id;
    private String categoryName;
    private String description;
    private String imagePath;

    public CategoryItem(int id, String categoryName, String description, String imagePath) {
        this.id = id;
        this.categoryName = categoryName;
        this.description = description;
        this.imagePath = imagePath;
    }
}
