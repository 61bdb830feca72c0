// Stand-in for EaseUI (Easemob's chat UI library): the list of the current user's conversations,
// newest first, each with the other user's avatar and nickname, the last message and the unread count.
package com.easemob.easeui.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.utils.EaseUserUtils;

/**
 * Rows here show no message time, and there is no search box or connection-error header, both of
 * which EaseUI's conversation list has.
 */
public class EaseConversationListFragment extends Fragment {

	protected ListView conversationListView;
	protected List<EMConversation> conversationList = new ArrayList<EMConversation>();

	private ConversationAdapter conversationAdapter;
	private EaseConversationListItemClickListener listItemClickListener;

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		conversationListView = new ListView(getActivity());
		return conversationListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		conversationAdapter = new ConversationAdapter();
		conversationListView.setAdapter(conversationAdapter);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listItemClickListener != null) {
					listItemClickListener.onListItemClicked(conversationList.get(position));
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refresh();
		}
	}

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
		this.listItemClickListener = listItemClickListener;
	}

	/**
	 * 重新读取有消息的会话，最近的在前
	 */
	public void refresh() {
		conversationList.clear();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				conversationList.add(conversation);
			}
		}
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		conversationAdapter.notifyDataSetChanged();
	}

	private class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversationList.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return conversationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/** 行：头像 | 昵称与最后一条消息 | 未读数 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				int avatarSize = (int) (40 * getResources().getDisplayMetrics().density);
				row = new LinearLayout(getActivity());
				row.addView(new ImageView(getActivity()), avatarSize, avatarSize);
				LinearLayout column = new LinearLayout(getActivity());
				column.setOrientation(LinearLayout.VERTICAL);
				column.addView(new TextView(getActivity()));
				column.addView(new TextView(getActivity()));
				row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				row.addView(new TextView(getActivity()));
			}
			EMConversation conversation = getItem(position);
			LinearLayout column = (LinearLayout) row.getChildAt(1);
			TextView unreadView = (TextView) row.getChildAt(2);
			EaseUserUtils.setUserAvatar(getActivity(), conversation.getUserName(), (ImageView) row.getChildAt(0));
			EaseUserUtils.setUserNick(conversation.getUserName(), (TextView) column.getChildAt(0));
			((TextView) column.getChildAt(1)).setText(conversation.getLastMessage().getBody().getMessage());
			unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
			unreadView.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
			return row;
		}
	}
}
