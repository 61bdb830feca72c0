/*
 * Decodes a goods search response into two lists taken from two separate fields of MessageHead.
 * The data field becomes NewGoodSupplyList items and the goods field becomes Good items. Both are
 * read only when the success flag is 1. Otherwise, or on a parsing error, the lists keep their
 * previous values, which are null on a fresh instance.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;

import java.util.List;

public class SearchGoodRspMsg extends BaseRespMessage{
	private List<NewGoodSupplyList> newGoodSupplists;
	private List<Good> goodList;
	
	
	


	public List<NewGoodSupplyList> getNewGoodSupplists() {
		return newGoodSupplists;
	}

	public void setNewGoodSupplists(List<NewGoodSupplyList> newGoodSupplists) {
		this.newGoodSupplists = newGoodSupplists;
	}

	public List<Good> getGoodList() {
		return goodList;
	}

	public void setGoodList(List<Good> goodList) {
		this.goodList = goodList;
	}

	@Override
	public void decode(byte[] data) {
		try {
		// Here the head decode sits inside the try, so its failures are also turned into error
		// code 3.
		messageHead=new MessageHead();
		messageHead.decode(data);

		if (messageHead.getSuccess() == 1) {
			newGoodSupplists =mGson.fromJson(messageHead.getData(), new TypeToken<List<NewGoodSupplyList>>(){}.getType());
		
			// The goods list is read from its own head field, so either list can be present
			// without the other.
			goodList=mGson.fromJson(messageHead.getGoods(), new TypeToken<List<Good>>(){}.getType());
	
		}
		} catch (Exception e) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
		}
	}

}
