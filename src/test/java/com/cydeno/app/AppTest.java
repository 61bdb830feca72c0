package com.cydeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.TestServer;
import host.MediaProvider;

import com.easemob.chat.EMChatManager;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.PDialog;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.commons.widget.DateSelectedDialog;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.RegisterActivity;
import com.torsatix.nmtx.activity.RegisterOkAcitivity;
import com.torsatix.nmtx.app.NmtxApp;

/** Base of the tests: the app runs against the backend stand-in. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	protected static final BackendServer SERVER = TestServer.SERVER;

	/**
	 * Forgets what earlier tests' app left in static state: AppUserModel keeps the SharedPreferences of
	 * the test that made it, the chat stand-in keeps the event listeners of earlier screens, and the
	 * one-per-process dialogs keep one left showing, whose window the next Builder cannot dismiss.
	 */
	@Before
	public void forgetEarlierTests() throws Exception {
		Field model = AppUserModel.class.getDeclaredField("mIntance");
		model.setAccessible(true);
		model.set(null, null);
		Field listeners = EMChatManager.class.getDeclaredField("eventListeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(EMChatManager.getInstance())).clear();
		for (Class<?> kept : new Class<?>[] {CDialog.class, DateSelectedDialog.class, PDialog.class}) {
			Field dialog = kept.getDeclaredField("dialog");
			dialog.setAccessible(true);
			dialog.set(null, null);
		}
	}

	/**
	 * Sends the app's requests one at a time. loopj shares one HttpContext among concurrent requests,
	 * and Apache HTTP's RequestClientConnControl reads the connection from it: now and then one request
	 * gets another's released connection and fails with "Adapter is detached", and a job's screen,
	 * whose failure handler is empty, then shows nothing.
	 */
	@Before
	public void oneRequestAtATime() {
		NmtxApp.getNmtxAppInstance().getHttpClientInstance().setThreadPool(Executors.newSingleThreadExecutor());
	}

	/** Gives the host the media store stand-in, which Android asks when the app starts the camera. */
	@Before
	public void mediaStore() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	/** Posts a form to the stand-in as the app's model sends it. */
	protected static void post(String path, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("IMEI=&Token=" + URLEncoder.encode(token(), "UTF-8"));
		for (int i = 0; i < kv.length; i += 2) {
			body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER.apiBase() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** Runs the paused main looper until the condition holds (a reply has landed), at most 10 s. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400 && !condition.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", condition.call());
	}

	/** Logs in on the login screen as a user would, and waits for the main screen to open. */
	protected static void login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_longin_user)).setText(phone);
		((EditText) login.findViewById(R.id.et_longin_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/**
	 * Registers the phone with password 123456 on the register screen, picks the first user type of
	 * the group (0 供应商: 基地, 1 采购商: 批发商) on the user-type screen, then logs in.
	 */
	protected static void register(String phone, int group) throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) reg.findViewById(R.id.et_register_phone)).setText(phone);
		reg.findViewById(R.id.btn_register_code).performClick();
		waitUntil(() -> SERVER.lastCode(phone) != null);
		((EditText) reg.findViewById(R.id.et_register_code)).setText(SERVER.lastCode(phone));
		((EditText) reg.findViewById(R.id.et_register_password)).setText("123456");
		reg.findViewById(R.id.btn_register).performClick();
		waitUntil(reg::isFinishing);
		RegisterOkAcitivity ok = next(RegisterOkAcitivity.class);
		ExpandableListView types = (ExpandableListView) ok.findViewById(R.id.el_expandable);
		waitUntil(() -> types.getExpandableListAdapter() != null);
		((ListView) types.getExpandableListAdapter().getChildView(group, 0, true, null, types)
				.findViewById(R.id.GridView_toolbar)).performItemClick(null, 0, 0);
		ok.findViewById(R.id.ll_register_text_ok).performClick();
		waitUntil(ok::isFinishing);
		login(phone, "123456");
	}

	/** The token the app saved, or null when logged out. */
	protected static String token() {
		return NmtxApp.getNmtxAppInstance().getSPInstance().getString("token", null);
	}

	/** Starts the activity that the app asked to start last-but-not-yet-taken, checking its class. */
	protected static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result the started screen finished with back to the screen that started it for one. */
	protected static void handBack(Activity caller, Activity started) {
		assertTrue(started.isFinishing());
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
	}

	/** The first list (ListView, GridView ...) under root with a row showing the text, or null. */
	protected static AdapterView<?> listWith(View root, String text) {
		if (root instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) root;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (find(list.getAdapter().getView(i, null, list), text) != null) {
					return list;
				}
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				AdapterView<?> list = listWith(((ViewGroup) root).getChildAt(i), text);
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	/** Taps the row showing the text in the first list under root that has one. */
	protected static void tapRow(View root, String text) {
		AdapterView<?> list = listWith(root, text);
		assertNotNull("no row \"" + text + "\"", list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				return;
			}
		}
	}

	/** The newest dialog's view whose text is the given text (e.g. an AlertView button). */
	protected static View dialogText(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		View view = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" in the dialog", view);
		return view;
	}

	/** The text of the screen's TextView with the given id, or null while there is none. */
	protected static String text(Activity screen, int id) {
		TextView view = (TextView) screen.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** The first shown view under root whose text is the given text. */
	protected static View find(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
