// Stand-in for the ConvenientBanner library's ConvenientBanner: a ViewPager banner whose pages
// come from a holder creator, with a row of indicator dots at the bottom and automatic turning
// to the next page (back to the first after the last).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

	private ViewPager viewPager;
	private LinearLayout indicators;
	/*** [0] 未选中，[1] 选中 ***/
	private int[] indicatorIds;
	private long autoTurningTime;
	private Handler handler = new Handler();

	private Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			if (count > 0) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			handler.postDelayed(turnTask, autoTurningTime);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicators = new LinearLayout(context);
		addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicators();
			}
		});
	}

	/**
	 * Returns nothing in this stub, while the library's setPages returns the banner so calls can
	 * be chained. Code that chains setPageIndicator onto it will not compile against this stub.
	 */
	public void setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		viewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
	}

	public void setPageIndicator(int[] pageIndicatorIds) {
		indicatorIds = pageIndicatorIds;
		indicators.removeAllViews();
		int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(getContext());
			point.setPadding(5, 0, 5, 0);
			indicators.addView(point);
		}
		updateIndicators();
	}

	private void updateIndicators() {
		for (int i = 0; indicatorIds != null && i < indicators.getChildCount(); i++) {
			((ImageView) indicators.getChildAt(i)).setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
		}
	}

	public void startTurning(long autoTurningTime) {
		this.autoTurningTime = autoTurningTime;
		handler.removeCallbacks(turnTask);
		handler.postDelayed(turnTask, autoTurningTime);
	}

	public void stopTurning() {
		handler.removeCallbacks(turnTask);
	}
}
