package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.Specification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes the specification groups of a goods type. Each group's options come from its SpValue,
 * a comma list such as "大,中,小", and are kept in mDatas.
 */
public class GoodSpecificationRespMessage extends BaseRespMessage {

	private List<Specification> specifications;

	@Override
	public void decode(byte[] bytes) {
		messageHead = new MessageHead();
		messageHead.decode(bytes);
		try {
			// On failure the head keeps the reply's Message.
			if (messageHead.getSuccess() == 1) {
				String data = messageHead.getData();
				specifications = mGson.fromJson(data,
						new TypeToken<List<Specification>>() {
						}.getType());
				for (Specification specification : specifications) {
					specification.setmDatas(new ArrayList<String>(Arrays.asList(specification.getSpValue().split(","))));
				}
			}
		} catch (Exception msg) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
		}
	}

	public List<Specification> getSpecifications() {
		return specifications;
	}
}
