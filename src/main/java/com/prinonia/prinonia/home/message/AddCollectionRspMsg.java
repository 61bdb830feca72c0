/*
 * Decodes the JSON reply to adding a collection. It stores the new CollectionId when Success is 1;
 * otherwise it keeps the server Message on a new MessageHead.
 */
package com.prinonia.prinonia.home.message;

import android.util.Log;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class AddCollectionRspMsg extends BaseRespMessage {

    private int CollectionId;


    public AddCollectionRspMsg() {
    }


    @Override
    public void decode(byte[] message) {
        // The head is created before the try, so the catch can always record error code 3 on it,
        // even when UTF-8 decoding or JSON parsing fails.
        messageHead = new MessageHead();
        try {
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1) {
                // optInt yields 0 when CollectionId is absent.
                CollectionId = jsonObject.optInt("CollectionId");
                Log.e("hhz","11");
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }

    public int getCollectionId() {
        return CollectionId;
    }

    public void setCollectionId(int collectionId) {
        CollectionId = collectionId;
    }
}
