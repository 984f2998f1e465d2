/*
 * Stand-in for the registration and backup server that the app names, which cannot be had here:
 * a small HTTP server on a loopback port that keeps what it is sent, in memory.
 *
 *   POST /app/gcm/insert.php                  adds the user of the form, or updates the one with
 *                                             its clientid
 *   GET  /q8hrsshift/android/get_users.php    {"users":[...]} with each stored user
 *   POST /q8hrsshift/android/backup_marks.php stores the JSON body as the data file file_name,
 *                                             points marksdata of the users whose gcm_regid is
 *                                             token at it, answers SUCCESS
 *   GET  /q8hrsshift/android/data/NAME        the stored file NAME, 404 when there is none
 *
 * JSON is read and written with org.json, from the android-all jar the build compiles against.
 *
 * Run: java -cp target/classes:ANDROID_ALL_JAR server.StandInServer [port]   (port 18080 by default)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

	private static final String DATA = "/q8hrsshift/android/data/";

	// clientid -> user fields, in the order the app reads them
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, String> files = new LinkedHashMap<String, String>();

	public static HttpServer start(int port) throws IOException {
		StandInServer state = new StandInServer();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", state.new Router());
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port);
	}

	class Router implements HttpHandler {
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + path);
			synchronized (StandInServer.this) {
				if (path.equals("/app/gcm/insert.php")) {
					insert(form(body));
					answer(exchange, 200, "OK");
				} else if (path.equals("/q8hrsshift/android/get_users.php")) {
					answer(exchange, 200, usersJson());
				} else if (path.equals("/q8hrsshift/android/backup_marks.php")) {
					backup(exchange, body);
				} else if (path.startsWith(DATA) && files.containsKey(path.substring(DATA.length()))) {
					answer(exchange, 200, files.get(path.substring(DATA.length())));
				} else {
					answer(exchange, 404, "Not found");
				}
			}
		}
	}

	private void insert(Map<String, String> form) {
		String clientid = form.get("clientid");
		Map<String, String> user = users.get(clientid);
		if (user == null) {
			user = new LinkedHashMap<String, String>();
			users.put(clientid, user);
			user.put("clientid", clientid);
			// Only a backup points marksdata at a file; the form's value is the first one.
			user.put("marksdata", value(form, "marksdata"));
			user.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		user.put("gcm_regid", value(form, "regId"));
		user.put("phonenumber", value(form, "password"));
		user.put("company", value(form, "company"));
		user.put("email", value(form, "email"));
	}

	private void backup(HttpExchange exchange, String body) throws IOException {
		Object parsed;
		try {
			JSONTokener reader = new JSONTokener(body);
			parsed = reader.nextValue();
			if (reader.nextClean() != 0) {
				parsed = null;
			}
		} catch (JSONException e) {
			parsed = null;
		}
		if (!(parsed instanceof JSONObject) || !(((JSONObject) parsed).opt("file_name") instanceof String)) {
			answer(exchange, 400, "FAILURE");
			return;
		}
		JSONObject json = (JSONObject) parsed;
		String fileName = json.optString("file_name");
		files.put(fileName, body);
		for (Map<String, String> user : users.values()) {
			if (user.get("gcm_regid").equals(json.opt("token"))) {
				user.put("marksdata", fileName);
			}
		}
		answer(exchange, 200, "SUCCESS");
	}

	private String usersJson() {
		try {
			return new JSONObject().put("users", new JSONArray(users.values())).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String value(Map<String, String> form, String name) {
		return form.containsKey(name) ? form.get(name) : "";
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
