/*
 * Computes directory paths for saved files from a numeric type code. It falls back to the app's
 * internal files directory when HHSoftFileUtils.hasSdcard() is false. The outer class's static
 * fields are resolved when the class is first used, and DirPaths resolves its own set when it is
 * first used, both through getStoragePath. Every returned path ends in a slash, so callers can
 * append file names directly.
 */
package com.example.zhongyu.config;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import com.example.zhongyu.base.HuahanApplication;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;

public class StoragePaths {
    /**
     * 当前app的根目录
     * /zhongyu/
     */
    public static final String rootDir = getStoragePath(0);
    /**
     * 保存图片的目录
     * /zhongyu/saveImage/
     */
    public static final String saveImageDir;

    static {
        // 日志文件目录
        String logDir = rootDir + "log/";
        // 新版APK的路径
        String saveVersionPath = rootDir + "zhongyu.apk";
        // Static initializers run in textual order, so rootDir is already computed here. For
        // example, a root of .../Pictures/zhongyu/ gives .../Pictures/zhongyu/saveImage/.
        saveImageDir = rootDir + "saveImage/";
    }

    /**
     * 根据类型号获取路径：
     * 1、2及其他类型为公共Pictures目录下的路径；3、4、5为应用外部私有的Download、Pictures、Documents目录。
     * HHSoftFileUtils.hasSdcard()为false时返回固定的内部路径。
     */
    @SuppressLint("SdCardPath")
    public static String getStoragePath(int type) {
        // This is checked before the type, so without external storage every type yields the same
        // internal Pictures path.
        if (!HHSoftFileUtils.hasSdcard()) {
            return HuahanApplication.getAppContext().getFilesDir() + "/Pictures/";
        }

        String picture = Environment.DIRECTORY_PICTURES;
        String dowmload = Environment.DIRECTORY_DOWNLOADS;
        if (1 == type) {
            String savePath;
            // On Android 10 and above, type 1 uses the public Pictures root with no app subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Environment.getExternalStoragePublicDirectory(picture) + "/";
            }
            savePath = Environment.getExternalStoragePublicDirectory(picture) + "/zhongyu/";
            return savePath;
        } else if (2 == type) {
            return Environment.getExternalStoragePublicDirectory(picture) + "/zhongyu/";
        } else if (3 == type) {
            return HuahanApplication.getAppContext().getExternalFilesDir(dowmload) + "/";
        } else if (4 == type) {
            return HuahanApplication.getAppContext().getExternalFilesDir(picture) + "/";
        } else if (5 == type) {
            return HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/";
        }
        // 默认
        return Environment.getExternalStoragePublicDirectory(picture) + "/zhongyu/";
    }

    public static class DirPaths {
        /**
         * 当前app的根目录
         */
        public static final String rootDir = StoragePaths.getStoragePath(0);
        /**
         * 应用外部私有的Download目录
         */
        public static final String downloadDir = StoragePaths.getStoragePath(3);
        /**
         * 图片保存目录
         */
        public static final String pictureDir = StoragePaths.getStoragePath(1);

        static {
            // 获取Documents目录，返回值未使用
            StoragePaths.getStoragePath(5);
        }
    }
}
