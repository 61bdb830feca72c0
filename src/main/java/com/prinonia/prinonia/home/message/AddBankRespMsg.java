/*
 * Decodes the UTF-8 JSON reply to an add-bank request. Success goes onto a fresh MessageHead,
 * OrderId is read only when Success equals 1, and any other value keeps the server's Message on
 * the head.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class AddBankRespMsg extends BaseRespMessage {
    private int OrderId;

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    @Override
    public void decode(byte[] message) throws Exception {
        try {
            messageHead = new MessageHead();
            // Null bytes or malformed JSON land in the catch, which sets error code 3 and passes
            // it to showMessage.
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1) {
                OrderId = jsonObject.optInt("OrderId");
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
