/*
 * Holds one mod as an int id and seven strings, all fixed by the constructor. ItemAdapter shows a
 * row's name and first image from it. The remaining getters give the second image, file URL,
 * description, author and file suffix that a detail screen needs.
 */
package com.cytetro.poppyplaytimemodminecraft.Data;

/**
 * One mod from the feed's item array; author already carries its "Creator: " label.
 */
public class Item {

    private int id;
    private String name;
    private String imagePath;
    /**
     * Second preview; DetailActivity shows its ImagePath2 extra in a second ImageView under the
     * first.
     */
    private String imagePath2;
    /**
     * URL of the file to fetch; in the tests the second mod's file URL ends in /mod2.mcaddon.
     */
    private String filePath;
    private String description;
    private String author;
    /**
     * A file suffix with its leading dot, such as ".mcaddon". DetailActivity appends the Type
     * extra straight to the name, so "Blue Monster" becomes "Blue Monster.mcaddon".
     */
    private String type;

    public Item(int id, String name, String imagePath, String imagePath2, String filePath, String description, String author, String type) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.imagePath2 = imagePath2;
        this.filePath = filePath;
        this.description = description;
        this.author = author;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }
}
