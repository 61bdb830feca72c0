/*
 * Edits the signed-in user's type profile: a main type and sub-type, an institution or stall name,
 * a region or market, and a set of photos. initData reads the app-wide profile, and initView turns
 * its comma-separated image URLs into three parallel lists: the grid adapter, itemdslist and the
 * banner's ImageUrls. Sub-screens and the camera or album return through onActivityResult, which
 * updates fields, flags and those lists. onResume, which runs after those results, rebuilds the
 * banner and relabels the rows. The title-bar done button posts kept server URLs plus newly
 * cropped files in one multipart request.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.UserTypeImgAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.bigview.ShowBigPictrue;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.entity.Itemd;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.Custom_GridView;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.CustomBitmapUtils;
import com.torsatix.nmtx.utils.ImageTools;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PhotoTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * "我的" ---- "身份界面"
 */
public class WoDeUserInfoUserType extends BaseActivityJump {
	/**
	 * Same object as this; the anonymous grid listener uses it as the Context for its intents.
	 */
	private WoDeUserInfoUserType main;
	private LinearLayout ll_wode_userInfo_userType_JiGouName,// 选择基地结构名称
			ll_wode_userInfo_userType_Address;// 选择所属地区
	private TextView tv_wode_userInfo_userType_type, // 表示用户的大类型
			tv_wode_userInfo_userType_typeChild,// 表示用户的小类型
			tv_wode_userInfo_userType_jiGouTitle,// 用于显示基地结构名称
			tv_wode_userInfo_userType_jiGouName, // 表示基地结构具体名称
			tv_wode_userInfo_userType_address, // 表示所属地区或者所属市场的地址
			tv_wode_userInfo_userType_AddressTitle;// 用于显示所属基地或者所属市场
	private Custom_GridView gv_imageSelect = null;
	private UserTypeImgAdapter piAdapter = null;

	/**
	 * The placeholder image and take-photo button show only while ImageUrls is empty, and the
	 * banner and grid show only while it is not (see showorhide).
	 */
	private ImageView iv_userType_bgv, iv_btn_takePhoto_manys;

	private FrameLayout fl_btn_takePhoto_manys;

	// 选择地区、基地名称、市场的请求码
	private static final int DIZHI = 146, JIDI = 145, MARKETA = 147;
	/**
	 * Shared static width for each grid cell, set once in initData to a third of the screen width
	 * less 10 dp padding on each side.
	 */
	public static int imageWidth = 0; // gridView的每个图片的宽度
	private GetUserInfoMode user;
	private GetUserInfoUserTypeMode typeMode;
	private File tupian = null;
	/**
	 * One entry per grid cell, in adapter order. State 1 marks an image already on the server, and
	 * -1 marks a locally cropped file waiting to upload.
	 */
	private List<Itemd> itemdslist;
	/**
	 * Banner pages in the same order as itemdslist, so a delete at index n removes index n from
	 * both.
	 */
	private List<Itemddss> ImageUrls;
	private SharedPreferences sp;
	private String IMEI, Token;
	/**
	 * addressd, marketId and place1 are set only by the market picker. Until then setImgs sends
	 * marketId 0 and the two strings as null.
	 */
	private String addressd;// 地址内容
	private int marketId;
	private String place1;
	private AsyncHttpClient http;
	private String content1, content2;
	/**
	 * Each flag turns true once a sub-screen has supplied a value. After that, onResume stops
	 * writing the stored profile value over the chosen one.
	 */
	private boolean isaddress = false, isjump = false, isogongying = false;
	/**
	 * Local files to upload. Each keeps the index of its cell in itemdslist, and deletes in
	 * onActivityResult keep that index current.
	 */
	private List<Itemdd> filelist;
	private LoadingDialogProgress loadingProgress;
	/**
	 * Request code for the full-size viewer. When it returns RESULT_OK with a "position" extra,
	 * that cell is deleted.
	 */
	private final int QINGQIUCODE = 809;
	private PhotoTools image;
	private ConvenientBanner cb;

