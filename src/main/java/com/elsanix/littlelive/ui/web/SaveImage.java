/*
 * Runs the download on a background thread and returns the saved file's absolute path, or null on
 * any failure. onPostExecute then runs on the main thread and turns that result into a success or
 * failure toast.
 */
package com.elsanix.littlelive.ui.web;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the image at url into the app's pictures folder on the phone, then tells the user where it went.
 */
public class SaveImage extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final String url;

    public SaveImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = Uri.parse(url).getLastPathSegment();
        // The millisecond prefix keeps repeated saves of one url apart. For example, ".../a/b.png"
        // becomes "<millis>_b.png". A url with no path gives a null segment and falls back to
        // "image.jpg".
        File file = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "image.jpg" : name));
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any exception here, including one from a null dir, lands in the catch below.
            dir.mkdirs();
            in = new URL(url).openStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Removes a part-written file so that a failed download leaves nothing behind. The
            // null return makes onPostExecute show the failure toast.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
                // the file is complete or already removed
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "图片已保存至" + path, Toast.LENGTH_SHORT).show();
    }
}
