/*
 * Collects payment proof for an order. The user picks a receiving bank from one list and a shop
 * bank from another, attaches a photo from the camera or the gallery, enters the payer's name, and
 * submits. Bank lists come from a short-lived URL cache when present; otherwise a model request is
 * made, and its reply arrives in onHandBack and opens the same bottom-sheet picker. Every choice
 * is written into the shared bankInfo, which isValidate checks and submitServer sends.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.ConfimImageAct;
import com.prinonia.prinonia.commons.GalleryActivity;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.BankInfo;
import com.prinonia.prinonia.home.entity.BankListInfo;
import com.prinonia.prinonia.home.message.NongmaiBankListRespMsg;
import com.prinonia.prinonia.home.message.ShopBankListRespMsg;
import com.prinonia.prinonia.home.message.SumbitOrderRespMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.util.DisplayUtil;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.utils.ImageTools;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 提交订单界面
 * 
 */
public class AddInformaitonActivity extends NongmaiBaseActivity implements
		View.OnClickListener, TitleView.OnBackCall {
	/**
	 * 请求拍照
	 */
	public static final int START_REQUEST_TAKE_PHOTO = 103;
	/**
	 * Request code for the confirm-image screen launched after the camera returns; the file comes
	 * from that screen's result, not the camera's.
	 */
	public static final int RESULT_SUMBIT_PICTURE = 104;
	/**
	 * Request code for the gallery picker, which returns the chosen path directly in image_url.
	 */
	public static final int REQUEST_TAKE_PHOTO = 100;
	private View rl_select_bank;
	private View rl_shop_select_bank;
	private ImageView iv_add_photo;
	private ImageView iv_bg_image;
	private TextView tv_selcectnongmai_bank;

	private TextView tv_selectshop_bank;
	/**
	 * 开户银行
	 */
	private EditText nongmai_kaihu;
	/**
	 * 银行账号
	 */
	private EditText nongmai_input_account;
	/**
	 * 收款人姓名
	 */
	private EditText nongmai_input_username;
	private TextView shop_kaihuren_username;
	private TextView shop_input_account;
	/**
	 * 开户行
	 */
	private TextView shop_input_kaihuhang;

	private EditText fukuanren_username;

	private TitleView titleView;
	private TextView right;
	/**
	 * Path the camera is told to write to. It must outlive the camera round trip, so it is saved
	 * in onSaveInstanceState.
	 */
	private String mUrl;
	private List<BankListInfo> nongmaiBankList;
	private List<BankListInfo> shopBankList;
	private String shopId;
	private String orderId;
	private BankInfo bankInfo;
	/**
	 * Payment amount passed in by the caller and copied into bankInfo in initData.
	 */
	private String PayAamount;

	@Override
	protected int setLayoutResID() {
		return R.layout.add_fabu_infromation;
	}

	@Override
	protected void initData() {
		bankInfo = new BankInfo();
		statusHeigh = findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		rl_select_bank = findViewById(R.id.rl_nongmai_bank);
		iv_add_photo = (ImageView) findViewById(R.id.iv_add_photo);
		iv_bg_image = (ImageView) findViewById(R.id.iv_bg_image);
		tv_selcectnongmai_bank = (TextView) findViewById(R.id.tv_selcectnongmai_bank);
		nongmai_kaihu = (EditText) findViewById(R.id.nongmai_kaihu);
		nongmai_input_account = (EditText) findViewById(R.id.nongmai_input_account);
		nongmai_input_username = (EditText) findViewById(R.id.nongmai_input_username);
		fukuanren_username = (EditText) findViewById(R.id.fukuanren_username);
		titleView = (TitleView) findViewById(R.id.addtitle);
		titleView.setmCallBack(this);
		rl_shop_select_bank = findViewById(R.id.rl_shop_select_bank);
		tv_selectshop_bank = (TextView) findViewById(R.id.tv_selectshop_bank);
		shop_kaihuren_username = (TextView) findViewById(R.id.shop_kaihuren_username);
		right = (TextView) titleView.findViewById(R.id.tv_right);
		shop_input_account = (TextView) findViewById(R.id.shop_input_account);
		right.setVisibility(View.VISIBLE);
		shop_input_kaihuhang = (TextView) findViewById(R.id.shop_input_kaihuhang);
		// getExtras() must not be null: the activity expects to be started with orderId, shopId
		// and PayAamount extras.
		orderId = getIntent().getExtras().getString("orderId");
		shopId = getIntent().getExtras().getString("shopId");
		PayAamount= getIntent().getExtras().getString("PayAamount");
		bankInfo.setOrderId(orderId);
		bankInfo.setPayAamount(PayAamount);
	}

	@Override
	protected void initSetLiseter() {
		rl_select_bank.setOnClickListener(this);
		rl_shop_select_bank.setOnClickListener(this);
		iv_add_photo.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_photo:
			showMenu();
			break;
		case R.id.rl_nongmai_bank:
			// The cache key is the bank-list endpoint URL. A missing or empty entry triggers a
			// network request, and the picker then opens from onHandBack instead of here.
			String data = ConfigCacheUtils.getUrlCache(
					HomeModuleConfig.getServerUrl("basedata/nomaibank.ashx"),
					ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT);
			if (TextUtils.isEmpty(data)) {
				getNongMaiBankList();
			} else {
				nongmaiBankList = new Gson().fromJson(data,
						new TypeToken<List<BankListInfo>>() {
						}.getType());
				// An empty cached list opens nothing and issues no request, so the tap has no
				// visible effect.
				if (nongmaiBankList != null && nongmaiBankList.size() > 0) {
					NongMaiBankListDialog<BankListInfo> nongMaiBankListDialog = new NongMaiBankListDialog<BankListInfo>(
							this, nongmaiBankList);
					nongMaiBankListDialog
							.setmCallback(new NongMaiBankListDialog.OnSelectBankNameCallback() {
								@Override
								public void callbank(BankListInfo bankListInfo) {
									nongmaiBank(bankListInfo);
								}
							});
					nongMaiBankListDialog.showFromBottom();
				}
			}
			break;
		case R.id.rl_shop_select_bank:
			// Same cache-then-request flow as the receiving-bank case, keyed on the shop bank
			// endpoint; the network request is scoped by shopId.
			String shopDataList = ConfigCacheUtils.getUrlCache(
					HomeModuleConfig.getServerUrl("bank/get.ashx"),
					ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT);
			if (TextUtils.isEmpty(shopDataList)) {
				getShopBankList();
			} else {
				shopBankList = new Gson().fromJson(shopDataList,
						new TypeToken<List<BankListInfo>>() {
						}.getType());
				if (shopBankList != null && shopBankList.size() > 0) {
					NongMaiBankListDialog<BankListInfo> nongMaiBankListDialog = new NongMaiBankListDialog<BankListInfo>(
							this, shopBankList);
					nongMaiBankListDialog
							.setmCallback(new NongMaiBankListDialog.OnSelectBankNameCallback() {

								@Override
								public void callbank(BankListInfo bankListInfo) {
									getShopBankList(bankListInfo);
								}
							});
					nongMaiBankListDialog.showFromBottom();
				}
			}
			break;
		case R.id.tv_right:
			// Submission proceeds only when every required field passes; otherwise isValidate has
			// already shown a toast.
			if (isValidate()) {
				submitServer();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the receiving-bank fields from the chosen entry and mirrors them into the Nmtx fields
	 * of bankInfo, which the submission carries. Editing the text fields afterwards does not
	 * change bankInfo.
	 */
	private void nongmaiBank( BankListInfo bankListInfo) {
		if(bankListInfo != null) {
			tv_selcectnongmai_bank.setText(bankListInfo.getBankName());
			nongmai_kaihu.setText(bankListInfo.getBankBranchName());
			nongmai_input_account.setText(bankListInfo.getBankAccount());
			nongmai_input_username.setText(bankListInfo.getBankUserName());
			bankInfo.setNmtxBankName(bankListInfo.getBankName());
			bankInfo.setNmtxBankCardNo(bankListInfo.getBankAccount());
			bankInfo.setNmtxOpenBankName(bankListInfo.getBankBranchName());
			bankInfo.setNmtxPayee(bankListInfo.getBankUserName());
		}
		
	}

	/**
	 * Shop-side counterpart of nongmaiBank, writing the Business fields of bankInfo. This overload
	 * handles a selection, while the no-argument overload fetches the list.
	 */
	private void getShopBankList(BankListInfo bankListInfo) {
		if(bankListInfo != null ) {
			tv_selectshop_bank.setText(bankListInfo.getBankName());
			shop_input_kaihuhang.setText(bankListInfo.getBankBranchName());
			shop_kaihuren_username.setText(bankListInfo.getBankUserName());
			shop_input_account.setText(bankListInfo.getBankAccount());
			bankInfo.setBusinessBankName(bankListInfo.getBankName());
			bankInfo.setBusinessOpenBankName(bankListInfo.getBankBranchName());
			bankInfo.setBusinessPayee(bankListInfo.getBankUserName());
			bankInfo.setBusinessBankCardNo(bankListInfo.getBankAccount());
		}
	
	}

	/**
	 * 判断数据的合法性
	 * 
	 * @return
	 */
	private boolean isValidate() {
		// Checks run in a fixed order and only the first failure is reported: attached file,
		// receiving bank, payer name, then shop bank. The payer name is stored into bankInfo
		// before the shop-bank check, so it is kept even when that last check fails.
		boolean flag = false;
		if (bankInfo.getmFile() == null) {
			showToast("请上传文件");
		} else if (TextUtils.isEmpty(bankInfo.getNmtxBankName())) {
			showToast("请选择银行");
		} else if(TextUtils.isEmpty(fukuanren_username.getText().toString())){
			showToast("请输入付款人姓名");
		}else {
			bankInfo.setPayer(fukuanren_username.getText().toString());
			if(TextUtils.isEmpty(bankInfo.getBusinessBankName())){
				showToast("请选择银行");
			}else{
				flag = true;
			}
			
		}
		return flag;
	}

	private void submitServer() {
		// The progress dialog is closed by onHandBack or onException once the model replies.
		showProgress();
		HomeNewGoodModel.getReleaseModel().addSubmitOrder(mediatorName,bankInfo);
	}

	private void getNongMaiBankList() {
		HomeNewGoodModel.getReleaseModel().getNongMaiBankList(mediatorName);
	}

	private void getShopBankList() {
		HomeNewGoodModel.getReleaseModel().getShopBankList(mediatorName,shopId);
	}

	private void showMenu() {
		// Item ids drive the click switch: 2 opens the camera, 4 opens the gallery with cropping
		// requested, and -1 cancels. The -2 blank spacer row hits the default case and leaves the
		// menu open.
		PDialog.Builder(this)
				.addItem(
						new MenuHoverItem(2,
								R.layout.view_item_single_textview, "拍照"))
				.addItem(
						new MenuHoverItem(4,
								R.layout.view_item_single_textview, "从相册选择"))
				.addItem(
						new MenuHoverItem(-2,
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
							takePhoto();
							dialog.dismiss();
							break;
						case 4:
							Bundle bundle = new Bundle();
							bundle.putBoolean("key_isCrop", true);
							changeViewForResult(GalleryActivity.class, bundle,
									REQUEST_TAKE_PHOTO);
							dialog.dismiss();
							break;
						default:
							break;
						}
					}
				}).showFromBottom();
	}

	private void takePhoto() {
		// A millisecond timestamp names the file, e.g. a time of 12345 gives 12345.jpg, so each
		// capture gets a fresh path.
		mUrl = getFileCacheName(System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.parse("file:///" + mUrl));
		startActivityForResult(intent, START_REQUEST_TAKE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely, leaving any previously attached file
		// in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// When the camera returns, the photo is not attached directly; the path goes to the
			// confirm screen, whose reply arrives as RESULT_SUMBIT_PICTURE.
			case START_REQUEST_TAKE_PHOTO:
				if (TextUtils.isEmpty(mUrl)) {
					NmtxUtils.showToast(this, "获取失败");
				} else {
					Intent intent = new Intent(this, ConfimImageAct.class);
					intent.putExtra("image_url", mUrl);
					startActivityForResult(intent, RESULT_SUMBIT_PICTURE);
				}
				break;
			case REQUEST_TAKE_PHOTO:
				if (data != null) {
					String murl = data.getStringExtra("image_url");
					// The preview loads before the path is checked. bankInfo gets the file only
					// when the path is non-empty and the file exists on disk.
					ImageTools.getImageLoader().displayImage(
							"file:///" + murl, iv_bg_image);
					if(!TextUtils.isEmpty(murl)){
						File file = new File(murl);
						if(file.exists()){
							bankInfo.setmFile(file);
						}
					}	
				}
				break;
			case RESULT_SUMBIT_PICTURE:
				if (data != null) {
					boolean isAlreadye = data.getBooleanExtra(
							"key_isCrop", false);
					String url = data.getStringExtra("image_url");
					// The confirm screen must report key_isCrop as true and give a path to an
					// existing file; only then is the file attached and shown.
					if (isAlreadye && !TextUtils.isEmpty(url)) {
						File file = new File(url);
						if (file.exists()) {
							bankInfo.setmFile(file);
							ImageTools.getImageLoader().displayImage(
									"file:///" + url, iv_bg_image);
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		dimssProgress();
		// The failure payload is cast to BaseRespMessage, and its header message is shown as the
		// toast.
		if(mesage != null) {
			BaseRespMessage messageResp = (BaseRespMessage) mesage;
			if(messageResp != null) {
				showToast(messageResp.getMessageHead().getMessage());
			}
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the ids, amount, camera path, collected bankInfo and loaded lists so the flow can
		// resume if the activity is recreated, e.g. while the camera app is in front. The lists
		// are cast, so their runtime type must be Serializable.
		if (outState != null) {
			outState.putString("mUrl", mUrl);
			outState.putString("shopId", shopId);
			outState.putString("orderId", orderId);
			outState.putSerializable("bankInfo", bankInfo);
			outState.putSerializable("nongmaiBankList", (Serializable)nongmaiBankList);
			outState.putSerializable("shopBankList", (Serializable)shopBankList);
			outState.putString("PayAamount", PayAamount);
		}
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			mUrl = savedInstanceState.getString("mUrl");
			shopId = savedInstanceState.getString("shopId");
			orderId = savedInstanceState.getString("orderId");
			// The restored bankInfo replaces the one initData created, so bank choices, payer and
			// attached file survive recreation.
			bankInfo  = (BankInfo) savedInstanceState.getSerializable("bankInfo");
			nongmaiBankList = (List<BankListInfo>) savedInstanceState.getSerializable("nongmaiBankList");
			shopBankList = (List<BankListInfo>) savedInstanceState.getSerializable("shopBankList");
			PayAamount = savedInstanceState.getString("PayAamount");
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		super.onHandBack(obj, taskId);
		dimssProgress();
		// Each task id matches one request: receiving-bank list, shop-bank list, or order
		// submission. A fetched list replaces any earlier one and opens the picker right away.
		if (taskId == MessageDef.HOME_GET_NONGMAI_BANK_LIST) {
			if (obj != null) {
				NongmaiBankListRespMsg bankRespMsg = (NongmaiBankListRespMsg) obj;
				nongmaiBankList = bankRespMsg.getBankListInfo();
				if (nongmaiBankList != null && nongmaiBankList.size() > 0) {
					NongMaiBankListDialog<BankListInfo> nongMaiBankListDialog = new NongMaiBankListDialog<BankListInfo>(
							this, nongmaiBankList);
					nongMaiBankListDialog
							.setmCallback(new NongMaiBankListDialog.OnSelectBankNameCallback() {
								@Override
								public void callbank(BankListInfo bankListInfo) {
									nongmaiBank(bankListInfo);
								}
							});
					nongMaiBankListDialog.showFromBottom();
				}
			}
		} else if(taskId == MessageDef.HOME_GET_SHOP_BANK_LIST){
			if(obj != null){
				ShopBankListRespMsg shopRespMsg = (ShopBankListRespMsg) obj;
				shopBankList = shopRespMsg.getBankListInfo();
				if (shopBankList != null && shopBankList.size() > 0) {
					NongMaiBankListDialog<BankListInfo> nongMaiBankListDialog = new NongMaiBankListDialog<BankListInfo>(
							this, shopBankList);
					nongMaiBankListDialog
							.setmCallback(new NongMaiBankListDialog.OnSelectBankNameCallback() {

								@Override
								public void callbank(BankListInfo bankListInfo) {
									getShopBankList(bankListInfo);
								}
							});
					nongMaiBankListDialog.showFromBottom();
				}
			}
		}else if(taskId == MessageDef.HOME_NET_GET_SUBMET_ORDERID){
			if(obj != null) {
				SumbitOrderRespMsg respMes = (SumbitOrderRespMsg) obj;
				// Submission counts as done only when the reply's order id is empty. In that case
				// a finish command is sent through sendCommand and this screen closes.
				if(TextUtils.isEmpty(respMes.getOrderId())) {
					showToast("提交成功，等待审核");
					sendCommand(new Command(MessageDef.HOME_CMD_FININSH));
					finish();
				}
			}
		}
	}

	@Override
	public boolean onBack() {
		// The width is seven eighths of the screen, e.g. 1080 px gives 945, and -2 is passed for
		// the height.
		CDialog.Builder(this, CDialogType.C_TYPE_TEXT)
		.showContent("提示", "订单尚未提交", "确认退出", "取消")
		.addDialogSize(7 * DisplayUtil.getScreenSize(this)[0] / 8, -2)
		.addDialogListener(new OnCDialogActListener() {

			@Override
			public boolean okBtnClick(CDialog dialog) {
				// Confirming exit sends the order-details finish command before closing this
				// screen.
				sendCommand(new Command(MessageDef.HOME_CMD_FINISH_ORDERDES));
				finish();
				return true;
			}
		});

		// Always returns false, so onBackPressed never calls the default handler; the screen can
		// be left only through the dialog's confirm button.
		return false;
	}

	@Override
	public void onBackPressed()
	{
		if (onBack()) {
			super.onBackPressed();
		}
	}

}
