/*
 * Shows a price-trend line chart. onCreateView only inflates the layout; the chart is drawn later,
 * when a caller passes data to init. Null or empty data shows the noDate view and hides the chart
 * area. Otherwise GraphUtils builds an AChartEngine GraphicalView, which is wrapped in a
 * CustomCardLayout and placed in the chart container.
 */
package com.prinonia.prinonia.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.home.entity.PriceTendencyBean;
import com.prinonia.prinonia.home.widget.CustomCardLayout;
import com.prinonia.util.GraphUtils;

import java.util.List;

import org.achartengine.GraphicalView;

/**
 * 首页市场行情详情==图表 MarketConditionDatail_graph_Fragment.java
 *
 */
public class MarketConditionDatail_graph_Fragment extends NongmaiBaseFragment
		implements AdapterView.OnItemClickListener {

	private LinearLayout display_chart_layout;
	private View mView;
	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_markcon_datil_grah,
				container, false);
		return mView;
	}


	/**
	 * Reads views from mView, so it needs onCreateView to have run first. Each call empties the
	 * container before adding the new card, so repeated calls replace the chart instead of
	 * stacking charts. For example, a filled list followed by an empty list hides the old chart
	 * and shows noDate.
	 */
	public void init(List<PriceTendencyBean> gt){
		mContext = getActivity();
		display_chart_layout = (LinearLayout) mView.findViewById(R.id.display_chart_layout);
		if (gt == null || gt.size() == 0) {
			mView.findViewById(R.id.noDate).setVisibility(View.VISIBLE);
			display_chart_layout.setVisibility(View.GONE);
			return;
		}else {
			mView.findViewById(R.id.noDate).setVisibility(View.GONE);
			display_chart_layout.setVisibility(View.VISIBLE);
		}

		GraphUtils.getInstance();
		GraphicalView charView = (GraphicalView) GraphUtils.getLineChartViewOfNum(getActivity(), gt);
		CustomCardLayout c1 = new CustomCardLayout(getActivity());
		c1.setGraphicalView(charView);
		display_chart_layout.removeAllViews();
		display_chart_layout.addView(c1);
		display_chart_layout.setVisibility(View.VISIBLE);
	}


	private void findViews() {
	}

	private void setListeners() {
	}

	private void initData() {

	}

	private void initViews() {

	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// Only delegates to the base class. No task updates the chart here, so chart data arrives
		// only through init.
		super.onHandBack(obj, taskId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only clicks from a view carrying the buy-seller list id reach doListView.
		switch (parent.getId()) {
		case R.id.optional_detail_buy_seller_listview:
			doListView(position);
			break;
		}
	}

	private void doListView(int position) {

	}

}
