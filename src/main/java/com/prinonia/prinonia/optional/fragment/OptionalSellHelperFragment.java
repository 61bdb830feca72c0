/*
 * Shows a sell-helper summary for one type and model id pair. onCreateView reads the ids, binds
 * the views and requests data through HomeNewGoodModel, and onHandBack fills the views from the
 * OptionalSellHelperBean once a HOME_GET_ZIXUAN_XIAOQU response arrives. A HOME_CMD_REFRES_XIAOQU
 * command replaces markedId and repeats the request with a progress indicator, while a failure
 * shows the server message and the no-data view. The submit button leads to the release screen or
 * to login, depending on whether a user token is stored, and the market row opens the market
 * selection screen.
 */
package com.prinonia.prinonia.optional.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.home.message.SellHelperRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.OptionalSellMarketSelectActivity;
import com.prinonia.prinonia.optional.entity.OptionalSellHelperBean;
import com.prinonia.prinonia.release.ReleaseMainActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.utils.NmtxUtils;

public class OptionalSellHelperFragment extends NongmaiBaseFragment implements View.OnClickListener {
	private View mView;
	private Context mContext;
	private TextView mSubmit, mBreed, mFlourishing, mLocation, mMaxWeight, mAddress, mMoneyDoor, mMoneyVehicle, mMoneyReplace;
	private LinearLayout mNormsLayout, market_layout;
	private LayoutInflater mInflater;
	private View noDate;
	/**
	 * Third argument of the request. It starts at 0 and only a HOME_CMD_REFRES_XIAOQU command
	 * changes it, so later requests keep the last value received.
	 */
	private int markedId = 0;
	private String mTypeId;
	private String mModelId;
	
	/**
	 * The ids are kept in fields and in the arguments Bundle, so a recreated fragment reads them
	 * back. Both must be numeric strings, because requestData passes them to Integer.valueOf,
	 * which throws on null or non-numeric text.
	 */
	public static OptionalSellHelperFragment newInstance(String typeId, String modelId){
		OptionalSellHelperFragment fragment = new OptionalSellHelperFragment();
		fragment.mTypeId = typeId;
		fragment.mModelId = modelId;
		Bundle args = new Bundle();
		args.putString("typeId", typeId);
		args.putString("modelId", modelId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: init sets mContext before findViews builds mInflater from it, and the ids
		// must be read back before requestData parses them.
		mView = inflater.inflate(R.layout.optional_detail_sell_helper, container, false);
		init();
		findViews();
		setListeners();
		requestData();
		return mView;
	}
	
	private void init() {
		mContext = getActivity();
		// Bundle values overwrite the fields set by newInstance, so the ids are still available
		// after recreation, when the fields start out null.
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeId");
			mModelId = getArguments().getString("modelId");
		}
	}
	
