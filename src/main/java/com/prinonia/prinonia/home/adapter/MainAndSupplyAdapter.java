package com.prinonia.prinonia.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 店铺详情的页：主营产品、供应产品，按列表顺序每页一个fragment
 */
public class MainAndSupplyAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public MainAndSupplyAdapter(FragmentManager fm, List<Fragment> list) {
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
