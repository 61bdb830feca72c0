// Stand-in for EaseUI (Easemob's chat UI library): supplies the chat rows of custom message types.
package com.easemob.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider {

	/** 自定义行类型的个数 */
	int getCustomChatRowTypeCount();

	/** message的自定义行类型（1起），0表示不是自定义消息 */
	int getCustomChatRowType(EMMessage message);

	/** message的自定义行，不是自定义消息时为null */
	EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
