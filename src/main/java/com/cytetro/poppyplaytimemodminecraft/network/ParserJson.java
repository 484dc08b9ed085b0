/*
 * Turns a parsed JSON document into lists of content items, categories, skins and ads. Each method
 * reads one named array from the root object and builds one model object per element, using the
 * field-name constants declared here. All four methods follow the same rules. A null root gives an
 * empty list. Any JSONException, such as a missing array, a missing field or an element that is
 * not an object, ends the loop and returns the objects built before it.
 */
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

    /**
     * These are the JSON keys the parsers read. Renaming one changes the document format the app
     * expects.
     */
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
     * Skin entries store their file under "downloadUrl" and their picture under "imageUrl". Other
     * entries use "filePath" and "imagePath".
     */
    public static final String SKINS_FILE = "downloadUrl";
    public static final String SKINS_IMAGE = "imageUrl";

    /**
     * The caller picks the array through key, so the same field layout can be read from several
     * arrays. Every element must hold all seven keys, because getString throws when a key is
     * absent.
     */
    public static ArrayList<Item> GetItemsFromJSON(JSONObject jsonObject, String key){
        ArrayList<Item> itemsList = new ArrayList<>();
        if (jsonObject == null){
            return itemsList;
        }
        try {
            JSONArray entriesJsonArray = jsonObject.getJSONArray(key);

            for (int i = 0; i < entriesJsonArray.length(); i++) {
                JSONObject entryJsonObject = entriesJsonArray.getJSONObject(i);

                String itemName;
                String imgPath;
                String imgPath2;
                String filePath;
                String description;
                String creator;
                String type;


                itemName = entryJsonObject.getString(ITEM_NAME);
                imgPath = entryJsonObject.getString(IMG_PATH);
                imgPath2 = entryJsonObject.getString(IMG_PATH2);
                filePath = entryJsonObject.getString(FILE_PATH);
                description = entryJsonObject.getString(DESCRIPTION);
                // The author value gets a fixed prefix, so an author "abc" is stored as "Creator:
                // abc".
                creator = "Creator: " + entryJsonObject.getString(AUTHOR);
                type = entryJsonObject.getString(TYPE);

                // The array index becomes the item id, so ids start at 0. If element 2 lacks a
                // field, the list holds only ids 0 and 1.
                Item item = new Item(i, itemName, imgPath, imgPath2, filePath, description, creator, type);
                itemsList.add(item);
            }

        } catch (JSONException e) {
            // The catch sits outside the loop, so one bad element also drops every element after
            // it.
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
            JSONArray entriesJsonArray = jsonObject.getJSONArray(CATEGORY_ITEM);

            for (int i = 0; i < entriesJsonArray.length(); i++) {
                JSONObject entryJsonObject = entriesJsonArray.getJSONObject(i);

                // The arguments go in this order: index as id, name, description, image path.
                // Category ids start at 0, the same as items.
                CategoryItem categoryItem = new CategoryItem(i, entryJsonObject.getString(CATEGORY_NAME), entryJsonObject.getString(DESCRIPTION), entryJsonObject.getString(IMG_PATH));
                categoryList.add(categoryItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryList;
    }

    public static ArrayList<SItem> GetSkinsFromJSON(JSONObject jsonObject){
        ArrayList<SItem> skinsList = new ArrayList<>();
        if (jsonObject == null){
            return skinsList;
        }
        try {
            JSONArray entriesJsonArray = jsonObject.getJSONArray(SKINS_NAME);

            for (int i = 0; i < entriesJsonArray.length(); i++) {
                JSONObject entryJsonObject = entriesJsonArray.getJSONObject(i);

                // Skin ids are index plus one, so they start at 1. The first element gets id 1 and
                // the fifth gets id 5. The image URL comes before the download URL.
                SItem item = new SItem(i +1, entryJsonObject.getString(SKINS_IMAGE), entryJsonObject.getString(SKINS_FILE));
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
            JSONArray entriesJsonArray = jsonObject.getJSONArray(ADS_LIST);

            for (int i = 0; i < entriesJsonArray.length(); i++) {
                JSONObject entryJsonObject = entriesJsonArray.getJSONObject(i);

                // Ads get no id. Each ad reads only the image path, under the same "imagePath" key
                // that items use, and the app URL.
                Ads ad = new Ads(entryJsonObject.getString(IMG_PATH), entryJsonObject.getString(APP_URL));
                ads.add(ad);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ads;
    }

}
