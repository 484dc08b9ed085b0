/*
 * Downloads a JSON document over HTTP on a background thread for the Android loader framework, and
 * holds URL strings used elsewhere. A caller builds JsonLoader with a Bundle whose "urlKey" entry
 * holds the address. onStartLoading forces a fresh load, and loadInBackground reads the response
 * body, joins its lines and parses them into one JSONObject. A missing bundle, a bad URL, an I/O
 * error or unparsable text all yield null rather than an exception.
 */
package com.cytetro.poppyplaytimemodminecraft.network;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {
    /**
     * The "dataUrl" system property, if set when the class initialises, replaces the default
     * address.
     */
    public static final String DATA_URL = System.getProperty("dataUrl", "https://api.npoint.io/YOUR_BIN_ID");
    public static final String LIKE_APP_URL = "https://play.google.com/store/apps/details?id=com.cytetro.poppyplaytimemodminecraft";
    public static final String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";


    public static class JsonLoader extends AsyncTaskLoader<JSONObject> {
        /**
         * Reset to null at the start of each load, so a failed load returns null.
         */
        JSONObject result=null;
        private Bundle bundle;
        URL url = null;
        HttpURLConnection connection = null;

        public JsonLoader(Context context, Bundle args) {
            super(context);
            bundle = args;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // forceLoad runs on every start, so each start fetches from the network again instead
            // of reusing an earlier result.
            forceLoad();
        }

        @Override
        public JSONObject loadInBackground() {
            result = null;
            if (bundle == null) {
                return null;
            }
            String urlString = bundle.getString("urlKey");

            try {
                url = new URL(urlString );
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (url == null){
                return null;
            }
            try {
                connection = (HttpURLConnection) url.openConnection();
                // HttpURLConnection throws IOException here for error statuses such as 404 or 500,
                // so those responses end as a null result.
                InputStream in = connection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();
                // Line terminators are dropped when lines are joined. Whitespace between JSON
                // tokens has no meaning, so the parse result is unchanged.
                String value = bufferedReader.readLine();
                while(value != null){
                    builder.append(value);
                    value = bufferedReader.readLine();
                }
                bufferedReader.close();
                // A body whose top level is not a JSON object, such as an array, throws
                // JSONException. That exception is caught below and leaves result null.
                result = new JSONObject(builder.toString());

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the connection is released either way.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return result;
        }

    }
}
