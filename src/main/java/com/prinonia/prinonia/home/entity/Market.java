/*
 * One wholesale market as an int id and a name; the id can be set, while the name can only be
 * read.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 批发市场（basedata/marketlist）
 */
public class Market implements Serializable {

	private int MarketId;
	private String MarketName;

	public int getMarketId() {
		return MarketId;
	}

	public void setMarketId(int marketId) {
		MarketId = marketId;
	}

	public String getMarketName() {
		return MarketName;
	}
}
