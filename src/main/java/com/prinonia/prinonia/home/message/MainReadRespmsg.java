/*
 * Reads a single Counts number from the raw JSON reply, bypassing MessageHead.decode. Counts is
 * set only when Success is 1 and otherwise stays 0 on a new instance, with the server's Message
 * going to the head. decode declares Exception but catches it itself, setting error code 3.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class MainReadRespmsg extends BaseRespMessage {
    private int Counts;
    @Override
    public void decode(byte[] bytes) throws Exception {
        messageHead = new MessageHead();
        try {
            String msg = new String(bytes, "UTF-8");
            JSONObject jsonObject = new JSONObject(msg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1 ){
                Counts =jsonObject.optInt("Counts");
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }

    public int getCounts() {
        return Counts;
    }
}
