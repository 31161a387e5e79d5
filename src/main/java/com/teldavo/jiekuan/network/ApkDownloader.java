package com.teldavo.jiekuan.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import com.teldavo.jiekuan.util.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an apk from the web view into the app's storage folder and offers it for install.
 */
public class ApkDownloader {
    private final Activity activity;

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Downloads on a background thread; the install screen is opened on the main thread once the
     * file is complete.
     */
    public void download(String url) {
        new Thread(() -> {
            // Named by the clock in milliseconds, inside the folder StorageDirs gives for this
            // activity.
            File file = new File(StorageDirs.getDirPath(activity), System.currentTimeMillis() + ".apk");
            try {
                // For an HTTP error status getInputStream throws an IOException, so that answer is
                // logged and no install is offered.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // Runs after both streams are closed, since try-with-resources closes them
                    // before the finally block.
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.e("ApkDownloader", "download failed: " + url, e);
                return;
            }
            // Reached only once the whole body was copied.
            activity.runOnUiThread(() -> install(file));
        }).start();
    }

    private void install(File file) {
        // A file:// Uri handed to another app is refused from Android N on unless the VM policy
        // that checks for it is cleared.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // FLAG_ACTIVITY_NEW_TASK starts the installer in a task of its own.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
