/*
 * Chat screen built on the library's chat fragment that also serves as its own helper, registered
 * in setUpView before the base setup runs. Each outgoing message gets the sender's nickname,
 * avatar URL and chat id as attributes. When the arguments carry order "1", a goods-information
 * card message is sent once the activity is created. CustomChatRowProvider sends messages whose
 * "msgtype" is "order" to OrderChatRow, which reads the same attribute keys back.
 */
package com.ralletra.nmtx.hx.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.exceptions.EaseMobException;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;

/**
 * 聊天fragment
 * 
 *
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

	private String mCurrentOrder;
	private Activity mActivity;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = getActivity();
		// getArguments() must be non-null here. Only order "1" sends the card; null or any other
		// value skips it.
		mCurrentOrder = getArguments().getString("order");
		System.out.println("-----------拿到数据了:"+mCurrentOrder);
		if(mCurrentOrder!=null&&mCurrentOrder.equals("1")){
			String title = getArguments().getString("productName");
			String img_url = getArguments().getString("productImageUrl");
			String desc = getArguments().getString("place");
			String price = getArguments().getString("supplyNumber");

			String productID = getArguments().getString("productID");
			String num = getArguments().getString("price");
			
			// Attribute keys follow parameter position, not names: num lands in "price", img_url
			// in "productImageUrl", desc in "place", price in "supplyNumber" and productID in
			// "productID", so each argument comes back under its own key.
			sendOrderMessage(title,num, img_url, desc, price, productID);
		}
		
		
		
	}
	
	@Override
	public void onSetMessageAttributes(EMMessage message) {
		// User info and its head image must be non-null or this throws; the id read from
		// preferences defaults to an empty string.
		GetUserInfoMode mUserInfo = NmtxApp.getNmtxAppInstance().getUserInfo();
		String huanxinID = NmtxApp.getNmtxAppInstance().getSPInstance().getString("huanxinid", "");
		message.setAttribute("nickname",mUserInfo.getUserName());  
		message.setAttribute("avatarURLPath", mUserInfo.getHeadImg().toString());
		message.setAttribute("huanxinid", huanxinID);
	}

	@Override
	public void onEnterToChatDetails() {
	}

	@Override
	public void onAvatarClick(String username) {
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		
		 System.out.println("------------拿到了点击事件");
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		System.out.println("-------气泡点击事件？");
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		return false;
	}

	/**
	 * 设置自定义chatrow提供者
	 */
	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return new CustomChatRowProvider();
	}
	
	
	@Override
	protected void setUpView() {
		// Registering before super.setUpView lets the base setup see this helper.
		setChatFragmentHelper(this);
		super.setUpView();
	}
	

	/**
	 * 发送自定义消息（货源信息）
	 */
	public void sendOrderMessage(String title,String desc, String price, String img_url, String picture, String carnum){
		// The text body is fixed; the card's data travels only in the attributes, and "msgtype" =
		// "order" is what CustomChatRowProvider matches.
		EMMessage message = EMMessage.createTxtSendMessage("货源信息",toChatUsername);
		GetUserInfoMode mUserInfo = NmtxApp.getNmtxAppInstance().getUserInfo();
		String huanxinID = NmtxApp.getNmtxAppInstance().getSPInstance().getString("huanxinid", "");
		message.setAttribute("nickname",mUserInfo.getUserName());  
		message.setAttribute("avatarURLPath", mUserInfo.getHeadImg().toString());
		message.setAttribute("huanxinid", huanxinID);
		message.setAttribute("msgtype", "order");
		message.setAttribute("title", "货源信息");
		message.setAttribute("productName", title);
		message.setAttribute("price", desc);
		message.setAttribute("productImageUrl", price);
		message.setAttribute("place", img_url);
		message.setAttribute("supplyNumber", picture);
		message.setAttribute("productID", carnum);
		sendMessage(message);
	}
	
	

	/**
	 * 以消息的"yinhang"扩展属性为内容发送文本消息
	 */
	public void sendMTexrMessage(EMMessage message){
		try {
			// If the message lacks this attribute, the exception is logged and nothing is sent.
			String productName = message.getStringAttribute("yinhang");
			EMMessage messages = EMMessage.createTxtSendMessage(productName,toChatUsername);

			sendMessage(messages);


		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
	
	class CustomChatRowProvider implements EaseCustomChatRowProvider {
		@Override
		public int getCustomChatRowTypeCount() {
			return 7;
		}

		@Override
		public int getCustomChatRowType(EMMessage message) {
			try {
				String msgtype = message.getStringAttribute("msgtype");
				if(message.getType() == EMMessage.Type.TXT && msgtype.equals("order")){
					// Sent order messages get type 6 and received ones 7. A missing "msgtype"
					// throws, is logged and falls through to 0, like every non-order message.
					return message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
				}
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			
			return 0;
		}

		@Override
		public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
			if(message.getType() == EMMessage.Type.TXT){
				try {			
					String msgtype = message.getStringAttribute("msgtype");
					if(message.getType() == EMMessage.Type.TXT && msgtype.equals("order")){
						// mActivity, set in onActivityCreated, serves as the row's context.
						return new OrderChatRow(mActivity, message, position, adapter);
					}
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
	}


}
