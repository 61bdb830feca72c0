/*
 * Decodes the bank list and, when the result is not empty, passes the raw Data string and
 * getmUrll() to ConfigCacheUtils.setUrlCache. The list is parsed before the cache write, so only
 * JSON that Gson accepts is written. A parse error skips the cache, and the catch sets error code
 * 3 on the head.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.BankListInfo;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class NongmaiBankListRespMsg extends BaseRespMessage {
    private List<BankListInfo> bankListInfo;

    public List<BankListInfo> getBankListInfo() {
        return bankListInfo;
    }

    public void setBankListInfo(List<BankListInfo> bankListInfo) {
        this.bankListInfo = bankListInfo;
    }

    /**
     * decode declares Exception, yet every failure inside is caught, so callers see problems only
     * through the head.
     */
    @Override
    public void decode(byte[] bytes) throws Exception {
        try {
            messageHead = new MessageHead();
            messageHead.decode(bytes);
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                bankListInfo = mGson.fromJson(data,
                        new TypeToken<List<BankListInfo>>() {
                        }.getType());
                // cache the raw list only when it is not empty
                if (null != bankListInfo && bankListInfo.size() > 0)
                    ConfigCacheUtils.setUrlCache(messageHead.getData(), getmUrll());
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
