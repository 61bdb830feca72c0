package com.torsatix.nmtx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.GuideActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.activity.WelcomeActivity;

/** J1 start and J2 main tabs. */
public class StartTest extends AppTest {

	private static void splash() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstRunShowsTheGuideThenMainAndLaterRunsGoStraightToMain() throws Exception {
		splash();
		GuideActivity guide = next(GuideActivity.class);
		guide.findViewById(R.id.ll_guide_tg).performClick();
		MainActivity main = next(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.main_fl) != null);

		splash();
		next(MainActivity.class);
	}

	@Test
	public void aLoggedOutTapOnOptionalAsksToLogInAndOpensTheLoginScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_btn_optional).performClick();
		assertNotNull(find(dialogText("确认").getRootView(), "你尚未登录，是否登录？"));
		dialogText("确认").performClick();
		next(LoginActivity.class);
	}

	@Test
	public void theHomeTabShowsTheStandInsRecommendations() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> find(main.getWindow().getDecorView(), "栖霞红果种植基地") != null);
	}
}
