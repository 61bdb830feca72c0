/*
 * Supplies a shop's pages to a fragment pager, one fragment per page, and hands each fragment not
 * already placed elsewhere to the superclass.
 */
package com.prinonia.prinonia.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;

import java.util.List;

/**
 * 店铺详情的页：主营产品、供应产品，按列表顺序每页一个fragment。
 * 已放进别的容器（供应商详情的helper_body）的fragment留在那里，不再加入ViewPager。
 */
public class MainAndSupplyAdapter extends MyOrderFragmentAdapter {

	public MainAndSupplyAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm, list);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = getItem(position);
		// An added fragment's getId is the id of the container it sits in. So a fragment added
		// under another container is returned as it is, and the pager never adds it a second time.
		return fragment.isAdded() && fragment.getId() != container.getId() ? fragment : super.instantiateItem(container, position);
	}
}
