/*
 * Shows one production-area summary for a product type and model. On view creation it asks
 * HomeNewGoodModel for the data. The reply arrives in onHandBack, which fills the text views; on
 * failure, onException shows the server message and the no-data view. A command carrying an
 * Address changes the province, city and area filter and re-runs the same query behind a progress
 * indicator. The type and model IDs travel in the fragment arguments, so they survive when the
 * fragment is recreated.
 */
package com.prinonia.prinonia.optional.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.entity.Address;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.message.BuyHelperRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.entity.OptionalBuyHelperBean;
import com.prinonia.prinonia.release.SelectedAddressActivity;
import com.torsatix.nmtx.utils.NmtxUtils;

/**
 * 收购助手
 */
public class OptionalBuyHelperFragment extends NongmaiBaseFragment {
	private TextView mBreed;// 品种
	private TextView mFlourishing;// 繁盛
	private TextView mLocation;// 位置
	private TextView mSize;// 规格
	private TextView mAddress;// 地址 省级
	private TextView mLength;// 产量 数量加单位
	private String mTypeId, mModelId;
	private View mView, noData;
	private LinearLayout il_location_layout;
	/**
	 * These start empty and are replaced only by the Address passed to onHandCommand. Each request
	 * sends their current values.
	 */
	private String provice = "", city = "", area = "";

	/**
	 * Sets the IDs both on the fields and in the arguments. onCreateView reads them back from the
	 * arguments, which the system keeps when it recreates the fragment.
	 */
	public static OptionalBuyHelperFragment newInstance(String typeID,
			String modelID) {
		OptionalBuyHelperFragment page = new OptionalBuyHelperFragment();
		page.mTypeId = typeID;
		page.mModelId = modelID;
		Bundle args = new Bundle();
		args.putString("typeID", typeID);
		args.putString("modelID", modelID);
		page.setArguments(args);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.optional_detail_buy_helper_item,
				container, false);
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeID");
			mModelId = getArguments().getString("modelID");
		}
		findViews();
		requestData();
		return mView;
	}

	private void findViews() {
		mBreed = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_breed);
		mFlourishing = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_flourishing);
		mLocation = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_location);
		mSize = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_size);
		mAddress = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_address);
		mLength = (TextView) mView
				.findViewById(R.id.optional_detail_buy_helper_item_length);

		noData = mView.findViewById(R.id.noDate);
		noData.setVisibility(View.GONE);

		il_location_layout = (LinearLayout) mView
				.findViewById(R.id.il_location_layout);
		il_location_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SelectedAddressActivity.class);
				// Started with startActivity, so no result comes back to this fragment through an
				// activity result.
				intent.putExtra("isFromAmai", true);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Both IDs must be decimal integer strings, because Integer.valueOf throws
	 * NumberFormatException for null or any other text.
	 */
	private void requestData() {
		HomeNewGoodModel.getReleaseModel().getZixuanChanQu(
				Integer.valueOf(mTypeId), Integer.valueOf(mModelId), provice,
				city, area, mediatorName);
	}

	// 查询产区的应答显示
	private void initViews(OptionalBuyHelperBean mbean) {
		mBreed.setText(mbean.getModelsName());
		if (mbean.isRecommend()) {
			mFlourishing.setVisibility(View.VISIBLE);
		} else {
			mFlourishing.setVisibility(View.GONE);
		}
		// A null place part is printed as the text null by string concatenation.
		mLocation.setText(mbean.getPlace1() + mbean.getPlace2()
				+ mbean.getPlace3()); // 地址拼起来
		mAddress.setText(mbean.getProvince()); // 省级地址
		mLength.setText(mbean.getAmnumber()+""+mbean.getAmUnitName());// 产量
		mSize.setText(mbean.getScale()); // 规格
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// The progress indicator is dismissed first, so it closes even when the reply belongs to
		// another task or carries no data.
		dimssProgress();
		super.onHandBack(obj, taskId);
		if (taskId == MessageDef.HOME_CMD_REFRES_CHANQU) {
			if (obj != null) {
				BuyHelperRspMsg buyHelper = (BuyHelperRspMsg) obj;
				OptionalBuyHelperBean mbean = buyHelper.getHelper();
				// A null helper leaves the text views and the no-data view as they were.
				if (mbean != null) {
					noData.setVisibility(View.GONE);
					initViews(mbean);
				}
			}
		}
	}

	@Override
	public void onException(int taskId, Object mesage) {
		dimssProgress();
		super.onException(taskId, mesage);
		if (mesage != null) {
			BaseRespMessage responseMessage = (BaseRespMessage) mesage;
			if (responseMessage != null) {
				NmtxUtils.showToast(getActivity(), responseMessage
						.getMessageHead().getMessage());
				// 表示没数据
				noData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The same ID names both the address command handled in onHandCommand and the reply handled in
	 * onHandBack.
	 */
	@Override
	public int[] registerReceiveCmdId() {
		return new int[] { MessageDef.HOME_CMD_REFRES_CHANQU };
	}

	@Override
	public void onHandCommand(int cmdID, Object extraData) {
		super.onHandCommand(cmdID, extraData);
		if (cmdID == MessageDef.HOME_CMD_REFRES_CHANQU) {
			// The cast happens before the null check, which is harmless because casting null
			// succeeds, and a null extraData is then ignored. The location line shows the chosen
			// region until the reply overwrites it with the record's places.
			Address address = (Address) extraData;
			if (extraData != null) {
				provice = address.getProvince();
				city = address.getCity();
				area = address.getArea();
				mLocation.setText(provice + city + area);
				showProgress();
				requestData();
			}
		}
	}
}
