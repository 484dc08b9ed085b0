/*
 * Checks the options menu from outside. Each of the four toolbar screens must carry all five
 * shared items, and clicking one must start its target, either an activity class or a URL. A
 * second test confirms the about screen's first content view shows about_text.
 */
package com.cytetro.poppyplaytimemodminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cytetro.poppyplaytimemodminecraft.network.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Parallel with TARGETS: item i must open target i, so the two arrays change together.
     */
    private static final int[] ITEMS = {R.id.home, R.id.aboutApp, R.id.skins, R.id.rateApp, R.id.moreApps};
    private static final String[] TARGETS = {Main.class.getName(), AboutAppActivity.class.getName(), SkinsActivity.class.getName(), Network.LIKE_APP_URL, Network.MORE_APPS_URL};

    @Test
    public void everyScreensMenuOpensItsTargets() throws InterruptedException {
        // The detail and skins screens are built without extras; only their menus are exercised
        // here.
        Activity[] screens = {
                TestFeed.startMain(false),
                Robolectric.buildActivity(SkinsActivity.class).setup().get(),
                Robolectric.buildActivity(SkinsDetailActivity.class).setup().get(),
                Robolectric.buildActivity(DetailActivity.class).setup().get()};
        int[] toolbars = {R.id.toolbarMain, R.id.skinsToolbar, R.id.SkinsDetailToolbar, R.id.detailToolbar};
        // Runs queued main-looper tasks so every screen has settled before its menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        for (int s = 0; s < screens.length; s++) {
            Toolbar toolbar = screens[s].findViewById(toolbars[s]);
            for (int i = 0; i < ITEMS.length; i++) {
                // Finding the item in the toolbar's own menu proves the menu was inflated into
                // that toolbar, not just handled in code.
                assertNotNull(toolbar.getMenu().findItem(ITEMS[i]));
                shadowOf(screens[s]).clickMenuItem(ITEMS[i]);
                Intent intent = shadowOf(screens[s]).getNextStartedActivity();
                // Activity intents are compared by class name; URL intents have no component, so
                // their data string is compared instead.
                String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
                assertEquals(TARGETS[i], target);
            }
        }
    }

    @Test
    public void aboutScreenShowsTheAboutText() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // Relies on the about text being the root view of activity_about_app.
        assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
