/*
 * Both public methods walk the same folders: the internal cache, plus the external cache only
 * while external storage is mounted. getTotalCacheSize adds file lengths recursively and formats
 * the sum. clearAllCache deletes contents recursively, depth first.
 */
package com.elsanix.littlelive.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除：the app's cache folders (internal, and external when mounted).
 */
public class DataCleanManager {

    /** The size of every cache folder together, as text ("0B", "12.5KB", "3.2MB"...). */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // External storage is checked on every call, so an unmounted card is simply left out of
        // the total.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Empties every cache folder; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        // A null folder or an unreadable listing means nothing is deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Runs after the recursive call because File.delete fails on a directory that still
            // has children.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A missing or null folder counts as 0 bytes rather than failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides while the value is at least 1024, stopping at GB. Anything larger stays in GB,
        // for example 2048 GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Whole bytes use no decimals; other units round to two and drop trailing zeros. For
        // example, 1536 gives 1.5 and then "1.5KB", 500 gives "500B", and 1024 gives "1KB".
        // toPlainString avoids forms such as "1E+3".
        return new BigDecimal(value).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
