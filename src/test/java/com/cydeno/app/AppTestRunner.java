/*
 * Runs tests under Robolectric with the shared backend server brought up first, so the app finds
 * it listening when a test starts it.
 */
package com.cydeno.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.TestServer;

/** Robolectric with the backend stand-in started before the app, and shared with the tests. */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		// Touching the server here initialises it in the runner's class loader before any test
		// class loads.
		TestServer.SERVER.port();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Because Robolectric leaves the backend package to the normal loader, tests and runner
		// share one TestServer.SERVER instead of each sandbox getting its own copy.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("backend.").build();
	}
}
