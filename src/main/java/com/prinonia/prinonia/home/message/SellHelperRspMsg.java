/*
 * Decodes a sell-helper response by reading the JSON text directly with org.json rather than
 * through MessageHead.decode. The Success flag is copied into a new head. On 1, the whole JSON
 * text is mapped by Gson onto OptionalSellHelperBean. On any other value, the server's Message
 * goes onto the head. Encoding or JSON errors set error code 3 and copy the head's message into
 * this class's message field.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.optional.entity.OptionalSellHelperBean;

import org.json.JSONObject;

public class SellHelperRspMsg extends BaseRespMessage {
	private OptionalSellHelperBean helper;

	private String message;

	@Override
	public void decode(byte[] data) {
		try {
			messageHead = new MessageHead();
			// An unsupported encoding or malformed JSON throws here and lands in the catch block.
			String jsonStr = new String(data, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optInt yields 0 when Success is missing or not a number, so such a response takes
			// the failure branch.
			int success = jsonObject.optInt("Success");
			messageHead.setSuccess(success);
			if (jsonObject.optInt("Success") == 1) {
				helper = (OptionalSellHelperBean) mGson.fromJson(jsonStr,
						OptionalSellHelperBean.class);
			} else {
				// The failure text is stored on the head only; this class's message field is
				// filled only in the catch block.
				messageHead.setMessage(jsonObject.optString("Message"));
			}

		} catch (Exception e) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
			message = messageHead.getMessage();
		}
	}

	public OptionalSellHelperBean getHelper() {
		return helper;
	}

	public void setHelper(OptionalSellHelperBean helper) {
		this.helper = helper;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
