/*
 * Mutable holder for four strings, each set and returned unchanged through a plain getter and
 * setter, with no validation or conversion.
 */
package com.example.zhongyu.model.viewModel;

public class GalleyUpLoadJsonInfo {
    /**
     * Field names start with a capital letter, but JavaBeans introspection of getBigImg gives the
     * property name bigImg, so anything binding by field and anything binding by accessor see
     * different spellings.
     */
    private String BigImg;
    private String GalleryID;
    private String SourceImg;
    private String ThumbImg;

    public String getBigImg() {
        return BigImg;
    }

    public String getGalleryID() {
        return GalleryID;
    }

    public String getSourceImg() {
        return SourceImg;
    }

    public String getThumbImg() {
        return ThumbImg;
    }

    public void setBigImg(String BigImg) {
        this.BigImg = BigImg;
    }

    public void setGalleryID(String GalleryID) {
        this.GalleryID = GalleryID;
    }

    public void setSourceImg(String SourceImg) {
        this.SourceImg = SourceImg;
    }

    public void setThumbImg(String ThumbImg) {
        this.ThumbImg = ThumbImg;
    }
}
