/*
 * Decodes the list of goods types. MessageHead.decode parses the bytes, and on Success 1 the
 * head's data string is cached through ConfigCacheUtils with getmUrll() and then parsed by mGson
 * into List<AllGoodTypes>. Any other value keeps the head's message.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class AllGoodTypsRspMsg extends BaseRespMessage {
    private List<AllGoodTypes> goddModels;
    /**
     * Set from the head on a non-success reply or after a caught error; this class offers no
     * getter for it.
     */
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
                // Unlike the area lists, no total is read from the head here.
                goddModels = mGson.fromJson(data, new TypeToken<List<AllGoodTypes>>() {
                }.getType());
            } else {
                this.message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            this.message = messageHead.getMessage();
        }
    }

    public List<AllGoodTypes> getGoddModels() {
        return goddModels;
    }

    public void setGoddModels(List<AllGoodTypes> goddModels) {
        this.goddModels = goddModels;
    }


}
