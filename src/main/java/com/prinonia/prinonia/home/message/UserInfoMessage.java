/*
 * Decodes a user-info response from UTF-8 JSON. The Success flag goes onto a new head. On 1, the
 * whole JSON text is mapped onto UserInfo and, when a URL is set, cached under it. Otherwise the
 * server Message is stored on the head. Encoding or JSON errors set error code 3 and show it.
 */
package com.prinonia.prinonia.home.message;

import android.text.TextUtils;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.UserInfo;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import org.json.JSONObject;

public class UserInfoMessage extends BaseRespMessage {

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public void decode(byte[] data) throws Exception {
		try {
			messageHead = new MessageHead();
			String jsonStr = new String(data, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			messageHead.setSuccess(jsonObject.optInt("Success"));
			if (messageHead.getSuccess() == 1) {
				// The full JSON text, not a nested data field, is mapped onto UserInfo, so its
				// fields sit at the top level of the response.
				userInfo=mGson.fromJson(jsonStr, UserInfo.class);
				// TextUtils.isEmpty is true for null or a zero-length string, so caching happens
				// only when a URL key has been set.
				if(!TextUtils.isEmpty(getmUrll())){
					ConfigCacheUtils.setUrlCache(jsonStr, getmUrll());
				}
			} else {
				messageHead.setMessage(jsonObject.optString("Message"));
			}
		} catch (Exception e) {
			messageHead.setErrorCode(3);
			messageHead.showMessage(messageHead.getErrorCode());
		}
	}

}
