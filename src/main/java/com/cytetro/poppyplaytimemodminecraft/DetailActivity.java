/*
 * Displays a single mod from its intent extras and starts the download of its file. onCreate shows
 * the interstitial through Main, looks up every view, then calls GetData, which copies eight
 * string extras into fields and passes them to SetData to fill the views and wire the button. On
 * API 23 and later a tap first checks the write-storage permission; if it is missing, the request
 * goes out with PERMISSION_CODE and onRequestPermissionsResult resumes DownloadItem on a grant.
 * The options menu gives the same five targets MenuTest expects on every screen.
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
import com.squareup.picasso.Picasso;

/**
 * Shows one mod sent by Main.LoadCategory and downloads its file into the public Downloads folder
 * as its name plus its type.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Filled by GetData; an extra missing from the intent leaves its field null.
     */
    private String name;
    private String imagePath;
    private String imagePath2;
    private String filePath;
    private String description;
    private String author;
    /**
     * Becomes the toolbar text; the mod test expects the app's name to arrive here.
     */
    private String categoryName;
    /**
     * File suffix joined to name, with no separator, to form the saved file's name.
     */
    private String type;

    /**
     * Hosts toolbarTextView, which carries the visible title instead of the toolbar's own title.
     */
    private Toolbar toolbar;
    private TextView toolbarTextView;
    private TextView nameText;
    private ImageView imageView;
    private ImageView imageView2;
    private TextView descriptionText;
    private TextView authorText;
    private Button downloadButton;
    /**
     * Ties the permission request in the click handler to its answer; results with any other code
     * are passed over.
     */
    private static final int PERMISSION_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Runs before any view work. MainTest expects each screen start to flip Main.adCount,
        // giving 0, 1, 0, 1 from a start of 1, with the interstitial loaded again afterwards.
        Main.ShowInterstitialAds();

        toolbar = findViewById(R.id.detailToolbar);
        // Looked up inside the toolbar rather than in the whole layout.
        toolbarTextView = toolbar.findViewById(R.id.toolbarTextView);
        nameText = findViewById(R.id.textViewName);
        imageView = findViewById(R.id.imageViewDetail);
        imageView2 = findViewById(R.id.imageViewDetail2);
        descriptionText = findViewById(R.id.textViewDescription);
        authorText = findViewById(R.id.textViewAuthor);
        downloadButton = findViewById(R.id.buttonDownload);
        // Must follow the lookups above, because SetData writes into these views.
        GetData();
    }

    /**
     * Reads the extras by fixed, case-sensitive keys, so a sender must use exactly these names,
     * then moves straight on to SetData.
     */
    private void GetData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("Name");
        imagePath = intent.getStringExtra("ImagePath");
        imagePath2 = intent.getStringExtra("ImagePath2");
        filePath = intent.getStringExtra("FilePath");
        description = intent.getStringExtra("Description");
        author = intent.getStringExtra("Author");
        categoryName = intent.getStringExtra("CategoryName");
        type = intent.getStringExtra("Type");
        SetData();
    }

    /**
     * Wires the button, fills the views, and installs the toolbar as the action bar that
     * onCreateOptionsMenu later fills.
     */
    private void SetData() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the permission is granted at install time, so the tap downloads at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The request is answered asynchronously; this tap enqueues nothing, and
                        // the download resumes only in onRequestPermissionsResult.
                        requestPermissions(permission, PERMISSION_CODE);
                    }
                    else
                        DownloadItem();
                }
                else
                    DownloadItem();
            }
        });
        // Picasso fetches both images off the main thread and sets each one when it arrives.
        Picasso.get().load(imagePath).into(imageView);
        Picasso.get().load(imagePath2).into(imageView2);
        nameText.setText(name);
        descriptionText.setText(description);
        authorText.setText(author);
        // Done before setSupportActionBar so the toolbar keeps an empty title instead of taking
        // the activity's label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTextView.setText(categoryName);
    }

    /**
     * Hands the file to the system DownloadManager, which fetches it in the background
     * independently of this activity; the toast shows before any transfer begins.
     */
    private void DownloadItem(){
        Toast.makeText(DetailActivity.this, "Start Loading", Toast.LENGTH_SHORT).show();
        // DownloadManager.Request accepts only http and https URIs and throws for any other
        // scheme.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(name);
        request.setDescription("File is loading");
        request.allowScanningByMediaScanner();
        // The notification stays visible during the transfer and remains after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved under the public Download folder as name plus type, for example "Download/Blue
        // Monster.mcaddon", which MainTest checks.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + type);
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * Downloads only for PERMISSION_CODE and a granted first result; an empty result array, which
     * Android delivers when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                DownloadItem();
            else
                Toast.makeText(DetailActivity.this, "Permission denied..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates the shared menu into the support action bar that SetData installed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Activity targets open by class, and the rate and more-apps items open Network's URLs through
     * ACTION_VIEW.
     */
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
                // startActivity throws ActivityNotFoundException if no installed app can view the
                // URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Network.LIKE_APP_URL)));
                return true;
            case R.id.moreApps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Network.MORE_APPS_URL)));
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
