package com.torsatix.nmtx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the favourite-seller screens: one page per fragment of the list, in order.
 */
public class FavoriteSellerFragmentAdapter extends MyOrderFragmentAdapter {

	public FavoriteSellerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm, list);
	}
}
