/*
 * Exercises the settings screens (password change, push switch, cache clearing) and the about
 * screens (version check and download, share, rate, feedback) under Robolectric against the
 * AppTest server. Most tests open a screen with buildActivity, tap a row or the title bar's right
 * text, and check the latest toast, a shared preference read through sp, or the next started
 * activity or service. changePassword and fill drive the change-password form. The cache and
 * download tests run the main looper or a service by hand so delayed work finishes inside the
 * test.
 */
package com.cydeno.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.json.data.cache.ConfigCacheUtils.ConfigCacheModel;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.sever.Myservice;

/** Settings (password, push switch, cache) and about (version, share, rate, feedback). */
public class MeSettingsTest extends AppTest {

	@Test
	public void thePasswordIsChangedTwiceAndTheLastOneLogsIn() throws Exception {
		register("13812000011", 1);
		changePassword("123456", "abc123");
		// The second change must accept the first change's new password as the old one.
		changePassword("abc123", "xyz789");
		login("13812000011", "xyz789");
		// The saved password is the last one set.
		assertEquals("xyz789", sp("pwd"));
	}

	@Test
	public void theChangePasswordChecksSayWhatIsWrong() throws Exception {
		WoDeSetting setting = Robolectric.buildActivity(WoDeSetting.class).setup().get();
		// Without a login the password row opens the login screen instead of the form.
		setting.findViewById(R.id.ll_wode_setting_pwd).performClick();
		next(LoginActivity.class);
		login("13800000202", "123456");
		setting.findViewById(R.id.ll_wode_setting_pwd).performClick();
		WoDeSettingChangePwd pwd = next(WoDeSettingChangePwd.class);
		// Each case is old, new and confirm password and the expected toast; the last case's new
		// password has 5 characters.
		String[][] cases = {{"", "abc123", "abc123", "初始密码不能为空"}, {"123456", "", "abc123", "新密码不能为空"},
				{"123456", "abc123", "", "确认密码不能为空"}, {"654321", "abc123", "abc123", "初始密码错误，请重新输入"},
				{"123456", "abc123", "abc124", "两次输入的新密码不统一，请重新输入"}, {"123456", "123456", "123456", "新旧密码不能一致,请重新输入"},
				{"123456", "abc12", "abc12", "密码长度不能小于6个字符或大于16个字符！"}};
		for (String[] c : cases) {
			fill(pwd, c[0], c[1], c[2]);
			pwd.findViewById(R.id.ll_base_jump_rightText).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No case passes the checks, so the form must still be open.
		assertFalse(pwd.isFinishing());
	}

	@Test
	public void theMessageSwitchStopsAndResumesPush() throws Exception {
		WoDeSetting setting = Robolectric.buildActivity(WoDeSetting.class).setup().get();
		setting.findViewById(R.id.ll_wode_setting_message).performClick();
		WoDeSettingMessage message = next(WoDeSettingMessage.class);
		TextView state = message.findViewById(R.id.tv_wode_setting_message_notice_content);
		// Switching off stops JPush and stores false under tuisong; switching on resumes push.
		message.findViewById(R.id.tbtn_wode_setting_message_notice).performClick();
		waitUntil(() -> state.getText().toString().equals("已关闭"));
		assertTrue(JPushInterface.isPushStopped(message));
		assertFalse(NmtxApp.getNmtxAppInstance().getSPInstance().getBoolean("tuisong", true));
		message.findViewById(R.id.tbtn_wode_setting_message_notice).performClick();
		waitUntil(() -> state.getText().toString().equals("已开启"));
		assertFalse(JPushInterface.isPushStopped(message));
	}

	@Test
	public void clearingTheCacheRemovesTheCachedRepliesAndTheRememberedLogin() throws Exception {
		// External storage is marked mounted before anything is cached.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("13800000201", "123456");
		// Opening the category picker fetches a reply that is cached under the key waited for
		// next.
		Robolectric.buildActivity(WoDePrimaryGoodsAddList.class).setup();
		waitUntil(() -> ConfigCacheUtils.getUrlCache("wocaonimMa", ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM) != null);
		// The login is remembered in preferences under isTagLogin.
		assertEquals("13800000201", sp("isTagLogin"));

		WoDeSetting setting = Robolectric.buildActivity(WoDeSetting.class).setup().get();
		setting.findViewById(R.id.ll_wode_setting_clearcache).performClick();
		// The first idle runs work already posted; the second advances 2 s so the delayed clearing
		// and its toast happen.
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
		assertNull(ConfigCacheUtils.getUrlCache("wocaonimMa", ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM));
		// Clearing also drops the remembered login and its password.
		assertNull(sp("isTagLogin"));
		assertNull(sp("isTagLoginpassword"));
	}

	@Test
	public void aboutOffersTheNewerVersionWhoseDownloadTheServiceFetchesAndSharesAndRates() throws Exception {
		WodeAbout about = Robolectric.buildActivity(WodeAbout.class).setup().get();
		// The installed version text ends in v.1.0, while the server offers 2.1.0 as newer.
		assertTrue(((TextView) about.findViewById(R.id.tv_wode_gynm_version)).getText().toString().endsWith("v.1.0"));
		about.findViewById(R.id.ll_wode_gynm_versionUpteda).performClick();
		waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本") != null);
		assertNotNull(find(dialogText("确定").getRootView(), "1.行情图表支持按市场查看\n2.发布货源支持多个规格报价\n3.修复已知问题\n"));
		dialogText("确定").performClick();
		assertEquals("后台开始下载中.....", ShadowToast.getTextOfLatestToast());
		// Confirming starts the download service with the package URL.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(Myservice.class.getName(), download.getComponent().getClassName());
		// The URL is the API base with api/v1.0/ replaced by download/app-2.1.0.apk.
		assertEquals(SERVER.apiBase().replace("api/v1.0/", "download/app-2.1.0.apk"), download.getStringExtra("urls"));
		// Robolectric does not run started services, so the service is built with the same intent
		// and given a start command (flags 0, start id 1).
		Robolectric.buildService(Myservice.class, download).create().startCommand(0, 1);
		waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		// After the download the install screen is started with the package MIME type and a
		// non-empty file.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// Sharing goes through a chooser; rating opens a view intent.
		about.findViewById(R.id.ll_wode_gynm_fxyy).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		about.findViewById(R.id.ll_wode_gynm_gwmpj).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void feedbackIsSentAndEmptyOrLongFeedbackGetsTheCodesMessage() throws Exception {
		login("13800000202", "123456");
		WodeAbout about = Robolectric.buildActivity(WodeAbout.class).setup().get();
		about.findViewById(R.id.ll_wode_gynm_yjfk).performClick();
		WodeAboutFeedback feedback = next(WodeAboutFeedback.class);
		assertEquals("意见反馈", text(feedback, R.id.tv_base_jump_titleText));
		EditText text = feedback.findViewById(R.id.et_wode_about_feedback_edit);
		// Confirming with no text gives the empty-content toast.
		feedback.findViewById(R.id.ll_base_jump_rightText).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Setting 100 characters gives the length toast at once, without tapping confirm.
		text.setText(new String(new char[100]).replace('\0', '好'));
		assertEquals("内容不能超过100个字", ShadowToast.getTextOfLatestToast());
		text.setText("希望增加按产地筛选");
		feedback.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(feedback::isFinishing);
		assertEquals("您的意见对我们非常重要，谢谢！", ShadowToast.getTextOfLatestToast());
	}

	/** Changes the password from the settings screen's 修改密码 row. */
	private static void changePassword(String old, String now) throws Exception {
		// A new settings screen is built for each change.
		Robolectric.buildActivity(WoDeSetting.class).setup().get().findViewById(R.id.ll_wode_setting_pwd).performClick();
		WoDeSettingChangePwd pwd = next(WoDeSettingChangePwd.class);
		fill(pwd, old, now, now);
		pwd.findViewById(R.id.ll_base_jump_rightText).performClick();
		// The form closes once the server accepts the change.
		waitUntil(pwd::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
	}

	private static void fill(Activity pwd, String old, String now, String again) {
		((EditText) pwd.findViewById(R.id.et_wode_setting_findPwd_oldPwd)).setText(old);
		((EditText) pwd.findViewById(R.id.et_wode_setting_findPwd_newPwd)).setText(now);
		((EditText) pwd.findViewById(R.id.et_wode_setting_findPwd_againPwd)).setText(again);
	}

	private static String sp(String key) {
		// Keys that are absent read as null.
		return NmtxApp.getNmtxAppInstance().getSPInstance().getString(key, null);
	}
}
