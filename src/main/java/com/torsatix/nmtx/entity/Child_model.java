/*
 * Models one child row of an expandable list: its text, an optional int image resource id and two
 * separate markers, the boolean imageTag and the int isTag. Four constructors each set a different
 * subset of these. Any field a constructor skips keeps its Java default: 0 for the ints, false for
 * imageTag and null for the text.
 */
package com.torsatix.nmtx.entity;

/**
 * expandablelistview 二级模型
 * 
 */
public class Child_model {
	private int child_img;

	private boolean imageTag;
	private String child_text;
	private int isTag;

	public int getIsTag() {
		return isTag;
	}

	public void setIsTag(int isTag) {
		this.isTag = isTag;
	}

	/**
	 * Sets only the text and isTag, so child_img is 0 and imageTag is false.
	 */
	public Child_model(String child_text, int isTag) {
		super();
		this.child_text = child_text;
		this.isTag = isTag;
	}

	public Child_model(int child_img, String child_text, boolean imageTag) {
		super();
		this.child_img = child_img;
		this.child_text = child_text;
		this.imageTag = imageTag;
	}

	public boolean isImageTag() {
		return imageTag;
	}

	public void setImageTag(boolean imageTag) {
		this.imageTag = imageTag;
	}

	/**
	 * Sets only the text; both markers and the image id keep their defaults.
	 */
	public Child_model(String child_text) {
		super();
		this.child_text = child_text;
	}

	public Child_model(int child_img, String child_text) {
		super();
		this.child_img = child_img;
		this.child_text = child_text;
	}

	public int getChild_img() {
		return child_img;
	}

	public void setChild_img(int child_img) {
		this.child_img = child_img;
	}

	public String getChild_text() {
		return child_text;
	}

	public void setChild_text(String child_text) {
		this.child_text = child_text;
	}

}
