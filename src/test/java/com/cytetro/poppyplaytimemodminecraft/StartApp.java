package com.cytetro.poppyplaytimemodminecraft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: launches Main on the feed that -DdataUrl names and prints
 * what its list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        for (String name : App.rowNames(App.startMain())) {
            System.out.println("Main lists: " + name);
        }
    }
}
