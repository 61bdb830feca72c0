/*
 * Decodes the reply to adding a follow. isSuccess becomes true only when the JSON Success field is
 * 1; otherwise the server Message is kept on a new MessageHead.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

/**
 * 添加关注
 */
public class AllAttentionAddRspMsg extends BaseRespMessage {

    /**
     * Only decode sets this, and only to true, so on a new instance it stays false for failure
     * replies, a missing Success and parse errors.
     */
    private boolean isSuccess;


    @Override
    public void decode(byte[] message) {

        messageHead = new MessageHead();

        try {
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (jsonObject.optInt("Success") == 1) {
                isSuccess = true;
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
