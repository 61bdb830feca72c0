/*
 * Immutable chat contact record: id, nickname and head-image address, fixed at construction and
 * only readable through getters.
 */
package com.torsatix.nmtx.entity;

/**
 * 环信联系人：环信id、昵称与头像地址
 */
public class HXdata {
	private String hxId;
	private String nickname;
	private String image;

	public HXdata(String hxId, String nickname, String image) {
		this.hxId = hxId;
		this.nickname = nickname;
		this.image = image;
	}

	public String getHxId() {
		return hxId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getImage() {
		return image;
	}
}