	private void findViews() {
		mSubmit = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_submit);
		mBreed = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_breed);
		mFlourishing = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_flourishing);
		mLocation = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_location);
		mMaxWeight = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_max_weight);
		mAddress = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_address);
		mNormsLayout = (LinearLayout) mView.findViewById(R.id.optional_detail_sell_helper_norms_layout);
		mMoneyDoor = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_money_door);
		mMoneyVehicle = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_money_vehicle);
		mMoneyReplace = (TextView) mView.findViewById(R.id.optional_detail_sell_helper_money_replace);
		mInflater =  LayoutInflater.from(mContext);
		noDate = mView.findViewById(R.id.noDate);
		// The no-data view stays hidden until onException reports a failure; a later successful
		// response hides it again.
		noDate.setVisibility(View.GONE);
		market_layout = (LinearLayout) mView.findViewById(R.id.market_layout);
	}
	
	private void setListeners() {
		mSubmit.setOnClickListener(this);
		market_layout.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void requestData() {
		// Both ids are parsed on every call, including refreshes triggered by onHandCommand.
		HomeNewGoodModel.getReleaseModel().getZixuanxiaoqu(Integer.valueOf(mTypeId),Integer.valueOf(mModelId),
				markedId,mediatorName);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optional_detail_sell_helper_submit://发布一条销售信息
			doSubmit();
			break;

		case R.id.market_layout:
			Intent intent = new Intent(getActivity(),OptionalSellMarketSelectActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void doSubmit() {
		String token = AppUserModel.getMIntance().getUserToken();
		// A non-empty token counts as logged in; a null or "" token sends the user to
		// LoginActivity instead of the release screen.
		if (!TextUtils.isEmpty(token)) {
			Intent intent = new Intent(getActivity(), ReleaseMainActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}
	
	@SuppressLint("InflateParams")
	private void initViews(OptionalSellHelperBean helper) {
		mBreed.setText(helper.getModelsName());
		if (helper.isRecommend()) {
			mFlourishing.setVisibility(View.VISIBLE);
		} else {
			mFlourishing.setVisibility(View.GONE);
		}
		mLocation.setText(helper.getMarketname());
		// Amount and unit name are joined with no separator, and so are the three place parts
		// below.
		mMaxWeight.setText(new StringBuilder().append(helper.getAmnumber()).append(helper.getAmUnitName()));
		mAddress.setText(new StringBuilder().append(helper.getPlace1()).append(helper.getPlace2()).append(helper.getPlace3()));
		// The spec string is split on '|' into one row per entry, and each entry is split on ':'
		// into a title and a text. For example, "size:large|grade:A" gives two rows: "size：" with
		// "large" and "grade：" with "A". An entry with no ':' still adds a row, with both labels
		// left as inflated. Old rows are removed first so that a refresh does not stack them.
		String[] spec = helper.getAmpruchaseSpec().split("\\|");
		if(spec != null && spec.length > 0) {
			mNormsLayout.removeAllViews();
			for (int i = 0; i < spec.length; i++) {
				String item = spec[i];
				View view = mInflater.inflate(R.layout.optional_detail_sell_helper_item, null);
				TextView title = (TextView) view.findViewById(R.id.optional_detail_sell_helper_item_title);
				TextView text = (TextView) view.findViewById(R.id.optional_detail_sell_helper_item_text);
				if (item.split(":") != null && item.split(":").length > 1) {
					title.setText(new StringBuilder().append(item.split(":")[0]).append("："));
					text.setText(item.split(":")[1]);
				}
				mNormsLayout.addView(view);
			}
		}
		// Each fee gets its unit as a suffix: yuan per ton, per vehicle and per jin.
		mMoneyDoor.setText(new StringBuilder().append(helper.getEntrance()).append("元/吨"));
		mMoneyVehicle.setText(new StringBuilder().append(helper.getParking()).append("元/车"));
		mMoneyReplace.setText(new StringBuilder().append(helper.getBuy()).append("元/斤"));
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		super.onHandBack(obj, taskId);
		dimssProgress();
		// Only the HOME_GET_ZIXUAN_XIAOQU task fills the views; a null response or a null helper
		// leaves the previous content on screen.
		if (taskId == MessageDef.HOME_GET_ZIXUAN_XIAOQU) {
			if (obj != null) {
				SellHelperRspMsg msg = (SellHelperRspMsg) obj;
				OptionalSellHelperBean helper = msg.getHelper();
				if (helper != null) {
					noDate.setVisibility(View.GONE);
					initViews(helper);
				}
			}  
		}
	}

	@Override
	public void onException(int taskId, Object mesage) {
		dimssProgress();
		super.onException(taskId, mesage);
		// The message is cast to BaseRespMessage; its head text is shown as a toast and the
		// no-data view is revealed.
		if (mesage != null) {
			BaseRespMessage respMsg= (BaseRespMessage) mesage;
			if (respMsg != null) {
				NmtxUtils.showToast(getActivity(), respMsg.getMessageHead().getMessage());
				noDate.setVisibility(View.VISIBLE);
			}
		} 
	}
	
	@Override
	public int[] registerReceiveCmdId() {
		// This is the only command id that reaches onHandCommand for this fragment.
		return new int[] {MessageDef.HOME_CMD_REFRES_XIAOQU};
	}
	
	@Override
	public void onHandCommand(int cmdId, Object data) {
		if(cmdId == MessageDef.HOME_CMD_REFRES_XIAOQU && data != null){
			// The string form of the payload must be an integer, because parseInt throws
			// otherwise. For example, a payload of 12 makes the next request use 12 as its third
			// argument.
			markedId = Integer.parseInt(data.toString());
			showProgress();
			requestData();
		}
	}

}