	@Override
	protected int setLayoutResID() {

		return R.layout.activity_wode_userinfo_usertype;
	}

	@Override
	protected void initData() {
		main = this;
		ImageUrls = new ArrayList<Itemddss>();
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		// Worked example: a 1080 px wide screen where 10 dp converts to 30 px gives 1080 - 60 =
		// 1020, so each cell is 1020 / 3 = 340 px.
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		widthPixels = widthPixels - (int) (CustomBitmapUtils.fromDpToPx(10) * 2);
		imageWidth = widthPixels / 3;
		user = NmtxApp.getNmtxAppInstance().getUserInfo();
		// typeMode is the profile read in initView, onResume, onClick and setImgs. Every one of
		// these except initView uses it without a null check.
		typeMode = NmtxApp.getNmtxAppInstance().getGetUserInfoUserTypeMode();
		filelist = new ArrayList<Itemdd>();
		itemdslist = new ArrayList<Itemd>();
		image = new PhotoTools(baseActivityJump);

	}

	/**
	 * Called on every resume so that images added or removed in onActivityResult show up.
	 * showorhide runs first, so an empty list hides the banner instead of showing it.
	 */
	private void initCB(){
		showorhide();
		cb.setPages(new CBViewHolderCreator<ViewPagerHoldera>() {
			@Override
			public ViewPagerHoldera createHolder() {
				return new ViewPagerHoldera();
			}
		},ImageUrls);
		cb.setPageIndicator(new int[]{R.drawable.point_fff,R.drawable.point_ccc});
		// With exactly one image the banner stays still. Any other count, including zero,
		// auto-flips every 3000 ms.
		if (ImageUrls != null && ImageUrls.size()==1)
			cb.stopTurning();
		else
			cb.startTurning(3000);
	}

	/**
	 * Builds each banner page from one Itemddss, picking the loader by the entry's source flag.
	 */
	private class ViewPagerHoldera implements CBPageAdapter.Holder<Itemddss>{
		ImageView iv_userType_cb;

		@Override
		public View createView(Context context) {
			View view = View.inflate(context, R.layout.item_cb, null);
			iv_userType_cb = (ImageView) view.findViewById(R.id.iv_userType_cb);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, Itemddss data) {
			if(data != null){
				//是否是来自网络的图片
				if (data.positions == 0) {
					ImageTools.getImageLoader().displayImage(data.url, iv_userType_cb, ImageTools.getUserTypeBannerDefaults());
				} else {
					iv_userType_cb.setImageBitmap(BitmapFactory.decodeFile(data.url));
				}
			}
		}
	}

