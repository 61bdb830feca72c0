/*
 * Decodes an order-submission reply by reading only the Success flag, and on failure the Message
 * text, from the JSON body into a new head. OrderId is not read by decode; it changes only through
 * its setter. Encoding or JSON errors set error code 3 on the head and show it.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class SumbitOrderRespMsg extends BaseRespMessage{
	
	private String OrderId;

	@Override
	public void decode(byte[] data) throws Exception {
		try {
			messageHead = new MessageHead();
			String jsonStr = new String(data, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optInt returns 0 for a missing or non-numeric Success, so such a reply is treated as
			// failed and its Message is copied.
			messageHead.setSuccess(jsonObject.optInt("Success"));
			if (messageHead.getSuccess() != 1) {
				messageHead.setMessage(jsonObject.optString("Message"));
			}
	
		} catch (Exception e) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
		}
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}


}
