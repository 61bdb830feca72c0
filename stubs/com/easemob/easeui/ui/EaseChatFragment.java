// Stand-in for EaseUI (Easemob's chat UI library): the one-to-one chat screen: the message list of
// the conversation with the "userId" argument, a text input and a send button.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseChatRowText;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * Only a text input and a send button here; EaseUI's chat screen also offers voice, image, emoji
 * and an extend menu, and reads a chat type argument besides userId.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {

	/** 聊天对方的用户名（参数"userId"） */
	protected String toChatUsername;
	protected EMConversation conversation;
	protected ListView listView;
	protected EditText inputView;
	protected Button sendButton;

	private EaseChatFragmentHelper chatFragmentHelper;
	private EaseCustomChatRowProvider customChatRowProvider;
	private MessageAdapter messageAdapter;

	/**
	 * 聊天页面的扩展：消息属性、点击事件、自定义消息行
	 */
	public interface EaseChatFragmentHelper {
		/** 发送前设置消息的扩展属性 */
		void onSetMessageAttributes(EMMessage message);

		/**
		 * Never called in this stub, nor are onAvatarClick or onExtendMenuItemClick, which EaseUI
		 * calls from its own views.
		 */
		void onEnterToChatDetails();

		void onAvatarClick(String username);

		/** 返回true表示已处理 */
		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(getActivity());
		layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout inputBar = new LinearLayout(getActivity());
		inputView = new EditText(getActivity());
		inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(getActivity());
		sendButton.setText("发送");
		inputBar.addView(sendButton);
		layout.addView(inputBar);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		toChatUsername = getArguments().getString("userId");
		setUpView();
	}

	public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
		this.chatFragmentHelper = chatFragmentHelper;
	}

	/**
	 * 打开会话（标为已读）、显示消息列表、设置发送按钮
	 */
	protected void setUpView() {
		if (chatFragmentHelper != null) {
			customChatRowProvider = chatFragmentHelper.onSetCustomChatRowProvider();
		}
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.markAllMessagesAsRead();
		messageAdapter = new MessageAdapter();
		listView.setAdapter(messageAdapter);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = inputView.getText().toString();
				if (content.length() > 0) {
					inputView.setText("");
					sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
		EMChatManager.getInstance().registerEventListener(this);
	}

	@Override
	public void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	}

	/**
	 * 对方的新消息：在打开的会话里直接已读并显示
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage
				&& ((EMMessage) event.getData()).getFrom().equals(toChatUsername)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					conversation.markAllMessagesAsRead();
					refresh();
				}
			});
		}
	}

	/**
	 * 设置扩展属性后发送，并显示在列表末尾
	 */
	protected void sendMessage(EMMessage message) {
		if (chatFragmentHelper != null) {
			chatFragmentHelper.onSetMessageAttributes(message);
		}
		EMChatManager.getInstance().sendMessage(message);
		refresh();
	}

	private void refresh() {
		messageAdapter.notifyDataSetChanged();
		listView.setSelection(messageAdapter.getCount() - 1);
	}

	/**
	 * 消息列表：文本消息一收一发两种行，其后是自定义行
	 */
	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2 + (customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowTypeCount());
		}

		@Override
		public int getItemViewType(int position) {
			EMMessage message = getItem(position);
			if (customChatRowProvider != null && customChatRowProvider.getCustomChatRowType(message) > 0) {
				// Custom type n becomes view type n + 1, after the two text rows, so custom type 1
				// gives 2; EaseUI offsets past its larger set of built-in rows.
				return 1 + customChatRowProvider.getCustomChatRowType(message);
			}
			return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			EaseChatRow row = (EaseChatRow) convertView;
			if (row == null && customChatRowProvider != null) {
				row = customChatRowProvider.getCustomChatRow(message, position, this);
			}
			if (row == null) {
				row = new EaseChatRowText(getActivity(), message, position, this);
			}
			row.setUpView(message, chatFragmentHelper);
			return row;
		}
	}
}
