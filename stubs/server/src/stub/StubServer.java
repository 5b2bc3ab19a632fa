package stub;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the shop service the app talks to: a small in-memory HTTP server seeded from the JSON
 * files in stubs/server/data. Each area registers its endpoints; every answer carries a StatusInfo.
 * Run alone: see README.md.
 */
public final class StubServer {

	public interface Handler {
		JSONObject handle(Map<String, String> q, StubServer s) throws Exception;
	}

	public final JSONObject db = new JSONObject();
	public int port;
	/** The files that the request being served sent in its multipart body: field, name and size of each. */
	public JSONArray files;
	private final HttpServer server;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final byte[] image;

	private StubServer(int port) throws Exception {
		File dir = new File(System.getProperty("stub.dir", "stubs/server"));
		File[] files = new File(dir, "data").listFiles();
		for (File f : files) {
			if (f.getName().endsWith(".json")) {
				JSONObject part = new JSONObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
				for (Iterator<String> it = part.keys(); it.hasNext();) {
					String key = it.next();
					db.put(key, part.get(key));
				}
			}
		}
		image = Files.readAllBytes(new File(dir, "image.png").toPath());
		CoreEndpoints.register(this);
		ListsEndpoints.register(this);
		ShopsEndpoints.register(this);
		AccountEndpoints.register(this);
		ItemDetailEndpoints.register(this);
		CartPayEndpoints.register(this);
		OrdersEndpoints.register(this);
		CouponsEndpoints.register(this);
		ModuleMenuEndpoints.register(this);
		WebContentEndpoints.register(this);
		ActionFormEndpoints.register(this);
		MediaSettingsEndpoints.register(this);
		ContentPagesEndpoints.register(this);
		SocialEndpoints.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
		this.port = server.getAddress().getPort();
	}

	public static StubServer start(int port) throws Exception {
		return new StubServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	public void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	/** Appends an area's own rows (the array under key) to the home list. */
	public void addHome(String key) throws Exception {
		JSONArray rows = db.getJSONArray(key);
		for (int i = 0; i < rows.length(); i++) {
			db.getJSONObject("home").getJSONArray("actions").put(rows.get(i));
		}
	}

	public static JSONObject ok(JSONObject payload) throws Exception {
		JSONObject status = new JSONObject().put("success", true).put("message", "");
		return (payload == null ? new JSONObject() : payload).put("StatusInfo", status);
	}

	public static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("success", false).put("message", message));
	}

	/** The answer with message as its status message. */
	public static JSONObject message(JSONObject answer, String message) throws Exception {
		answer.getJSONObject("StatusInfo").put("message", message);
		return answer;
	}

	/** The rows from index from up to, not including, index to. */
	public static JSONArray slice(JSONArray all, int from, int to) throws Exception {
		JSONArray part = new JSONArray();
		for (int i = Math.max(0, from); i < Math.min(all.length(), to); i++) {
			part.put(all.get(i));
		}
		return part;
	}

	/** The user name that the LoginStr of the request was issued to, or null. */
	public String user(Map<String, String> q) {
		JSONObject sessions = db.optJSONObject("sessions");
		String login = q.get("LoginStr");
		return sessions == null || login == null || login.isEmpty() ? null : sessions.optString(login, null);
	}

	private synchronized void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			String type = "application/json; charset=utf-8";
			if (path.startsWith("/img/")) {
				body = image;
				type = "image/png";
			} else {
				Map<String, String> q = new HashMap<String, String>();
				String raw = ex.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					int i = pair.indexOf('=');
					if (i > 0) {
						q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
					}
				}
				files = new JSONArray();
				String form = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).replaceAll(".*boundary=", "");
				Matcher m = Pattern.compile("(?s)name=\"(.*?)\"; filename=\"(.*?)\".*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(form))
						.matcher(new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1"));
				while (m.find()) {
					files.put(new JSONObject().put("field", m.group(1)).put("name", new String(m.group(2).getBytes("ISO-8859-1"), "UTF-8"))
							.put("size", m.group(3).length()));
				}
				String key = path.toLowerCase();
				if (key.lastIndexOf('.') > key.lastIndexOf('/')) {
					key = key.substring(0, key.lastIndexOf('.'));
				}
				Handler h = routes.get(key);
				JSONObject answer = h == null ? fail("no such page: " + path) : h.handle(q, this);
				body = answer.toString().getBytes("UTF-8");
				System.out.println("stub: " + ex.getRequestURI() + " -> " + answer.optJSONObject("StatusInfo"));
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("stub server on http://localhost:" + s.port);
	}
}
