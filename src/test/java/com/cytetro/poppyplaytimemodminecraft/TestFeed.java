package com.cytetro.poppyplaytimemodminecraft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves stubs/feed on a free local port and points the dataUrl setting at it before any test
 * loads Network; down makes every request fail. Also drives a detail screen's download button.
 */
class TestFeed {

    static volatile boolean down;

    static {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                File file = new File("stubs/feed", exchange.getRequestURI().getPath());
                if (down || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
            System.setProperty("dataUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.json");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static Main startMain(boolean feedDown) throws InterruptedException {
        down = feedDown;
        return App.startMain();
    }

    /** Taps Download with the storage permission granted and returns the one enqueued request. */
    static ShadowDownloadManager.ShadowRequest download(Activity activity, int buttonId) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(buttonId).performClick();
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        return shadowOf(manager.getRequest(0));
    }

    /** Taps Download without the permission, answers the request with a denial, expects no download. */
    static void deny(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
