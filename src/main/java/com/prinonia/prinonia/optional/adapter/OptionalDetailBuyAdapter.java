package com.prinonia.prinonia.optional.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 自选详情"买"的页：产地助手、供应商、货源，按列表顺序每页一个fragment
 */
public class OptionalDetailBuyAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public OptionalDetailBuyAdapter(FragmentManager fm, List<Fragment> list) {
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
