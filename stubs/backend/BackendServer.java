// Stand-in for the app's backend (the .ashx API under /api/v1.0/): a loopback HTTP server with
// in-memory state (Store). It reads GET query strings, form-urlencoded and multipart bodies, answers
// JSON in the shapes the app parses, and serves the pictures, pages and downloads it hands out.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class BackendServer {

	/** One endpoint: takes the request, returns the reply object (serialised as JSON). */
	interface H {
		Object run(Req r) throws Exception;
	}

	/** A request: its parameters (names match case-insensitively, as on the original server) and files. */
	static final class Req {
		final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		/** The contents of the files of a multipart body, in the order of their part names. */
		final List<byte[]> files = new ArrayList<>();
		final Store st;

		Req(Store st) {
			this.st = st;
		}

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int n(String k) {
			return Store.num(p(k));
		}

		boolean has(String k) {
			return p.containsKey(k);
		}

		/** The token's user; an unknown token ends the request with Success "-3". */
		Map<String, Object> user() {
			Map<String, Object> u = viewer();
			if (u == null) {
				throw new Store.Fail(Store.m("Success", "-3", "Message", "登录超时或存在异常，请重新登录"));
			}
			return u;
		}

		/** The token's user, or null. */
		Map<String, Object> viewer() {
			Integer id = st.tokens.get(p("Token"));
			return id == null ? null : st.get("user", id);
		}
	}

	private final HttpServer server;
	private final Store store;
	private final Map<String, H> routes = new HashMap<>();

	private BackendServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		store = new Store("http://127.0.0.1:" + port() + "/");
		AccountApi.register(routes, store);
		MarketApi.register(routes, store);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::handle);
		server.start();
	}

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in did not start", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String apiBase() {
		return "http://127.0.0.1:" + port() + "/api/v1.0/";
	}

	/** The last verification code issued for a phone (the SMS the stand-in did not send). */
	public String lastCode(String phone) {
		synchronized (store) {
			return store.codes.get(phone);
		}
	}

	/** The platform's review of a payment proof: the order moves on to "4.4" (passed) or "4.3" (refused). */
	public void reviewOrder(int orderId, boolean pass) {
		synchronized (store) {
			store.get("order", orderId).put("OrderStatus", pass ? "4.4" : "4.3");
		}
	}

	public static void main(String[] a) throws Exception {
		BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
		System.out.println(s.apiBase());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			if (path.startsWith("/pic/")) {
				byte[] img;
				synchronized (store) {
					img = store.pics.get(Store.num(path.substring(5).replace(".png", "")));
				}
				boolean png = img != null && img.length > 1 && img[1] == 'P';
				send(ex, img == null ? 404 : 200, png ? "image/png" : "image/jpeg", img == null ? new byte[0] : img);
			} else if (path.startsWith("/download/")) {
				send(ex, 200, "application/vnd.android.package-archive",
						("stand-in package " + path).getBytes("UTF-8"));
			} else if (path.startsWith("/page/")) {
				Object html = ((Map<?, ?>) store.seed.get("pages")).get(path.substring(6));
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
						("<html><body>" + (html == null ? "" : html) + "</body></html>").getBytes("UTF-8"));
			} else {
				String key = path.toLowerCase(Locale.ROOT).replaceFirst("^.*/api/v1\\.0/+", "")
						.replaceFirst("\\.ashx$", "");
				Req r = new Req(store);
				params(r, ex.getRequestURI().getRawQuery());
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/")) {
					multipart(r, body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
				} else {
					params(r, new String(body, "UTF-8"));
				}
				H h = routes.get(key);
				Object reply;
				synchronized (store) {
					try {
						reply = h == null ? Store.fail("未知接口: " + key).reply : h.run(r);
					} catch (Store.Fail f) {
						reply = f.reply;
					}
				}
				send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(reply).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
				ex.close();
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		// One exchange a connection: the app's clients then never reuse a connection the server
		// has dropped.
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void params(Req r, String s) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/**
	 * Splits a multipart/form-data body: text parts become parameters, parts with a filename become
	 * files, in the order of their part names (File0, File1, …, File10), not the order sent.
	 */
	private static void multipart(Req r, byte[] body, String boundary) throws Exception {
		List<Map.Entry<String, byte[]>> files = new ArrayList<>();
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int end = indexOf(body, delim, start);
			if (end < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String head = new String(body, start, headEnd - start, "UTF-8");
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, end - 2);
			String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				files.add(new java.util.AbstractMap.SimpleEntry<>(name, data));
			} else {
				r.p.put(name, new String(data, "UTF-8"));
			}
			at = end;
		}
		// a stable sort: parts sent under one name keep their order
		files.sort(Comparator.comparing((Map.Entry<String, byte[]> f) -> f.getKey().length()).thenComparing(Map.Entry::getKey));
		for (Map.Entry<String, byte[]> f : files) {
			r.files.add(f.getValue());
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int k = from; k <= a.length - b.length; k++) {
			for (int j = 0; j < b.length; j++) {
				if (a[k + j] != b[j]) {
					continue outer;
				}
			}
			return k;
		}
		return -1;
	}
}
