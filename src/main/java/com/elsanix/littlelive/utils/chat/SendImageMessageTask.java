/*
 * Only paths[0] is read, so the task is started with a single path. doInBackground does the
 * decoding, resizing and file writing, and returns null on any failure. onPostExecute, on the main
 * thread, either reports the failure through the screen or sends the message and passes it to the
 * screen.
 */
package com.elsanix.littlelive.utils.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.elsanix.littlelive.ui.message.SendMessageUI;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends a picture in a Gotye chat: off the main thread the picture is scaled down (longest side
 * at most MAX_SIDE) into a JPEG in the cache; then the image message is sent and handed to
 * SendMessageUI.callBackSendImageMessage.
 */
public class SendImageMessageTask extends AsyncTask<String, Void, GotyeMessage> {
    private static final int MAX_SIDE = 1280;

    private final SendMessageUI activity;
    private final GotyeChatTarget target;

    public SendImageMessageTask(SendMessageUI activity, GotyeChatTarget target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    protected GotyeMessage doInBackground(String... paths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits. For example, 4000×3000 needs 4000
        // then 2000 then 1000, giving inSampleSize 4 and about 1000×750. An unreadable file leaves
        // outWidth at -1, so the loop ends at once and the real decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);
        if (bitmap == null) {
            return null;
        }
        // The timestamp gives each send its own cache file.
        File file = new File(activity.getCacheDir(), "gotye_img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        return GotyeMessage.createImageMessage(GotyeAPI.getInstance().getLoginUser(), target, file.getAbsolutePath());
    }

    @Override
    protected void onPostExecute(GotyeMessage message) {
        if (message == null) {
            activity.makeText("图片读取失败");
            return;
        }
        // Sending happens here, after the file is fully written, and the screen gets the same
        // message object.
        GotyeAPI.getInstance().sendMessage(message);
        activity.callBackSendImageMessage(message);
    }
}
