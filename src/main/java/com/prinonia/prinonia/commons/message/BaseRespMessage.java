/*
 * Abstract base for response messages decodable from byte arrays, holding the message head, a URL
 * string and a Gson instance for subclasses to parse with.
 */
package com.prinonia.prinonia.commons.message;

import com.google.gson.Gson;
import com.prinonia.http.request.IDecodeable;
import com.prinonia.prinonia.home.entity.MessageHead;

public abstract class BaseRespMessage implements IDecodeable<byte[]>{
	protected MessageHead messageHead;
	protected String mUrll;
	protected Gson mGson = new Gson();
	
	//==================Getter-Setter===================
	public String getmUrll() {
		return mUrll;
	}

	public void setmUrll(String mUrll) {
		this.mUrll = mUrll;
	}
	
	public MessageHead getMessageHead() {
		return messageHead;
	}
	public void setMessageHead(MessageHead messageHead) {
		this.messageHead = messageHead;
	}
}
