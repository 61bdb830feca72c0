package com.cydeno.app;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.TestServer;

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
}
