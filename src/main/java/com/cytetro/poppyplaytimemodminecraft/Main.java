/*
 * Loads a JSON catalogue in the background, shows its items in a one-column list and opens a
 * detail screen for a tapped item. It also manages one interstitial ad shared by the app's
 * screens. onCreate restarts a loader whose result arrives in onLoadFinished. That callback parses
 * the items, keeps the raw JSON in a static field that SkinsActivity reads later, and only then
 * builds the list. The static interstitial and its call counter are created here, and showing the
 * ad is throttled through ShowInterstitialAds, which the skins screens also call.
 */
package com.cytetro.poppyplaytimemodminecraft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.poppyplaytimemodminecraft.Data.Item;
import com.cytetro.poppyplaytimemodminecraft.adapters.ItemAdapter;
import com.cytetro.poppyplaytimemodminecraft.adapters.OnItemClickListener;
import com.cytetro.poppyplaytimemodminecraft.network.Network;
import com.cytetro.poppyplaytimemodminecraft.network.ParserJson;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONObject;

public class Main extends AppCompatActivity implements LoaderManager.LoaderCallbacks<JSONObject> {

    private LoaderManager loaderManager;
    /**
     * Static so that other activities can show the same ad through ShowInterstitialAds; it stays
     * null until initAds runs in some Main instance.
     */
    public static InterstitialAd interstitialAd;
    private Toolbar toolbar;
    /**
     * Throttle counter: 1 means the next call may show an ad, 0 means the next call is skipped and
     * only resets the counter.
     */
    public static int adCount = 1;
    /**
     * Last JSON delivered by the loader; SkinsActivity parses skins from it, so it stays null
     * until a load in Main finishes.
     */
    public static JSONObject JSON_OBJECT = null;
    private RecyclerView recyclerViewMain;
    private ArrayList<Item> items;

    private static final int LOADER_ID = 100;
    private ItemAdapter adapter;
    /**
     * Name handed to the parser along with the JSON when extracting the list items.
     */
    private static String arName = "poppyplay";
    private boolean ifAd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Runs before initAds, so on the first launch the static ad is still null and nothing
        // shows; a later Main instance can show an ad loaded by an earlier one.
        if (!ifAd) {
            ShowInterstitialAds();
            ifAd = true;
        }

        // The LoaderManager must exist before LoadData, which uses it.
        loaderManager = LoaderManager.getInstance(this);
        LoadData();

        initAds();
    }

    private void initAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading after each close means the next allowed call finds a ready ad; the
                // check avoids a second request while one is pending or an ad is already waiting.
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Shows the interstitial at most every second call, once it is loaded
    public static void ShowInterstitialAds() {
        // With the ad loaded every time: call 1 shows it and sets 0, call 2 raises the counter
        // back to 1 without showing, and call 3 shows again. If the ad is not loaded, the counter
        // stays 1 and the very next call tries again.
        if (adCount == 1) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                adCount = 0;
                interstitialAd.show();
            }
        } else {
            adCount++;
        }
    }

    /**
     * Must run after items is set, since the adapter and the click handler index into it; it is
     * called from onLoadFinished for that reason.
     */
    private void InitializationItems() {

        toolbar = findViewById(R.id.toolbarMain);
        recyclerViewMain = findViewById(R.id.recyclerViewMain);

        adapter = new ItemAdapter();
        adapter.setItems(items);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemCLick(int position) {
                LoadCategory(position);
            }
        });

        // One column, so the grid behaves as a plain vertical list.
        recyclerViewMain.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewMain.setAdapter(adapter);

        // An empty title hides the default action bar text before the toolbar becomes the action
        // bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    public void LoadData() {
        String urlAPI = Network.DATA_URL;
        Bundle bundle = new Bundle();
        bundle.putString("urlKey", urlAPI);
        // restartLoader drops any loader already using LOADER_ID and starts a fresh one, so each
        // call fetches again instead of reusing a cached result. The URL goes in under "urlKey"
        // and reaches the loader through onCreateLoader.
        loaderManager.restartLoader(LOADER_ID, bundle, Main.this);
    }

    private void LoadCategory(int position) {
        // The position comes from the adapter, which was given this same list, so it indexes the
        // tapped item.
        Item item = items.get(position);
        Intent intent = new Intent(Main.this, DetailActivity.class);
        intent.putExtra("Name", item.getName());
        intent.putExtra("ImagePath", item.getImagePath());
        intent.putExtra("ImagePath2", item.getImagePath2());
        intent.putExtra("FilePath", item.getFilePath());
        intent.putExtra("Description", item.getDescription());
        intent.putExtra("Author", item.getAuthor());
        // The category name is the app name, not a field of the item.
        intent.putExtra("CategoryName", getString(R.string.app_name));
        intent.putExtra("Type", item.getType());
        startActivity(intent);
    }

    private void CheckJson() {
        if (JSON_OBJECT == null) {
            Toast.makeText(this, R.string.error_text, Toast.LENGTH_LONG).show();
        }
    }

    @NonNull
    @Override
    public Loader<JSONObject> onCreateLoader(int i, @Nullable Bundle bundle) {
        return new Network.JsonLoader(this, bundle);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<JSONObject> loader, JSONObject jsonObject) {
        // Parsing happens before the static JSON is stored and before the list is built, so the
        // adapter receives the freshly parsed items.
        items = ParserJson.GetItemsFromJSON(jsonObject, arName);
        JSON_OBJECT = jsonObject;
        InitializationItems();
        // Destroying the loader after use keeps it from delivering the same result again, for
        // example when the activity is recreated; LoadData restarts it for a new fetch.
        loaderManager.destroyLoader(LOADER_ID);
        // The toast for a null result comes after the list has already been set up with whatever
        // the parser returned.
        CheckJson();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<JSONObject> loader) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.home:
                // Starts a new Main on top of the current one, which runs onCreate again: a fresh
                // load and another ad attempt.
                intent = new Intent(this, Main.class);
                startActivity(intent);
                return true;
            case R.id.aboutApp:
                intent = new Intent(this, AboutAppActivity.class);
                startActivity(intent);
                return true;
            case R.id.rateApp:
                // Opens the URL with whichever app handles ACTION_VIEW, usually a browser.
                Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(Network.LIKE_APP_URL));
                startActivity(openBrowser);
                return true;
            case R.id.moreApps:
                Intent openBrowser2 = new Intent(Intent.ACTION_VIEW, Uri.parse(Network.MORE_APPS_URL));
                startActivity(openBrowser2);
                return true;

            case R.id.skins:
                intent = new Intent(this, SkinsActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
