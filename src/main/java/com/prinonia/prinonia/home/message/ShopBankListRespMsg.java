/*
 * Decodes a list of bank entries from MessageHead's data string when the success flag is 1. A
 * non-empty result's raw data string is also written to ConfigCacheUtils under the URL from
 * getmUrll. Any exception inside the try, including the head decode, sets error code 3 and shows
 * it.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.BankListInfo;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class ShopBankListRespMsg extends BaseRespMessage {

	private List<BankListInfo> bankListInfo;

	

	public List<BankListInfo> getBankListInfo() {
		return bankListInfo;
	}

	public void setBankListInfo(List<BankListInfo> bankListInfo) {
		this.bankListInfo = bankListInfo;
	}

	@Override
	public void decode(byte[] data) throws Exception {
		try {
		messageHead=new MessageHead();
		messageHead.decode(data);

		if (messageHead.getSuccess() == 1) {
			bankListInfo =mGson.fromJson(messageHead.getData(), new TypeToken<List<BankListInfo>>(){}.getType());
			// A null or empty list writes nothing to the cache, so only responses with at least
			// one entry are stored.
			if(bankListInfo != null && bankListInfo.size()>0){
				ConfigCacheUtils.setUrlCache(messageHead.getData(), getmUrll());
			}
		
	
		}
		} catch (Exception e) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
		}
	}

}
