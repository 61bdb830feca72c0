/*
 * Runs the screen for publishing a supply listing. The user picks a goods type, an origin and a
 * date range, enters the supply amount, a description and contact details, fills specification
 * rows, and can attach photos. Results from the picker screens land in onActivityResult and are
 * written into the shared FabuNewGood. Choosing a type requests specifications, and the reply in
 * onHandBack builds the first SpecificationView. Submitting validates the form, then either sends
 * at once or compresses the photos first and sends from compressOver. gallerBeans keeps a trailing
 * entry with image id -1 that stands for the add-photo cell.
 */
package com.prinonia.prinonia.release;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydeno.activity.wode.WoDeMyPublish;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.ConfimImageAct;
import com.prinonia.prinonia.commons.GalleryActivity;
import com.prinonia.prinonia.commons.ValidateUtil;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.commons.widget.DateSelectedDialog;
import com.prinonia.prinonia.commons.widget.EmojiFilter;
import com.prinonia.prinonia.commons.widget.ScrollViewGridView;
import com.prinonia.prinonia.home.entity.FaBuSpeciBean;
import com.prinonia.prinonia.home.entity.FabuNewGood;
import com.prinonia.prinonia.home.entity.Specification;
import com.prinonia.prinonia.home.message.GoodSpecificationRespMessage;
import com.prinonia.prinonia.home.message.UserInfoMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.OptionalAddActivity;
import com.prinonia.prinonia.release.adapter.AddPhotoAdapter;
import com.prinonia.prinonia.release.message.FabuRespMsg;
import com.prinonia.prinonia.release.widget.SpecificationView;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.util.BitmapCompressUtil;
import com.prinonia.util.DisplayUtil;
import com.torsatix.nmtx.utils.ImageTools;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Acts as its own listener for clicks, the photo adapter callbacks, the compression result and the
 * title bar back button, so every user action and async result is routed through this one class.
 */
