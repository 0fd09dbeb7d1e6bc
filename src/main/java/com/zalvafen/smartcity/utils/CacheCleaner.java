/*
 * Deletes the files in the app's cache, external cache, databases and files directories, plus any
 * extra paths, and reports the total size removed in megabytes as a two-decimal string. Every
 * clear method goes through clearDirectory, which adds to the shared static counter cleanedBytes.
 * clearAllCaches resets that counter first, so its figure covers only that call.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 统计清空缓存的信息，用于缓存清理。
 */
public class CacheCleaner {
    private static int cleanedBytes = 0;

    public static String clearAllCaches(Context context, String... paths) {
        cleanedBytes = 0;
        // clear etc folders
        clearAppCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearFilesDir(context);

        for (String path : paths) {
            clearPath(path);
        }
        // For example, 1,572,864 counted bytes is 1.5 MB and is formatted as "1.50".
        double totalMB = (cleanedBytes / 1024.00) / 1024.00;
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(totalMB);
    }

    public static void clearAppCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    private static void clearDirectory(File directory) {
        // Only direct children are handled, with no recursion. Names starting with a dot are
        // skipped and left in place. Each entry's length is counted before its delete is
        // attempted.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File files[] = directory.listFiles();
            for (File file : files) {
                if (!(file.getName().startsWith("."))) {
                    cleanedBytes += file.length();
                    file.delete();
                }
            }
        }
    }

    public static void clearPath(String path) {
        clearDirectory(new File(path));
    }

    public static void clearDatabases(Context context) {
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    public static void clearFilesDir(Context context) {
        clearDirectory(context.getFilesDir());
    }

    public static void clearExternalCache(Context context) {
        String status = Environment.getExternalStorageState();

        // When external storage is not mounted, the external cache is left alone and adds nothing
        // to the count.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        clearDirectory(context.getExternalCacheDir());
    }

}
