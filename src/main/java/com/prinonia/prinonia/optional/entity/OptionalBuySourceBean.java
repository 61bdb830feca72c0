/*
 * Read-only row for one wanted-goods source. image is only a flag saying whether a picture exists,
 * and price, place and time are kept as display strings.
 */
package com.prinonia.prinonia.optional.entity;

/**
 * 求购货源信息
 */
public class OptionalBuySourceBean {

	//品种
	private String breed;
	//价格
	private String money;
	//是否有图
	private boolean image;
	//描述
	private String desc;
	//联系人
	private String name;
	//产地
	private String address;
	//时间
	private String time;

	public String getBreed() {
		return breed;
	}

	public String getMoney() {
		return money;
	}

	public boolean isImage() {
		return image;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTime() {
		return time;
	}
}
