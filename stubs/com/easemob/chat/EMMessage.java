// Stand-in for the Easemob chat SDK 2.x: a chat message (text only) with string attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

import com.easemob.exceptions.EaseMobException;

public class EMMessage {

	/**
	 * Only text here; the SDK also has image, voice, video, location, file and command messages.
	 */
	public enum Type {
		TXT
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct;

	private final Type type;
	private final TextMessageBody body;
	private String from;
	private String to;
	private long msgTime;
	private Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type, Direct direct, TextMessageBody body) {
		this.type = type;
		this.direct = direct;
		this.body = body;
	}

	/**
	 * 创建一条由当前用户发给username的文本消息
	 */
	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage message = new EMMessage(Type.TXT, Direct.SEND, new TextMessageBody(content));
		message.from = EMChatManager.getInstance().getCurrentUser();
		message.to = username;
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	/**
	 * 接收方收到的副本：同样的内容与扩展属性，方向为RECEIVE
	 */
	EMMessage receivedCopy() {
		EMMessage message = new EMMessage(type, Direct.RECEIVE, body);
		message.from = from;
		message.to = to;
		message.msgTime = msgTime;
		message.attributes = new HashMap<String, String>(attributes);
		return message;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		if (!attributes.containsKey(key)) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return attributes.get(key);
	}

	public Type getType() {
		return type;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
