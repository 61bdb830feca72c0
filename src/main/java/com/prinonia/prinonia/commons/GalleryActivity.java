/*
 * Lets the user pick a picture from the device's image store or take a new one with the camera,
 * then hands the chosen path, or list of paths, back to the caller through setResult. initData
 * reads the mode flags from the intent (single or many, crop, square, max count) and starts
 * LoadImageTask, which queries MediaStore in the background and fills allgalleryBeans with a
 * camera tile at index 0 followed by readable image files. Taps reach selectPhoto through the
 * adapter callback: in multi-select mode they toggle checks up to maxCount and the title button
 * returns the checked list; in single mode a tap returns the path at once or sends it to Crop. A
 * camera shot's path waits in mUrl until onActivityResult returns it directly in multi-select mode
 * or routes it through ConfimImageAct.
 */
package com.prinonia.prinonia.commons;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.http.os.NiiWooAsyncTask;
import com.prinonia.prinonia.commons.adapter.GalleryAdapter;
import com.prinonia.prinonia.commons.crop.Crop;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.util.AppContext;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册、拍照获取照片
 *
 */
public class GalleryActivity extends NongmaiBaseActivity implements GalleryAdapter.OnClickCallback {
	/**
	 * Shared extra key for image paths in every direction: a single String in single mode, an
	 * ArrayList<String> in multi-select mode, and the input path handed to ConfimImageAct.
	 */
	public static final String KEY_IMGAE_URL = "image_url";
	private static final int REQUEST_TAKE_PICTURE = 501;
	/**
	 * Request code under which ConfimImageAct is started; its answer comes back to the
	 * RESULT_SUMBIT_PICTURE case of onActivityResult.
	 */
	public static final int RESULT_SUMBIT_PICTURE = 502;
	// 是否需要剪裁
	public static final String KEY_ISCROP = "key_isCrop";
	public static final String KEY_IS_MANY = "key_isMany";
	public static final String KEY_MAXCOUT = "key_maxcount";
	public static final String KEY_IS_SQUARE = "false";
	// 拍照、全部图片
	private final int ALL_PHOTO_CAMERA_ID = -1;
	private TitleView mTitleView;
	private GridView girdView;
	private GalleryAdapter galleryAdapter;
	/**
	 * Filled in the background by loadImages and left null when no matching image is found;
	 * onPostExecute copies it into allgalleryBeans.
	 */
	private List<GalleryBean> galleryBeans;
	/**
	 * The list the adapter shows; after each load index 0 is the camera tile, and the indices
	 * stored in view tags point into this list.
	 */
	private List<GalleryBean> allgalleryBeans;
	public static final int MAX_COUNT = 6;
	private String mUrl;
	private LoadImageTask loadImageTask;
	private boolean isCrop = false;
	private boolean isMany = false;
	private boolean isSquare = false;
	private int maxCount = MAX_COUNT;
	// 多选时，右侧的确定按钮
	private TextView tvRight;

