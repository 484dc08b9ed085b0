/*
 * Shows one skin's preview image and number, and downloads its file into the public Downloads
 * folder through the system DownloadManager. Where the platform requires it, the screen asks for
 * storage write permission first. onCreate finds the views, then GetData reads the extras sent by
 * SkinsActivity and calls SetData, which wires the button and fills the views. A tap reaches
 * DownloadItem directly, or on Android 6.0 and later without permission, through
 * onRequestPermissionsResult once the user grants it.
 */
package com.cytetro.poppyplaytimemodminecraft;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cytetro.poppyplaytimemodminecraft.network.Network;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class SkinsDetailActivity extends AppCompatActivity {

    private String imagePath;
    private String type;
    private String name;
    private String filePath;
    /**
     * Skin id from the extras; it supplies both the on-screen number and the saved file name.
     */
    private int id;

    private ImageView skinImageView;
    private AdView adView;
    private Button downloadButton;
    private Toolbar toolbar;
    private TextView skinCountText;
    private Intent intent;
    /**
     * Request code matched in onRequestPermissionsResult to recognise this permission request.
     */
    private static final int PERMISSION_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins_detail);

        // Also counts toward the shared interstitial throttle kept in Main.
        Main.ShowInterstitialAds();

        toolbar = findViewById(R.id.SkinsDetailToolbar);
        downloadButton = findViewById(R.id.buttonDownloadSkins);
        skinCountText = findViewById(R.id.textViewSkinsCount);
        skinImageView = findViewById(R.id.imageViewDetailSkins);
        // The views are found first because SetData, reached from GetData, uses them.
        GetData();
        initAds();
    }
    private void GetData() {
        intent = getIntent();
        imagePath = intent.getStringExtra("ImagePath");
        filePath = intent.getStringExtra("FilePath");
        // A missing id falls back to 0, giving the label "0" and the file "0.png".
        id = intent.getIntExtra("id", 0);
        type = ".png";
        // The id's decimal text serves as both the screen label and the download title; for
        // example, id 12 gives "12".
        name = Integer.toString(id);
        SetData();
    }
    private void initAds() {
        adView = findViewById(R.id.adViewDetailSkins);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private void SetData() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist from Android 6.0 (API 23); on older versions
                // WRITE_EXTERNAL_STORAGE is granted at install time, so the download starts at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The request is asynchronous; the download starts later from
                        // onRequestPermissionsResult, and only if the user grants it.
                        requestPermissions(permission, PERMISSION_CODE);
                    }
                    else
                        DownloadItem();
                }
                else
                    DownloadItem();
            }
        });
        // Picasso fetches and sets the image asynchronously, so the screen appears before the
        // image arrives.
        Picasso.get().load(imagePath).into(skinImageView);
        skinCountText.setText(name);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void DownloadItem(){
        Toast.makeText(SkinsDetailActivity.this, "Start Loading", Toast.LENGTH_SHORT).show();
        // DownloadManager performs the transfer in a system service, so it continues after this
        // activity closes; enqueue returns straight away.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(name);
        request.setDescription("File is loading");
        request.allowScanningByMediaScanner();
        // The notification shows during the download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the id plus ".png"; for example, id 7 saves as Downloads/7.png whatever
        // the source URL ends with.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, id + type);
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:{
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    DownloadItem();
                else
                    Toast.makeText(SkinsDetailActivity.this, "Permission denied..", Toast.LENGTH_SHORT).show();
            }
        }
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
            // The same menu handling as in Main and SkinsActivity, including starting a new Main
            // for home.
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
