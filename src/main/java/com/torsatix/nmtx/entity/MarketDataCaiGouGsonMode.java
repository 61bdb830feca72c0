/*
 * Wraps a list of MarketDataCaiGouMode items with Success and Total strings. An instance can be
 * created in one call or empty and filled by setters.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class MarketDataCaiGouGsonMode {

	private String Success;

	/**
	 * Total is a String here, unlike the int Total in GsPublish and Gsfagoods, so callers must
	 * parse it.
	 */
	private String Total;

	private List<MarketDataCaiGouMode> Data;
	
	public String getSuccess() {
		return Success;
	}

	public void setSuccess(String success) {
		Success = success;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}


	public MarketDataCaiGouGsonMode(String success, String total, List<MarketDataCaiGouMode> data) {
		Success = success;
		Total = total;
		Data = data;
	}

	/**
	 * Leaves all three fields null until they are set.
	 */
	public MarketDataCaiGouGsonMode() {}

	public List<MarketDataCaiGouMode> getData() {
		return Data;
	}

	public void setData(List<MarketDataCaiGouMode> data) {
		Data = data;
	}

}
