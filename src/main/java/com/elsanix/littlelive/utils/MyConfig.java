package com.elsanix.littlelive.utils;

import com.elsanix.littlelive.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载配置
 */
public class MyConfig {
    /** Round avatars. */
    public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.head).showImageForEmptyUri(R.drawable.head)
            .showImageOnFail(R.drawable.head).cacheInMemory(true).cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer()).build();
}
