/*
 * Settings screen with three rows: password change through isIntentLogin, message settings, and
 * cache clearing. Clearing runs through a Handler: the start message removes the saved login
 * flags, resets NmtxUtils.hxList, clears the ConfigCacheUtils and ImageTools caches under a
 * loading dialog, then posts a stop message 2000 ms later that shows a toast and closes the
 * dialog.
 */
package com.cydeno.activity.wode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.cydeno.app.R;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.ImageTools;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;

/**
 * 设置界面
 */
public class WoDeSetting extends BaseActivityJump {
	private LinearLayout ll_wode_setting_pwd, ll_wode_setting_message;
	private LoadingDialogProgress loadingProgress;
	private LinearLayout ll_wode_setting_clearcache;
	/**
	 * Only the distinctness of these two codes matters to the switch in handleMessage.
	 */
	private final int DAILOG_START_CODE = 12;
	private final int DAILOG_STOP_CODE = 122;
	
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_setting;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// 通用标题栏
		setTitleCenterText("设置");
		// Rows are looked up through the base class's view field rather than the activity's own
		// findViewById.
		ll_wode_setting_pwd = (LinearLayout) view
				.findViewById(R.id.ll_wode_setting_pwd);
		ll_wode_setting_message = (LinearLayout) view
				.findViewById(R.id.ll_wode_setting_message);
		ll_wode_setting_clearcache = (LinearLayout) view
				.findViewById(R.id.ll_wode_setting_clearcache);
	}

	@Override
	protected void setOnListene() {
		ll_wode_setting_pwd.setOnClickListener(this);
		ll_wode_setting_message.setOnClickListener(this);
		ll_wode_setting_clearcache.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wode_setting_pwd:
			isIntentLogin(WoDeSettingChangePwd.class);
			break;
		case R.id.ll_wode_setting_message:
			startActivity(new Intent(baseActivityJump,
					WoDeSettingMessage.class));
			break;
		case R.id.ll_wode_setting_clearcache:
			// Posting the start message defers the clearing to the handler's looper until after
			// this click returns.
			handler.sendEmptyMessage(DAILOG_START_CODE);
			break;

		default:
			break;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DAILOG_START_CODE:
				// 清除登录记录
				SharedPreferences sp = NmtxApp.getNmtxAppInstance()
						.getSPInstance();
				SharedPreferences.Editor edit = sp.edit();
				// Only these two keys are removed; other stored values such as IMEI and token
				// remain.
				edit.remove("isTagLogin");
				edit.remove("isTagLoginpassword");
				edit.commit();

				loadingProgress = LoadingDialogProgress.show(baseActivityJump,
						"清理中...", true, null);
				NmtxUtils.hxList = null;
				NmtxUtils.hxList = new ArrayList<>();
				ConfigCacheUtils.clearCache();
				ImageTools.clearCache();
				// The delay only keeps the dialog visible; the clearing calls above have already
				// returned.
				handler.sendEmptyMessageDelayed(DAILOG_STOP_CODE, 2000);
				break;
			case DAILOG_STOP_CODE:
				NmtxUtils.showToast(baseActivityJump, "清除成功！");
				// The stop message is posted only by the start branch, so this dialog has always
				// been created first.
				loadingProgress.dismiss();
				break;
			default:
				break;
			}
		}
	};
}
