/*
 * Shows the detail of one real-time quotation. On creation it puts a price-trend chart fragment
 * and a supplier fragment into a pager tied to two radio buttons, and requests the detail by the
 * intent's "id" when the network is available. Responses come back through onHandBack by task id.
 * The detail response fills the header and spec rows, then starts the trend request built from the
 * quote passed in the intent. The trend response feeds the chart and then the supplier page, so
 * the calls run as a chain: detail, trend, suppliers.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.adapter.MarketConditionSupplierAdapter;
import com.prinonia.prinonia.home.entity.GoodsRealTimeDetail;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.prinonia.home.entity.PriceTendencyBean;
import com.prinonia.prinonia.home.fragment.MarketConditionDatail_graph_Fragment;
import com.prinonia.prinonia.home.fragment.SupplierFragment;
import com.prinonia.prinonia.home.message.PriceTendencyMsg;
import com.prinonia.prinonia.home.message.QuotationDetialRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.message.widget.TitleView;
import com.torsatix.nmtx.adapter.FavoriteSellerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价详情(实时行情)
 */
public class MarketConditionDatailActivity extends NongmaiBaseActivity implements View.OnClickListener{
	private Button btn_item_myOrder_all_do;
	private List<String> list = new ArrayList<String>();
	private TitleView titleView;
	private TextView tv_category_name,tv_date,tv_type_userNmae,tv_adress,tv_price,tv_shipment,tv_market_name,tv_qutation_dec;
	private LinearLayout standard_lin;
	/**
	 * Last detail received; null until the detail response arrives, and read later by the supplier
	 * refresh and the helper button.
	 */
	private GoodsRealTimeDetail currentGoodsRealTimeDetail;
	/** 当前所有Fragment的页 */
	private List<Fragment> listFragment;
	
	
	private RadioButton rbtn_wode_favoriteSeller_supplier,rbtn_wode_favoriteSeller_buyer;
	private ViewPager vp_wode_favoriteSeller;
	private FavoriteSellerFragmentAdapter fAdapter;
	
