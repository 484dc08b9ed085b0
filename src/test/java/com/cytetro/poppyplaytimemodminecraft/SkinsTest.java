/*
 * Follows the skins path from Main's menu to the two-column grid fed by the stub server, then to a
 * tapped skin's detail screen and its download, including the denied case. The detail tests build
 * the intent by hand with the three extras the skin screen reads, so they need no feed.
 */
package com.cytetro.poppyplaytimemodminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    @Test
    public void skinsMenuShowsTheFeedsSkinsInTwoColumnsAndOpensATappedOne() throws InterruptedException {
        Main main = TestFeed.startMain(false);
        // The click only records the intent; the test builds SkinsActivity from it itself.
        shadowOf(main).clickMenuItem(R.id.skins);
        SkinsActivity skins = Robolectric.buildActivity(SkinsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the skins screen's pending load deliver before its cells are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = skins.findViewById(R.id.recyclerViewSkins);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two cells, one for each of the stub feed's two skins.
        assertEquals(2, grid.getChildCount());
        assertEquals("Skins", ((TextView) skins.findViewById(R.id.toolbarTextView)).getText().toString());

        // Taps the second cell; its intent carries id 2 and the same URL as both preview and file.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(skins).getNextStartedActivity();
        assertEquals(SkinsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        assertTrue(intent.getStringExtra("ImagePath").endsWith("/skin2.png"));
        assertTrue(intent.getStringExtra("FilePath").endsWith("/skin2.png"));
    }

    /**
     * Hand-built extras matching what the grid sends for its second cell.
     */
    private SkinsDetailActivity openSkin() {
        Intent intent = new Intent()
                .putExtra("ImagePath", "http://127.0.0.1:8080/skin2.png")
                .putExtra("FilePath", "http://127.0.0.1:8080/skin2.png")
                .putExtra("id", 2);
        return Robolectric.buildActivity(SkinsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void skinDetailShowsItsIdAndDownloadsItAsIdPng() {
        SkinsDetailActivity detail = openSkin();
        // The skin's id is shown as text.
        assertEquals("2", ((TextView) detail.findViewById(R.id.textViewSkinsCount)).getText().toString());
        ShadowDownloadManager.ShadowRequest request = TestFeed.download(detail, R.id.buttonDownloadSkins);
        assertEquals("http://127.0.0.1:8080/skin2.png", request.getUri().toString());
        // The file is named after the id plus ".png", not after the URL's file name.
        assertTrue(request.getDestination().getPath().endsWith("/Download/2.png"));
    }

    @Test
    public void deniedPermissionDownloadsNoSkin() {
        // Same denial path as for mods, checked on the skin screen's own button.
        TestFeed.deny(openSkin(), R.id.buttonDownloadSkins);
    }
}
