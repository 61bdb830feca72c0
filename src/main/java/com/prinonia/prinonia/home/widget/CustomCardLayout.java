/*
 * Provides a card container whose chart area holds one achartengine GraphicalView. The
 * Context-only constructor inflates the card layout into this view and looks up the chart
 * container. setGraphicalView then swaps the chart shown there. The title, date, average and sum
 * text fields are declared but never looked up.
 */
package com.prinonia.prinonia.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydeno.app.R;

import org.achartengine.GraphicalView;

public class CustomCardLayout extends RelativeLayout{
	private TextView custom_tv_title;
	private LinearLayout my_chart;
	private TextView custom_tv_update_date;
	private TextView custom_tv_average;
	private TextView custom_tv_average_value;
	private TextView custom_tv_sum;
	
	/**
	 * This constructor and the two-argument one do not inflate the layout, so my_chart stays null
	 * when the view is built through them.
	 */
	public CustomCardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
	}

	public CustomCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	

	/**
	 * Inflation attaches the layout directly to this view, so findview must run afterwards for
	 * findViewById to locate the chart container.
	 */
	public CustomCardLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.custom_card_layout, this,true);
		findview();
		initData();
		setLinstener();
	}

	private void setLinstener() {
		
	}

	private void initData() {
		
	}

	private void findview() {
		my_chart = (LinearLayout) findViewById(R.id.my_chart);
	}
	
	/**
	 * Clearing the container first means each call shows only the newest chart, sized to wrap its
	 * content.
	 */
	public void setGraphicalView(GraphicalView graphicalView){
		my_chart.removeAllViews();
		my_chart.addView(graphicalView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
