/*
 * Serializable so it can travel in a Bundle, as PictrueFragment does; url and state are fixed at
 * construction.
 */
package com.torsatix.nmtx.entity;

import java.io.Serializable;

/**
 * 图片项：state 为 1 时 url 是服务器地址，否则是本地文件路径
 */
public class Itemd implements Serializable {
	private String url;
	private int state;

	public Itemd(String url, int state) {
		this.url = url;
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public int getState() {
		return state;
	}
}
