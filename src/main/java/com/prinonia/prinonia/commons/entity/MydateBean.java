/*
 * One date-wheel row; WheelView draws it through showText, which joins the year part and the text
 * part into a single label.
 */
package com.prinonia.prinonia.commons.entity;

import com.prinonia.prinonia.commons.widget.WheelViewBean;

/**
 * 日期滚轮的一项，如"3"+"月"、"中"+"旬"
 */
public class MydateBean extends WheelViewBean {

	private int id;
	private String year;
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String showText() {
		// Plain string concatenation, so a part that was never set prints as the word null.
		return year + text;
	}
}
