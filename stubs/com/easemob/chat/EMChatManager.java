// Stand-in for the Easemob chat SDK 2.x: an in-process chat service. Every user name is an account;
// a sent message is kept in the sender's conversation and delivered, unread, to the receiver's.
// The receiver's event listeners get it at once if the receiver is logged in, else at its next login.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private String currentUser;
	/** 每个用户的会话，以对方用户名为键 */
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	/** 用户离线时收到、登录时再通知的消息 */
	private final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * Ignores the password and succeeds at once on the caller's thread. The Easemob SDK instead
	 * checks the account on its server and calls back on a background thread.
	 */
	public void login(String username, String password, EMCallBack callback) {
		currentUser = username;
		callback.onSuccess();
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		List<EMMessage> received = offlineMessages.remove(username);
		if (received != null) {
			for (EMMessage message : received) {
				notifyNewMessage(message);
			}
		}
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		callback.onSuccess();
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		eventListeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	/** 当前用户与username的会话，没有就新建 */
	public EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * Delivers within the process without any server and never reports a failure. The Easemob SDK
	 * instead sends the message through its server.
	 */
	public void sendMessage(EMMessage message) {
		conversation(message.getFrom(), message.getTo()).addMessage(message);
		EMMessage received = message.receivedCopy();
		conversation(message.getTo(), message.getFrom()).addMessage(received);
		if (message.getTo().equals(currentUser)) {
			notifyNewMessage(received);
		} else {
			List<EMMessage> list = offlineMessages.get(message.getTo());
			if (list == null) {
				list = new ArrayList<EMMessage>();
				offlineMessages.put(message.getTo(), list);
			}
			list.add(received);
		}
	}

	private void notifyNewMessage(EMMessage message) {
		EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}

	private Hashtable<String, EMConversation> conversationsOf(String owner) {
		Hashtable<String, EMConversation> map = conversations.get(owner);
		if (map == null) {
			map = new Hashtable<String, EMConversation>();
			conversations.put(owner, map);
		}
		return map;
	}

	private EMConversation conversation(String owner, String username) {
		Hashtable<String, EMConversation> map = conversationsOf(owner);
		EMConversation conversation = map.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			map.put(username, conversation);
		}
		return conversation;
	}
}
