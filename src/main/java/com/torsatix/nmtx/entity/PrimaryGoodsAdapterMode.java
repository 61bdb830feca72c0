/*
 * Read-only main-product row: with no setters or constructor arguments, all four fields start null
 * and are only exposed through getters.
 */
package com.torsatix.nmtx.entity;

/**
 * 主营产品列表项：水果类型、品种、销售地址、规模
 */
public class PrimaryGoodsAdapterMode {
	private String fruit;
	private String variety;
	private String sellAddress;
	private String size;

	public String getFruit() {
		return fruit;
	}

	public String getVariety() {
		return variety;
	}

	public String getSellAddress() {
		return sellAddress;
	}

	public String getSize() {
		return size;
	}
}
