package com.torsatix.nmtx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order and detail screens: one page per fragment of the list, in order.
 */
public class MyOrderFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public MyOrderFragmentAdapter(FragmentManager fm, List<Fragment> list) {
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
