/*
 * Shows a fixed about screen: onCreate only inflates activity_about_app, whose first view MenuTest
 * reads back as the about text.
 */
package com.cytetro.poppyplaytimemodminecraft;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain screen with the about text.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
