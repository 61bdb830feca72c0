/*
 * Buy-side pager adapter that adds no behavior to its superclass; the constructor only forwards
 * the fragment manager and the fragment list.
 */
package com.prinonia.prinonia.optional.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;

import java.util.List;

/**
 * 自选详情"买"的页：产地助手、供应商、货源，按列表顺序每页一个fragment
 */
public class OptionalDetailBuyAdapter extends MyOrderFragmentAdapter {

	public OptionalDetailBuyAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm, list);
	}
}