	@Override
	protected int setLayoutResID() {
		return R.layout.activiey_release_select_photo;
	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			// getExtras() is read without a null check, so the launching intent must carry at
			// least one extra.
			isCrop = getIntent().getExtras().getBoolean(KEY_ISCROP, false);
			isMany = getIntent().getExtras().getBoolean(KEY_IS_MANY, false);
			maxCount = getIntent().getExtras().getInt(KEY_MAXCOUT, MAX_COUNT);
			isSquare = getIntent().getExtras().getBoolean(KEY_IS_SQUARE, false);
		}
		// Multi-select does not crop, so the crop flag is forced off whatever the caller passed.
		if (isMany) {
			isCrop = false;
		}
		statusHeigh = findViewById(R.id.ceshi_view);
		setStatusVisibile(statusHeigh);
		mTitleView = (TitleView) findViewById(R.id.titleView);
		tvRight = (TextView) mTitleView.findViewById(R.id.tv_right);
		tvRight.setText("确定");
		if (isMany)
			tvRight.setVisibility(View.VISIBLE);
		girdView = (GridView) findViewById(R.id.gridView);
		allgalleryBeans = new ArrayList<GalleryBean>();
		// Runs before galleryAdapter exists, so the title starts at 0/maxCount (e.g. "0/6张") and
		// the confirm button starts disabled.
		updateOnCheckView();
		galleryAdapter = new GalleryAdapter(this, allgalleryBeans, this, isMany);
		girdView.setAdapter(galleryAdapter);
		if (loadImageTask == null) {
			loadImageTask = new LoadImageTask(1);
		}
		loadImageTask.execute((Void)null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The loaded list is stored as Serializable and the flags reuse the intent extra keys, so
		// onRestoreInstanceState reads everything back under the same names.
		outState.putString("mUrl", mUrl);
		outState.putSerializable("gallerbeans", (Serializable)allgalleryBeans);
		outState.putBoolean(KEY_IS_MANY, isMany);
		outState.putInt(KEY_MAXCOUT, maxCount);
		outState.putBoolean(KEY_ISCROP, isCrop);
		outState.putBoolean(KEY_IS_SQUARE, isSquare);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mUrl = savedInstanceState.getString("mUrl");
			allgalleryBeans = (List<GalleryBean>)savedInstanceState.getSerializable("gallerbeans");
			isMany = savedInstanceState.getBoolean(KEY_IS_MANY);
			maxCount = savedInstanceState.getInt(KEY_MAXCOUT);
			isCrop = savedInstanceState.getBoolean(KEY_ISCROP);
			isSquare = savedInstanceState.getBoolean(KEY_IS_SQUARE);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void initSetLiseter() {
		tvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns the checked paths as an ArrayList<String> under KEY_IMGAE_URL; with
				// nothing checked a toast asks for a picture and the screen stays open.
				ArrayList<String> mSelectUri = galleryAdapter.getSelectUri();
				if (mSelectUri.size() >0) {
					Intent intent = new Intent();
					intent.putExtra(GalleryActivity.KEY_IMGAE_URL, mSelectUri);
					setResult(RESULT_OK, intent);
					finish();
				}else
					showToast("请选择图片");
				
				
			}
		});
	}

	public void startPhoto() {
		// The camera writes to the file given as EXTRA_OUTPUT and its result intent is not read
		// for a path, so the target path must be kept in mUrl until the result arrives.
		mUrl = getFileCacheName(System.currentTimeMillis() + ".jpg");
		Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + mUrl));
		startActivityForResult(in, REQUEST_TAKE_PICTURE);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as a cancelled camera, is ignored and the grid stays open.
		if (resultCode == RESULT_OK) {
			// In multi-select mode any OK result is taken as a camera shot: the path in mUrl is
			// returned as a one-item list without looking at the request code.
			if (isMany) {
				ArrayList<String> uris = new ArrayList<String>();
				uris.add(mUrl);
				Intent intent = new Intent();
				intent.putExtra(GalleryActivity.KEY_IMGAE_URL, uris);
				setResult(RESULT_OK, intent);
				finish();
			}
			else {
				switch (requestCode) {
				case REQUEST_TAKE_PICTURE:
					// An empty mUrl means the target path was lost, so a failure toast replaces
					// the confirm step.
					if (TextUtils.isEmpty(mUrl)) {
						showToast("获取失败");
					} else {
						// Routes the shot through ConfimImageAct, which may crop it; its answer
						// arrives in the RESULT_SUMBIT_PICTURE case below.
						Intent intent = new Intent(GalleryActivity.this, ConfimImageAct.class);
						intent.putExtra(KEY_IMGAE_URL, mUrl);
						startActivityForResult(intent, RESULT_SUMBIT_PICTURE);
					}
					break;
				case RESULT_SUMBIT_PICTURE:
					if (data != null) {
						// Only a result flagged as cropped is passed on; null data, as sent by
						// ConfimImageAct's back button, ends this screen with RESULT_OK and no
						// path, while data without the flag leaves it open.
						boolean isAlreadye = data.getBooleanExtra(KEY_ISCROP, false);
						String url = data.getStringExtra(KEY_IMGAE_URL);
						if (isAlreadye) {
							Intent picintent = new Intent();
							picintent.putExtra(KEY_IMGAE_URL, url);
							setResult(RESULT_OK, picintent);
							finish();
						}
					} else {
						setResult(RESULT_OK);
						finish();
					}
					break;
				case 6709:
					if (data != null) {
						Uri uri = Crop.getOutput(data);
						if (uri != null) {
							Intent picintent = new Intent();
							// getPath drops the file scheme so single mode hands back a plain
							// path, the same form as an uncropped pick.
							picintent.putExtra(KEY_IMGAE_URL, uri.getPath());
							setResult(RESULT_OK, picintent);
							finish();
						}
					}
					break;
				default:
					break;
				}
			}
		}


	}

	private void cropImageUri(Uri uri) {
		// Same output location and naming as ConfimImageAct.cropImageUri; isSquare selects a 1:1
		// crop capped at 640x640 instead of 4:3 capped at 640x480.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : Environment.getExternalStorageDirectory().getAbsoluteFile();
		File cachePath = new File(dir, "photo");
		if (!cachePath.exists()) {
			cachePath.mkdirs();
		}
		String filePath = "file:///" + cachePath.getAbsolutePath() + File.separator + "photo" + System.currentTimeMillis()
				+ ".jpg";
		Uri outputUri = Uri.parse(filePath);
		if (isSquare) {
			new Crop(uri).output(outputUri).asSquare().withMaxSize(640, 640).start(this);
		}
		else {
			new Crop(uri).output(outputUri).withAspect(4, 3).withMaxSize(640, 480).start(this);
		}
	}

	@Override
	public void finish() {
		// Cancels the background scan before finishing; any exception thrown by cancel is ignored
		// so finishing always proceeds.
		if (loadImageTask != null) {
			try {
				loadImageTask.cancel(true);
			} catch (Exception e) {

			}
		}
		super.finish();
	}

	@Override
	public void selectPhoto(View v) {
		// A tap on the check mark carries the adapter's ViewHolder as its tag, and the item index
		// is read from the thumbnail's tag.
		if (v.getId() == R.id.thumbnail_check) {
			GalleryAdapter.ViewHolder holder = (GalleryAdapter.ViewHolder)v.getTag();
			int index = (Integer)holder.getmThumbnail().getTag();
			GalleryBean bean = allgalleryBeans.get(index);
			// Checking is refused once maxCount items are checked, but unchecking is always
			// allowed; e.g. with maxCount 6 and six checked, a seventh check shows the limit toast
			// and changes nothing.
			if (bean.isCheck() == false && galleryAdapter.getSelectedCount() >= maxCount) {
				showToast("最多选择"+maxCount+"张图片");
				return;
			}
			// Checked thumbnails are drawn at half opacity with the check icon; unchecked ones
			// return to full opacity.
			bean.setIsCheck(!bean.isCheck());
			if (bean.isCheck()) {
				holder.getmCheck().setImageResource(R.drawable.gallery_icon_check);
				holder.getmThumbnail().setAlpha(0.5f);
			} else {
				holder.getmCheck().setImageResource(R.drawable.gallery_icon_uncheck);
				holder.getmThumbnail().setAlpha(1);
			}
			updateOnCheckView();
			return ;
		}
		{
			// Any other tap carries the item index directly as the view's tag.
			int index = (Integer)v.getTag();
			GalleryBean bean = allgalleryBeans.get(index);
			// 拍照
			if (bean.getImageId() == ALL_PHOTO_CAMERA_ID) {
				startPhoto();
			} else {
				// In multi-select mode a thumbnail tap does nothing; selection only happens
				// through the check mark.
				if (isMany == false && !TextUtils.isEmpty(bean.getUri())) {
					if (isCrop) {
						cropImageUri(Uri.parse("file:///" + bean.getUri()));
					} else {
						Intent picintent = new Intent();
						picintent.putExtra(KEY_IMGAE_URL, bean.getUri());
						setResult(RESULT_OK, picintent);
						finish();
					}
				}
			}
		}
		
	}

	private void updateOnCheckView() {
		int selectcount = 0;
		if (galleryAdapter != null)
			selectcount = galleryAdapter.getSelectedCount();
		// e.g. two checked with maxCount 6 gives "2/6张"; the confirm button is enabled only when
		// at least one item is checked.
		String count = selectcount+"/"+maxCount+"张";
		mTitleView.setTitle(count);
		if (selectcount > 0 ) {
			tvRight.setEnabled(true);
		}else {
			tvRight.setEnabled(false);
		}
	}

	class LoadImageTask extends NiiWooAsyncTask<Void, Void, Void> {

		public LoadImageTask(int taskWorkType) {
			super(taskWorkType);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected Void doInBackground(Void... params) {
			loadImages();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dimssProgress();
			// The camera tile is re-added first on every load, so grid positions are offset by one
			// from galleryBeans.
			allgalleryBeans.clear();
			GalleryBean addPhoto = new GalleryBean(ALL_PHOTO_CAMERA_ID, null, false);
			allgalleryBeans.add(addPhoto);
			// 没有找到图片时列表未创建
			if (galleryBeans != null) {
				// Check flags are reset so a reload starts with nothing selected.
				for (int i = 0; i < galleryBeans.size(); i++) {
					galleryBeans.get(i).setIsCheck(false);
				}
				allgalleryBeans.addAll(galleryBeans);
			}
			galleryAdapter.replaceAllData(allgalleryBeans);
			updateOnCheckView();
		}
		private void loadImages() {
			String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
			// Asks only for _ID and the file path column, ordered by _ID descending so higher ids
			// come first.
			Cursor cursor = AppContext.getmIntence().getmActivity().getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media._ID + " DESC");

			while (cursor != null && cursor.moveToNext()) {
				int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				// Keeps only paths whose text after the last dot is jpg, png, jpeg, gif or bmp in
				// any case; e.g. a/b.JPG passes and a/b.webp is skipped.
				if (url != null && url.contains(".")) {
					String endUrl = url.substring(url.lastIndexOf(".") + 1, url.length());
					if (!TextUtils.isEmpty(endUrl) && (endUrl.equalsIgnoreCase("jpg") || endUrl.equalsIgnoreCase("png")
							|| endUrl.equalsIgnoreCase("jpeg")|| endUrl.equalsIgnoreCase("gif")|| endUrl.equalsIgnoreCase("bmp"))) {

						if (galleryBeans == null) {
							galleryBeans = new ArrayList<GalleryBean>();
						}
						// Rows whose file is missing or unreadable are dropped, so a stale
						// MediaStore entry never reaches the grid.
						File f = new File(url);
						if (f.exists() && f.canRead()) {
							GalleryBean gb = new GalleryBean(imageId, url, false);
							galleryBeans.add(gb);
						}
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
