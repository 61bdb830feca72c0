/*
 * Binds each order record (MyOrderPayMoneyAdapterMode) into a row of item_wode_myorder_all, for a
 * list of orders in every status. getView fills the variety, fruit type, formatted creation time,
 * up to four spec fields split from one string, price, quantity, total and the first image. It
 * then picks the status text and the action button from the order status code and the buyer and
 * seller flags. Holders are cached as the row view's tag. Pressing the action button hands the
 * buyer flag, position, order id and supplier id to the OnAllOrderBtnCallBack set through
 * setOnAllOrderBtnCallBack.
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

public class MyOrderAllAdapter  extends Myadapter<MyOrderPayMoneyAdapterMode> {

	public MyOrderAllAdapter(Context mContext) {
		super(mContext);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Constructing HoldView tags the new row with itself, so the getTag below works for both
		// fresh and recycled rows.
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.item_wode_myorder_all, null);
			HoldView holdView = new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		
		//品种
		holdView.tv_item_myOrder_all_variety.setText(getItem(position).getModelsName());
		//果品
		holdView.tv_item_myOrder_all_fruit.setText("（"+getItem(position).getTypesName()+"）");
		//时间
		
		String times=getItem(position).getCreateTime();
		// The raw creation time is reformatted by FormatDateUtils before display.
		String showTime=FormatDateUtils.getStandardDate(times);
		holdView.tv_item_myOrder_all_time.setText(showTime);
		
		
		//规格
		String supplyLie=getItem(position).getSupplySpec();
		// The pipe is escaped because split takes a regular expression, where a bare | would match
		// the empty string. "A|200g|15cm" gives three parts and hides the fourth row;
		// "A|200g|15cm|30" gives four parts and shows it.
		String[] temp = new String(supplyLie).split("\\|");
		int len=temp.length;
		// The first three spec fields are blanked first so a recycled row does not keep text from
		// a longer spec of an earlier order.
		holdView.tv_item_order_all_grade.setText("");
		holdView.tv_item_order_all_singleWeight.setText("");
		holdView.tv_item_order_all_chang.setText("");
		if(len>0){
			if(len>=1){
				//规格1
				holdView.tv_item_order_all_grade.setText(temp[0]);
			}
			if(len>=2){
				//规格2
				holdView.tv_item_order_all_singleWeight.setText(temp[1]);
			}
			if(len>=3){
				//规格3
				holdView.tv_item_order_all_chang.setText(temp[2]);
			}
			
			// Only the fourth field has its own container, and it is hidden unless the spec has at
			// least four parts.
			if(len>=4){
				holdView.ll_item_order_all_howLong.setVisibility(View.VISIBLE);
				//规格4
				holdView.tv_item_order_all_howLong.setText(temp[3]);
			}else{
				holdView.ll_item_order_all_howLong.setVisibility(View.GONE);
			}
		}
		//采购单产
		holdView.tv_item_myOrder_all_goodsPrice.setText(""+getItem(position).getPrice()+getItem(position).getPriceUnitName());
		//采购数量
		holdView.tv_item_myOrder_all_goodsNum.setText(""+getItem(position).getPurchaseNumber()+getItem(position).getPurchaseNumberUnitName());
		//合计金额
		holdView.tv_item_myOrder_all_totalMoney.setText(""+getItem(position).getTotPrice()+"元");
		//图片
		 String[] strs=getItem(position).getImagesUrl().split(",");
		 ImageTools.getImageLoader().displayImage(strs[0], holdView.iv_item_myOrder_all_img, ImageTools.getNewGoodDetialDefaults());
		
		// 状态
		holdView.btn_item_myOrder_all_doing.setVisibility(View.VISIBLE);
		// Status codes are compared as strings. "4.1" means awaiting payment: a buyer (isBuyer
		// "1") is asked to submit payment details, a seller whose sellerBindCard is "0" is asked
		// to bind a bank card, and any other seller gets no button.
		if(getItem(position).getOrderStatus().equals("4.1")){
			//绑定交易状态
			holdView.tv_item_myOrder_all_orderStatus.setText("等待付款");
			
			if (getItem(position).getIsBuyer().equals("1")) {
				holdView.btn_item_myOrder_all_doing.setText("提交付款信息");
			}else{
				if (getItem(position).getSellerBindCard().equals("0")) {
					holdView.btn_item_myOrder_all_doing.setText("请绑定银行卡");
				}else{
					holdView.btn_item_myOrder_all_doing.setVisibility(View.GONE);
				}
			}
		}
		// "4.2" means awaiting review, and neither side gets an action.
		if(getItem(position).getOrderStatus().equals("4.2")){
			//绑定交易状态
				holdView.tv_item_myOrder_all_orderStatus.setText("等待审核");
            holdView.btn_item_myOrder_all_doing.setVisibility(View.GONE);
		}
		// "4.3" means the review failed, and only the buyer gets a resubmit button.
		if(getItem(position).getOrderStatus().equals("4.3")){
			if (getItem(position).getIsBuyer().equals("1")) {
				//绑定交易状态
				holdView.tv_item_myOrder_all_orderStatus.setText("审核失败");
				holdView.btn_item_myOrder_all_doing.setText("重新提交");
			}else{
				holdView.tv_item_myOrder_all_orderStatus.setText("审核失败");
				holdView.btn_item_myOrder_all_doing.setVisibility(View.GONE);
			}
		}
		// "4.4" means the trade succeeded, and either side can delete the order.
		if(getItem(position).getOrderStatus().equals("4.4")){
			//绑定交易状态
				holdView.tv_item_myOrder_all_orderStatus.setText("交易成功");
				holdView.btn_item_myOrder_all_doing.setText("删除订单");
		}
		
		// Set on every bind so the click reports the order now in this row; nothing happens while
		// no callback has been set.
		holdView.btn_item_myOrder_all_doing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onAllOrderBtnCallBack!=null)
					onAllOrderBtnCallBack.onAllOrderBtnCallBack(getItem(position).getIsBuyer(),position,getItem(position).getId(),getItem(position).getSupplierId());
				
			}
		});
		
		return convertView;
	}
	
	public class HoldView {
		LinearLayout ll_item_order_all_howLong;
		//品种
		TextView tv_item_myOrder_all_variety;
		//果品
		TextView tv_item_myOrder_all_fruit;
		//时间
		TextView tv_item_myOrder_all_time;
		//规
		TextView tv_item_order_all_grade;
		//单重
		TextView tv_item_order_all_singleWeight;
		//果长
		TextView tv_item_order_all_chang;
		//可播期
		TextView tv_item_order_all_howLong;
		//采购单产
		TextView tv_item_myOrder_all_goodsPrice;
		//采购数量
		TextView tv_item_myOrder_all_goodsNum;
		//合计金额
		TextView tv_item_myOrder_all_totalMoney;
		//交易状态
		TextView tv_item_myOrder_all_orderStatus;
		//交易状态下面的按钮
		TextView btn_item_myOrder_all_doing;
		//图片
		ImageView iv_item_myOrder_all_img ;
		
		/**
		 * Resolves each child view once and stores this holder as the view's tag.
		 */
		public HoldView(View view) {
			ll_item_order_all_howLong=(LinearLayout) view.findViewById(R.id.ll_item_order_all_howLong);
			//品种
			tv_item_myOrder_all_variety=(TextView) view.findViewById(R.id.tv_item_myOrder_all_variety);
			//果品
			tv_item_myOrder_all_fruit=(TextView) view.findViewById(R.id.tv_item_myOrder_all_fruit);
			//时间
			tv_item_myOrder_all_time=(TextView) view.findViewById(R.id.tv_item_myOrder_all_time);
			//规
			tv_item_order_all_grade=(TextView) view.findViewById(R.id.tv_item_order_all_grade);
			//单重
			tv_item_order_all_singleWeight=(TextView) view.findViewById(R.id.tv_item_order_all_singleWeight);
			//果长
			tv_item_order_all_chang =(TextView) view.findViewById(R.id.tv_item_order_all_chang);
			//可播期
			tv_item_order_all_howLong=(TextView) view.findViewById(R.id.tv_item_order_all_howLong);
			//采购单产
			tv_item_myOrder_all_goodsPrice=(TextView) view.findViewById(R.id.tv_item_myOrder_all_goodsPrice);
			//采购数量
			tv_item_myOrder_all_goodsNum=(TextView) view.findViewById(R.id.tv_item_myOrder_all_goodsNum);
			//合计金额
			tv_item_myOrder_all_totalMoney=(TextView) view.findViewById(R.id.tv_item_myOrder_all_totalMoney);
			//交易状态
			tv_item_myOrder_all_orderStatus=(TextView) view.findViewById(R.id.tv_item_myOrder_all_orderStatus);
			//交易状态下面的按钮
			btn_item_myOrder_all_doing=(TextView) view.findViewById(R.id.btn_item_myOrder_all_doing);
			//图片
			iv_item_myOrder_all_img=(ImageView) view.findViewById(R.id.iv_item_myOrder_all_img);
			view.setTag(this);
		}
	}
	
	// 接口定义
		public interface OnAllOrderBtnCallBack {
			/**
			 * Receives the isBuyer flag, row position, order id and supplier id of the clicked
			 * order.
			 */
			public void onAllOrderBtnCallBack(String buyer,int position,String id,String supplierId);
		}

		public OnAllOrderBtnCallBack onAllOrderBtnCallBack;

		// 按钮点击
		public void setOnAllOrderBtnCallBack(OnAllOrderBtnCallBack onAllOrderBtnCallBack) {
			this.onAllOrderBtnCallBack = onAllOrderBtnCallBack;
		}


}
