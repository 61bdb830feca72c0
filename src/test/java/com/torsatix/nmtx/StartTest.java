/*
 * Covers app start under Robolectric: the splash screen runs for two seconds and must finish,
 * after which the next screen is either the guide on a first run or the main screen. A shadow
 * geocoder answers every lookup with one set address, so the test can check what the splash saves
 * from a network location and that it toasts when none is known.
 */
package com.torsatix.nmtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.GuideActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.activity.WelcomeActivity;
import com.torsatix.nmtx.app.NmtxApp;

/** The start: splash, guide, main screen and the location fix. */
public class StartTest extends AppTest {

	private static void splash() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Two seconds of main-looper time let the splash's delay run out, after which it must have
		// finished.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstRunShowsTheGuideThenMainAndLaterRunsGoStraightToMain() throws Exception {
		splash();
		GuideActivity guide = next(GuideActivity.class);
		// Leaving the guide opens main; the second splash below skips the guide, so the first run
		// is remembered.
		guide.findViewById(R.id.ll_guide_tg).performClick();
		MainActivity main = next(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.main_fl) != null);

		splash();
		next(MainActivity.class);
	}

	/** Android's geocoder, answering every fix with one address in Qixia. */
	@Implements(Geocoder.class)
	public static class QixiaGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setAdminArea("山东省");
			address.setLocality("烟台市");
			address.setSubLocality("栖霞市");
			address.setAddressLine(0, "山东省烟台市栖霞市");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = QixiaGeocoder.class)
	public void theSplashSavesTheNetworkFixAndToastsAFailedOne() throws Exception {
		splash();
		// No location is known yet, so the first splash reports the failure.
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(37.3);
		fix.setLongitude(120.8);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With a network location known, the splash finds it, looks it up through the shadow and
		// saves its parts.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		splash();
		SharedPreferences sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// The three saved keys match the shadow's admin area, locality and sub-locality.
		assertEquals("山东省 烟台市 栖霞市", sp.getString("province", null) + " "
				+ sp.getString("city", null) + " " + sp.getString("district", null));
	}
}
