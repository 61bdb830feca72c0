/*
 * Holds one image entry as three Strings (Id, ImageStr, ImageUrl) with plain accessors;
 * ShenFenZhengMode keeps a list of these in its Images field.
 */
package com.torsatix.nmtx.entity;

public class ShenFenZhengListMode {
	private String Id;
	private String ImageStr;
	private String ImageUrl;

	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public ShenFenZhengListMode() {
		super();
	}

	public ShenFenZhengListMode(String id, String imageStr, String imageUrl) {
		super();
		Id = id;
		ImageStr = imageStr;
		ImageUrl = imageUrl;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getImageStr() {
		return ImageStr;
	}

	public void setImageStr(String imageStr) {
		ImageStr = imageStr;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

}
