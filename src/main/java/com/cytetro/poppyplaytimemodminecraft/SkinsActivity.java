/*
 * Shows skins parsed from the JSON that Main loaded earlier in a two-column grid with a banner ad,
 * and opens SkinsDetailActivity for a tapped skin. onCreate counts one call toward the shared
 * interstitial throttle. GetData then reads Main.JSON_OBJECT and finds the views, and SetData
 * wires the adapter and toolbar; the views found in GetData must exist before SetData uses them.
 * The options menu matches the one in Main.
 */
package com.cytetro.poppyplaytimemodminecraft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.poppyplaytimemodminecraft.Data.SItem;
import com.cytetro.poppyplaytimemodminecraft.adapters.OnItemClickListener;
import com.cytetro.poppyplaytimemodminecraft.adapters.SkinsAdapter;
import com.cytetro.poppyplaytimemodminecraft.network.ParserJson;
import com.cytetro.poppyplaytimemodminecraft.network.Network;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SkinsActivity extends AppCompatActivity {

    private String skinsName;
    private RecyclerView skinsRecyclerView;
    private AdView adView;
    private TextView toolbarTextView;
    private Toolbar toolbar;
    private SkinsAdapter adapter;
    private ArrayList<SItem> skins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins);

        // Counts toward the shared throttle in Main, so opening this screen may show the
        // interstitial or only advance the counter.
        Main.ShowInterstitialAds();

        GetData();
        initAds();
    }

    private void GetData(){
        skinsName = "Skins";
        // Reads the static JSON directly, with no network call; its content is whatever Main's
        // last finished load stored.
        skins = ParserJson.GetSkinsFromJSON(Main.JSON_OBJECT);
        skinsRecyclerView = findViewById(R.id.recyclerViewSkins);
        toolbar = findViewById(R.id.skinsToolbar);
        // The title view sits inside the toolbar, so it is looked up on the toolbar rather than on
        // the activity.
        toolbarTextView = toolbar.findViewById(R.id.toolbarTextView);
        SetData();
    }
    private void SetData() {
        adapter = new SkinsAdapter();
        adapter.setSkinsItems(skins);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemCLick(int position) {
                LoadSkin(position);
            }
        });

        // Two skins per row.
        skinsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        skinsRecyclerView.setAdapter(adapter);

        // Clearing the built-in title leaves only the custom text view, which shows "Skins".
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbarTextView.setText(skinsName);
    }

    private void LoadSkin(int position) {
        // The position indexes the same list that was handed to the adapter.
        SItem item = skins.get(position);
        Intent intent = new Intent(this, SkinsDetailActivity.class);
        intent.putExtra("ImagePath", item.getImagePath());
        // SkinsDetailActivity reads these three keys; the skin path goes under "FilePath" and the
        // id is passed as an int.
        intent.putExtra("FilePath", item.getSkinPath());
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    private void initAds() {
        // The banner view comes from the layout, and a single load request fills it.
        adView = findViewById(R.id.adViewSkins);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
                intent = new Intent(this, Main.class);
                startActivity(intent);
                return true;
            case R.id.aboutApp:
                intent = new Intent(this, AboutAppActivity.class);
                startActivity(intent);
                return true;
            case R.id.rateApp:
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
