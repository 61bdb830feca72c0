package com.prinonia.prinonia.home.adapter;

/**
 * 行情详情中该市场商家的列表 adapter（MarketConditionDatailActivity 只声明了这个类型的字段）
 */
public class MarketConditionSupplierAdapter {
}
