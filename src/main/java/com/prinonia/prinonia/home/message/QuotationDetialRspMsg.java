/*
 * Decodes one real-time quotation detail straight from the UTF-8 JSON body, logging it at debug
 * level first. Success 1 maps the whole body onto GoodsRealTimeDetail. Any other value writes the
 * server's Message into both the head and a new blank detail, so the getter returns an object on
 * either path. A parse error sets error code 3, shows it, and copies the head's message into
 * message.
 */
package com.prinonia.prinonia.home.message;

import android.util.Log;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GoodsRealTimeDetail;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

public class QuotationDetialRspMsg extends BaseRespMessage {

    private GoodsRealTimeDetail goodsRealTimeDetail;

    private int Total;

    private String message;


    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        try {
            String msg = new String(bytes, "UTF-8");
            Log.d("hhz05", "message1=" + msg);
            JSONObject jsonObject = new JSONObject(msg);
            // Success is read twice, once to store on the head and once for the branch, both
            // through optInt, which yields 0 when the key is absent.
            int success = jsonObject.optInt("Success");
            messageHead.setSuccess(success);
            if (jsonObject.optInt("Success") == 1) {
                goodsRealTimeDetail = mGson.fromJson(msg, GoodsRealTimeDetail.class);
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
                goodsRealTimeDetail = new GoodsRealTimeDetail();
                goodsRealTimeDetail.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }


    public GoodsRealTimeDetail getGoodsRealTimeDetail() {
        return goodsRealTimeDetail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
