/*
 * Draws the goods card for order chat messages. onInflatView picks the send or receive layout by
 * message direction, and onFindViewById binds its views. onSetUpView fills them from the
 * attributes ChatFragment.sendOrderMessage writes and loads the avatar and product image with
 * Glide. It also makes the card open NewGoodsDetialActivity for the stored productID.
 */
package com.ralletra.nmtx.hx.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.exceptions.EaseMobException;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;

/**
 * 自定义消息展示页面
 *
 */
public class OrderChatRow extends EaseChatRow {
	private ImageView mAvatarView;
	private ImageView mImageView;
	private TextView mTitleView;
	private TextView mDescView;
	private TextView mPriceView;
	
	
	private TextView mOrderTitleView;
	private TextView mGhl;
	private LinearLayout mll_kuzhan_qp;
	/**
	 * Held in a field so the click listener reads it when clicked; it is also set as the row's
	 * tag.
	 */
	private String productID;

	public OrderChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ?
               R.layout.hx_widget_chat_row_receive_order : R.layout.hx_widget_chat_row_send_order, this);
	}
	
	@Override
	protected void onFindViewById() {
		// Both layouts must define these ids, otherwise the field stays null and onSetUpView
		// throws when it sets text or loads an image.
		mAvatarView = (ImageView) findViewById(R.id.iv_userhead);
		mImageView = (ImageView) findViewById(R.id.img_image);
		mTitleView = (TextView) findViewById(R.id.text_title); 
		mOrderTitleView = (TextView) findViewById(R.id.text_order_title); 
		mDescView = (TextView) findViewById(R.id.text_desc);
		mPriceView = (TextView) findViewById(R.id.text_price);
		mGhl = (TextView) findViewById(R.id.text_order_ghl);
		mll_kuzhan_qp = (LinearLayout) findViewById(R.id.ll_kuzhan_qp);
	}

	@Override
	protected void onUpdateView() {
		
	}

	@Override
	protected void onSetUpView() {
		try {
			// Each lookup throws EaseMobException when its attribute is missing. The first missing
			// one skips all binding below, and the catch only logs.
			String msgtype = message.getStringAttribute("msgtype");
			String title = message.getStringAttribute("title");
			String productName = message.getStringAttribute("productName");
			String price = message.getStringAttribute("price");
			String productImageUrl = message.getStringAttribute("productImageUrl");
			String place = message.getStringAttribute("place");
			String supplyNumber = message.getStringAttribute("supplyNumber");
			productID = message.getStringAttribute("productID");
			
			String nickName = message.getStringAttribute("avatarURLPath");
			String huanxinID = message.getStringAttribute("huanxinid");
			System.out.println("-----------在定义界面拿的扩展消息："+msgtype);
			System.out.println("-----------在定义界面拿的扩展消息："+productName);
			System.out.println("-----------在定义界面拿的扩展消息："+price);
				
			//判断是不使自己发的消息
			GetUserInfoMode mUserInfo = NmtxApp.getNmtxAppInstance().getUserInfo();
			String CurrentID = EMChatManager.getInstance().getCurrentUser();
			// When the message's sender id equals the logged-in user, the local user's current
			// head image is shown; otherwise the avatar URL carried in the message, held in
			// nickName, is used.
			if(huanxinID.equals(CurrentID)){
				Glide.with(context).load(mUserInfo.getHeadImg()).placeholder(R.drawable.ease_default_avatar).into(mAvatarView);
			}else{
				Glide.with(context).load(nickName).placeholder(R.drawable.ease_default_avatar).into(mAvatarView);
			}
			Glide.with(context).load(productImageUrl).placeholder(R.drawable.icon_nmtx).into(mImageView);
			mTitleView.setText(title);
			mOrderTitleView.setText("产   地："+place);
			mDescView.setText(productName);
			mPriceView.setText(price);
			// For example, supplyNumber "20" is shown as "供货量：20吨".
			mGhl.setText("供货量："+supplyNumber+"吨");
			mll_kuzhan_qp.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,NewGoodsDetialActivity.class);
					// The detail screen receives the product id under the "PublicSupplyID" extra.
					intent.putExtra("PublicSupplyID", productID);
					context.startActivity(intent);
				}
			});
			
			setTag(productID);
		} catch (EaseMobException e) {
			e.printStackTrace();
			System.out.println("-------抛异常了");
		}
	}

	@Override
	protected void onBubbleClick() {
	}
	
}
