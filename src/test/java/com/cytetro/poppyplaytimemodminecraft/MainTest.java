/*
 * Runs the home screen under Robolectric against TestFeed's local stub server and checks the mod
 * list, the failed-feed path, a tapped mod's detail and download, and the interstitial pacing. The
 * flag passed to TestFeed.startMain decides whether the server answers or returns 404 for every
 * request. Main's ad fields are static, so the ad test resets them before counting.
 */
package com.cytetro.poppyplaytimemodminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void listsTheFeedsModsInOneColumn() throws InterruptedException {
        // Feed served normally; the stub feed holds two mods.
        Main main = TestFeed.startMain(false);
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        // A span count of one makes the grid a single column.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Toy Factory", "Blue Monster"), App.rowNames(main));
        // No toast at all confirms that the success path stays silent.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFeedBuildsAnEmptyListThenShowsTheError() throws InterruptedException {
        // Every request returns 404, yet the loader still installs an adapter, just one with zero
        // items, before showing error_text.
        Main main = TestFeed.startMain(true);
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the second row and builds DetailActivity from the exact intent Main started, so the
     * extras under test are Main's own.
     */
    private DetailActivity openSecondMod() throws InterruptedException {
        Main main = TestFeed.startMain(false);
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        // performClick runs the holder's listener synchronously, so the intent is recorded before
        // the next line.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void tappedModShowsItsDetailAndDownloadsItsFile() throws InterruptedException {
        DetailActivity detail = openSecondMod();
        assertEquals("Blue Monster", ((TextView) detail.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Adds a tall blue monster.", ((TextView) detail.findViewById(R.id.textViewDescription)).getText().toString());
        assertEquals("Creator: Other Author", ((TextView) detail.findViewById(R.id.textViewAuthor)).getText().toString());
        assertEquals(detail.getString(R.string.app_name), ((TextView) detail.findViewById(R.id.toolbarTextView)).getText().toString());

        // Grants storage first, so the click enqueues directly instead of asking.
        ShadowDownloadManager.ShadowRequest request = TestFeed.download(detail, R.id.buttonDownload);
        assertTrue(request.getUri().toString().endsWith("/mod2.mcaddon"));
        // Name and type are joined with nothing between them under the public Download folder.
        assertTrue(request.getDestination().getPath().endsWith("/Download/Blue Monster.mcaddon"));
    }

    @Test
    public void deniedPermissionDownloadsNoMod() throws InterruptedException {
        // Without the grant the click only asks; a denial must toast and enqueue nothing.
        TestFeed.deny(openSecondMod(), R.id.buttonDownload);
    }

    @Test
    public void interstitialShowsOnEverySecondScreenAndReloadsWhenClosed() throws InterruptedException {
        // Static state can carry over from an earlier test, so the count is set to a known 1.
        Main.interstitialAd = null;
        Main.adCount = 1;
        TestFeed.startMain(false);
        // Each screen start flips the count between 0 and 1. The stub interstitial closes the
        // moment it is shown, so isLoaded staying true proves it was requested again on close.
        int[] expected = {0, 1, 0, 1};
        Class<?>[] screens = {SkinsActivity.class, SkinsDetailActivity.class, DetailActivity.class, SkinsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass only narrows the Class type for buildActivity; setup runs the screen's
            // create, start and resume.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class)).setup();
            assertEquals(expected[i], Main.adCount);
            assertTrue(Main.interstitialAd.isLoaded());
        }
    }
}
