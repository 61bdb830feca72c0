/*
 * Decodes the reply to deleting a collection and fills only the head: its Success flag, plus the
 * server Message when Success is not 1.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class DeleteCollectionRspMsg extends BaseRespMessage {


    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        try {
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1) {
                messageHead.setSuccess(jsonObject.optInt("Success"));
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            // A parse or decoding failure sets error code 3 and passes it to showMessage; this
            // class has no field for callers to read.
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
