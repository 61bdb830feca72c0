/*
 * Builds a purchase order for one supply listing, whose id and shop id come from the launching
 * intent's extras, and walks it through submission and payment setup. One OrderBean collects
 * everything: prefilled contact and region data (from a short-lived cache of the user-info request
 * or a network fetch), the price and quantity typed by the user with a computed total, the sale
 * mode picked in a bottom menu, and the region returned by the address picker. The title-bar
 * action validates the bean and sends it through HomeNewGoodModel.addOrder. A successful reply
 * opens BankAccountDialog, whose submit callback requests the shop's bank list. If the shop has no
 * bank card the screen closes; otherwise it opens AddInformaitonActivity with the order id and
 * amount.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.ValidateUtil;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.BankListInfo;
import com.prinonia.prinonia.home.entity.OrderBean;
import com.prinonia.prinonia.home.entity.UserInfo;
import com.prinonia.prinonia.home.message.AddBankRespMsg;
import com.prinonia.prinonia.home.message.ShopBankListRespMsg;
import com.prinonia.prinonia.home.message.UserInfoMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectedAddressActivity;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.util.DisplayUtil;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class NewGoodOrderActivity extends
		NongmaiBaseActivity implements View.OnClickListener,
		TitleView.OnBackCall, BankAccountDialog.BankAccountCallback {

	/**
	 * Request code for SelectedAddressActivity; onActivityResult only reads the picker's extras
	 * when this code comes back with RESULT_OK.
	 */
	public static final int REQUEST_SELECT_POSTION = 102;

	private TextView right;
	private EditText tv_selcect_price;
	private EditText tv_selcect_number;
	private EditText tv_selcect_money;
	private EditText tv_input_userName;
	private EditText tv_input_phone;

	private EditText tv_select_detail;
	private TitleView titleView;
	private TextView tv_select_position;
	private TextView tv_selcect_mark;

	/**
	 * Comes either from the cached user-info response parsed in initView or from the network reply
	 * in onHandBack; setUserInfo needs it non-null.
	 */
	private UserInfo userInfo;
	/**
	 * The single accumulator for the order: the text watchers, the sale-mode menu, the address
	 * picker and isValidate all write into it, and addOrder sends it.
	 */
	private OrderBean orderBean;
	private String PublicSupplyID;
	private String shopId;

	private View rl_select_mark;
	private View rl_select_position;
	private List<BankListInfo> shopBankList;

	@Override
	protected int setLayoutResID() {
		return R.layout.home_add_order;
	}

	@Override
	protected void initData() {
		// Expects the launching intent to carry extras; getExtras() returns null otherwise, and
		// this line would throw before the screen is built.
		PublicSupplyID = getIntent().getExtras().getString("id");
		shopId = getIntent().getExtras().getString("shopId");
		orderBean = new OrderBean();
		// The supply id is only copied into the bean when present, so an empty or missing "id"
		// leaves the bean's own default.
		if (!TextUtils.isEmpty(PublicSupplyID)) {
			orderBean.setPublicSupplyID(PublicSupplyID);
		}
		// Fixed unit codes sent unchanged with every order from this screen.
		orderBean.setPriceUnit("23");
		orderBean.setBuyNumberUnit("8");
		statusHeigh = findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
	}

	@Override
	protected void initView() {
		rl_select_mark = findViewById(R.id.rl_select_mark);
		tv_selcect_price = (EditText) findViewById(R.id.tv_selcect_price);
		tv_selcect_number = (EditText) findViewById(R.id.tv_selcect_number);
		tv_selcect_money = (EditText) findViewById(R.id.tv_selcect_money);

		tv_input_userName = (EditText) findViewById(R.id.tv_input_userName);
		tv_input_phone = (EditText) findViewById(R.id.tv_input_phone);

		rl_select_position = findViewById(R.id.rl_select_position);
		tv_select_detail = (EditText) findViewById(R.id.tv_select_detail);

		titleView = (TitleView) findViewById(R.id.titleView);
		tv_selcect_mark = (TextView) findViewById(R.id.tv_selcect_mark);
		right = (TextView) findViewById(R.id.tv_right);
		right.setVisibility(View.VISIBLE);
		tv_select_position = (TextView) findViewById(R.id.tv_select_position);
		right.setOnClickListener(this);
		// Tries the short-lived cache of the user-info response first; an empty cache or a JSON
		// that Gson parses to null falls back to loadData, whose reply arrives in onHandBack under
		// HOME_NET_GET_USER_INFO.
		String url = HomeModuleConfig.getServerUrl("user/getuserinfo.ashx");
		String data = ConfigCacheUtils.getUrlCache(url, ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT);
		if(!TextUtils.isEmpty(data)){
			userInfo = new Gson().fromJson(data, UserInfo.class);
			if(userInfo == null){
				loadData();
			} else {
				setUserInfo();
			}
		} else {
			loadData();
		}
	}

	/**
	 * Fills the form and then reads contact, address and phone back from the views, so the bean
	 * holds exactly the displayed text; the region label joins the three places without
	 * separators.
	 */
	private void setUserInfo() {
		tv_input_userName.setText(userInfo.getUserName());
		tv_input_phone.setText(userInfo.getTel());
		tv_select_position.setText(new StringBuilder().append(
				userInfo.getPlace1()).append(userInfo.getPlace2())
				.append(userInfo.getPlace3()).toString());
		tv_select_detail.setText(userInfo.getAddress());
		orderBean.setContact(tv_input_userName.getText().toString());
		orderBean.setAddress(tv_select_detail.getText().toString());
		orderBean.setPhone(tv_input_phone.getText().toString());
		orderBean.setPlace1(userInfo.getPlace1());
		orderBean.setPlace2(userInfo.getPlace2());
		orderBean.setPlace3(userInfo.getPlace3());
	}

	private void loadData() {
		// Asynchronous request addressed to this screen's mediatorName; its result or failure
		// comes back through onHandBack or onException.
		HomeNewGoodModel.getReleaseModel().getUserInfo(mediatorName);
	}

	@Override
	protected void initSetLiseter() {
		rl_select_mark.setOnClickListener(this);
		titleView.setmCallBack(this);
		rl_select_position.setOnClickListener(this);
		// Price field: onTextChanged limits the text's shape, and afterTextChanged turns the
		// result into the bean's price and total.
		tv_selcect_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Caps the text at two decimals, e.g. "3.456": length 5, dot at index 1, 5-1-1=3 >
				// 2, so it becomes subSequence(0, 4) = "3.45"; setText re-runs the watcher on the
				// shortened text.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						tv_selcect_price.setText(s);
						tv_selcect_price.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the caret placed after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					tv_selcect_price.setText(s);
					tv_selcect_price.setSelection(2);
				}

				// A leading zero may only be followed by a dot: "05" is cut back to "0", while
				// "0.5" is kept.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						tv_selcect_price.setText(s.subSequence(0, 1));
						tv_selcect_price.setSelection(1);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reads the view instead of the callback argument because onTextChanged may
				// already have replaced the text.
				String mString = tv_selcect_price.getText().toString();
				if (!TextUtils.isEmpty(mString)) {
					try {
						// A text that is not a number (e.g. "-") throws NumberFormatException; the
						// toast is shown and the bean keeps its previous price.
						orderBean.setPrice(Double.parseDouble(mString));
						// Total = price × quantity × 2000, shown in the money field and then
						// parsed back into buyMoney; e.g. price 1.5 and quantity 2 give "6000.0".
						// If either value is zero, only buyMoney is reset to 0.
						if (orderBean.getPrice() != 0
								&& orderBean.getBuyNumber() != 0) {
							tv_selcect_money.setText(new StringBuilder()
									.append(orderBean.getPrice()
											* orderBean.getBuyNumber() * 2000)
									.toString());
							orderBean.setBuyMoney(Double
									.parseDouble(tv_selcect_money.getText()
											.toString()));
						} else {
							orderBean.setBuyMoney(0);
						}
					} catch (Exception e) {
						NewGoodOrderActivity.this.showToast("请输入合理的单价");
					}
				} else {
					orderBean.setPrice(0d);
					orderBean.setBuyMoney(0);
				}
			}
		});
		// Quantity field: the same two-decimal, "." and leading-zero rules as the price field,
		// applied to this view.
		tv_selcect_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						tv_selcect_number.setText(s);
						tv_selcect_number.setSelection(s.length());
					}
				}
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					tv_selcect_number.setText(s);
					tv_selcect_number.setSelection(2);
				}
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						tv_selcect_number.setText(s.subSequence(0, 1));
						tv_selcect_number.setSelection(1);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the price logic, storing buyNumber and recomputing the same price ×
				// quantity × 2000 total.
				String mString = tv_selcect_number.getText().toString();
				if (!TextUtils.isEmpty(mString)) {
					try {
						orderBean.setBuyNumber(Double.parseDouble(mString));
						if (orderBean.getPrice() != 0
								&& orderBean.getBuyNumber() != 0) {
							tv_selcect_money.setText(new StringBuilder()
									.append(orderBean.getPrice()
											* orderBean.getBuyNumber() * 2000)
									.toString());
							orderBean.setBuyMoney(Double
									.parseDouble(tv_selcect_money.getText()
											.toString()));
						} else {
							orderBean.setBuyMoney(0);
						}
					} catch (Exception e) {
						NewGoodOrderActivity.this.showToast("请输入合理的购买量");
					}
				} else {
					orderBean.setBuyNumber(0d);
					orderBean.setBuyMoney(0);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_select_position:
			Intent intent = new Intent(NewGoodOrderActivity.this,
					SelectedAddressActivity.class);
			startActivityForResult(intent, REQUEST_SELECT_POSTION);
			break;
		case R.id.rl_select_mark:
			showMenu();
			break;
		case R.id.tv_right:
			// Nothing is sent unless every check in isValidate passes.
			if (isValidate()) {
				submitServer();
				
			}
			break;
		default:
			break;
		}

	}

	private void submitServer() {
		// The progress indicator stays up until onHandBack or onException dismisses it.
		showProgress();
		HomeNewGoodModel.getReleaseModel().addOrder(mediatorName, orderBean);
	}

	/**
	 * Copies contact and phone from the views, then checks the fields in a fixed order and shows
	 * the first failure only: sale mode (-1 counts as unchosen), price, quantity, contact, phone
	 * format, region, detail address. The address is written to the bean only when all checks
	 * pass.
	 */
	private boolean isValidate() {
		boolean isValidate = false;
		if (orderBean != null) {
			orderBean.setContact(tv_input_userName.getText().toString());
			orderBean.setPhone(tv_input_phone.getText().toString());
			if (orderBean.getSaleType() == -1) {
				showToast("请选择销售模式");
			} else if (orderBean.getPrice() == 0) {
				showToast("请填写价格");
			} else if (orderBean.getBuyNumber() == 0) {
				showToast("请填写采购量");
			} else if (TextUtils.isEmpty(orderBean.getContact())) {
				showToast("请填写联系人");
			} else if (TextUtils.isEmpty(orderBean.getPhone())
					|| !ValidateUtil.isValidatePhone(orderBean.getPhone())) {
				showToast("请填写手机号或者手机格式错误");
			} else if (TextUtils.isEmpty(orderBean.getPlace1())) {
				showToast("请选择采购地");
			} else if (TextUtils.isEmpty(tv_select_detail.getText().toString())) {
				showToast("请填写详细地址");
			} else {
				orderBean
						.setAddress(tv_select_detail.getText().toString());
				isValidate = true;
			}
		}
		return isValidate;
	}

	/**
	 * 菜单弹出框
	 */
	private void showMenu() {
		// Menu act codes: 2 and 3 choose a sale mode, -1 cancels, and -2 is a blank spacer row.
		MenuHoverItem purchase = new MenuHoverItem(
				2,
				R.layout.view_item_single_textview, "购销");
		MenuHoverItem understudy = new MenuHoverItem(
				3,
				R.layout.view_item_single_textview, "代卖");

		MenuHoverItem blank = new MenuHoverItem(-2,
				R.layout.pitem_blank, "");
		MenuHoverItem cancel = new MenuHoverItem(
				-1,
				R.layout.view_item_single_textview, "取消");
		PDialog.Builder(this).addItem(purchase).addItem(understudy)
				.addItem(blank).addItem(cancel)
				.addItemClickListener(new OnPDialogClickListener() {
					@Override
					public void onPItemClick(PDialog dialog, int act) {
						switch (act) {
						// Act 2 stores saleType 0 and act 3 stores saleType 1; the spacer's -2
						// falls to default and leaves the dialog open.
						case -1:
							dialog.dismiss();
							break;
						case 2:
							tv_selcect_mark.setText("购销");
							orderBean.setSaleType(0);
							dialog.dismiss();
							break;
						case 3:
							tv_selcect_mark.setText("代卖");
							orderBean.setSaleType(1);
							dialog.dismiss();
							break;
						default:
							break;
						}
					}
				}).showFromBottom();
	}

	@Override
	public int[] registerReceiveCmdId() {
		// Both registered commands are handled in onHandCommand by closing this screen.
		super.registerReceiveCmdId();
		return new int[] { MessageDef.HOME_CMD_FININSH,MessageDef.HOME_CMD_FINISH_ORDERDES };
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		super.onHandCommand(cmdId, data);
		if (cmdId == MessageDef.HOME_CMD_FININSH) {
			// The isFinishing check keeps a repeated command from calling finish() again on a
			// closing activity.
			if (!isFinishing()) {
				finish();
			}
		} else if (cmdId == MessageDef.HOME_CMD_FINISH_ORDERDES){
			if (!isFinishing()) {
				finish();
			}
		}
	}

	@Override
	public boolean onBack() {
		CDialog.Builder(NewGoodOrderActivity.this, CDialogType.C_TYPE_TEXT)
				.showContent("提示", "订单尚未提交", "确认退出", "取消")
				.addDialogSize(DisplayUtil.getScreenSize(this)[0] * 7 / 8, -2)
				.addDialogListener(new OnCDialogActListener() {
					@Override
					public boolean okBtnClick(CDialog dialog) {
						finish();
						return true;
					}
				});
		return false;
	}

	@Override
	public void onBackPressed() {
		if (onBack()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// The progress indicator is dismissed for every reply, including the user-info fetch,
		// which never showed it.
		dimssProgress();
		if (taskId == MessageDef.HOME_NET_GET_USER_INFO) {
			if (obj != null) {
				UserInfoMessage userInfoMessage = (UserInfoMessage) obj;
				if (userInfoMessage.getUserInfo() != null) {
					userInfo = userInfoMessage.getUserInfo();
					setUserInfo();
				}
			}
		} else if (taskId == MessageDef.HOME_NET_GET_ADD_ORDERID) {
			if (obj != null) {
				AddBankRespMsg addBankRespMsg = (AddBankRespMsg) obj;
				if (addBankRespMsg.getMessageHead().getSuccess() == 1) {
					orderBean.setOrderId(addBankRespMsg.getOrderId());
					BankAccountDialog bankAccountDialog = new BankAccountDialog(
							this, this);
					bankAccountDialog.setCanceledOnTouchOutside(false);
					bankAccountDialog.show();
					bankAccountDialog.updateData(orderBean);
				}
			}
		} else if (taskId == MessageDef.HOME_GET_SHOP_BANK_LIST){
			if(obj != null){
				ShopBankListRespMsg shopRespMsg=(ShopBankListRespMsg) obj;
				if(shopRespMsg.getMessageHead().getTotal()==0){
					showToast("已通知卖家绑定银行卡，请稍后再试");
					finish();
				} else{
					goInformationActivity();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker returns province, city and area extras; the bean stores them separately,
		// while the label joins them with three spaces.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SELECT_POSTION:
				if (data != null) {
					StringBuilder builder = new StringBuilder();
					orderBean.setPlace1(data.getStringExtra("province"));
					orderBean.setPlace2(data.getStringExtra("city"));
					orderBean.setPlace3(data.getStringExtra("area"));
					builder.append(
							new StringBuilder().append(
									data.getStringExtra("province")).append(
									"   ")).append(
							new StringBuilder().append(
									data.getStringExtra("city")).append("   "));
					builder.append(data.getStringExtra("area"));
					tv_select_position.setText(builder.toString());
				}
				break;
			default:
				break;
			}
		}
	}



	@Override
	public void submit() {
		getShopBankList();
	}

	private void goInformationActivity() {
		Intent intent = new Intent(NewGoodOrderActivity.this, AddInformaitonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("shopId", shopId);
		// Both values are passed as strings, e.g. a buyMoney of 6000.0 becomes "6000.0".
		bundle.putString("orderId", String.valueOf(orderBean.getOrderId()));
		bundle.putString("PayAamount", String.valueOf(orderBean.getBuyMoney()));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void getShopBankList() {
		HomeNewGoodModel.getReleaseModel().getShopBankList(mediatorName, shopId);
	}

	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		dimssProgress();
		if (mesage != null) {
			BaseRespMessage base = (BaseRespMessage) mesage;
			if (base != null) {
				showToast(base.getMessageHead().getMessage());
			}
		}
	}

}
