package com.cydeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.TestServer;

import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.app.NmtxApp;

/** Base of the tests: the app runs against the backend stand-in. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	protected static final BackendServer SERVER = TestServer.SERVER;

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

	/** The newest dialog's view whose text is the given text (e.g. an AlertView button). */
	protected static View dialogText(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		View view = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" in the dialog", view);
		return view;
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
