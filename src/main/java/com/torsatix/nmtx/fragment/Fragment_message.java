/*
 * Keeps the conversation list current while visible: the listener is registered in onResume and
 * removed in onPause, and each new-message event posts refresh to the UI thread; other event types
 * are ignored.
 */
package com.torsatix.nmtx.fragment;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.ui.EaseConversationListFragment;

/**
 * 消息：环信会话列表（含未读数），收到新消息时刷新
 */
public class Fragment_message extends EaseConversationListFragment {

	private EMEventListener newMessageListener = new EMEventListener() {

		@Override
		public void onEvent(EMNotifierEvent event) {
			if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the listener is added once per resume.
		EMChatManager.getInstance().registerEventListener(newMessageListener);
	}

	@Override
	public void onPause() {
		EMChatManager.getInstance().unregisterEventListener(newMessageListener);
		super.onPause();
	}

}
