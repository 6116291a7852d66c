// Stand-in for the maker's picture selector: opens the system image picker and turns its result into picked files.
package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureUtils {

    /**
     * 读取选择结果时用来复制图片
     */
    private static Context appContext;
    private final Activity activity;

    private PictureUtils(Activity activity) {
        this.activity = activity;
    }

    public static PictureUtils create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureUtils(activity);
    }

    /**
     * @param mimeType 只支持图片（PictureConfig.ofImage()）
     */
    public PictureSelectionBuilder openGallery(int mimeType) {
        return new PictureSelectionBuilder(activity);
    }

    /**
     * 读取选择结果：每张图片复制到应用的files目录，返回文件路径；没有选择时返回空集合
     */
    public static List<MediaInfo> obtainMultipleResult(Intent data) {
        List<MediaInfo> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToFile(uri, list.size());
            if (path != null) {
                list.add(new MediaInfo(path));
            }
        }
        return list;
    }

    private static String copyToFile(Uri uri, int index) {
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getFilesDir(), "picture");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
