/*
 * Decodes a reply carrying one new supply's detail, parsing the UTF-8 JSON body directly rather
 * than through MessageHead.decode. A Success of 1 maps the whole top-level object onto
 * NewGoodSupplyDetail and then splits its comma-joined image URL string into the list callers
 * read. Any other value copies the server's Message into the head. Parse errors land in the catch,
 * which sets error code 3 and has the head display it.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.NewGoodSupplyDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodNewSupplyDetailRspMsg extends BaseRespMessage {

    private NewGoodSupplyDetail newGoodSupplyDetail;

    public NewGoodSupplyDetail getNewGoodSupplyDetail() {
        return newGoodSupplyDetail;
    }

    public void setNewGoodSupplyDetail(NewGoodSupplyDetail newGoodSupplyDetail) {
        this.newGoodSupplyDetail = newGoodSupplyDetail;
    }

    @Override
    public void decode(byte[] bytes) {
        try {
            messageHead = new MessageHead();
            String msg = new String(bytes, "UTF-8");
            JSONObject jsonObject = new JSONObject(msg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (jsonObject.optInt("Success") == 1) {
                // Gson reads the full reply, so the detail fields sit beside Success at the top
                // level of the JSON.
                newGoodSupplyDetail = mGson.fromJson(jsonObject.toString(), NewGoodSupplyDetail.class);
                List<String> mString = new ArrayList<String>();
                if (null != newGoodSupplyDetail) {
                    String imagesUrl = newGoodSupplyDetail.getImagesUrl();
                    // Splitting "a.jpg,b.jpg" yields two entries, and String.split drops trailing
                    // empty strings, so "a.jpg," yields one.
                    String[] values = null != imagesUrl ? imagesUrl.split(",") : null;
                    if (null != values && values.length > 0) {

                        for (int i = 0; i < values.length; i++) {
                            String str = values[i];
                            mString.add(str);
                        }
                    }
                }
                newGoodSupplyDetail.setmStrings(mString);
            } else {
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
