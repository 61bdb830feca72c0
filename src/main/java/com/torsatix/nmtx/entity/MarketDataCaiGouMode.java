package com.torsatix.nmtx.entity;

/**
 * 批发市场（basedata/marketlist.ashx 的 Data 元素）
 */
public class MarketDataCaiGouMode {
}
