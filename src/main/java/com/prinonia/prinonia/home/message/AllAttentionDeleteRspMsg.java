/*
 * Decodes the reply to removing a follow in the same way as adding one. Success 1 sets isSuccess,
 * and any other value stores the server Message on a new MessageHead.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

/**
 * 删除关注
 */
public class AllAttentionDeleteRspMsg extends BaseRespMessage {

    private boolean isSuccess;


    @Override
    public void decode(byte[] message) {

        messageHead = new MessageHead();

        // Exceptions from decoding or parsing are caught without touching the head, which leaves
        // isSuccess false on a new instance.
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
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
