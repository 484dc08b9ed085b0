/*
 * Reads the stub feed straight from disk, with no server, and checks the four lists ParserJson
 * builds from it. A second test covers a malformed entry and a null feed. Robolectric provides a
 * working org.json, which the stub Android jar does not.
 */
package com.cytetro.poppyplaytimemodminecraft;

import static org.junit.Assert.assertEquals;

import com.cytetro.poppyplaytimemodminecraft.Data.Item;
import com.cytetro.poppyplaytimemodminecraft.Data.SItem;
import com.cytetro.poppyplaytimemodminecraft.network.ParserJson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParserJsonTest {

    @Test
    public void turnsTheFeedIntoItsFourLists() throws Exception {
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feed/feed.json")), "UTF-8"));
        // With "poppyplay" the stub feed yields two mods, and each author arrives already prefixed
        // with "Creator: ".
        ArrayList<Item> items = ParserJson.GetItemsFromJSON(feed, "poppyplay");
        assertEquals(2, items.size());
        assertEquals("Creator: Sample Author", items.get(0).getAuthor());
        ArrayList<SItem> skins = ParserJson.GetSkinsFromJSON(feed);
        assertEquals(1, skins.get(0).getId());
        assertEquals(2, skins.get(1).getId());
        assertEquals(1, ParserJson.GetCategoryFromJSON(feed).size());
        assertEquals(1, ParserJson.GetAdsFromJSON(feed).size());
    }

    @Test
    public void badEntryEndsTheListAndNoFeedGivesEmptyLists() throws Exception {
        // The second skin lacks downloadUrl, so parsing stops there: only the first skin is kept,
        // and the valid third is dropped too.
        JSONObject feed = new JSONObject("{\"skins\": [{\"imageUrl\": \"a\", \"downloadUrl\": \"b\"}, {\"imageUrl\": \"c\"}, {\"imageUrl\": \"d\", \"downloadUrl\": \"e\"}]}");
        assertEquals(1, ParserJson.GetSkinsFromJSON(feed).size());
        // A feed with no item array gives an empty list rather than throwing.
        assertEquals(0, ParserJson.GetItemsFromJSON(feed, "poppyplay").size());
        // A null feed gives empty lists instead of an exception.
        assertEquals(0, ParserJson.GetItemsFromJSON(null, "poppyplay").size());
        assertEquals(0, ParserJson.GetAdsFromJSON(null).size());
    }
}
