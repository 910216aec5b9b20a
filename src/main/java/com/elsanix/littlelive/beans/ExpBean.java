package com.elsanix.littlelive.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.mutils.MUtils;

/**
 * One expression of the picker: id (0 is a blank filler, -1 the delete key), a drawable and the
 * tag written into the text, e.g. "[微笑]".
 */
public class ExpBean {

    private int id;
    private int drawableRes;
    private String tag;
    private Bitmap bitmap;

    public ExpBean(int id, int drawableRes, String tag) {
        this.id = id;
        this.drawableRes = drawableRes;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Decodes the drawable through the application's resources on the first call and keeps it.
     * A drawable of 0 (blank filler) gives null.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && drawableRes != 0) {
            bitmap = BitmapFactory.decodeResource(MUtils.getMUtils().getApplication().getResources(), drawableRes);
        }
        return bitmap;
    }
}
