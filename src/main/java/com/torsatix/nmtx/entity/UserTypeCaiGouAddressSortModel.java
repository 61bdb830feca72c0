/*
 * SortModel row that adds the market id and the market's province, both set through setters after
 * construction.
 */
package com.torsatix.nmtx.entity;

/**
 * 采购商所属省份或市场，按拼音首字母排序；省份的 marketId 为 -1
 */
public class UserTypeCaiGouAddressSortModel extends SortModel {
	private int marketId;
	private String place1; // 市场所在省

	public int getMarketId() {
		return marketId;
	}

	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}

	public String getPlace1() {
		return place1;
	}

	public void setPlace1(String place1) {
		this.place1 = place1;
	}
}
