/*
 * Shows full-screen images in a swipeable pager: the "position" and serializable "itemdslist"
 * extras pick the start page and the items. Each Itemd becomes a PictrueFragment, and a "n/total"
 * counter follows the selected page. The delete button asks for confirmation and, on OK, returns
 * RESULT_OK with the current position to the caller and finishes. Back navigation finishes with a
 * slide animation.
 */
package com.torsatix.nmtx.bigview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.activity.wode.WoDeUserInfoUserType;
import com.cydeno.app.R;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.util.DisplayUtil;
import com.torsatix.nmtx.entity.Itemd;

import java.util.List;

public class ShowBigPictrue extends FragmentActivity implements View.OnClickListener {
	private MybigPictureViewPager viewPager_show_bigPic;
	private TextView scale_tv_items;
	private FrameLayout deletes;
	private LinearLayout ll_back;
	private List<Itemd> lists;
	private int position = 0;
	/**
	 * Refers to the activity inside anonymous listeners, where this means the listener.
	 */
	private ShowBigPictrue main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window feature can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		main = this;
		setContentView(R.layout.show_big_pictrue_a);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		lists = (List<Itemd>) intent.getSerializableExtra("itemdslist");
		if (lists != null) {
			System.out.println("=======lists" + lists.size());
		}
		inti();
	}

	private void inti() {
		viewPager_show_bigPic = (MybigPictureViewPager) findViewById(R.id.viewPager_show_bigPic);
		scale_tv_items = (TextView) findViewById(R.id.scale_tv_items);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		deletes = (FrameLayout) findViewById(R.id.deletes);
		ll_back.setOnClickListener(this);
		deletes.setOnClickListener(this);
		ViewPagerAdapter adapter = new ViewPagerAdapter(
				getSupportFragmentManager());
		viewPager_show_bigPic.setAdapter(adapter);
		// The adapter is set first, so the start index falls within its page count.
		viewPager_show_bigPic.setCurrentItem(position);
		// Counter is one-based: start position 0 with 5 items shows "1/5".
		scale_tv_items.setText((position + 1) + "/" + lists.size());
		viewPager_show_bigPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Tracks the selected page, because this is the index the delete result sends
				// back.
				position = arg0;
				scale_tv_items.setText((arg0 + 1) + "/" + lists.size());

			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.deletes:
			CDialog.Builder(main, CDialogType.C_TYPE_TEXT).addDialogWidth(DisplayUtil.dip2px(this, 260.0F))
			        .addDialogListener(new OnCDialogActListener() {
				
				@Override
				public boolean okBtnClick(CDialog cdialog) {
					// The caller reads the "position" extra to know which list entry to remove.
					Intent intent = new Intent(main, WoDeUserInfoUserType.class);
					intent.putExtra("position", position);
					setResult(RESULT_OK, intent);
					finish();
					return true;
				}

			}).showContent(null, "确定要删除该照片吗？", "确定", "取消");
			break;
		case R.id.ll_back:
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			break;

		default:
			break;
		}

	}

	/**
	 * The state adapter destroys fragments for pages off screen and keeps only their saved state,
	 * which limits memory use when many images are shown.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// This position parameter shadows the activity field; it is the page index the pager
			// asks for.
			Itemd iemd = lists.get(position);
			return new PictrueFragment(iemd);
		}

		@Override
		public int getCount() {
			if (lists == null) {
				return 0;
			}
			return lists.size();
		}
	}
}
