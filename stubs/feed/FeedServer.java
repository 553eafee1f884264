/*
 * Stand-in for the scholar's site, whose feed the app reads (www.scholar.example and the other
 * host names in the app's code). It is a small HTTP server on loopback; the app reaches it through
 * Java's proxy settings (http.proxyHost / http.proxyPort), so it takes requests in proxy form and
 * answers xml.php from its own data file, lectures.tsv:
 *   action=section&id=N       one <items> element per lecture of section N
 *   action=search&text=T&id=N the lectures of section N whose title holds T, T marked +-red-+T-+red+-
 *   type=banner               a small HTML page
 * Alone, from the project's folder: java stubs/feed/FeedServer.java PORT [DATA-FILE]
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedServer {

	public static final String DATA = "stubs/feed/lectures.tsv";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : DATA));
		System.out.println("feed stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on loopback; port 0 takes a free one. */
	public static HttpServer start(int port, Path data) throws IOException {
		// Each line: id, id_section, title, topic, date, url (tab-separated).
		List<String[]> lectures = new ArrayList<String[]>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isEmpty()) {
				lectures.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, lectures));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, List<String[]> lectures) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String type = "text/xml; charset=utf-8";
		String body;
		if ("banner".equals(query.get("type"))) {
			type = "text/html; charset=utf-8";
			body = "<html><body><a href='http://www.scholar.example/index.html'>scholar.example</a></body></html>";
		} else if (exchange.getRequestURI().getPath().endsWith("/xml.php")) {
			body = items(lectures, query);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String items(List<String[]> lectures, Map<String, String> query) {
		String action = query.get("action");
		String text = query.get("text");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n");
		for (String[] lecture : lectures) {
			if (!lecture[1].equals(query.get("id"))) {
				continue;
			}
			String title = lecture[2];
			if ("search".equals(action)) {
				if (text == null || !title.contains(text)) {
					continue;
				}
				if (!text.isEmpty()) {
					title = title.replace(text, "+-red-+" + text + "-+red+-");
				}
			} else if (!"section".equals(action)) {
				continue;
			}
			xml.append("<items><id>").append(escape(lecture[0]))
				.append("</id><id_section>").append(escape(lecture[1]))
				.append("</id_section><title>").append(escape(title))
				.append("</title><topic>").append(escape(lecture[3]))
				.append("</topic><date>").append(escape(lecture[4]))
				.append("</date><url>").append(escape(lecture[5]))
				.append("</url></items>\n");
		}
		return xml.append("</root>\n").toString();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