public class ReleaseMainActivity extends NongmaiBaseActivity implements
		View.OnClickListener, AddPhotoAdapter.ImageOperationCallback,
		BitmapCompressUtil.BitmapCompressListener, TitleView.OnBackCall {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; 100 is also
	 * used as a literal in checkGalleryActivity, so gallery picks from either entry point share
	 * one branch.
	 */
	public static final int START_REQUEST_TAKE_PHOTO = 103;
	public static final int REQUEST_TAKE_PHOTO = 100;
	public static final int REQUEST_SELECT_TYPE = 101;
	public static final int REQUEST_SELECT_POSTION = 102;
	public static final int RESULT_SUMBIT_PICTURE = 104;
	public static final int REQUEST_SELECT_GOODS = 105;

	private View rl_select_breed;
	private View rl_select_position;
	private View rl_realease_date;
	private LinearLayout container;
	private SpecificationView specificationView;
	private TextView tv_selcect_breet;
	private TextView tv_selcect_position;
	private TextView tv_select_date;
	private EditText edit_deliguty;
	private EditText edit_des;
	private EditText edit_user_name;
	private EditText edit_user_phone;
	private TextView tv_add_spec;
	private ImageView iv_add_photo;
	private TextView tv_add_photo;
	private ScrollViewGridView gv_add_photo;
	private AddPhotoAdapter addPhotAdapter;
	/**
	 * Photo entries in display order; while fewer than six photos are present the last entry is
	 * the placeholder with image id -1, which several size checks below rely on.
	 */
	private List<GalleryBean> gallerBeans;
	private String mUrl;
	/**
	 * Collects every choice for the listing; reset sets it to null and onResume recreates it, so
	 * it can be replaced between screens.
	 */
	private FabuNewGood fabuNewGood;
	private TitleView titleView;
	private TextView right;
	private List<Specification> mSpecifications;
	/**
	 * Path shown in the large header image, kept equal to the first photo's URI so a removal can
	 * tell when the header must change.
	 */
	private String firstUrl;
	private ImageView release_iv_phone;
	RelativeLayout.LayoutParams param;
	private BitmapCompressUtil compressUtil;
	/**
	 * False while a compression started by submit is running, so repeated taps on publish do not
	 * start a second one; compressOver sets it back to true.
	 */
	private boolean isClice = true;
	/**
	 * Date and time parts last reported by the date dialog, handed back to it so reopening shows
	 * the previous selection.
	 */
	private String startdate;
	private String startTime;
	private String enddate;
	private String endTime1;
	private LinearLayout ll_price;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_release_main;
	}

	@Override
	public int[] registerReceiveCmdId() {
		return new int[] { MessageDef.HOME_CMD_REFRESH_PHOTO };
	}

	/**
	 * Dereferences gv_add_photo and edit_user_phone, so it depends on initData having bound the
	 * views first.
	 */
	@Override
	public void initView() {
		// gallerBeans may already hold the list restored in onCreate; the placeholder is only
		// seeded for a fresh screen.
		if (gallerBeans == null) {
			gallerBeans = new ArrayList<GalleryBean>();
			GalleryBean galleryBean = new GalleryBean(-1, "", false);
			gallerBeans.add(galleryBean);
		}
		addPhotAdapter = new AddPhotoAdapter(this, gallerBeans, this);
		gv_add_photo.setAdapter(addPhotAdapter);
		gv_add_photo.setVisibility(View.GONE);
		fabuNewGood = new FabuNewGood();
		List<FaBuSpeciBean> SpecPrice = new ArrayList<FaBuSpeciBean>();
		fabuNewGood.setFaBuSpeciBeans(SpecPrice);
		String phone = AppUserModel.getMIntance().getMyMobilePhone(this);
		if (!TextUtils.isEmpty(phone)) {
			// Drops a +86 prefix when the stored number is not 11 characters long. For example,
			// +86 followed by 11 digits is 14 characters and becomes the 11 digits from index 3
			// on.
			if (phone.trim().length() != 11 && phone.startsWith("+86")) {
				if(phone.length() > 4) {
					phone = phone.substring(3, phone.trim().length());
				}
			}
			edit_user_phone.setText(phone);
		}
		loadData();
	}

	private void loadData() {
		// 获取个人信息
		HomeNewGoodModel.getReleaseModel().getUserInfo(mediatorName);
	}

	/**
	 * After reset nulls fabuNewGood and clears the contact fields, coming back from the
	 * publications screen lands here, which creates a new listing object.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (fabuNewGood == null) {
			fabuNewGood = new FabuNewGood();
		}
		// 获取个人信息
		if (TextUtils.isEmpty(edit_user_name.getText().toString())
				&& TextUtils.isEmpty(edit_user_phone.getText().toString())) {
			HomeNewGoodModel.getReleaseModel().getUserInfo(mediatorName);
		}
	}

	/**
	 * Binds every view and hides the price and specification areas until a specification reply for
	 * the chosen type arrives.
	 */
	@Override
	protected void initData() {
		statusHeigh = findViewById(R.id.ceshi_view);
		setStatusVisibile(statusHeigh);
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setTitle("发布货源");
		titleView.setmCallBack(this);
		release_iv_phone = (ImageView) findViewById(R.id.release_iv_phone);
		iv_add_photo = (ImageView) findViewById(R.id.iv_add_photo);
		tv_add_photo = (TextView) findViewById(R.id.tv_add_photo);
		gv_add_photo = (ScrollViewGridView) findViewById(R.id.gv_add_photo);
		right = (TextView) titleView.findViewById(R.id.tv_right);
		right.setText("发布");
		right.setVisibility(View.VISIBLE);
		tv_add_spec = (TextView) findViewById(R.id.tv_add_spec);
		edit_des = (EditText) findViewById(R.id.edit_des);
		rl_select_breed = findViewById(R.id.rl_select_breed);
		rl_select_breed = findViewById(R.id.rl_select_breed);
		rl_select_position = findViewById(R.id.rl_select_position);
		edit_deliguty = (EditText) findViewById(R.id.edit_deliguty);
		edit_des = (EditText) findViewById(R.id.edit_des);
		rl_realease_date = findViewById(R.id.rl_realease_date);
		ll_price = (LinearLayout) findViewById(R.id.ll_price);
		ll_price.setVisibility(View.GONE);
		tv_selcect_breet = (TextView) findViewById(R.id.tv_selcect_breet);
		container = (LinearLayout) findViewById(R.id.container);
		container.setVisibility(View.GONE);
		edit_user_name = (EditText) findViewById(R.id.edit_user_name);
		edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
		tv_selcect_position = (TextView) findViewById(R.id.tv_selcect_position);
		tv_select_date = (TextView) findViewById(R.id.tv_select_date);
		EmojiFilter.addEmojiFilter(edit_des);
		EmojiFilter.addEmojiFilter(edit_user_name);
		compressUtil = new BitmapCompressUtil(this);
		setparam();

	}

	/**
	 * Sizes the header image to the full screen width at 16:9. For example, a width of 1080 pixels
	 * gives a height of 1080 * 9 / 16 = 607 after integer division.
	 */
	void setparam() {
		param = (RelativeLayout.LayoutParams) release_iv_phone.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		param.width = dm.widthPixels;
		param.width = param.width;
		param.height = param.width * 9 / 16;
		release_iv_phone.setLayoutParams(param);
	}

	@Override
	protected void initSetLiseter() {
		rl_select_breed.setOnClickListener(this);
		rl_select_position.setOnClickListener(this);
		rl_realease_date.setOnClickListener(this);
		right.setOnClickListener(this);
		tv_add_spec.setOnClickListener(this);
		iv_add_photo.setOnClickListener(this);
		edit_deliguty.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Rejects any edit that breaks the supply-amount format by deleting the character
			// before the cursor (the last one when the cursor is at the end). Editing the Editable here makes afterTextChanged run again, so an invalid
			// paste is trimmed one character at a time until it matches or is empty.
			@Override
			public void afterTextChanged(Editable s) {
				String temp = edit_deliguty.getText().toString();
				if (!TextUtils.isEmpty(temp)) {
					if (stringFilter(temp)) {
						// Valid text keeps the cursor at the end, so the next character typed is
						// always checked as an append.
						edit_deliguty.setSelection(temp.length());
					} else {
						int end = edit_deliguty.getSelectionEnd();
						// A selection end of zero or less falls back to the text length, so the
						// last character is the one deleted.
						if (end <= 0) {
							end = temp.length();
						}
						s.delete(end - 1, end);
					}
				}
			}
		});
	}

	/**
	 * Accepts 1 to 8 digits with an optional dot and at most 2 decimals. For example, 12345678.9
	 * and 12. match, while 123456789, 1.234 and .5 fail. Allowing zero decimals after the dot lets
	 * the user type the dot before the decimals.
	 */
	private boolean stringFilter(String str) throws PatternSyntaxException {
		// 最多8位整数，最多2位小数
		 String regEx = "^\\d{1,8}([.]\\d{0,2})?$";
		 Pattern pattern = Pattern.compile(regEx);
		 return pattern.matcher(str).matches();

	}


	/**
	 * Hides the progress indicator, then dispatches on the task id to the publish, specification
	 * or user info reply.
	 */
	@Override
	public void onHandBack(Object obj, int taskId) {
		dimssProgress();
		if (taskId == MessageDef.HOME_NET_FABU) {
			if (obj != null) {
				FabuRespMsg fabuRespMsg = (FabuRespMsg) obj;
				// Only a head success value of 1 counts as published; other replies end silently
				// here.
				if (fabuRespMsg != null
						&& fabuRespMsg.getMessageHead().getSuccess() == 1) {
					NmtxUtils.showToast(ReleaseMainActivity.this, "发布成功");
					// Clears the form before opening the publications screen, so returning finds
					// an empty form and a null listing for onResume to rebuild.
					reset();
					Intent intent = new Intent(ReleaseMainActivity.this,
							WoDeMyPublish.class);
					startActivity(intent);
				}
			}
		} else if (taskId == MessageDef.HOME_NET_GET_GOOD_SPECIFICATION) {
			if (obj != null) {
				GoodSpecificationRespMessage spect = (GoodSpecificationRespMessage) obj;
				// The new specification list replaces any earlier one, for example after the user
				// picks a different type.
				mSpecifications = new ArrayList<Specification>();
				if (spect.getSpecifications() != null
						&& spect.getSpecifications().size() > 0) {
					mSpecifications.addAll(spect.getSpecifications());
					ll_price.setVisibility(View.VISIBLE);
					container.setVisibility(View.VISIBLE);
					if (mSpecifications.size() > 5) {
						tv_add_spec.setVisibility(View.GONE);
					} else {
						tv_add_spec.setVisibility(View.VISIBLE);
					}
					// Clearing first means a new type starts with exactly one row, numbered 1
					// because the emptied container has no children.
					container.removeAllViews();
					int index = container.getChildCount();
					specificationView = new SpecificationView(ReleaseMainActivity.this, mSpecifications, index + 1);		
					specificationView.setVisibility(View.VISIBLE);
					container.addView(specificationView);
					int currentCount = container.getChildCount();
					if (currentCount >= 5) {
						tv_add_spec.setVisibility(View.GONE);
					}
				} else {
					NmtxUtils.showToast(ReleaseMainActivity.this, "暂无规格记录");
				}
			}
		} else if (taskId == MessageDef.HOME_NET_GET_USER_INFO) {
			if (obj != null) {
				// Fills the name and phone from the profile, replacing the phone prefilled in
				// initView.
				UserInfoMessage userInfoMessage = (UserInfoMessage) obj;
				if (userInfoMessage != null
						&& userInfoMessage.getUserInfo() != null) {
					edit_user_name.setText(userInfoMessage.getUserInfo()
							.getUserName());
					edit_user_phone.setText(userInfoMessage.getUserInfo()
							.getTel());
				}
			}
		}
	}

	/**
	 * 重新置空
	 */
	private void reset() {
		// Rebuilds the photo list as just the placeholder so the grid and the size checks start
		// from the empty state.
		gallerBeans.clear();
		GalleryBean galleryBean = new GalleryBean(-1, "", false);
		gallerBeans.add(galleryBean);
		if (addPhotAdapter != null) {
			addPhotAdapter.notifyDataSetChanged();
		}
		container.removeAllViews();
		container.setVisibility(View.GONE);
		ll_price.setVisibility(View.GONE);
		edit_user_name.setText("");
		edit_user_phone.setText("");
		tv_select_date.setText("");
		edit_deliguty.setText("");
		tv_selcect_position.setText("");
		edit_des.setText("");
		tv_selcect_position.setText("");
		tv_selcect_breet.setText("");
		release_iv_phone.setImageResource(R.drawable.fabu_beijing);
		iv_add_photo.setVisibility(View.VISIBLE);
		tv_add_photo.setVisibility(View.VISIBLE);
		gv_add_photo.setVisibility(View.GONE);
		fabuNewGood = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_select_breed:
			// 选择品种
			Intent intent = new Intent(ReleaseMainActivity.this,
					OptionalAddActivity.class);
			intent.putExtra("flag", true);
			startActivityForResult(intent, REQUEST_SELECT_TYPE);
			break;
		case R.id.rl_select_position:
			Intent selectIntent = new Intent(ReleaseMainActivity.this,
					SelectedAddressActivity.class);
			startActivityForResult(selectIntent, REQUEST_SELECT_POSTION);
			break;
		case R.id.rl_realease_date:
			// showdate writes the chosen range into the listing and its label, and showDate only
			// records the parts for reopening.
			DateSelectedDialog diaog = DateSelectedDialog
					.Builder(ReleaseMainActivity.this)
					.setmCallback(new DateSelectedDialog.OnDateSelectedCallback() {

						@Override
						public void showdate(String start, String end) {
							tv_select_date.setText(start + "  " + end);
							fabuNewGood.setStartTime(start);
							fabuNewGood.setEndTime(end);
						}

						@Override
						public void showDate(String start, String time,
								String end, String endtime) {
							startdate = start;
							startTime = time;
							enddate = end;
							endTime1 = endtime;
						}

					}).showFromBottom();
			// Once a range has been chosen, the dialog is updated to show it instead of opening at
			// its default.
			if (!TextUtils.isEmpty(startdate)) {
				diaog.update(startdate, startTime, enddate, endTime1);
			}
			break;
		case R.id.tv_right:
			// 发布
			submit();
			break;
		case R.id.tv_add_spec:
			// 添加规格
			int index = container.getChildCount();
			SpecificationView view = (SpecificationView) container
					.getChildAt(index - 1);
			if (view.saveData()) {
				fabuNewGood.getFaBuSpeciBeans().add(view.getFaBuSpeciBean());
				SpecificationView specificationView = new SpecificationView(this, mSpecifications,
						index + 1);
				container.addView(specificationView);
				if (container.getChildCount() >= 5) {
					tv_add_spec.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.iv_add_photo:
			// 添加照片
			showMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取规格
	 */
	private void loadSpecial() {
		// The type id returned by the picker is parsed as an integer, so a non-numeric id throws
		// NumberFormatException here.
		HomeNewGoodModel.getReleaseModel().getGoodSpecification(
				Integer.parseInt(fabuNewGood.getGoodsTypesId()), mediatorName);
	}

	/**
	 * 提交信息
	 */
	private void submit() {
		// Nothing happens unless isValidate passes; it shows its own message for the first failing
		// field.
		if (isValidate()) {
			List<String> mStrings = new ArrayList<String>();
			// 将所有图片添加到集合中
			if (gallerBeans.size() > 0
					&& gallerBeans.get(gallerBeans.size() - 1).getImageId() != -1) {
				for (int i = 0; i < gallerBeans.size(); i++) {
					mStrings.add(gallerBeans.get(i).getUri());
				}
			} else {
				for (int i = 0; i < gallerBeans.size() - 1; i++) {
					mStrings.add(gallerBeans.get(i).getUri());
				}
			}
			// With no photos the listing is filled and sent at once, and each row must pass
			// saveData again before its bean is taken.
			if (mStrings.size() <= 0) {
				fabuNewGood.setSupplyNumber(Double.parseDouble(edit_deliguty
						.getText().toString()));
				fabuNewGood.setDescription(edit_des.getText().toString());
				fabuNewGood.setContact(edit_user_name.getText().toString());
				fabuNewGood.setTelNumber(edit_user_phone.getText().toString());
				List<FaBuSpeciBean> fabus = new ArrayList<FaBuSpeciBean>();
				for (int i = 0; i < container.getChildCount(); i++) {
					if (!((SpecificationView) container.getChildAt(i))
							.saveData()) {
						return;
					}
					fabus.add(((SpecificationView) container.getChildAt(i))
							.getFaBuSpeciBean());
				}
				fabuNewGood.setFaBuSpeciBeans(fabus);
				showProgress();
				HomeNewGoodModel.getReleaseModel().getFabu(mediatorName,
						fabuNewGood);
			} else {
				// 进行压缩
				if (isClice) {
					showProgress();
					compressUtil.compressImgList(mStrings, 800L,
							getFileCacheName("cache"));
					isClice = false;
				}
			}
		}
	}

	/**
	 * 添加照片dialog
	 */
	private void showMenu() {
		// Menu ids are 2 for the camera, 4 for the gallery, -2 for a blank spacer and -1 for
		// cancel; only 2 and 4 start anything.
		PDialog.Builder(this)
				.addItem(
						new MenuHoverItem(2,
								R.layout.view_item_single_textview, "拍照"))
				.addItem(
						new MenuHoverItem(4,
								R.layout.view_item_single_textview, "从相册选择"))
				.addItem(new MenuHoverItem(-2,
						R.layout.pitem_blank, ""))
				.addItem(
						new MenuHoverItem(-1,
								R.layout.view_item_single_textview, "取消"))
				.addItemClickListener(new OnPDialogClickListener() {

					@Override
					public void onPItemClick(PDialog dialog, int id) {
						switch (id) {
						case -1:
							dialog.dismiss();
							break;
						case 2:
							// 拍照
							takePhoto();
							dialog.dismiss();
							break;
						case 4:
							// 去相册
							Bundle bundle = new Bundle();
							bundle.putBoolean("key_isCrop", false);
							bundle.putBoolean("key_isMany", true);
							// The gallery limit is six minus the photos present. For example, two
							// photos plus the placeholder give size 3, so 6 - 2 = 4 more may be
							// chosen.
							bundle.putInt("key_maxcount", 6 - (gallerBeans.size() - 1));
							Intent intent = new Intent(ReleaseMainActivity.this, GalleryActivity.class);
							intent.putExtras(bundle);
							startActivityForResult(intent, REQUEST_TAKE_PHOTO);
							dialog.dismiss();
							break;
						default:
							break;
						}

					}
				}).showFromBottom();

	}

	/**
	 * 进行数据验证
	 */
	private boolean isValidate() {
		if (fabuNewGood != null
				&& !TextUtils.isEmpty(fabuNewGood.getGoodsTypesId())) {
			if (fabuNewGood != null
					&& !TextUtils.isEmpty(fabuNewGood.getPlace1())) {
				if (TextUtils.isEmpty(edit_deliguty.getText().toString())) {
					NmtxUtils.showToast(ReleaseMainActivity.this, "请输入你的供货量");
					edit_deliguty.requestFocus();
					return false;
				} else if (Double.parseDouble(edit_deliguty.getText()
						.toString()) <= 0) {
					NmtxUtils.showToast(ReleaseMainActivity.this, "供货量不能小于0");
					edit_deliguty.requestFocus();
					return false;
				}
				if (fabuNewGood != null
						&& !TextUtils.isEmpty(fabuNewGood.getStartTime())
						&& !TextUtils.isEmpty(fabuNewGood.getEndTime())) {
					for (int i = 0; i < container.getChildCount(); i++) {
						if (!((SpecificationView) container.getChildAt(i))
								.saveData()) {
							return false;
						}
					}
					if (container.getChildCount() <= 0) {
						NmtxUtils.showToast(ReleaseMainActivity.this, "暂无规格记录");
						return false;
					}
					if (TextUtils.isEmpty(edit_user_name.getText().toString())) {
						NmtxUtils.showToast(ReleaseMainActivity.this, "请输入联系人");
						edit_user_name.requestFocus();
						return false;
					}
					if (TextUtils.isEmpty(edit_user_phone.getText().toString())) {
						NmtxUtils.showToast(ReleaseMainActivity.this, "请输入手机号码");
						edit_user_phone.requestFocus();
						return false;
					}
					if (!ValidateUtil.isValidatePhone(edit_user_phone.getText()
							.toString())) {
						NmtxUtils.showToast(ReleaseMainActivity.this, "手机号码格式错误");
						edit_user_phone.requestFocus();
						return false;
					}
				} else {
					NmtxUtils.showToast(ReleaseMainActivity.this, "请选择上市时间");
					return false;
				}

			} else {
				NmtxUtils.showToast(ReleaseMainActivity.this, "请选择产地");
				return false;
			}
		} else {
			NmtxUtils.showToast(ReleaseMainActivity.this, "请选择品种");
			return false;
		}
		return true;
	}

	/**
	 * Re-appends the placeholder when the list is below six entries and ends with a real photo.
	 * For example, five photos give size 5, the placeholder makes 6, and six photos get no
	 * placeholder.
	 */
	private void refreshGridView() {
		if (gallerBeans.size() < 6 && gallerBeans.size() > 0
				&& gallerBeans.get(gallerBeans.size() - 1).getImageId() != -1) {
			GalleryBean galleryBean = new GalleryBean(-1, "", false);
			gallerBeans.add(galleryBean);
		}
		if (addPhotAdapter != null) {
			addPhotAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opened from the adapter with cropping on; request code 100 equals REQUEST_TAKE_PHOTO, so
	 * results go through the same gallery branch.
	 */
	@Override
	public void checkGalleryActivity(int count) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("key_isCrop", true);
		bundle.putBoolean("key_isMany", true);
		bundle.putInt("key_maxcount", count);
		Intent intent = new Intent(ReleaseMainActivity.this,
				GalleryActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		dimssProgress();
		super.onHandCommand(cmdId, data);
		// The command carries the removed photo; only the first entry with the same URI is
		// removed.
		if (cmdId == MessageDef.HOME_CMD_REFRESH_PHOTO) {
			if (data != null) {
				GalleryBean gallery = (GalleryBean) data;
				if (gallerBeans != null && gallerBeans.size() > 0) {
					for (GalleryBean galleryBean : gallerBeans) {
						if (galleryBean.getUri().equals(gallery.getUri())) {
							gallerBeans.remove(galleryBean);
							// Leaving the for-each right after remove avoids iterating a list that
							// has just changed.
							break;
						}
					}
					// A size of one means only the placeholder is left, so the header falls back
					// to the default background and the add button returns.
					if (gallerBeans.size() == 1) {
						gv_add_photo.setVisibility(View.GONE);
						tv_add_photo.setVisibility(View.VISIBLE);
						ImageTools
						.getImageLoader()
						.displayImage(
								"drawable://" + R.drawable.fabu_beijing,
								release_iv_phone,
								ImageTools.getDefaultOptions());
						iv_add_photo.setVisibility(View.VISIBLE);
					} else {
						// If the removed photo was in the header, the new first photo takes its
						// place.
						if (firstUrl.equals(gallery.getUri())) {
							firstUrl = gallerBeans.get(0).getUri();
							ImageTools.getImageLoader().displayImage(
									"file:///" + firstUrl, release_iv_phone,
									ImageTools.getDefaultOptions());
						}
					}
					refreshGridView();
				}
			}
		}
	}

	@Override
	public void selectAddPhoto() {
		showMenu();
	}

	/**
	 * The camera writes to a timestamped file in the cache folder; mUrl is saved in
	 * onSaveInstanceState so the path survives the screen being recreated while the camera is
	 * open.
	 */
	private void takePhoto() {
		// 调用系统相机去拍照
		mUrl = getFileCacheName(System.currentTimeMillis() + ".jpg");
		Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.parse("file:///" + mUrl);
		takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(takeIntent, START_REQUEST_TAKE_PHOTO);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_TAKE_PHOTO:
				if (data != null) {
					List<String> mUrls = (List<String>) data
							.getSerializableExtra("image_url");
					if (gallerBeans == null) {
						gallerBeans = new ArrayList<GalleryBean>();
					}
					// A size of one means no photos yet, so the first chosen URL becomes the
					// header image.
					if (gallerBeans.size() == 1) {
						if (mUrls != null && mUrls.size() > 0) {
							firstUrl = mUrls.get(0);
						}
						gv_add_photo.setVisibility(View.VISIBLE);
						iv_add_photo.setVisibility(View.GONE);
						tv_add_photo.setVisibility(View.GONE);
						ImageTools.getImageLoader().displayImage(
								"file:///" + firstUrl, release_iv_phone,
								ImageTools.getDefaultOptions());
					}
					// The last entry is dropped before the new photos are appended, and
					// refreshGridView puts a placeholder back. For example, two photos plus the
					// placeholder and three picks give 2 + 3 = 5, then 6 with the placeholder.
					if (gallerBeans.size() < 7) {
						gallerBeans.remove(gallerBeans.size() - 1);
					}
					if (mUrls != null && mUrls.size() > 0) {
						gv_add_photo.setVisibility(View.VISIBLE);
						for (String murl : mUrls) {
							GalleryBean galleryBean1 = new GalleryBean(murl);
							gallerBeans.add(galleryBean1);
						}
					}
					refreshGridView();
				}
				break;
			case START_REQUEST_TAKE_PHOTO:
				if (TextUtils.isEmpty(mUrl)) {
					NmtxUtils.showToast(this, "获取失败");
					return;
				}
				// A camera shot is sent to ConfimImageAct first; only a reply with key_isCrop true
				// adds it, in the branch below.
				Intent addIntent = new Intent(this, ConfimImageAct.class);
				addIntent.putExtra("image_url", mUrl);
				startActivityForResult(addIntent, RESULT_SUMBIT_PICTURE);
				break;
			case RESULT_SUMBIT_PICTURE:
				if (data != null) {
					boolean isAlreadye = data.getBooleanExtra("key_isCrop",
							false);
					String url = data.getStringExtra("image_url");
					if (isAlreadye) {
						gv_add_photo.setVisibility(View.VISIBLE);
						iv_add_photo.setVisibility(View.GONE);
						tv_add_photo.setVisibility(View.GONE);
						GalleryBean galleryBean = new GalleryBean(url);
						if (gallerBeans.size() == 1) {
							firstUrl = url;
							ImageTools.getImageLoader().displayImage(
									"file:///" + firstUrl, release_iv_phone,
									ImageTools.getDefaultOptions());
						}
						if (gallerBeans.size() < 7) {
							gallerBeans.remove(gallerBeans.size() - 1);
						}
						gallerBeans.add(galleryBean);
						refreshGridView();
					}
				}
				break;
			// Both ids and both names must come back, or the choice is refused with a prompt;
			// loading specifications then depends on the type id now in the listing.
			case REQUEST_SELECT_TYPE:
				if (data != null) {
					fabuNewGood.setGoodsTypesId(data
							.getStringExtra("goodTypeId"));
					fabuNewGood.setGoodsModelsId(data
							.getStringExtra("modelTypeId"));
					String goodTypeName = data.getStringExtra("goodTypeName");
					String modelTypeName = data.getStringExtra("modelTypeName");
					if (TextUtils.isEmpty(goodTypeName)
							|| TextUtils.isEmpty(modelTypeName)
							|| fabuNewGood.getGoodsTypesId() == null
							|| fabuNewGood.getGoodsModelsId() == null) {
						NmtxUtils.showToast(ReleaseMainActivity.this, "请选择品种");
						break;
					} else {
						tv_selcect_breet.setText(goodTypeName + " "
								+ modelTypeName);
					}
				}
				loadSpecial();
				break;
			case REQUEST_SELECT_POSTION:
				StringBuilder builder = new StringBuilder();
				if (data != null) {
					// Province, city and area fill place1 to place3, and isValidate only checks
					// place1.
					fabuNewGood.setPlace1(data.getStringExtra("province"));
					fabuNewGood.setPlace2(data.getStringExtra("city"));
					fabuNewGood.setPlace3(data.getStringExtra("area"));
					builder.append(data.getStringExtra("province") + "   ");
					builder.append(data.getStringExtra("city") + "   ");
					builder.append(data.getStringExtra("area"));
					tv_selcect_position.setText(builder.toString());
				}
				break;
			}
		}
	}

	/**
	 * Keeps the camera path, photos, listing and specifications across recreation; the casts rely
	 * on the lists being Serializable, which ArrayList is.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putString("mUrl", mUrl);
			outState.putSerializable("gallbearns",
					(Serializable) gallerBeans);
			outState.putSerializable("fabuNewGood", fabuNewGood);
			outState.putSerializable("mSpecifications",
					(Serializable) mSpecifications);
		}
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mUrl = savedInstanceState.getString("mUrl");
			gallerBeans = (List<GalleryBean>) savedInstanceState
					.getSerializable("gallbearns");
			fabuNewGood = (FabuNewGood) savedInstanceState
					.getSerializable("fabuNewGood");
			mSpecifications = (List<Specification>) savedInstanceState
					.getSerializable("mSpecifications");
		}
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mUrl = savedInstanceState.getString("mUrl");
			gallerBeans = (List<GalleryBean>) savedInstanceState
					.getSerializable("gallbearns");
			fabuNewGood = (FabuNewGood) savedInstanceState
					.getSerializable("fabuNewGood");
			mSpecifications = (List<Specification>) savedInstanceState
					.getSerializable("mSpecifications");
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * isClice is reset first, so an empty result or a failing row still allows the user to publish
	 * again.
	 */
	@Override
	public void compressOver(ArrayList<String> mList) {
		isClice = true;
		if (mList == null || mList.size() == 0) {
			dimssProgress();
			return;
		}
		List<File> mFiles = new ArrayList<File>();
		// Only compressed files that exist on disk are attached; missing ones are skipped without
		// a message.
		for (int i = 0; i < mList.size(); i++) {
			File file = new File(mList.get(i));
			if (file.exists()) {
				mFiles.add(file);
			}
		}
		fabuNewGood.setmFiles(mFiles);
		fabuNewGood.setSupplyNumber(Double.parseDouble(edit_deliguty.getText()
				.toString()));
		fabuNewGood.setDescription(edit_des.getText().toString());
		fabuNewGood.setContact(edit_user_name.getText().toString());
		fabuNewGood.setTelNumber(edit_user_phone.getText().toString());
		List<FaBuSpeciBean> fabus = new ArrayList<FaBuSpeciBean>();
		for (int i = 0; i < container.getChildCount(); i++) {
			if (!((SpecificationView) container.getChildAt(i)).saveData()) {
				dimssProgress();
				return;
			}
			fabus.add(((SpecificationView) container.getChildAt(i))
					.getFaBuSpeciBean());
		}
		fabuNewGood.setFaBuSpeciBeans(fabus);
		showProgress();
		HomeNewGoodModel.getReleaseModel().getFabu(mediatorName,
				fabuNewGood);
		isClice = true;
	}

	@Override
	public void onException(int taskId, Object mesage) {
		dimssProgress();
		super.onException(taskId, mesage);
		if (mesage != null) {
			BaseRespMessage base = (BaseRespMessage) mesage;
			NmtxUtils.showToast(ReleaseMainActivity.this, base.getMessageHead()
					.getMessage());
		}
	}

	@Override
	public boolean onBack() {
		// 提示未保存
		CDialog.Builder(ReleaseMainActivity.this, CDialogType.C_TYPE_TEXT)
				.showContent("提示", "尚未保存，确认退出？", "确认", "取消")
				.addDialogSize(DisplayUtil.getScreenSize(this)[0] * 7 / 8, -2)
				.addDialogListener(new OnCDialogActListener() {

					@Override
					public boolean okBtnClick(CDialog mDialog) {
						if (!ReleaseMainActivity.this.isFinishing()) {
							ReleaseMainActivity.this.finish();
						}
						return true;
					}
				});

		return false;
	}

	@Override
	public void onBackPressed() {
		onBack();
	}
}
