// Stand-in for EaseUI (Easemob's chat UI library): base of a message row in the chat list. The
// subclass builds its views in onInflatView/onFindViewById and fills them in onSetUpView.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;

public abstract class EaseChatRow extends LinearLayout {

	protected LayoutInflater inflater;
	protected Context context;
	protected EMMessage message;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.message = message;
		inflater = LayoutInflater.from(context);
		onInflatView();
		onFindViewById();
	}

	/**
	 * 显示message（行被复用时也调用），点击交给helper，helper未处理时交给onBubbleClick
	 */
	public void setUpView(EMMessage message, final EaseChatFragment.EaseChatFragmentHelper helper) {
		this.message = message;
		onSetUpView();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (helper == null || !helper.onMessageBubbleClick(EaseChatRow.this.message)) {
					onBubbleClick();
				}
			}
		});
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (helper != null) {
					helper.onMessageBubbleLongClick(EaseChatRow.this.message);
				}
				return true;
			}
		});
	}

	/** 填充行布局 */
	protected abstract void onInflatView();

	/** 查找行内的控件 */
	protected abstract void onFindViewById();

	/** 消息状态变化时刷新 */
	protected abstract void onUpdateView();

	/** 按message显示内容 */
	protected abstract void onSetUpView();

	/** 行被点击 */
	protected abstract void onBubbleClick();
}
