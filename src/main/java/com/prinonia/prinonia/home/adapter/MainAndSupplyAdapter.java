package com.prinonia.prinonia.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 店铺详情的页：主营产品、供应产品，按列表顺序每页一个fragment。
 * 已放进别的容器（供应商详情的helper_body）的fragment留在那里，不再加入ViewPager。
 */
public class MainAndSupplyAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public MainAndSupplyAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = list.get(position);
		return fragment.isAdded() && fragment.getId() != container.getId() ? fragment : super.instantiateItem(container, position);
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
