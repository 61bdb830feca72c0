// Stand-in for EaseUI (Easemob's chat UI library): its entry point, holding the user profile provider.
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;

public class EaseUI {

	private static final EaseUI instance = new EaseUI();

	private EaseUserProfileProvider userProvider;

	/**
	 * 提供聊天用户的昵称与头像
	 */
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

	public static EaseUI getInstance() {
		return instance;
	}

	/** 进程内的聊天界面无需初始化 */
	public void init(Context context) {
	}

	public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
		this.userProvider = userProvider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}
}
