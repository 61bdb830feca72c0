package backend;

/**
 * The backend stand-in that every test and the start talk to, one per JVM on a free loopback port;
 * nmtx.server points the app at it. Robolectric leaves this package to the JVM's loader (see
 * AppTestRunner), so the sandboxed tests and this holder share one server.
 */
public final class TestServer {

	public static final BackendServer SERVER = BackendServer.start(0);

	static {
		System.setProperty("nmtx.server", SERVER.apiBase());
	}

	private TestServer() {
	}
}
