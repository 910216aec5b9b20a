/*
 * Loads a GIF url into a GifImageView through ImageLoader and, once a bitmap arrives, resizes the
 * view to maxWidth wide, keeping the bitmap's proportions.
 */
package com.elsanix.littlelive.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * 动态礼物：下载 GIF 显示在 GifImageView 上，按图片比例缩放到 maxWidth 宽
 */
public class AlxGifHelper {

    public static void displayImage(String url, final GifImageView gifView, final int maxWidth) {
        ImageLoader.getInstance().displayImage(url, gifView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // A zero width would divide by zero in the height below.
                if (bitmap == null || bitmap.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams params = gifView.getLayoutParams();
                params.width = maxWidth;
                // Multiplying first keeps integer division from truncating the ratio. For example,
                // a 200×100 bitmap with maxWidth 600 gives 600×300.
                params.height = maxWidth * bitmap.getHeight() / bitmap.getWidth();
                gifView.setLayoutParams(params);
            }
        });
    }
}
