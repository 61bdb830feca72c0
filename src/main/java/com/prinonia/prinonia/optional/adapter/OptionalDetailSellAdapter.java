package com.prinonia.prinonia.optional.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 自选详情"卖"的页：市场行情、采购助手、采购商，按列表顺序每页一个fragment
 */
public class OptionalDetailSellAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public OptionalDetailSellAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
