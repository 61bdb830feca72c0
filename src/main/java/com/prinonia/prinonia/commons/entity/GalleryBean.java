/*
 * One gallery picture, made of an image id, a uri string and a checked flag. After construction,
 * only the checked flag can change, through setIsCheck.
 */
package com.prinonia.prinonia.commons.entity;

import java.io.Serializable;

/**
 * 相册中的一张图片；imageId为-1的是拍照或添加图片的占位项
 */
public class GalleryBean implements Serializable {

	private int imageId;
	private String uri;
	private boolean isCheck;

	public GalleryBean(int imageId, String uri, boolean isCheck) {
		this.imageId = imageId;
		this.uri = uri;
		this.isCheck = isCheck;
	}

	/**
	 * 本地文件图片（拍照或选取的），不是占位项
	 */
	public GalleryBean(String uri) {
		// Id 0 keeps this picture apart from the -1 placeholder id, and the picture starts
		// unchecked.
		this(0, uri, false);
	}

	public int getImageId() {
		return imageId;
	}

	public String getUri() {
		return uri;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
