/*
 * Shows the details of one order whose id arrives as the string extra "WodeGoodsOrderId", loading
 * it from orders/detail.ashx with the IMEI and token that initData reads from shared preferences.
 * The parsed response is kept in orderEntity, and setOrderStatus uses its status to set the labels
 * and visibility of two action buttons, one near the status line and one at the bottom. A click on
 * either button is routed by its label text to the payment-information screen, the bank-card
 * screen, a supplier bank lookup, or deletion through orders/delete.ashx. The "ISMM" extra,
 * compared with 买家 and 卖家, decides whose contact details are shown and which actions are offered.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.AddInformaitonActivity;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetSupplierBankListGsonMode;
import com.torsatix.nmtx.entity.GsOrdersxq;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WoDePublishDetails extends BaseActivityJump {
	/**
	 * Order id in string form as received; getOrders parses it into OrderId, while
	 * getSupplierBankList sends it unparsed as "Id".
	 */
	private String PublishDeatailsId;
	private TextView OrderNumber, OrderType, TransactionDate, OrderStatus,
			TypesName, ModelsName, Price, PurchaseNumberUnitName, TotPrice,// 采购数量
			NmtxBankName, NmtxOpenBankName, NmtxBankCardNo, NmtxPayee,// 交易信息页面
			SKRname, SKRdizhi, SKRdianhua,// 收款人信息页面
			tv_btnOrderStatus, tv_btnDBOrderStatus,// 底部按钮和右下角按钮
			DBOrderStatus, tv_wddd_xq_guige1, tv_wddd_xq_guige2,
			tv_wddd_xq_guige3, SupplySpec;// 底部和右上角订单状态
	private SmartImageView smiv_wddd_zc, iv_wddd_xq_back;// 产品图片和卡片图片
	private LinearLayout ll_btn_wodefabu_dibu, ll_wode_fabu_xiangqi_dibu,
			ll_wddd_xq_hscnm, ll_wddd_guide3, ll_wddd_guide2, ll_wddd_guide1;
	/**
	 * Set by getOrders before its request is sent; actOnButtonLabel and deleteOrders read it
	 * afterwards.
	 */
	private int OrderId;
	/**
	 * isTagUserType is compared only against 买家 and 卖家; a value matching neither leaves the
	 * contact fields untouched and gives the non-buyer button labels. imei and token fall back to
	 * empty strings when not stored.
	 */
	private String isTagUserType, imei, token;
	private LoadingDialogProgress loadingProgress;
	private GetSupplierBankListGsonMode getBankMode;
	/**
	 * Stays null until a detail response passes isSuccess; actOnButtonLabel returns early while it
	 * is null, so the buttons do nothing before data arrives.
	 */
	private GsOrdersxq orderEntity;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_publish_details;
	}

	@Override
	protected void initData() {
		// 获取订单id
		Intent intent = getIntent();
		PublishDeatailsId = intent.getStringExtra("WodeGoodsOrderId");
		isTagUserType = intent.getStringExtra("ISMM");

		// 用户信息
		SharedPreferences sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// getOrders, started from initView, sends these values, so initData has to run first.
		imei = sp.getString("IMEI", "");
		token = sp.getString("token", "");
	}

	@Override
	protected void initView() {
		// 通用标题栏
		setTitleCenterText("订单详情");
		// 底部按钮 购物车布局 带页面效果
		ll_wode_fabu_xiangqi_dibu = (LinearLayout) findViewById(R.id.ll_wode_fabu_xiangqi_dibu);
		ll_wddd_xq_hscnm = (LinearLayout) findViewById(R.id.ll_wddd_xq_hscnm);
		// 订单列表信息
		OrderNumber = (TextView) findViewById(R.id.tv_wodefabu_xq_number);
		OrderType = (TextView) findViewById(R.id.tv_wodefabu_xq_type);
		TransactionDate = (TextView) findViewById(R.id.tv_wodefabu_xq_time);
		OrderStatus = (TextView) findViewById(R.id.tv_wdfb__xq_zt);
		tv_btnOrderStatus = (TextView) findViewById(R.id.tv_wdfb_xq_fk);
		TypesName = (TextView) findViewById(R.id.tv_wddd_xq_pz);
		ModelsName = (TextView) findViewById(R.id.tv_wddd_xq_lx);
		Price = (TextView) findViewById(R.id.tv_wdddd_danjiadw);
		TotPrice = (TextView) findViewById(R.id.tv_wddd_xq_zongjia);
		smiv_wddd_zc = (SmartImageView) findViewById(R.id.smiv_wddd_zc);
		PurchaseNumberUnitName = (TextView) findViewById(R.id.tv_PurchaseNumberUnitName);// 采购量
		iv_wddd_xq_back = (SmartImageView) findViewById(R.id.iv_wddd_xq_back);
		// 交易信息
		NmtxBankName = (TextView) findViewById(R.id.tv_wdddd_xq_banck);
		NmtxOpenBankName = (TextView) findViewById(R.id.tv_wddd_xq_bacnk_khx);
		NmtxBankCardNo = (TextView) findViewById(R.id.tv_wddd_xq_back_number);
		NmtxPayee = (TextView) findViewById(R.id.tv_wddd_xq_back_username);
		// 收款人信息
		SKRname = (TextView) findViewById(R.id.tv_wddd_xq_skr_name);
		SKRdizhi = (TextView) findViewById(R.id.tv_wddd_xq_skr_dizhi);
		SKRdianhua = (TextView) findViewById(R.id.tv_wddd_xq_skr_dianhua);
		// 底部订单编号状态
		DBOrderStatus = (TextView) findViewById(R.id.tv_wodefabu_dibu_zhuangtai);
		tv_btnDBOrderStatus = (TextView) findViewById(R.id.tv_wodefabu_dibu_canoma);
		ll_btn_wodefabu_dibu = (LinearLayout) findViewById(R.id.ll_btn_wodefabu_dibu);
		// 规格筛选
		ll_wddd_guide3 = (LinearLayout) findViewById(R.id.ll_wddd_guide3);
		ll_wddd_guide2 = (LinearLayout) findViewById(R.id.ll_wddd_guide2);
		ll_wddd_guide1 = (LinearLayout) findViewById(R.id.ll_wddd_guide1);
		// 规格
		tv_wddd_xq_guige3 = (TextView) findViewById(R.id.tv_wddd_xq_guige3);
		tv_wddd_xq_guige2 = (TextView) findViewById(R.id.tv_wddd_xq_guige2);
		tv_wddd_xq_guige1 = (TextView) findViewById(R.id.tv_wddd_xq_guige1);

		// The request is started only after every view is bound, because its callback writes
		// straight into these fields.
		getOrders();
	}

	@Override
	protected void setOnListene() {
		tv_btnOrderStatus.setOnClickListener(this);
		ll_btn_wodefabu_dibu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wdfb_xq_fk:
			// Both buttons act by their current label, so the strings set in setOrderStatus must
			// match those tested in actOnButtonLabel exactly.
			actOnButtonLabel(tv_btnOrderStatus.getText().toString());
			break;
		case R.id.ll_btn_wodefabu_dibu:
			actOnButtonLabel(tv_btnDBOrderStatus.getText().toString());
			break;

		default:
			break;
		}
	}

	/**
	 * 网络请求
	 */
	private void getOrders() {
		// The extra must be a decimal integer string, e.g. "1024" becomes 1024; storing it in
		// OrderId lets deletion and the payment screen use the same id later.
		int id = Integer.valueOf(PublishDeatailsId);
		OrderId = id;
		String url = NmtxStr.SEVER_URL + "orders/detail.ashx";
		// This progress indicator is dismissed after the success path, a non-success response, a
		// caught JSONException, and a network failure alike.
		showProgress();
		RequestParams params = new RequestParams();
		params.put("IMEI", imei);
		params.put("Token", token);
		params.put("OrderId", id);
		AsyncHttpClientUtlis.get(baseActivityJump,
				url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("-------------订单详情页："+json);
						try {
							// A response that isSuccess rejects is not parsed, so the screen keeps
							// its layout defaults and orderEntity stays null.
							if (isSuccess(json)) {
								Gson gson = new Gson();
								GsOrdersxq entity = gson.fromJson(json,
										GsOrdersxq.class);
								orderEntity = entity;

								tv_btnOrderStatus = (TextView) findViewById(R.id.tv_wdfb_xq_fk);

								// 订单信息
								OrderNumber.setText(entity.getOrderNumber());
								OrderType.setText(entity.getOrderType());
								TransactionDate.setText(entity.getCreateTime());
								String orderstatus = entity.getOrderStatus();
								// 订单状态
								setOrderStatus(orderstatus);
								TypesName.setText(entity.getTypesName());
								ModelsName.setText(entity.getModelsName());
								TotPrice.setText(entity.getTotPrice());
								// 大图标
								smiv_wddd_zc.setImageUrl(entity.getImagesUrl());
								String SupplySpec = entity.getSupplySpec();
								setSupplySpec(SupplySpec);
								// Value and unit are joined with no separator, e.g. a price
								// printed as 12.5 with unit 元/斤 shows as "12.5元/斤"; the purchase
								// quantity below is built the same way.
								Price.setText(String.valueOf(entity.getPrice())
										+ entity.getPriceUnitName());
								PurchaseNumberUnitName.setText(String.valueOf(entity
										.getPurchaseNumber())
										+ entity.getPurchaseNumberUnitName());

								// 收款人
								if (isTagUserType.equals("买家")) {
									SKRname.setText(entity.getSupplierName());
									SKRdizhi.setText("收货地址："+entity.getS_address());
									SKRdianhua.setText(entity.getSupplierTel());
								}
								if (isTagUserType.equals("卖家")) {
									SKRname.setText(entity.getBuyersName());
									SKRdizhi.setText("收货地址："+entity.getB_address());
									SKRdianhua.setText(entity.getBuyersTel());
								}
								// 支付信息
								iv_wddd_xq_back.setImageUrl(entity
										.getNmtxBankNameICO());
								NmtxBankName.setText(entity.getNmtxBankName());
								NmtxOpenBankName.setText(entity
										.getNmtxOpenBankName());
								NmtxBankCardNo.setText(entity.getNmtxBankCardNo());
								NmtxPayee.setText(entity.getNmtxPayee());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						dimssProgress();
					}

					@Override
					public void onFailure(byte[] responseBody) {
						dimssProgress();
					}
				});

	}

	/**
	 * 订单状态
	 * 
	 * @param orderstatus
	 */
	private void setOrderStatus(String orderstatus) {
		// 统一中文值
		String WaitVerified = "等待上传凭证";
		String WaitForAllocation = "凭证已上传，等待审核";
		String ToClose = "凭证审核不通过，交易关闭";
		String transaction_complete = "凭证审核通过，订单完成";
		// Status codes are matched as exact strings from "4.1" to "4.4"; any other code leaves the
		// status texts and buttons as the layout defines them. Each branch writes the same text to
		// the top and bottom status views so they stay in step.
		if (orderstatus.equals("4.1")) {
			OrderStatus.setText(WaitVerified);
			DBOrderStatus.setText(WaitVerified);
			// In status 4.1 a buyer is asked to submit payment information, while any other role
			// is asked to bind a bank card.
			if (isTagUserType.equals("买家")) {
				tv_btnOrderStatus.setText("提交付款信息");
				tv_btnDBOrderStatus.setText("提交付款信息");
			} else {
				tv_btnOrderStatus.setText("绑定银行卡");
				tv_btnDBOrderStatus.setText("绑定银行卡");
			}
		}
		if (orderstatus.equals("4.2")) {
			OrderStatus.setText(WaitForAllocation);
			DBOrderStatus.setText(WaitForAllocation);

			// INVISIBLE rather than GONE keeps the buttons' space in the layout while hiding them.
			tv_btnOrderStatus.setVisibility(View.INVISIBLE);
			ll_btn_wodefabu_dibu.setVisibility(View.INVISIBLE);
		}
		if (orderstatus.equals("4.3")) {
			OrderStatus.setText(ToClose);
			DBOrderStatus.setText(ToClose);
			if (isTagUserType.equals("买家")) {
				tv_btnOrderStatus.setText("重新提交");
				tv_btnDBOrderStatus.setText("重新提交");
			} else {
				tv_btnOrderStatus.setVisibility(View.INVISIBLE);
				ll_btn_wodefabu_dibu.setVisibility(View.INVISIBLE);
			}
		}
		// In status 4.4 both roles get the delete action, with no role check.
		if (orderstatus.equals("4.4")) {
			OrderStatus.setText(transaction_complete);
			DBOrderStatus.setText(transaction_complete);
			tv_btnOrderStatus.setText("删除订单");
			tv_btnDBOrderStatus.setText("删除订单");
		}

	}

	/**
	 * 产品规格
	 * 
	 * @param SupplySpec
	 */
	private void setSupplySpec(String SupplySpec) {
		// The pipe is escaped because split takes a regex; "A|B|C" fills all three rows, "A|B"
		// fills two and leaves the third as the layout set it, and trailing empty parts are
		// dropped, so "A|B|" also fills two. Parts beyond the third are not shown.
		String newStr[] = SupplySpec.split("\\|");
		int len = newStr.length;
		// 规格一
		if (len > 0) {
			if (len >= 1) {
				ll_wddd_guide1.setVisibility(View.VISIBLE);
				tv_wddd_xq_guige1.setText(newStr[0]);
			}
			// 规格2
			if (len >= 2) {
				ll_wddd_guide2.setVisibility(View.VISIBLE);
				tv_wddd_xq_guige2.setText(newStr[1]);
			}
			// 规格3
			if (len >= 3) {
				ll_wddd_guide3.setVisibility(View.VISIBLE);
				tv_wddd_xq_guige3.setText(newStr[2]);
			}
		}
	}

	/**
	 * 底部按钮以及右下角按钮操作
	 */
	private void actOnButtonLabel(String label) {
		if (orderEntity == null) {
			return;
		}
		// The orderId, shopId and PayAamount extras are attached up front, but only the launches
		// of AddInformaitonActivity use this intent.
		Intent intent = new Intent();
		intent.putExtra("orderId", String.valueOf(OrderId));
		intent.putExtra("shopId", orderEntity.getSupplierId());
		intent.putExtra("PayAamount", orderEntity.getTotPrice());
		// 判断是否跳转填写交易信息页面
		if (label.equals("提交付款信息")) {
			if (isTagUserType.equals("买家")) {
				intent.setClass(baseActivityJump, AddInformaitonActivity.class);
				startActivity(intent);
			} else {
				getSupplierBankList();
			}
		}
		// 交易不成功重新提交交易信息
		if (label.equals("重新提交")) {
			if (isTagUserType.equals("买家")) {
				intent.setClass(baseActivityJump, AddInformaitonActivity.class);
				startActivity(intent);
			}
		}
		// 删除订单
		if (label.equals("删除订单")) {
			// 删除订单接口
			deleteOrders();
		}
		// Opens the card-binding screen with a fresh intent, so no order extras are passed.
		if (label.equals("绑定银行卡")) {
			startActivity(new Intent(baseActivityJump, WoDeUserInfoAddBankCard.class));
		}
	}

	private void deleteOrders() {
		// Uses its own dialog rather than showProgress; every outcome below dismisses it.
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...",
				true, null);
		String url = NmtxStr.SEVER_URL + "orders/delete.ashx";
		RequestParams params = new RequestParams();
		params.put("IMEI", imei);
		params.put("Token", token);
		params.put("OrderId", OrderId);
		AsyncHttpClientUtlis.post(baseActivityJump,
				url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						try {
							JSONObject jsonobject = new JSONObject(json);
							String Success = jsonobject.optString("Success");
							// A rejected response closes the dialog silently and keeps this screen
							// open; only an accepted one finishes the activity.
							if (!isSuccess(json)) {
								loadingProgress.dismiss();
								return;
							}
							NmtxUtils.showToast(baseActivityJump, "删除成功!");
							loadingProgress.dismiss();
							finish();
						} catch (JSONException e) {
							e.printStackTrace();
							// A body that is not valid JSON is reported to the user as a failed
							// deletion.
							NmtxUtils.showToast(baseActivityJump, "删除失败!");
							loadingProgress.dismiss();
						}

					}

					@Override
					public void onFailure(byte[] responseBody) {
						NmtxUtils.showToast(baseActivityJump, "删除失败!");
						loadingProgress.dismiss();
					}
				});
	}

	private void getSupplierBankList() {
		String url = NmtxStr.SEVER_URL + "bank/get.ashx";
		RequestParams params = new RequestParams();
		// Only the order id is sent here, without the IMEI or token that the other requests
		// include.
		params.put("Id", PublishDeatailsId);
		AsyncHttpClientUtlis.post(baseActivityJump,
				url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						// Json的解析类对象
						Gson gson = new Gson();
						getBankMode = gson.fromJson(
								json, GetSupplierBankListGsonMode.class);
						getBankMode.getSuccess();
						try {
							if (!isSuccess(json)) {
								return;
							}
							// 尚未绑定银行卡时跳转添加银行卡页面
							if (getBankMode.getTotal().equals("0")) {
								startActivity(new Intent(baseActivityJump,
										WoDeUserInfoAddBankCard.class));
								baseActivityJump.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {

					}
				});
	}

	private void ShowLL() {
		// 底部按钮 购物车布局 带页面效果
		ll_wode_fabu_xiangqi_dibu.setVisibility(View.VISIBLE);
		ll_wddd_xq_hscnm.setVisibility(View.VISIBLE);
	}

}
