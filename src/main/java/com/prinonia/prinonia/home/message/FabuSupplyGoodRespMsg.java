/*
 * Decodes the reply to publishing a supply. On Success 1 it keeps PublicSupplyId and PictureUrl as
 * strings; for any other value it keeps the server Message on a new MessageHead.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class FabuSupplyGoodRespMsg extends BaseRespMessage {
    private String PublicSupplyId;
    private String PictureUrl;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        try {
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() == 1) {
                // optString substitutes a default for a missing key, so after a success reply the
                // getters return a non-null string.
                PublicSupplyId = jsonObject.optString("PublicSupplyId");
                PictureUrl = jsonObject.optString("PictureUrl");
            }
            if(messageHead.getSuccess() != 1){
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            // Errors here only set code 3; showMessage is not called.
            messageHead.setErrorCode(3);
        }
    }

    public String getPublicSupplyId() {
        return PublicSupplyId;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

}
