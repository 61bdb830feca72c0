package com.prinonia.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新的ListView。刷新提示作为ListView的header和footer，
 * 所以item点击的position比数据下标大1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private TextView mHeaderText;
	private TextView mFooterText;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListView listView = getRefreshableView();
		mHeaderText = createIndicator(context);
		mFooterText = createIndicator(context);
		// The labels sit inside frames, so hiding a label leaves a zero-height row in place and
		// the header always counts as row 0.
		FrameLayout header = new FrameLayout(context);
		header.addView(mHeaderText);
		listView.addHeaderView(header, null, false);
		FrameLayout footer = new FrameLayout(context);
		footer.addView(mFooterText);
		listView.addFooterView(footer, null, false);
		// Item clicks report the list as their parent; it carries this view's id so that
		// onItemClick can tell the lists apart by the id given in XML.
		listView.setId(getId());
	}

	private static TextView createIndicator(Context context) {
		TextView text = new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(0, padding, 0, padding);
		text.setGravity(Gravity.CENTER);
		text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		text.setVisibility(View.GONE);
		return text;
	}

	/**
	 * The list is built without the layout's attributes, so the visibility and padding given in
	 * XML stay with this view alone.
	 */
	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int last = listView.getChildCount() - 1;
		return last < 0 || (listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(last).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
	}

	@Override
	protected void showIndicator(boolean start, String text) {
		TextView indicator = start ? mHeaderText : mFooterText;
		indicator.setText(text);
		indicator.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
