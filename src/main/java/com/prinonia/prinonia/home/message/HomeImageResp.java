/*
 * Decodes the home page image list from the head's Data when Success is 1; the class keeps no
 * total or message field of its own. On a non-success reply homeImageBeans keeps its earlier
 * value. On a thrown error the head gets error code 3 and shows it, so callers inspect the head
 * for the reason.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.HomeImageBean;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class HomeImageResp extends BaseRespMessage {
    private List<HomeImageBean> homeImageBeans;

    public List<HomeImageBean> getHomeImageBeans() {
        return homeImageBeans;
    }

    public void setHomeImageBeans(List<HomeImageBean> homeImageBeans) {
        this.homeImageBeans = homeImageBeans;
    }

    @Override
    public void decode(byte[] bytes) {
        try {
            messageHead = new MessageHead();
            messageHead.decode(bytes);
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                homeImageBeans = mGson.fromJson(data,
                        new TypeToken<List<HomeImageBean>>() {
                        }.getType());
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
