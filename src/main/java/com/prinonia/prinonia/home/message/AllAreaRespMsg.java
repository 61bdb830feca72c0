/*
 * Turns an area-list reply into a List<AllArea> and a total. MessageHead.decode parses the raw
 * bytes first. On Success 1 the head's data string is cached through ConfigCacheUtils and then
 * parsed with the inherited mGson. On a failure reply or a caught error, the head's message is
 * copied into this object's message field.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class AllAreaRespMsg extends BaseRespMessage {
    private List<AllArea> areas;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        messageHead.decode(message);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                //放入缓存中
                ConfigCacheUtils.setUrlCache(data, getmUrll());
                // The cache write comes before this parse, so the raw string is stored even if
                // Gson throws and the catch runs.
                areas = mGson.fromJson(data, new TypeToken<List<AllArea>>() {
                }.getType());
                Total = messageHead.getTotal();
            } else {
                this.message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            // After showMessage, the head's current text is mirrored here so callers only need
            // getMessage.
            this.message = messageHead.getMessage();
        }
    }

    public List<AllArea> getAreas() {
        return areas;
    }

    public void setAreas(List<AllArea> areas) {
        this.areas = areas;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
