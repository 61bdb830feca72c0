/*
 * Shows and toggles whether push notifications are on. The switch's starting state comes from the
 * boolean under "tuisong" in shared preferences, and is applied through the handler. Each toggle
 * rewrites that key, keeps the new state in mTag and posts a second message whose handling updates
 * the status text and resumes or stops JPush.
 */
package com.cydeno.activity.wode;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.zcw.togglebutton.ToggleButton;

/***
 * 消息页
 */
public class WoDeSettingMessage extends BaseActivityJump {
	// 控件
	private ToggleButton tbtn_wode_setting_message_notice;
	private TextView tv_wode_setting_message_notice_content;
	// 数据
	private SharedPreferences sp;
	private boolean isTag;
	private boolean mTag;
	//handler
	private final int MASSGE_CODE = 20;
	private final int MASSGE_CODE_JP = 21;
	/**
	 * Created on the thread that builds the activity, the main thread, so both view updates run
	 * there after the posting code returns.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MASSGE_CODE:
				if (isTag) {
					tbtn_wode_setting_message_notice.setToggleOn();
				} else {
					tbtn_wode_setting_message_notice.setToggleOff();
				}
				break;
			case MASSGE_CODE_JP:
				if(mTag){
					tv_wode_setting_message_notice_content.setText("已开启");
					// 开启推送
					JPushInterface.resumePush(getApplicationContext());
				}else{
					tv_wode_setting_message_notice_content.setText("已关闭");
					// 停止推送
					JPushInterface.stopPush(getApplicationContext());
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_setting_message;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
	}

	@Override
	protected void initView() {
		setTitleCenterText("设置");
		// 控件
		tbtn_wode_setting_message_notice = (ToggleButton) view.findViewById(R.id.tbtn_wode_setting_message_notice);
		tv_wode_setting_message_notice_content = (TextView) view.findViewById(R.id.tv_wode_setting_message_notice_content);
		// 初始化
		isTag = sp.getBoolean("tuisong", true);
		handler.sendEmptyMessage(MASSGE_CODE);
		tbtn_wode_setting_message_notice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				SharedPreferences.Editor edit = sp.edit();
				// The choice is committed before the handler acts, so the saved value is already
				// the new one when push is resumed or stopped.
				edit.remove("tuisong");
				edit.putBoolean("tuisong", on);
				edit.commit();
				// mTag carries the new state to the MASSGE_CODE_JP branch; isTag keeps the value
				// read at start.
				mTag = on;
				handler.sendEmptyMessage(MASSGE_CODE_JP);
			}
		});
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void setOnListene() {

	}
}
