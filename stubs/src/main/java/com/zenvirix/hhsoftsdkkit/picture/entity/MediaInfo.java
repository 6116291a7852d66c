// Stand-in for the maker's picked-media entity: one picked image as a file path the app can read and upload.
package com.zenvirix.hhsoftsdkkit.picture.entity;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    private final String path;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * 系统选择器不压缩、不裁剪，以下四个方法都说明没有处理后的文件
     */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean hasProcessedPath() {
        return false;
    }

    public String getProcessedPath() {
        return null;
    }
}
