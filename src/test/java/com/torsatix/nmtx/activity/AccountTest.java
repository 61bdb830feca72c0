/*
 * Exercises the account screens against a test server: registering with the code the server last
 * sent, choosing a user type, logging in and being remembered, resetting a forgotten password, and
 * the re-login paths when a second login ends the session's token. Each check types into the
 * fields, clicks, and waits for the toast that click leads to; field refusals are tried one at a
 * time so each message is seen in turn. Each flow uses its own phone number, and the saved
 * preferences and the session token are read to see what stuck.
 */
package com.torsatix.nmtx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cydeno.activity.wode.WoDeUserInfo;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.easemob.chat.EMChatManager;
import com.torsatix.nmtx.app.NmtxApp;

/** Register, user type, login, forgotten password, session end. */
public class AccountTest extends AppTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks a view and waits for the toast it leads to. */
	private static void toast(Activity a, int id, String expected) throws Exception {
		// Clearing toasts first makes the wait below see only this click's toast, not one left
		// from an earlier step.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitUntil(() -> getTextOfLatestToast() != null);
		assertEquals(expected, getTextOfLatestToast());
	}

	private static String sp(String key) {
		// Null when the key was never saved.
		return NmtxApp.getNmtxAppInstance().getSPInstance().getString(key, null);
	}

	/** Registers the phone on the register screen and returns the user-type screen it lands on. */
	private static RegisterOkAcitivity register(String phone, String password) throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.et_register_phone, phone);
		// The code has to be sent first; the server's last code for the phone is then typed as a
		// user would.
		toast(reg, R.id.btn_register_code, "发送成功");
		type(reg, R.id.et_register_code, SERVER.lastCode(phone));
		type(reg, R.id.et_register_password, password);
		reg.findViewById(R.id.btn_register).performClick();
		// Success finishes the register screen before the toast is checked.
		waitUntil(reg::isFinishing);
		assertEquals("注册成功！", getTextOfLatestToast());
		return next(RegisterOkAcitivity.class);
	}

	@Test
	public void aChosenUserTypeIsSavedAndTheNextLoginGoesToMain() throws Exception {
		RegisterOkAcitivity ok = register("13712340002", "abc123");
		// Registering already leaves a session token.
		assertNotNull(token());
		waitUntil(() -> find(ok.getWindow().getDecorView(), "供应商") != null);
		((ExpandableListView) ok.findViewById(R.id.el_expandable)).expandGroup(0);
		waitUntil(() -> find(ok.getWindow().getDecorView(), "合作社") != null);
		View row = find(ok.getWindow().getDecorView(), "合作社");
		// Climbs from the text to the row that is a direct child of the list, since the item click
		// needs that row and its position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		ok.findViewById(R.id.ll_register_text_ok).performClick();
		waitUntil(ok::isFinishing);
		// Confirming the type ends the session, so the user has to log in again.
		assertNull(token());

		login("13712340002", "abc123");
		// Logging in afterwards brings back the saved type, code 1 named 合作社.
		assertEquals("1", sp("usertype"));
		assertEquals("合作社", NmtxApp.getNmtxAppInstance().getUserInfo().getCodeName());
	}

	@Test
	public void registerChecksEachFieldAndTheServerRefusesARegisteredPhoneOrAWrongCode() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Ten digits, one short of a phone number, are refused both for sending a code and for
		// registering.
		type(reg, R.id.et_register_phone, "1380000010");
		toast(reg, R.id.btn_register_code, "请输入正确的手机号码！");
		toast(reg, R.id.btn_register, "请输入正确的手机号码！");
		type(reg, R.id.et_register_phone, "13800000101");
		// The server refuses a code for a phone already registered.
		toast(reg, R.id.btn_register_code, "该手机号码已被注册！");
		type(reg, R.id.et_register_phone, "13712340003");
		// Password checks run in order, characters first and then length, so abc12 passes the
		// first and fails the length of 6 to 16.
		type(reg, R.id.et_register_password, "abc 123");
		toast(reg, R.id.btn_register, "密码只能由数字或字母组成！");
		type(reg, R.id.et_register_password, "abc12");
		toast(reg, R.id.btn_register, "密码长度不能小于6个字符或大于16个字符！");
		type(reg, R.id.et_register_password, "abc123");
		toast(reg, R.id.btn_register, "验证码不能为空！");
		// A well-formed code that the server did not send is rejected by the server.
		type(reg, R.id.et_register_code, "000000");
		toast(reg, R.id.btn_register, "验证码错误");
		// The agreement link opens its screen, whose back button is then tapped.
		reg.findViewById(R.id.tv_user_xieyi).performClick();
		next(UserAgreementActivity.class).findViewById(R.id.ll_user_ag_back).performClick();
	}

	@Test
	public void aLoggedOutMainAsksToLogInAndTheLoginIsSavedAndRemembered() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without a login the message tab asks first; 确认 leads to the login screen.
		main.findViewById(R.id.ll_btn_message).performClick();
		dialogText("确认").performClick();
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_longin_user, "13800000201");
		type(login, R.id.et_longin_password, "123456");
		toast(login, R.id.btn_login, "登陆成功！");
		assertTrue(login.isFinishing());
		assertNotNull(token());
		// The chat login uses the phone with nm before it.
		assertEquals("nm13800000201", EMChatManager.getInstance().getCurrentUser());

		// A new login screen comes filled with the saved phone and password.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000201", ((EditText) again.findViewById(R.id.et_longin_user)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.et_longin_password)).getText().toString());
	}

	@Test
	public void loginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_longin_user, "13800000201");
		// With the password empty, the refusal comes before any server answer.
		toast(login, R.id.btn_login, "账号或密码不能为空！");
		type(login, R.id.et_longin_password, "654321");
		toast(login, R.id.btn_login, "用户名或密码错误");
		// A refused login leaves no token.
		assertNull(token());
	}

	@Test
	public void aForgottenPasswordIsResetWithACodeAndTheNewOneLogsIn() throws Exception {
		register("13712340004", "abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.ll_loig_wj_password).performClick();
		ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
		type(forget, R.id.et_forgert_pwd_phone, "13712340004");
		forget.findViewById(R.id.btn_forgert_pwdr_code).performClick();
		// The server sends the code in the background, so the test waits for it before typing it.
		waitUntil(() -> SERVER.lastCode("13712340004") != null);
		type(forget, R.id.et_forgert_pwd_code, SERVER.lastCode("13712340004"));
		type(forget, R.id.et_forgert_pwd_password, "xyz789");
		toast(forget, R.id.btn_forgert_pwd, "修改成功！");

		// A successful reset opens the login screen.
		login = next(LoginActivity.class);
		type(login, R.id.et_longin_user, "13712340004");
		type(login, R.id.et_longin_password, "xyz789");
		login.findViewById(R.id.btn_login).performClick();
		// The new password is saved only once that login succeeds.
		waitUntil(() -> "xyz789".equals(sp("pwd")));
	}

	@Test
	public void forgottenPasswordRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.et_forgert_pwd_phone, "13712340005");
		ShadowToast.reset();
		forget.findViewById(R.id.btn_forgert_pwdr_code).performClick();
		waitUntil(() -> getTextOfLatestToast() != null);
		// Only the start of the message is fixed, so only that is compared.
		assertTrue(getTextOfLatestToast().startsWith("您尚未注册"));
		type(forget, R.id.et_forgert_pwd_phone, "13800000202");
		type(forget, R.id.et_forgert_pwd_password, "xyz789");
		type(forget, R.id.et_forgert_pwd_code, "000000");
		// A known phone with a wrong code is refused.
		toast(forget, R.id.btn_forgert_pwd, "请输入正确的验证码！");
	}

	/** The account logs in on another device, which ends this session's token. */
	private static void loginElsewhere(String phone) throws Exception {
		// Posts the login straight to the server, outside the app, so the app's own token stops
		// being valid.
		post("user/login.ashx", "UserName", phone, "Password", "123456");
	}

	@Test
	public void aLoginElsewhereBringsTheReLoginDialogWhichLeadsBackToMain() throws Exception {
		login("13800000102", "123456");
		loginElsewhere("13800000102");
		// Opening the user info screen makes a request with the stale token, which clears it and
		// brings the re-login dialog.
		Robolectric.buildActivity(WoDeUserInfo.class).setup();
		waitUntil(() -> token() == null);
		assertNotNull(find(dialogText("确定").getRootView(), "登录超时或存在异常，请重新登录"));
		dialogText("确定").performClick();
		LoginActivity login = next(LoginActivity.class);
		// The login reached from the dialog carries the extra HX_xiaxian set to xian.
		assertEquals("xian", login.getIntent().getStringExtra("HX_xiaxian"));
		// The fields come filled from the remembered login, so a click alone logs in and returns
		// to main.
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		MainActivity main = next(MainActivity.class);

		// the Me tab's own re-login dialog leads to the same login
		loginElsewhere("13800000102");
		// Old dialogs are cleared so the wait below sees only the one the Me tab brings.
		ShadowDialog.reset();
		main.findViewById(R.id.ll_btn_me).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		dialogText("确定").performClick();
		assertEquals("xian", next(LoginActivity.class).getIntent().getStringExtra("HX_xiaxian"));
	}

	@Test
	public void loggingOutOnTheUserInfoScreenClearsTheToken() throws Exception {
		login("13800000103", "123456");
		WoDeUserInfo info = Robolectric.buildActivity(WoDeUserInfo.class).setup().get();
		info.findViewById(R.id.btn_wode_userInfo_outLogin).performClick();
		// Logging out clears the token at once, with no wait.
		assertNull(token());
		assertEquals("退出成功", getTextOfLatestToast());
		// Main opens afterwards.
		next(MainActivity.class);
	}
}