	/************requestData_PricetNdency**********/
	private MarketConditionDatail_graph_Fragment mMarkGraphFragment;
	/************supplier**********/
	private SupplierFragment mSupplierFragment;
	MarketConditionSupplierAdapter supplierAdapter;
	/**
	 * Quote passed in by the caller; it supplies the type, model and market ids for the trend
	 * request, so without it neither the chart nor the supplier page is ever filled.
	 */
	private GoodsRealTimeQuote mGoodsRealTimeQuote ;
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_market_condition_detail;
	}

	@Override
	protected void initData() {
		statusHeigh = findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		// Falls back to 0 when the caller passes no "id" extra.
		int id = getIntent().getIntExtra("id",0);
		btn_item_myOrder_all_do =(Button) findViewById(R.id.btn_item_myOrder_all_do);
		titleView = (TitleView) findViewById(R.id.titleView);
		tv_category_name = (TextView) findViewById(R.id.tv_category_name);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_type_userNmae = (TextView) findViewById(R.id.tv_type_userNmae);
		tv_adress = (TextView) findViewById(R.id.tv_adress);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_shipment = (TextView) findViewById(R.id.tv_shipment);
		
		tv_market_name = (TextView) findViewById(R.id.tv_market_name);
		tv_qutation_dec = (TextView) findViewById(R.id.tv_qutation_dec);
		standard_lin = (LinearLayout) findViewById(R.id.standard_lin);
		listFragment = new ArrayList<Fragment>();
		
		mMarkGraphFragment = new MarketConditionDatail_graph_Fragment();
		mSupplierFragment = new SupplierFragment();
		
		// Add order fixes the page indexes: 0 is the chart and 1 is the supplier page, which
		// onPageSelected and onClick rely on.
		listFragment.add(mMarkGraphFragment);
		listFragment.add(mSupplierFragment);
		
		
		
		rbtn_wode_favoriteSeller_supplier = (RadioButton) findViewById(R.id.rbtn_wode_favoriteSeller_supplier);
		rbtn_wode_favoriteSeller_buyer = (RadioButton) findViewById(R.id.rbtn_wode_favoriteSeller_buyer);
		vp_wode_favoriteSeller = (ViewPager) findViewById(R.id.vp_wode_favoriteSeller);
		
		fAdapter = new FavoriteSellerFragmentAdapter(getSupportFragmentManager(), listFragment);
		vp_wode_favoriteSeller.setAdapter(fAdapter);
		vp_wode_favoriteSeller.setOnPageChangeListener(listener);
		// With no network no request is sent, so the detail, chart and supplier pages all stay
		// unfilled.
		if (isNet()) {
			HomeNewGoodModel.getReleaseModel().getQuotationList(id, mediatorName);
		}

		mGoodsRealTimeQuote = (GoodsRealTimeQuote) getIntent().getSerializableExtra("GOODSREALTIMEQUOTE_BUDDLE_KEY");
		// The radio named supplier is bound to page 0, the chart page, so both start on the same
		// page.
		rbtn_wode_favoriteSeller_supplier.setChecked(true);         
		vp_wode_favoriteSeller.setCurrentItem(0);
		rbtn_wode_favoriteSeller_supplier.setOnClickListener(this);
		rbtn_wode_favoriteSeller_buyer.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initSetLiseter() {
		btn_item_myOrder_all_do.setOnClickListener(this);
	}
	
	 
	/**
	  *   获取数据  走势图
	  */
	private void requestData_PricetNdency(){
		// Skipped when the intent carried no quote, which also ends the chain before the supplier
		// refresh.
		if(mGoodsRealTimeQuote !=null){
			// Ids go in the order types, models, markets, followed by the mediator name so the
			// response is routed back to onHandBack.
			HomeNewGoodModel.getReleaseModel().getPricetNdency(Integer.valueOf(mGoodsRealTimeQuote.getGoodsTypesId()),//types
																Integer.valueOf(mGoodsRealTimeQuote.getGoodsModelsId()),//models
																Integer.valueOf(mGoodsRealTimeQuote.getMarketId()),//markets
																mediatorName);
		}
			
	}
	
	/**
	 * Keeps the radio buttons in step when the user swipes. onClick handles the other direction,
	 * from a radio tap to a page change.
	 */
	private android.support.v4.view.ViewPager.OnPageChangeListener listener = new android.support.v4.view.ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				rbtn_wode_favoriteSeller_supplier.setChecked(true);
				break;
			case 1:
				rbtn_wode_favoriteSeller_buyer.setChecked(true);
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	@Override
	public void onHandBack(Object msgDO, int taskId) {
		// A detail response is applied only when its payload is non-null. The trend request still
		// runs if the detail inside is null, because it depends only on the intent's quote.
		if (taskId == MessageDef.HOME_NET_GOOD_QUOTAION_DETAIL ) {
			if (msgDO != null) {
				QuotationDetialRspMsg mQuotationDetialRspMsg = (QuotationDetialRspMsg) msgDO;
				currentGoodsRealTimeDetail = mQuotationDetialRspMsg.getGoodsRealTimeDetail();
				if (currentGoodsRealTimeDetail != null)
					setdata(currentGoodsRealTimeDetail);
				requestData_PricetNdency();
			}
		}else if (taskId == MessageDef.GET_PRICE_TENDENCY) {
			if (msgDO != null) {
				PriceTendencyMsg mPriceTendencyMsg = (PriceTendencyMsg) msgDO;
				List<PriceTendencyBean> gt = mPriceTendencyMsg.getGoddTypeBeans();
				try {
					// The chart is filled inside its own try block, so an exception there does not
					// stop the supplier refresh below.
					mMarkGraphFragment.init(gt);
				} catch (Exception e) {
					e.printStackTrace();
				}
				/*****supplier**********/
				if (currentGoodsRealTimeDetail != null)
					try {
						// The supplier list is refreshed only after the trend response, and only
						// if a detail has arrived; any failure here is printed with its stack trace.
						mSupplierFragment.updateByMarkId(Integer.valueOf(currentGoodsRealTimeDetail.getMarketId()));
					} catch (Exception e) {
						e.printStackTrace();
						
					}
				
				
			}
		}
	}
	/**
	 * 设置数据
	 * */
	private void setdata(GoodsRealTimeDetail gt){

		titleView.setTitle(gt.getModelsName()+"行情");
		tv_category_name.setText(gt.getModelsName());
		tv_date.setText(gt.getCreateTime());
		tv_type_userNmae.setText(gt.getTypesName());
		// The three place parts are joined with no separator, so "A", "B" and "C" show as "ABC".
		String str_adress = gt.getPlace1()+""+gt.getPlace2()+""+gt.getPlace3();
		tv_adress.setText(str_adress);
		
		
		// Specs arrive as pipe-separated "name:value" items, so "Size:Large|Color:Red" becomes two
		// rows, "Size：" / "Large" and "Color：" / "Red".
		String[] s = gt.getSpecificationValues().split("\\|");
		
		// Clearing first keeps a repeated detail response from stacking duplicate rows.
		standard_lin.removeAllViews();
		for (String item : s) {

			View view = LayoutInflater.from(MarketConditionDatailActivity.this).inflate(R.layout.item_market_cond_helper_item,null);
			
			TextView title = (TextView) view.findViewById(R.id.optional_detail_sell_helper_item_title);
			TextView text=(TextView) view.findViewById(R.id.optional_detail_sell_helper_item_text);
			title.setText(item.split(":")[0] + "：");

			// An item with no colon gets only its title and leaves the value text as inflated.
			if (item.split(":").length>1) {

				text.setText(item.split(":")[1]);
			}
			standard_lin.addView(view);
		}
		// Units are fixed suffixes, so a min price of 3 shows as "3元/斤".
		tv_price.setText(gt.getMinPrice()+"元/斤");
		tv_shipment.setText(gt.getCargoNum()+"吨");
		tv_market_name.setText(gt.getMarketName());
		tv_qutation_dec.setText(gt.getDesription());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_item_myOrder_all_do:
			Intent intent=new Intent(MarketConditionDatailActivity.this,HomeHelperActivity.class);
			Bundle bundle=new Bundle();
			// Whatever detail is current is passed on, which is null if the button is tapped
			// before the detail response arrives.
			bundle.putSerializable("currentGoodsRealTimeDetail", currentGoodsRealTimeDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.rbtn_wode_favoriteSeller_supplier:
			vp_wode_favoriteSeller.setCurrentItem(0);
			break;
		case R.id.rbtn_wode_favoriteSeller_buyer:
			vp_wode_favoriteSeller.setCurrentItem(1);
			break;
		}
	}
	
	@Override
	public void onHandCommand(int cmdId, Object obj) {
		super.onHandCommand(cmdId, obj);
	}
	
}
