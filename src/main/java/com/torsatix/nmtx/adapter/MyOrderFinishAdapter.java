/*
 * Binds completed orders (MyOrderPayMoneyAdapterMode) into rows of item_wode_myorder_finish. It
 * fills the same variety, type, time, spec, price, quantity, total and image fields as the
 * all-orders list. Status text, button text and the button's click listener are set only when the
 * order status is "4.4". A click passes the buyer flag, position and order id to the
 * OnFinishRemoveOrderCallBack registered through setOnFinishRemoveOrderCallBack, and is ignored
 * while none is set. Holders are cached as the row's tag.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.utils.FormatDateUtils;
import com.torsatix.nmtx.utils.ImageTools;

public class MyOrderFinishAdapter extends Myadapter<MyOrderPayMoneyAdapterMode>  {

	public MyOrderFinishAdapter(Context mContext) {
		super(mContext);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// New rows are inflated only when none is recycled; the HoldView constructor attaches
		// itself as the tag read on the next line.
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.item_wode_myorder_finish, null);
			HoldView holdView = new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		
		//品种
		holdView.tv_item_myOrder_finish_variety.setText(getItem(position).getModelsName());
		//果品
		holdView.tv_item_myOrder_finish_fruit.setText("（"+getItem(position).getTypesName()+"）");
		//时间
		
		String times=getItem(position).getCreateTime();
		// The creation time is passed through FormatDateUtils before display.
		String showTime=FormatDateUtils.getStandardDate(times);
		holdView.tv_item_myOrder_finish_time.setText(showTime);
		
		
		//规格
		String supplyLie=getItem(position).getSupplySpec();
		// Split by a regex-escaped pipe: "A|200g|15cm" yields three fields and hides the fourth
		// row, while four parts show it.
		String[] temp = new String(supplyLie).split("\\|");
		int len=temp.length;
		// Blanking the first three fields keeps a recycled row from showing an earlier order's
		// longer spec.
		holdView.tv_item_order_finish_grade.setText("");
		holdView.tv_item_order_finish_singleWeight.setText("");
		holdView.tv_item_order_finish_chang.setText("");
		if(len>0){
			if(len>=1){
				//规格1
				holdView.tv_item_order_finish_grade.setText(temp[0]);
			}
			if(len>=2){
				//规格2
				holdView.tv_item_order_finish_singleWeight.setText(temp[1]);
			}
			if(len>=3){
				//规格3
				holdView.tv_item_order_finish_chang.setText(temp[2]);
			}
			
			if(len>=4){
				holdView.ll_item_order_finish_howLong.setVisibility(View.VISIBLE);
				//规格4
				holdView.tv_item_order_finish_howLong.setText(temp[3]);
			}else{
				holdView.ll_item_order_finish_howLong.setVisibility(View.GONE);
			}
		}
		//采购单产
		holdView.tv_item_myOrder_finish_goodsPrice.setText(""+getItem(position).getPrice()+getItem(position).getPriceUnitName());
		//采购数量
		holdView.tv_item_myOrder_finish_goodsNum.setText(""+getItem(position).getPurchaseNumber()+getItem(position).getPurchaseNumberUnitName());
		//合计金额
		holdView.tv_item_myOrder_finish_totalMoney.setText(""+getItem(position).getTotPrice()+"元");
		//图片
		 String[] strs=getItem(position).getImagesUrl().split(",");
		 ImageTools.getImageLoader().displayImage(strs[0], holdView.iv_item_myOrder_finish_img, ImageTools.getNewGoodDetialDefaults());
		
		//已完成
		if(getItem(position).getOrderStatus().equals("4.4")){
			//绑定交易状态
			holdView.tv_item_myOrder_finish_orderStatus.setText("交易成功");
			holdView.btn_item_myOrder_finish_doing.setText("删除订单");
			// Rebound each time so the captured position and id match the order now in this row.
			holdView.btn_item_myOrder_finish_doing.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                     if(onFinishRemoveOrderCallBack!=null){
                    	 onFinishRemoveOrderCallBack.onFinishRemoveOrderCallBack(getItem(position).getIsBuyer(),position,getItem(position).getId());
                     }
				}
			});
		}
			
		return convertView;
	}
	
	public class HoldView {
		LinearLayout ll_item_order_finish_howLong;
		//品种
		TextView tv_item_myOrder_finish_variety;
		//果品
		TextView tv_item_myOrder_finish_fruit;
		//时间
		TextView tv_item_myOrder_finish_time;
		//规
		TextView tv_item_order_finish_grade;
		//单重
		TextView tv_item_order_finish_singleWeight;
		//果长
		TextView tv_item_order_finish_chang;
		//可播期
		TextView tv_item_order_finish_howLong;
		//采购单产
		TextView tv_item_myOrder_finish_goodsPrice;
		//采购数量
		TextView tv_item_myOrder_finish_goodsNum;
		//合计金额
		TextView tv_item_myOrder_finish_totalMoney;
		//交易状态
		TextView tv_item_myOrder_finish_orderStatus;
		//交易状态下面的按钮
		TextView btn_item_myOrder_finish_doing;
		//图片
		ImageView iv_item_myOrder_finish_img ;
		
		/**
		 * Looks up each child view once and registers this holder as the tag that getView reads.
		 */
		public HoldView(View view) {
			ll_item_order_finish_howLong=(LinearLayout) view.findViewById(R.id.ll_item_order_finish_howLong);
			//品种
			tv_item_myOrder_finish_variety=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_variety);
			//果品
			tv_item_myOrder_finish_fruit=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_fruit);
			//时间
			tv_item_myOrder_finish_time=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_time);
			//规
			tv_item_order_finish_grade=(TextView) view.findViewById(R.id.tv_item_order_finish_grade);
			//单重
			tv_item_order_finish_singleWeight=(TextView) view.findViewById(R.id.tv_item_order_finish_singleWeight);
			//果长
			tv_item_order_finish_chang =(TextView) view.findViewById(R.id.tv_item_order_finish_chang);
			//可播期
			tv_item_order_finish_howLong=(TextView) view.findViewById(R.id.tv_item_order_finish_howLong);
			//采购单产
			tv_item_myOrder_finish_goodsPrice=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_goodsPrice);
			//采购数量
			tv_item_myOrder_finish_goodsNum=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_goodsNum);
			//合计金额
			tv_item_myOrder_finish_totalMoney=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_totalMoney);
			//交易状态
			tv_item_myOrder_finish_orderStatus=(TextView) view.findViewById(R.id.tv_item_myOrder_finish_orderStatus);
			//交易状态下面的按钮
			btn_item_myOrder_finish_doing=(TextView) view.findViewById(R.id.btn_item_myOrder_finish_doing);
			//图片
			iv_item_myOrder_finish_img=(ImageView) view.findViewById(R.id.iv_item_myOrder_finish_img);
			view.setTag(this);
		}
	}
	
	
	// 接口定义
	public interface OnFinishRemoveOrderCallBack {
		/**
		 * Receives the clicked order's isBuyer flag, row position and order id.
		 */
		public void onFinishRemoveOrderCallBack(String buyer,int position,String id);
	}

	/**
	 * Stays null until it is set, and until then delete clicks do nothing.
	 */
	public OnFinishRemoveOrderCallBack onFinishRemoveOrderCallBack;

	// 删除订单点击
	public void setOnFinishRemoveOrderCallBack(OnFinishRemoveOrderCallBack onFinishRemoveOrderCallBack) {
		this.onFinishRemoveOrderCallBack = onFinishRemoveOrderCallBack;
	}
	
	
}
