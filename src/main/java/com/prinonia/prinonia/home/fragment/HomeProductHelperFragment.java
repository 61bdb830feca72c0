/*
 * Shows a buy-helper summary card. onCreateView inflates the item layout, binds its six TextViews,
 * and right away asks the shared HomeNewGoodModel for buy-helper data with both ids 0, passing
 * this fragment's mediatorName. Replies come back through onHandBack. There, either the default
 * buy-helper reply or the filtered area reply is unpacked into an OptionalBuyHelperBean and
 * written into the views. Callers can reissue the query by type, model and province, city and area
 * through requesData_by_filter, which shares the same display path.
 */
package com.prinonia.prinonia.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.message.BuyHelperRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.entity.OptionalBuyHelperBean;

public class HomeProductHelperFragment extends NongmaiBaseFragment {

	private View mView;

	private TextView mBreed;// 品种
	private TextView mFlourishing;// 繁盛
	private TextView mLocation;// 地点
	private TextView mSize;// 大小
	private TextView mAddress;// 地点
	private TextView mLength;// 长度

	private String mTypeId;
	private String mModelId;

	/**
	 * Stores the ids directly on the new instance's fields; no arguments Bundle is set.
	 */
	public static HomeProductHelperFragment newInstance(String typeId, String modelId) {
		HomeProductHelperFragment fragment = new HomeProductHelperFragment();
		fragment.mTypeId = typeId;
		fragment.mModelId = modelId;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.optional_detail_buy_helper_item,
				container, false);

		// findViews must run before requestData so the TextViews already exist by the time a reply
		// reaches initViews.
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

	}

	private void requestData() {
		// Passing 0 for both ids asks for the default, unfiltered helper data.
		HomeNewGoodModel.getReleaseModel().getBuyHelper(0, 0, mediatorName);
	}

	/**
	 * Filtered query by type, model and region strings. Its reply is handled in the
	 * HOME_GET_ZIXUAN_XIAOQU_02 branch of onHandBack and drawn by the same initViews.
	 */
	public void requesData_by_filter(int typesId, int modeId, String province, String city, String area) {
		HomeNewGoodModel.getReleaseModel().getZixuanChanQu02(typesId, modeId, province, city, area, mediatorName);
	}
	
	private void initViews(OptionalBuyHelperBean helper ) {
		mBreed.setText(helper.getModelsName());
		// The recommend flag only toggles the badge. GONE removes it from layout, so neighbouring
		// views close the gap.
		if (helper.isRecommend()) {
			mFlourishing.setVisibility(View.VISIBLE);
		} else {
			mFlourishing.setVisibility(View.GONE);
		}
		// The place parts are joined with no separator: parts A, B and C show as ABC. A null part
		// would show as the text null, because Java string concatenation converts null that way.
		mLocation.setText(helper.getPlace1() + helper.getPlace2() + helper.getPlace3());
		mAddress.setText(helper.getProvince());
		// Amount and unit are joined directly: 500 and a unit string show as 500 followed by the
		// unit.
		mLength.setText(helper.getAmnumber() + helper.getAmUnitName());
		mSize.setText(helper.getScale());
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// super runs first, so base handling happens for every task. Only the two helper task ids
		// below update the views.
		super.onHandBack(obj, taskId);
		if (taskId == MessageDef.HOME_NET_BUY_HELPER) {
			// A null reply, or a reply without a helper, leaves the previous values on screen.
			if (obj != null) {
				BuyHelperRspMsg buyHelperRspMsg = (BuyHelperRspMsg) obj;
				OptionalBuyHelperBean helper = buyHelperRspMsg.getHelper();
				if (helper != null) {
					initViews(helper);
				}

			}
		} else if (taskId == MessageDef.HOME_GET_ZIXUAN_XIAOQU_02) {
			if (obj != null) {
				BuyHelperRspMsg buyHelperRspMsg2 = (BuyHelperRspMsg) obj;
				OptionalBuyHelperBean helper2 = buyHelperRspMsg2.getHelper();
				if (helper2 != null) {
					initViews(helper2);
				}
			}
		}
	}

}
