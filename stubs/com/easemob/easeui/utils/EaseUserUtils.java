// Stand-in for EaseUI (Easemob's chat UI library): shows a chat user's nickname and avatar through
// the EaseUI user profile provider.
package com.easemob.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

public class EaseUserUtils {

	/** 由EaseUI的用户资料提供者取用户，未设置提供者时为null */
	public static EaseUser getUserInfo(String username) {
		EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
		return provider == null ? null : provider.getUser(username);
	}

	/** 显示昵称，没有昵称时显示用户名 */
	public static void setUserNick(String username, TextView textView) {
		EaseUser user = getUserInfo(username);
		textView.setText(user != null && user.getNick() != null ? user.getNick() : username);
	}

	/** 加载头像，没有头像地址时不显示 */
	public static void setUserAvatar(Context context, String username, ImageView imageView) {
		EaseUser user = getUserInfo(username);
		if (user != null && user.getAvatar() != null) {
			Glide.with(context).load(user.getAvatar()).into(imageView);
		}
	}
}
