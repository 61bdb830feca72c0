/*
 * Shows a sell-helper card for a market and lets the user go on to publish an offer. onCreateView
 * caches the activity context, binds the views, wires the submit button, and asks HomeNewGoodModel
 * for the default sell-helper data with both ids 0. Replies arrive in onHandBack and are drawn by
 * initViews, which also builds one row per specification entry from a pipe-separated string. The
 * submit button opens the release screen only when a user token exists; otherwise it sends the
 * user to login.
 */
package com.prinonia.prinonia.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.home.message.SellHelperRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.entity.OptionalSellHelperBean;
import com.prinonia.prinonia.release.ReleaseMainActivity;
import com.torsatix.nmtx.activity.LoginActivity;

public class HomeSalesHelperFragment extends NongmaiBaseFragment implements
		View.OnClickListener {

	Handler mHandler = new Handler();
	private View mView;
	private Context mContext;
	private LayoutInflater mInflater;

	private TextView mSubmit;// 信息发布

	private TextView mBreed;// 品种
	private TextView mFlourishing;// 繁盛
	private TextView mLocation;// 地点
	private TextView mMaxWeight;// 产地--大小(最大)
	private TextView mAddress;// 地点
	private LinearLayout mNormsLayout;// 规格
	private TextView mMoneyDoor;// 进门费
	private TextView mMoneyReplace;
	private TextView mMoneyVehicle;// 停车费

	private String mTypeId;
	private String mModelId;

	public static HomeSalesHelperFragment newInstance(String typeId, String modelId) {
		HomeSalesHelperFragment fragment = new HomeSalesHelperFragment();
		fragment.mTypeId = typeId;
		fragment.mModelId = modelId;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		mView = inflater
				.inflate(R.layout.optional_detail_sell_helper, container, false);

		// init must come before findViews, because findViews creates mInflater from mContext.
		init();
		findViews();
		setListeners();
		requestData();
		return mView;
	}

	private void init() {
		mContext = getActivity();
	}

	private void findViews() {
		mSubmit = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_submit);
		mBreed = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_breed);
		mFlourishing = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_flourishing);
		mLocation = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_location);
		mMaxWeight = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_max_weight);
		mAddress = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_address);
		mNormsLayout = (LinearLayout) mView
				.findViewById(R.id.optional_detail_sell_helper_norms_layout);
		mMoneyDoor = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_money_door);
		mMoneyVehicle = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_money_vehicle);
		mMoneyReplace = (TextView) mView
				.findViewById(R.id.optional_detail_sell_helper_money_replace);
		
		// initViews uses this inflater for the specification rows, so the rows are inflated with
		// the activity context.
		mInflater = LayoutInflater.from(mContext);
	}

	private void setListeners() {
		mSubmit.setOnClickListener(this);
	}

	private void requestData() {
		HomeNewGoodModel.getReleaseModel().getSellHelper(0, 0, mediatorName);
	}

	/**
	 * Filtered request by type, model and market id. Its reply is shown by the
	 * HOME_GET_ZIXUAN_XIAOQU branch of onHandBack.
	 */
	public void requeqtData_by_filter(int typesId, int modeId, int markId) {
		HomeNewGoodModel.getReleaseModel().getZixuanxiaoqu(typesId, modeId, markId, mediatorName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optional_detail_sell_helper_submit:
			AppUserModel.getMIntance().getUserToken();
			// A null or empty token is treated as not logged in. The user gets a short toast and
			// LoginActivity opens instead of the release screen.
			if (TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
				Toast.makeText(getActivity(), "缺少Token，请先登录", Toast.LENGTH_SHORT).show();
	  			Intent intent=new Intent(getActivity(), LoginActivity.class);
	  			startActivity(intent);
			}else{
				doSubmit();
			}
			break;
		}
	}

	/** 提交 **/
	private void doSubmit() {
		// The release screen is opened without any extras attached.
		Intent intent = new Intent(getActivity(),ReleaseMainActivity.class);
		startActivity(intent);
	}

	/**
	 * InflateParams is suppressed because rows are inflated with a null parent. They then get
	 * default layout params when addView puts them in mNormsLayout.
	 */
	@SuppressLint("InflateParams")
	private void initViews(OptionalSellHelperBean helper) {
		mBreed.setText(helper.getModelsName());
		if (helper.isRecommend()) {
			mFlourishing.setVisibility(View.VISIBLE);
		} else {
			mFlourishing.setVisibility(View.GONE);
		}
		mLocation.setText(helper.getMarketname());
		mMaxWeight.setText(helper.getAmnumber()
				+ helper.getAmUnitName());
		mAddress.setText(helper.getPlace1() + helper.getPlace2() + helper.getPlace3());
		// 规格动态添加
		String[] spec = helper.getAmpruchaseSpec().split("\\|");
		// Old rows are cleared first, so a later reply, such as a filtered one after the default
		// one, replaces the rows instead of adding to them.
		mNormsLayout.removeAllViews();
		// Splitting an empty string yields one empty element. For example, "" gives length 1 with
		// spec[0] empty, so this test builds no rows. A lone | gives length 0, because trailing
		// empty parts are dropped.
		if (spec.length > 1 || (spec.length == 1 && !TextUtils.isEmpty(spec[0]))) {
			for (int i = 0; i < spec.length; i++) {
				String item = spec[i];
				View view = mInflater.inflate(
						R.layout.optional_detail_sell_helper_item, null);
				TextView title = (TextView) view
						.findViewById(R.id.optional_detail_sell_helper_item_title);
				TextView text = (TextView) view
						.findViewById(R.id.optional_detail_sell_helper_item_text);
				// An entry with no colon gets only a title and leaves the value text blank. With
				// several colons only the second part shows: a:b:c shows a： and b.
				String[] spec2 = item.split(":");
				title.setText(item.split(":")[0] + "：");
				if (spec2.length > 1) {
					text.setText(item.split(":")[1]);
				}
				mNormsLayout.addView(view);
			}
		}

		// Each fee gets a fixed unit label: entrance per ton, parking per vehicle, buy per jin.
		// For example, an entrance fee of 20 shows as 20元/吨.
		mMoneyDoor.setText(helper.getEntrance() + "元/吨");
		mMoneyVehicle.setText(helper.getParking() + "元/车");
		mMoneyReplace.setText(helper.getBuy() + "元/斤");

	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// Only the two sell-helper task ids update the card. A null reply, or a missing helper,
		// leaves the earlier content in place.
		if (taskId == MessageDef.HOME_NET_SELL_HELPER) {
			if (obj != null) {
				SellHelperRspMsg sellHelperRspMsg = (SellHelperRspMsg) obj;
				OptionalSellHelperBean helper = sellHelperRspMsg.getHelper();
				if (helper != null) {
					initViews(helper);
				}

			}
		} else if (taskId == MessageDef.HOME_GET_ZIXUAN_XIAOQU) {
			if (obj != null) {
				SellHelperRspMsg sellHelperRspMsg2 = (SellHelperRspMsg) obj;
				OptionalSellHelperBean helper2 = sellHelperRspMsg2.getHelper();
				if (helper2 != null) {
					initViews(helper2);
				}
			}
		}
	}

}
