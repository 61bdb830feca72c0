// Stand-in for EaseUI (Easemob's chat UI library): a chat user with nickname and avatar URL.
package com.easemob.easeui.domain;

public class EaseUser {

	private String nick;
	private String avatar;

	/** username: 环信用户名 */
	public EaseUser(String username) {
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
