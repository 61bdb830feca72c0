/*
 * Pages through a list of GalleryBean images passed in the intent, keeping an "n/total" title in
 * step with the visible page and finishing on a tap on the image. The delete button asks for
 * confirmation, then sends a HOME_CMD_REFRESH_PHOTO command carrying the bean at currentPosition
 * and finishes; the list itself is not changed here. Back returns the received list under
 * KEY_IMAGE_URLS. initView uses mUrls and the views that initData sets, without null checks.
 */
package com.prinonia.prinonia.commons;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.adapter.MyImageAdapter;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.prinonia.commons.widget.PictureChildViewPager;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.photoview.photoview.PhotoViewAttacher;
import com.prinonia.util.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class MyImageActivity extends NongmaiBaseActivity implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnViewTapListener,View.OnClickListener {
	public static final String KEY_IMAGE_URLS = "key_images_url";
	public static final String KEY_IMAGE_POSITION = "position";
	private TitleView mTitleView;
	private PictureChildViewPager mViewPager;
	/**
	 * The images to show, shared with MyImageAdapter and handed back unchanged on back.
	 */
	private List<GalleryBean> mUrls;
	/**
	 * Index of the visible page; starts from KEY_IMAGE_POSITION (default 0) and is updated in
	 * onPageSelected, so delete acts on the image on screen.
	 */
	private int currentPosition;
	View ceshi_view;
	private MyImageAdapter mAdapter;
	private ImageView search;
	@Override
	protected int setLayoutResID() {
		return R.layout.my_image_list_layout;
	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			// The extra must hold a Serializable List<GalleryBean>; the cast is unchecked.
			mUrls = (List<GalleryBean>) getIntent().getSerializableExtra(KEY_IMAGE_URLS);
			currentPosition = getIntent().getIntExtra(KEY_IMAGE_POSITION, 0);
			ceshi_view = findViewById(R.id.ceshi_view);
			setStatusVisibile(ceshi_view);
			mTitleView = (TitleView) findViewById(R.id.titleView);
			mViewPager = (PictureChildViewPager) findViewById(R.id.viewpager);
			search = (ImageView) findViewById(R.id.search);
			search.setVisibility(View.VISIBLE);
			search.setImageResource(R.drawable.my_icon_delete);
			TextView searchWord = (TextView) findViewById(R.id.search_word);
			searchWord.setText("删除");
			searchWord.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initView() {
		// The title is one-based, e.g. position 0 of five images shows "1/5".
		mTitleView.setTitle((currentPosition + 1) + "/" + mUrls.size());
		mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dip10));
		mViewPager.setOnPageChangeListener(this);
		mAdapter = new MyImageAdapter(this, mUrls,this);
		mViewPager.setAdapter(mAdapter);
		// Set after the adapter is attached so the pager opens on the requested image.
		mViewPager.setCurrentItem(currentPosition);
		search.setOnClickListener(this);
		
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Deletions travel by command, not through this result, so the list returned here is the
		// one received.
		intent.putExtra(KEY_IMAGE_URLS, (Serializable) mUrls);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mTitleView.setTitle((position + 1) + "/" + mUrls.size());
		currentPosition = position;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// A tap on the image closes the viewer without setting a result.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			CDialog.Builder(MyImageActivity.this, CDialogType.C_TYPE_TEXT)
			.addDialogWidth(DisplayUtil.dip2px(MyImageActivity.this,260))
			.addDialogListener(new OnCDialogActListener() {
				
				@Override
				public boolean okBtnClick(CDialog dialog) {
					Command command = new Command(MessageDef.HOME_CMD_REFRESH_PHOTO);
				// When currentPosition is past the end of the list, the command is still sent, but
				// without data.
				if (mUrls!= null && mUrls.size()>currentPosition) {
					command.setData(mUrls.get(currentPosition));
				}
				sendCommand(command);
				finish();
				return true;
				}
				
			}).showContent(null, "确定要删除该照片吗？", "确定", "取消");
			break;

		default:
			break;
		}
	}

}
