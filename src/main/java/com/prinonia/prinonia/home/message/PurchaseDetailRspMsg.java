/*
 * Decodes one purchase detail straight from the UTF-8 JSON body, logging it at debug level first.
 * On Success 1, Gson maps the whole body onto SupplierMaageMentDetail, and its comma-joined image
 * URLs are split into the list the detail carries. Otherwise a blank detail holding the server's
 * Message is created, and the Message also goes to the head. A parse error sets error code 3,
 * shows it, and copies the head's message into message.
 */
package com.prinonia.prinonia.home.message;

import android.util.Log;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.SupplierMaageMentDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PurchaseDetailRspMsg extends BaseRespMessage {

    private SupplierMaageMentDetail goodsRealTimeDetail;

    private int Total;

    private String message;


    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        try {
            String msg = new String(bytes, "UTF-8");
            JSONObject jsonObject = new JSONObject(msg);
            Log.d("hhz05", "message" + msg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (jsonObject.optInt("Success") == 1) {
                // Gson reads the full body, so the detail fields sit at the top level next to
                // Success.
                goodsRealTimeDetail = mGson.fromJson(msg, SupplierMaageMentDetail.class);
                List<String> mString = new ArrayList<String>();
                if (null != goodsRealTimeDetail) {
                    String[] values = goodsRealTimeDetail.getImageUrls().split(",");
                    if (null != values && values.length > 0) {

                        for (int i = 0; i < values.length; i++) {
                            String str = values[i];
                            mString.add(str);
                        }
                    }
                }
                goodsRealTimeDetail.setmStrings(mString);
            } else {
                // Building an empty detail here means getGoodsRealTimeDetail returns an object on
                // a non-success reply too, with the reason inside it.
                goodsRealTimeDetail = new SupplierMaageMentDetail();
                goodsRealTimeDetail.setMessage(jsonObject.optString("Message"));
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }


    public SupplierMaageMentDetail getGoodsRealTimeDetail() {
        return goodsRealTimeDetail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
