/*
 * Holds the three image URLs returned for one uploaded picture (thumbnail, large and source) as
 * read-only strings.
 */
package com.example.zhongyu.model.viewModel;

/**
 * 上传图片返回的地址
 */
public class GalleryUploadImgInfo {

    private String thumbImgUrl;
    private String bigImgUrl;
    private String sourceImgUrl;

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }
}
