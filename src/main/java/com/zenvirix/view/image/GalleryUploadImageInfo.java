/*
 * Holds one gallery upload image in three sizes (thumbnail, large and source), each as a local
 * path, a content string and a network address, and serves it to image browsing through
 * IImageBrower. The interface accessors return the path fields, except sourceImg(), which returns
 * the source content. The video, type, size and gif methods return fixed null or false.
 * getGalleryUploadImageString flattens a list of these into one string of paths.
 */
package com.zenvirix.view.image;

import com.zenvirix.imp.IImageBrower;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 上传相册图片实体
 */
public class GalleryUploadImageInfo implements Serializable,
		IImageBrower {

	/**
	 * galleryId and galleryID are separate fields with separate accessors, so setting one leaves
	 * the other at "0".
	 */
	private String galleryId = "0";
	private String galleryID = "0";
	private String thumbImage = "";// 缩小图片地址
	private String thumbImg = "";// 缩小图片内容
	private String bigImage = "";// 大图图片地址
	private String bigImg = "";// 大图图片内容
	private String sourceImage = "";// 原图图片地址
	private String sourceImg = "";// 原图图片内容
	private String thumbImgUrl = "";// 缩小图片网络地址
	private String bigImgUrl = "";// 大图图片网络地址
	private String sourceImgUrl = "";// 原图图片网络地址

	public GalleryUploadImageInfo() {
	}

	/**
	 * 转换string 数据
	 * 
	 * @param list
	 * @return
	 */
	public static String getGalleryUploadImageString(
			List<GalleryUploadImageInfo> list) {

		// Each entry adds thumbImage, bigImage and sourceImage joined by commas, then a "|", so
		// entries a,b,c and d,e,f give "a,b,c|d,e,f|" before trimming. A null path is appended as
		// the text "null", and a null list throws at list.size().
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).getThumbImage());
			sb.append(",");
			sb.append(list.get(i).getBigImage());
			sb.append(",");
			sb.append(list.get(i).getSourceImage());
			sb.append("|");
		}
		// 去掉末尾的分隔符
		if (sb.length() > 0) {
			// The length check matters for an empty list: sb stays empty, the result is "", and
			// delete(-1, 0) is never called.
			sb.delete(sb.length() - 1, sb.length());
		}

		return sb.toString();
	}

	/**
	 * Returns the local path field, the same value as getBigImage(), not bigImg or bigImgUrl.
	 */
	@Override
	public String bigImage() {
		return bigImage;
	}

	public String getBigImage() {
		return bigImage;
	}

	public String getBigImg() {
		return bigImg;
	}

	public String getBigImgUrl() {
		return bigImgUrl;
	}

	public String getGalleryID() {
		return galleryID;
	}

	public String getGalleryId() {
		return galleryId;
	}

	public String getSourceImage() {
		return sourceImage;
	}

	public String getSourceImg() {
		return sourceImg;
	}

	public String getSourceImgUrl() {
		return sourceImgUrl;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public String getThumbImgUrl() {
		return thumbImgUrl;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public void setBigImgUrl(String bigImgUrl) {
		this.bigImgUrl = bigImgUrl;
	}

	public void setGalleryID(String galleryID) {
		this.galleryID = galleryID;
	}

	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	public void setSourceImage(String sourceImage) {
		this.sourceImage = sourceImage;
	}

	public void setSourceImg(String sourceImg) {
		this.sourceImg = sourceImg;
	}

	public void setSourceImgUrl(String sourceImgUrl) {
		this.sourceImgUrl = sourceImgUrl;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public void setThumbImgUrl(String thumbImgUrl) {
		this.thumbImgUrl = thumbImgUrl;
	}

	@Override
	public String sourceImage() {
		return sourceImage;
	}

	@Override
	public String sourceImg() {
		return sourceImg;
	}

	@Override
	public String thumbImage() {
		return thumbImage;
	}

	@Override
	public String toString() {
		return "GalleryUploadImageInfo{" + "galleryId='" + galleryId + '\''
				+ ", thumbImage='" + thumbImage + '\'' + ", bigImage='"
				+ bigImage + '\'' + ", sourceImage='" + sourceImage + '\''
				+ ", thumbImg='" + thumbImg + '\'' + ", bigImg='" + bigImg
				+ '\'' + ", sourceImg='" + sourceImg + '\'' + ", thumbImgUrl='"
				+ thumbImgUrl + '\'' + ", bigImgUrl='" + bigImgUrl + '\''
				+ ", sourceImgUrl='" + sourceImgUrl + '\'' + '}';
	}

	/**
	 * 初始化
	 * 
	 * @param thumbImage
	 *            缩小图片
	 */
	public GalleryUploadImageInfo(String thumbImage) {
		// Only the thumbnail path is set, and every other field keeps its default of "" or "0".
		this.thumbImage = thumbImage;
	}

	/**
	 * 视频 网络/本地地址
	 */
	@Override
	public String videoPath() {
		// Returns null, as imageType() and widthAndHeight() also do, so these instances carry no
		// video, type or size data.
		return null;
	}

	/**
	 * 视频 类型
	 */
	@Override
	public String imageType() {
		return null;
	}

	/**
	 * 本地图片大小
	 */
	@Override
	public Map<String, Integer> widthAndHeight() {
		return null;
	}

	/**
	 * 是否是gif图片
	 */
	@Override
	public boolean isGif() {
		return false;
	}
}