	@Override
	protected void initView() {
		setTitleCenterText("用户类型");
		// The right title text is the done button; its callback is registered in setOnListene.
		setTitleRightText("完成", true, false);
		setTitleLeftImg(true);
		ll_wode_userInfo_userType_JiGouName = (LinearLayout) view.findViewById(R.id.ll_wode_userInfo_userType_JiGouName);
		ll_wode_userInfo_userType_Address = (LinearLayout) view.findViewById(R.id.ll_wode_userInfo_userType_Address);
		tv_wode_userInfo_userType_type = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_type);
		tv_wode_userInfo_userType_typeChild = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_typeChild);
		tv_wode_userInfo_userType_jiGouTitle = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_jiGouTitle);
		tv_wode_userInfo_userType_jiGouName = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_jiGouName);
		tv_wode_userInfo_userType_address = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_address);
		tv_wode_userInfo_userType_AddressTitle = (TextView) view.findViewById(R.id.tv_wode_userInfo_userType_AddressTitle);
		iv_btn_takePhoto_manys = (ImageView) view.findViewById(R.id.iv_btn_takePhoto_manys);
		fl_btn_takePhoto_manys = (FrameLayout) view.findViewById(R.id.fl_btn_takePhoto_manys);
		// The ids registered here are handled by the switch in onClick.
		iv_btn_takePhoto_manys.setOnClickListener(baseActivityJump);
		iv_userType_bgv = (ImageView) view.findViewById(R.id.iv_userType_bgv);
		cb = (ConvenientBanner) view.findViewById(R.id.cb);
		// 图片选择器
		gv_imageSelect = (Custom_GridView) view.findViewById(R.id.gv_imageSelect);
		piAdapter = new UserTypeImgAdapter(baseActivityJump);
		// 给gridview奖适配器绑定
		gv_imageSelect.setAdapter(piAdapter);
		// Existing server images are added to the grid with state 0... rather, with state 1, and
		// to the banner with flag 0. For example, "a.jpg,b.jpg" yields two cells and two pages.
		// Nothing is added when the string is null or empty.
		if (typeMode != null) {
			String imgIds = typeMode.getImgUrls();
			if (!TextUtils.isEmpty(imgIds)) {
				String[] strs = imgIds.split(",");
				for (String substr : strs) {
					itemdslist.add(new Itemd(substr, 1));
					System.out.println("---------substr--------" + substr);
				}
				piAdapter.addAllList(itemdslist);

				for (int i = 0; i < itemdslist.size(); i++) {
					ImageUrls.add(new Itemddss(itemdslist.get(i).getUrl(), 0));
				}
			}
		}

	}

	private void showorhide() {
		if (ImageUrls != null && ImageUrls.size() > 0) {
			iv_userType_bgv.setVisibility(View.GONE);
			iv_btn_takePhoto_manys.setVisibility(View.GONE);
			fl_btn_takePhoto_manys.setVisibility(View.GONE);
			cb.setVisibility(View.VISIBLE);
			gv_imageSelect.setVisibility(View.VISIBLE);
		} else {
			iv_userType_bgv.setVisibility(View.VISIBLE);
			iv_btn_takePhoto_manys.setVisibility(View.VISIBLE);
			fl_btn_takePhoto_manys.setVisibility(View.VISIBLE);
			cb.setVisibility(View.GONE);
			gv_imageSelect.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止自动翻页
		cb.stopTurning();
	}

	@Override
	protected void onResume() {
		initCB();
		// Labels and values are filled only when this app check passes. The row titles depend on
		// whether the main type is the purchaser type, and then on the sub-type.
		if (NmtxApp.getNmtxAppInstance().isgetUserInfoUserTypeModeNull()) {
			if (typeMode.getParentCodeName().equals("采购商")) {

				if (typeMode.getCodeName().equals("其他")) {
					ll_wode_userInfo_userType_JiGouName.setVisibility(View.GONE);
				} else {
					ll_wode_userInfo_userType_JiGouName.setVisibility(View.VISIBLE);
					tv_wode_userInfo_userType_jiGouTitle.setText("档口名称");
				}
				tv_wode_userInfo_userType_AddressTitle.setText("所属市场");
			} else {

				if (typeMode.getCodeName().equals("基地")) {
					ll_wode_userInfo_userType_JiGouName.setVisibility(View.VISIBLE);
					tv_wode_userInfo_userType_jiGouTitle.setText("基地名称");
				} else if (typeMode.getCodeName().equals("合作社")) {
					ll_wode_userInfo_userType_JiGouName.setVisibility(View.VISIBLE);
					tv_wode_userInfo_userType_jiGouTitle.setText("合作社名称");
				} else {
					ll_wode_userInfo_userType_JiGouName.setVisibility(View.GONE);
				}
				tv_wode_userInfo_userType_AddressTitle.setText("所属地区");
			}
			// Skipped once the name picker has returned, so the chosen name is kept.
			if (!isjump) {
				if (typeMode.getParentCodeName().equals("采购商")) {
					tv_wode_userInfo_userType_jiGouName.setText(typeMode.getStallname());
				} else {
					tv_wode_userInfo_userType_jiGouName.setText(typeMode.getCompanyName());
				}
				isjump = false;
			}

			tv_wode_userInfo_userType_type.setText(typeMode.getParentCodeName());
			tv_wode_userInfo_userType_typeChild.setText(typeMode.getCodeName());
			// 若为采购商
			if (typeMode.getParentCodeName().equals("采购商")) {
				// 获取所属的市场，并添加至控件
				if (!isaddress) {
					// For purchasers the address shows province plus market name. Other types show
					// the three place levels joined with no separator.
					tv_wode_userInfo_userType_address.setText(typeMode.getPlace1() + typeMode.getMarketname());
					isaddress = false;
				}
			} else {
				if (!isogongying) {
					tv_wode_userInfo_userType_address
							.setText(typeMode.getPlace1() + typeMode.getPlace2() + typeMode.getPlace3());
					isogongying = false;
				}
			}

		}
		super.onResume();
	}

	@Override
	protected void setOnListene() {
		ll_wode_userInfo_userType_JiGouName.setOnClickListener(baseActivityJump);
		ll_wode_userInfo_userType_Address.setOnClickListener(baseActivityJump);
		gv_imageSelect.setOnItemClickListener(onItemListener);
		// 完成
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

			@Override
			public void onTitleRightTextOkCallBack() {
				// The upload starts only when NmtxUtils reports a network; otherwise only a toast
				// is shown.
				if (NmtxUtils.isNetwork(baseActivityJump)) {
					setImgs();
				} else {
					NmtxUtils.showToast(baseActivityJump, "请检查你的网络");
				}
			}
		});

		/**
		 * 左边点击
		 */
		baseActivityJump.setOnTitleLeftImgOkCallBack(new BaseActivityJump.OnTitleLeftImgOkCallBack() {

			@Override
			public void onTitleLeftImgOkCallBack() {

				content1 = tv_wode_userInfo_userType_jiGouName.getText().toString();
				content2 = tv_wode_userInfo_userType_address.getText().toString();

				// Leaves without asking only when the name, the address and the adapter are all
				// empty. Any entered content brings up the discard dialog.
				if (content1.length() < 1 && content2.length() < 1 && piAdapter.isNull()) {
					finish();
				} else {
					showDailog();
				}
			}
		});

	}

	/**
	 * Button index 1 is "确认" and closes the screen; "取消" only dismisses the dialog.
	 */
	private void showDailog() {
		new AlertView("提示", "尚未保存，确认退出？", null, null, new String[] { "取消", "确认" }, baseActivityJump,
				AlertView.Style.Alert, new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						if (position == 1) {
							finish();
						}
					}
				}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back follows the same rule as the left title icon. super is skipped for this key, so the
		// screen closes only through finish here or through the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			content1 = tv_wode_userInfo_userType_jiGouName.getText().toString();
			content2 = tv_wode_userInfo_userType_address.getText().toString();

			if (content1.length() < 1 && content2.length() < 1 && piAdapter.isNull()) {
				finish();
			} else {
				showDailog();
			}

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_btn_takePhoto_manys:
			getPhoto();// 获取图片
			break;
		case R.id.ll_wode_userInfo_userType_JiGouName:
			intent = new Intent(baseActivityJump, WoDeUserInfoUserTypeJiDiName.class);
			// The picker receives the current stall name or company name, chosen by main type, and
			// its answer comes back under request code JIDI.
			if (typeMode.getParentCodeName().equals("采购商")) {
				intent.putExtra("typeName1", typeMode.getStallname());
			} else {
				intent.putExtra("typeName1", typeMode.getCompanyName());
			}
			startActivityForResult(intent, JIDI);
			break;
		case R.id.ll_wode_userInfo_userType_Address:

			// The picker opened depends on the main type. The purchaser's market picker and the
			// region picker return under different request codes.
			if (NmtxApp.getNmtxAppInstance().isgetUserInfoUserTypeModeNull()) {
				if (typeMode.getParentCodeName().equals("采购商")) {
					// 采购商选择市场或者地址的界面
					intent = new Intent(baseActivityJump, WoDeUserInfoUserTypeCaiGouAddress.class);
					startActivityForResult(intent, MARKETA);

				} else {
					// 其余选择省市县镇
					intent = new Intent(baseActivityJump, WoDeUserInfoUserTypeAddress.class);
					startActivityForResult(intent, DIZHI);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取手机图片--
	 */
	private void getPhoto() {
		// Index 0 in the sheet starts the camera, whose result arrives under request code 100.
		// Index 1 opens the album, whose result arrives under 302; both paths end in a crop
		// handled under 301.
		new AlertView("上传照片", null, "取消", null, new String[] { "拍照", "从相册中选择" }, baseActivityJump,
				AlertView.Style.ActionSheet, new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						switch (position) {
						case 0:
							image.takeCameraOnly();
							break;
						case 1:
							image.takeAlbumCropPath();
							break;
						}

					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		String picPath = null;
		Uri uri = null;

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case QINGQIUCODE:// 删除条目

				int Extra = data.getIntExtra("position", -1);
				if (Extra != -1) {
					// Only local images (state other than 1) have a filelist entry to drop. Server
					// images are dropped simply by leaving their URL out of the list.
					if (piAdapter.getItem(Extra).getState() != 1) {
						for (int i = 0; i < filelist.size(); i++) {
							if (filelist.get(i).position == Extra) {
								filelist.remove(i);
								break;
							}
						}
					}
					// The local photos after it move up one place, as in the lists below.
					for (Itemdd itemdd : filelist) {
						if (itemdd.position > Extra) {
							itemdd.position--;
						}
					}
					ImageUrls.remove(Extra);
					piAdapter.removeItem(Extra);
					itemdslist.remove(Extra);
				}
				break;
			case 100:// 拍照完成SD处理（裁剪）
				// The crop is given 5, 3, 800, 480; 800 by 480 has the same 5:3 proportion.
				image.cropcamer(PhotoTools.imageUri, 5, 3, 800, 480);
				System.out.println("888888111");
				break;
			case 301:// 裁剪完成，添加图片
				System.out.println("888888000+" + image.getTempFile());
				// The cropped file is added only if it decodes. It goes into the adapter and
				// itemdslist as state -1, into filelist at the new last index, and into the banner
				// with flag 1 so the banner decodes it from disk.
				if (image.getTempFile() != null) {
					bitmap = BitmapFactory.decodeFile(image.getTempFile().getAbsolutePath(), null);
					if (bitmap != null) {
						image.setScaleBitmap(bitmap, 2);
						piAdapter.addItem(new Itemd(image.getTempFile().getPath(), -1));
						itemdslist.add(new Itemd(image.getTempFile().getPath(), -1));
						filelist.add(new Itemdd(image.getTempFile(), itemdslist.size() - 1));
						System.out.println("8888882222+" + image.getTempFile());
						ImageUrls.add(new Itemddss(image.getTempFile().getPath(),1));


					}
				}
				break;
			// Same value as JIDI, the name picker's request code.
			case 145:
				String jidi = data.getStringExtra("popo");
				isjump = true;
				tv_wode_userInfo_userType_jiGouName.setText(jidi);
				break;
			// 选择所属地区
			case DIZHI:
				String dizhi = data.getStringExtra("userTypeAddress");
				tv_wode_userInfo_userType_address.setText(dizhi);
				isogongying = true;
				break;
			// 选择市场一级界面---
			case MARKETA:
				addressd = data.getStringExtra("userTypeMarket");
				String market2 = data.getStringExtra("userTypeMarket2");
				// A result with no MarketId extra leaves marketId at -1.
				marketId = data.getIntExtra("MarketId", -1);
				place1 = data.getStringExtra("sheng");
				tv_wode_userInfo_userType_address.setText(market2);
				isaddress = true;

				break;
			case 302:
				// The album Uri is turned into a file path and sent through the same crop as the
				// camera photo.
				picPath = image.parsePicturePath(baseActivityJump, data.getData());
				File picture = new File(picPath);
				uri = Uri.fromFile(picture);
				image.cropImg(uri, 5, 3, 800, 480);
				System.out.println("888888000");
				break;
			default:
				break;
			}
		}
	}

	/***
	 *
	 * 自定义Myitem数据处理--
	 */
	class Itemdd {
		/**
		 * The cropped image file that is uploaded as a File<n> part.
		 */
		File file;
		/**
		 * Index of this file's cell in itemdslist and the adapter.
		 */
		int position;

		public Itemdd(File file, int position) {
			super();
			this.file = file;
			this.position = position;
		}

	}

	/**
	 * One banner page: a URL or file path, plus a flag where 0 means a server image and 1 means a
	 * local file.
	 */
	class Itemddss {
		String url;
		int positions;//判断是来自网络还是拍照

		public Itemddss(String url, int position) {
			this.url = url;
			this.positions = position;
		}
	}

	/**
	 * Shows a loading dialog and posts the form. The name goes out as StallName for purchasers and
	 * as CompanyName otherwise, and the market and place values are sent as last picked.
	 */
	private void setImgs() {
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		if (typeMode.getParentCodeName().equals("采购商")) {
			params.put("StallName", tv_wode_userInfo_userType_jiGouName.getText().toString());
		} else {
			params.put("CompanyName", tv_wode_userInfo_userType_jiGouName.getText().toString());
		}
		params.put("MarketId", marketId);
		params.put("Place1", place1);
		params.put("Address", addressd);
		// Collects only server-side images (state 1), each followed by a comma.
		StringBuffer sb = new StringBuffer();

		if (itemdslist != null && itemdslist.size() > 0) {
			for (int i = 0; i < itemdslist.size(); i++) {
				if (itemdslist.get(i).getState() == 1) {
					sb.append(itemdslist.get(i).getUrl() + ",");
				}
			}
			// Example: "a.jpg,b.jpg," becomes "a.jpg,b.jpg". With no server images left, ImagesUrl
			// is not sent at all.
			if (sb.length() > 0) {
				// 取去掉最后一个","的字符串
				String strin = sb.substring(0, sb.length() - 1);
				params.put("ImagesUrl", strin);
			}
			if (filelist != null && filelist.size() > 0) {
				for (int i = 0; i < filelist.size(); i++) {
					try {
						// Parts are named File0, File1, … in filelist order. A file that cannot be
						// opened is skipped after its stack trace is printed, and the others are
						// still sent.
						params.put("File" + i, filelist.get(i).file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}

		}
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "user/companyinfo.ashx", params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("--------用户类型设置：" + json);
						try {
							// Only a reply that isSuccess accepts closes the screen. A parse error
							// just hides the dialog.
							if (isSuccess(json)) {
								loadingProgress.dismiss();
								NmtxUtils.showToast(baseActivityJump, "设置成功");
								finish();
							} else {
								loadingProgress.dismiss();
								NmtxUtils.showToast(baseActivityJump, "设置失败");
							}
						} catch (JSONException e) {
							loadingProgress.dismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						loadingProgress.dismiss();

					}
				});
	}

	private AdapterView.OnItemClickListener onItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A tap on the last cell opens the photo sheet unless six images are already present.
			// Any other tap opens the full-size viewer.
			if (position == piAdapter.getCount() - 1 && itemdslist.size() != 6) {
				System.out.println("======OnItemClickListener" + position);
				getPhoto();
			} else {
				// Both kinds of image open the viewer with the tapped index and the whole list.
				// Its result comes back under QINGQIUCODE.
				if (((Itemd) piAdapter.getItem(position)).getState() == 1) {
					Intent intent = new Intent(main, ShowBigPictrue.class);
					intent.putExtra("position", position);
					intent.putExtra("itemdslist", (Serializable) itemdslist);
					startActivityForResult(intent, QINGQIUCODE);
				} else {
					Intent intent = new Intent(main, ShowBigPictrue.class);
					intent.putExtra("position", position);
					intent.putExtra("itemdslist", (Serializable) itemdslist);
					startActivityForResult(intent, QINGQIUCODE);
				}
			}
		}
	};

}
