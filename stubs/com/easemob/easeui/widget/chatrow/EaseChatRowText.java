// Stand-in for EaseUI (Easemob's chat UI library): the row of a text message: avatar, nickname and
// text, on the left for a received message and on the right for a sent one.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseUserUtils;

public class EaseChatRowText extends EaseChatRow {

	private ImageView userAvatarView;
	private TextView usernickView;
	private TextView contentView;

	public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		int avatarSize = (int) (40 * getResources().getDisplayMetrics().density);
		boolean receive = message.direct == EMMessage.Direct.RECEIVE;
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(VERTICAL);
		column.setGravity(receive ? Gravity.START : Gravity.END);
		column.addView(new TextView(context));
		column.addView(new TextView(context));
		ImageView avatar = new ImageView(context);
		setGravity(receive ? Gravity.START : Gravity.END);
		if (receive) {
			addView(avatar, avatarSize, avatarSize);
			addView(column);
		} else {
			addView(column);
			addView(avatar, avatarSize, avatarSize);
		}
	}

	@Override
	protected void onFindViewById() {
		LinearLayout column = (LinearLayout) getChildAt(message.direct == EMMessage.Direct.RECEIVE ? 1 : 0);
		userAvatarView = (ImageView) getChildAt(message.direct == EMMessage.Direct.RECEIVE ? 0 : 1);
		usernickView = (TextView) column.getChildAt(0);
		contentView = (TextView) column.getChildAt(1);
	}

	/**
	 * Empty here, so no send status or progress is shown; EaseUI's text row updates these while
	 * the message is sent.
	 */
	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onSetUpView() {
		EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
		EaseUserUtils.setUserNick(message.getFrom(), usernickView);
		contentView.setText(message.getBody().getMessage());
	}

	@Override
	protected void onBubbleClick() {
	}
}
