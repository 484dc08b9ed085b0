package com.cytetro.poppyplaytimemodminecraft.network;

import com.cytetro.poppyplaytimemodminecraft.Data.Ads;
import com.cytetro.poppyplaytimemodminecraft.Data.CategoryItem;
import com.cytetro.poppyplaytimemodminecraft.Data.Item;
import com.cytetro.poppyplaytimemodminecraft.Data.SItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserJson {

    public static final String ITEM_NAME = "itemName";
    public static final String FILE_PATH = "filePath";
    public static final String IMG_PATH = "imagePath";
    public static final String IMG_PATH2 = "imagePath2";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String CATEGORY_ITEM = "categoryItems";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String SKINS_NAME = "skins";

    public static final String ADS_LIST = "ads";
    public static final String APP_URL = "appUrl";
    public static final String AUTHOR = "author";
    /**
     * Skin entries use their own field names, downloadUrl and imageUrl, not filePath and
     * imagePath.
     */
    public static final String SKINS_FILE = "downloadUrl";
    public static final String SKINS_IMAGE = "imageUrl";

    /**
     * Reads the array under key. Each entry needs itemName, imagePath, imagePath2, filePath,
     * description, author and type. A null object gives an empty list.
     */
    public static ArrayList<Item> GetItemsFromJSON(JSONObject jsonObject, String key){
        ArrayList<Item> itemsList = new ArrayList<>();
        if (jsonObject == null){
            return itemsList;
        }
        try {
            JSONArray patternsJsonArray = jsonObject.getJSONArray(key);

            for (int i = 0; i < patternsJsonArray.length(); i++) {
                JSONObject patternJsonObject = patternsJsonArray.getJSONObject(i);

                String itemName;
                String imgPath;
                String imgPath2;
                String filePath;
                String description;
                String creator;
                String type;


                itemName = patternJsonObject.getString(ITEM_NAME);
                imgPath = patternJsonObject.getString(IMG_PATH);
                imgPath2 = patternJsonObject.getString(IMG_PATH2);
                filePath = patternJsonObject.getString(FILE_PATH);
                description = patternJsonObject.getString(DESCRIPTION);
                // The label is stored with the value, e.g. author "abc" becomes "Creator: abc".
                creator = "Creator: " + patternJsonObject.getString(AUTHOR);
                type = patternJsonObject.getString(TYPE);

                // Ids are 0-based array positions, not values from the feed, so reordering the
                // array changes them.
                Item item = new Item(i, itemName, imgPath, imgPath2, filePath, description, creator, type);
                itemsList.add(item);
            }

        } catch (JSONException e) {
            // A missing array, a missing field or a non-object entry ends the loop here, so the
            // list keeps only the entries before the failing one.
            e.printStackTrace();
        }

        return itemsList;
    }

    public static ArrayList<CategoryItem> GetCategoryFromJSON(JSONObject jsonObject){
        ArrayList<CategoryItem> categoryList = new ArrayList<>();
        if (jsonObject == null){
            return categoryList;
        }
        try {
            JSONArray patternsJsonArray = jsonObject.getJSONArray(CATEGORY_ITEM);

            for (int i = 0; i < patternsJsonArray.length(); i++) {
                JSONObject patternJsonObject = patternsJsonArray.getJSONObject(i);

                CategoryItem categoryItem = new CategoryItem(i, patternJsonObject.getString(CATEGORY_NAME), patternJsonObject.getString(DESCRIPTION), patternJsonObject.getString(IMG_PATH));
                categoryList.add(categoryItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryList;
    }

    /**
     * Follows the same failure rules as GetItemsFromJSON: null input gives an empty list, and a
     * bad entry truncates it.
     */
    public static ArrayList<SItem> GetSkinsFromJSON(JSONObject jsonObject){
        ArrayList<SItem> skinsList = new ArrayList<>();
        if (jsonObject == null){
            return skinsList;
        }
        try {
            JSONArray patternsJsonArray = jsonObject.getJSONArray(SKINS_NAME);

            for (int i = 0; i < patternsJsonArray.length(); i++) {
                JSONObject patternJsonObject = patternsJsonArray.getJSONObject(i);

                // Unlike items and categories, skin ids start at 1, so the first entry gets 1.
                SItem item = new SItem(i +1, patternJsonObject.getString(SKINS_IMAGE), patternJsonObject.getString(SKINS_FILE));
                skinsList.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return skinsList;
    }

    public static ArrayList<Ads> GetAdsFromJSON(JSONObject jsonObject){
        ArrayList<Ads> ads = new ArrayList<>();
        if (jsonObject == null){
            return ads;
        }
        try {
            JSONArray patternsJsonArray = jsonObject.getJSONArray(ADS_LIST);

            for (int i = 0; i < patternsJsonArray.length(); i++) {
                JSONObject patternJsonObject = patternsJsonArray.getJSONObject(i);

                // Ad entries reuse the imagePath field name shared with items and categories.
                Ads ads1 = new Ads(patternJsonObject.getString(IMG_PATH), patternJsonObject.getString(APP_URL));
                ads.add(ads1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ads;
    }

}
