/*
 * Frees cached data for the app. clear empties Glide's memory cache on the calling thread, then
 * starts a background thread that clears Glide's disk cache, empties the internal and external
 * cache directories and deletes two WebView database files. getInstance lazily creates one shared
 * instance.
 */
package com.example.zhongyu.helper;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 清除应用缓存：内部与外部缓存目录、WebView 缓存、Glide 的内存与磁盘缓存
 */
public class DataCleaner {
    private static DataCleaner instance;

    public static DataCleaner getInstance() {
        if (instance == null) {
            instance = new DataCleaner();
        }
        return instance;
    }

    /**
     * 须在主线程调用（Glide 的内存缓存只能在主线程清除）；磁盘缓存在子线程清除
     */
    public void clear(Context context) {
        Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(() -> {
            Glide.get(appContext).clearDiskCache();
            deleteChildren(appContext.getCacheDir());
            deleteChildren(appContext.getExternalCacheDir());
            // WebView 的网页缓存在 cacheDir/WebView 下（已随上面清除），旧版本另有两个缓存数据库
            appContext.deleteDatabase("webview.db");
            appContext.deleteDatabase("webviewCache.db");
        }).start();
    }

    private void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // top directory passed in is kept and only its contents are removed.
            file.delete();
        }
    }
}
