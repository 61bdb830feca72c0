/*
 * Walks the app from its launcher screen, one started activity at a time. For each screen it lets
 * the main looper and background replies settle, prints the visible text, and saves a PNG of the
 * window. When a screen starts nothing by itself but shows the guide's skip view, that view is
 * clicked to move on. The loop ends once a screen neither starts another activity nor offers that
 * skip view.
 */
package com.cydeno.app;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's start, not a test (run with `mvn test -Dtest=StartApp`): launches the manifest's
 * launcher intent against the backend stand-in, lets the splash run on, skips the guide, and for
 * each screen reached prints its visible text and saves target/screen-N-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// n numbers the screens for the file names; a null intent ends the walk.
		for (int n = 1; intent != null; n++) {
			@SuppressWarnings("unchecked")
			Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// First runs work posted up to three seconds ahead, such as a splash delay. The twenty
			// short sleeps that follow let replies from background threads land and post their
			// callbacks.
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			for (int i = 0; i < 20; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			show(activity, n);
			// Taking the next started intent also removes it from the queue, so each start is read
			// exactly once.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			View skip = activity.findViewById(R.id.ll_guide_tg);
			// The skip view is clicked only when nothing was started, so a screen that moves on by
			// itself is never clicked.
			if (intent == null && skip != null) {
				skip.performClick();
				intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
	}

	private static void show(Activity activity, int n) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		printText(root);
		// createBitmap throws on a zero width or height, so the window must already be laid out by
		// setup(); NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + file);
	}

	private static void printText(View view) {
		// isShown is false when the view or any ancestor is not visible, so hidden subtrees are
		// skipped as a whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printText(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
