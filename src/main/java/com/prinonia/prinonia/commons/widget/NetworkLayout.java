/*
 * Placeholder for a no-network state that inflates network_layout to fill itself and forwards taps
 * on its restart text to a registered callback's reloadData. setVisible and setVisibleGone toggle
 * both this container and the inflated root together.
 */
package com.prinonia.prinonia.commons.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydeno.app.R;

@SuppressLint("InflateParams")
public class NetworkLayout extends RelativeLayout {
	
	private View mNotLayout;
	private View rootView;
	private TextView mRestart;
	private NoNetWorkLayoutCallback callback;

	public void setOnReloadListeners(NoNetWorkLayoutCallback listener) {
		this.callback = listener;
	}

	public NetworkLayout(Context context) {
		this(context, null);
	}

	public NetworkLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	
	/**
	 * Inflation must come before the view lookups, because the restart text lives in the inflated
	 * layout.
	 */
	public NetworkLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
		findViews();
	}

	private void init() {
		// Inflated without a parent and then added with match-parent size.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.network_layout, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MarginLayoutParams.MATCH_PARENT,
				MarginLayoutParams.MATCH_PARENT);
		addView(rootView, params);
	}

	private void findViews() {
		mNotLayout = findViewById(R.id.network_layout_not);
		mRestart = (TextView) findViewById(R.id.network_layout_restart);
		mRestart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no callback registered, taps on the restart text do nothing.
				if (callback != null) {
					callback.reloadData();
				}
			}
		});
	}

	public void setVisible() {
		rootView.setVisibility(VISIBLE);
		setVisibility(VISIBLE);
	}

	public void setVisibleGone() {
		setVisibility(GONE);
		rootView.setVisibility(GONE);
		
	}

	public interface NoNetWorkLayoutCallback {
		public void reloadData();
	}
}
