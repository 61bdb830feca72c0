package com.prinonia.prinonia.home.adapter;

import android.content.Context;

import com.prinonia.prinonia.home.entity.SuppliermanagementList;

import java.util.List;

/**
 * 行情详情中该市场商家的列表 adapter，行与采购君列表相同
 */
public class MarketConditionSupplierAdapter extends PurchasingAgentAdapter {

	public MarketConditionSupplierAdapter(Context context, List<SuppliermanagementList> list) {
		super(context, list);
	}
}
