// Stand-in for the private helper library's ImgUtils: pick or take a picture (optionally cropped) as a file path.
package com.lidroid.mutils.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * openPhotoAlbum/openCamera start the system pickers for a result; the activity hands every result
 * to onActivityResult, which turns the image into a local file (content is copied into the cache
 * folder), crops it through com.android.camera.action.CROP with the given extras when crop is on
 * and a cropper exists, and passes the file's path to the CameraCallBack.
 */
public class ImgUtils {
    public static final int REQUEST_ALBUM = 3021;
    public static final int REQUEST_CAMERA = 3022;
    public static final int REQUEST_CROP = 3023;

    private final FragmentActivity activity;
    private final boolean crop;
    private final Intent cropExtras;
    private CameraCallBack cameraCallBack;
    private Uri cameraUri;
    private File cameraFile;
    private String cropSource;

    public ImgUtils(FragmentActivity activity) {
        this(activity, false, null);
    }

    public ImgUtils(FragmentActivity activity, boolean crop, Intent cropExtras) {
        this.activity = activity;
        this.crop = crop;
        this.cropExtras = cropExtras;
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, REQUEST_ALBUM);
    }

    /** The camera writes into a new media-store entry (or, where that is refused, a cache file). */
    public void openCamera() {
        cameraFile = newFile("camera");
        cameraUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, cameraFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.e("ImgUtils", "media store refused: " + e);
        }
        if (cameraUri == null) {
            cameraUri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CROP) {
            String path = resultCode == Activity.RESULT_OK ? cropResult(data) : cropSource;
            dropCameraEntry();
            deliver(path);
            return;
        }
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        boolean camera = requestCode == REQUEST_CAMERA;
        Uri uri = camera ? cameraUri : (data == null ? null : data.getData());
        String path = resultCode == Activity.RESULT_OK ? toFile(uri, camera ? cameraFile : newFile("album")) : null;
        if (path != null && crop && startCrop(uri, path)) {
            return;
        }
        if (camera) {
            dropCameraEntry();
        }
        deliver(path);
    }

    private boolean startCrop(Uri source, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        if (cropExtras != null && cropExtras.getExtras() != null) {
            intent.putExtras(cropExtras.getExtras());
        }
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        cropSource = path;
        return start(intent, REQUEST_CROP);
    }

    private String cropResult(Intent data) {
        if (data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                File file = newFile("crop");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    Log.e("ImgUtils", "crop save failed: " + e);
                }
            }
            if (data.getData() != null) {
                String path = toFile(data.getData(), newFile("crop"));
                if (path != null) {
                    return path;
                }
            }
        }
        return cropSource;
    }

    private boolean start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (RuntimeException e) {
            Log.e("ImgUtils", "can't start " + intent.getAction() + ": " + e);
            return false;
        }
    }

    private File newFile(String prefix) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /** A file uri's own path, or the content copied into target; null when it can't be read. */
    private String toFile(Uri uri, File target) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e("ImgUtils", "can't read " + uri + ": " + e);
            return null;
        }
    }

    private void dropCameraEntry() {
        if (cameraUri != null && ContentResolver.SCHEME_CONTENT.equals(cameraUri.getScheme())) {
            try {
                activity.getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException e) {
                Log.e("ImgUtils", "can't drop " + cameraUri + ": " + e);
            }
        }
        cameraUri = null;
    }

    private void deliver(String path) {
        if (path != null && cameraCallBack != null) {
            cameraCallBack.onCameraCallBack(path);
        }
    }
}
