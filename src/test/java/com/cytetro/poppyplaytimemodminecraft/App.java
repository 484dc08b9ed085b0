package com.cytetro.poppyplaytimemodminecraft;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part of a start: creates the manifest's Picasso provider, launches Main and
 * runs the main looper until the feed's loader has delivered.
 */
class App {

    static Main startMain() throws InterruptedException {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    static List<String> rowNames(Main main) {
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewItemName)).getText().toString());
        }
        return names;
    }
}
