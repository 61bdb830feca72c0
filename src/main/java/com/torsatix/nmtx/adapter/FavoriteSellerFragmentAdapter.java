package com.torsatix.nmtx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the favourite-seller screens: one page per fragment of the list, in order.
 */
public class FavoriteSellerFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public FavoriteSellerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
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
