/*
 * Decodes the supply-info reply used when purchasing. Success is read from the JSON into a new
 * MessageHead. On 1, mGson maps the whole JSON text, not a nested data field, onto
 * OptionalBuyHelperBean; otherwise the server Message goes on the head.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.optional.entity.OptionalBuyHelperBean;

import org.json.JSONObject;

/**
 * 我要采购---->>供货信息
 */
public class BuyHelperRspMsg extends BaseRespMessage {


    private OptionalBuyHelperBean helper;
    private String message;

    @Override
    public void decode(byte[] message) {

        try {
            messageHead = new MessageHead();
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (jsonObject.optInt("Success") == 1) {
                // Because jsonMsg itself is passed in, the bean's fields must match top-level keys
                // of the reply.
                helper = mGson.fromJson(jsonMsg, OptionalBuyHelperBean.class);
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            // Only this catch path fills message; a normal failure reply leaves it null and keeps
            // the text on the head.
            this.message = messageHead.getMessage();
        }
    }

    public OptionalBuyHelperBean getHelper() {
        return helper;
    }

    public void setHelper(OptionalBuyHelperBean helper) {
        this.helper = helper;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
