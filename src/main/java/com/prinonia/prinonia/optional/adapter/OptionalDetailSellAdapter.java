/*
 * Sell-side counterpart of the buy adapter with no added behavior; the constructor only forwards
 * the fragment manager and the fragment list.
 */
package com.prinonia.prinonia.optional.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;

import java.util.List;

/**
 * 自选详情"卖"的页：市场行情、采购助手、采购商，按列表顺序每页一个fragment
 */
public class OptionalDetailSellAdapter extends MyOrderFragmentAdapter {

	public OptionalDetailSellAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm, list);
	}
}
