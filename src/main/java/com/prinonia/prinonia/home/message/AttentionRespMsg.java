/*
 * Decodes a reply that tells whether an item is followed. On Success 1 it reads IsCollectioned and
 * CollectionId from the JSON; otherwise it stores the server Message on a fresh MessageHead.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class AttentionRespMsg extends BaseRespMessage {
    private boolean IsCollectioned;
    private int CollectionId;

    @Override
    public void decode(byte[] message) throws Exception {
        try {
            messageHead = new MessageHead();
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1) {
                // optBoolean and optInt give false and 0 when a key is absent, so a success reply
                // without these fields reads as not followed, with id 0.
                IsCollectioned = jsonObject.optBoolean("IsCollectioned");
                CollectionId = jsonObject.optInt("CollectionId");
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }

    public boolean isIsCollectioned() {
        return IsCollectioned;
    }

    public void setIsCollectioned(boolean isCollectioned) {
        IsCollectioned = isCollectioned;
    }

    public int getCollectionId() {
        return CollectionId;
    }


}
