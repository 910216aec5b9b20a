// Stand-in for the app's image-picker helper module: picks one image through the system picker and hands back a file path.
package multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.camera.CameraCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * openImageSelect() starts the system image picker; the caller passes its onActivityResult here.
 * A picked file: Uri is handed back as its path; a content: Uri is copied to the app's cache dir
 * and that copy's path is handed back, through CameraCallBack.onCameraCallBack(path).
 */
public class ImageSelectUtils {
    private static final int REQUEST_IMAGE = 0x3a51;

    private final FragmentActivity activity;
    private CameraCallBack cameraCallBack;

    public ImageSelectUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public void openImageSelect() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        String path = toPath(data.getData());
        if (path != null && cameraCallBack != null) {
            cameraCallBack.onCameraCallBack(path);
        }
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            copy.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
