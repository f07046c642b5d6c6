/*
 * Stand-in for the game's score server, which can't be had: run it with
 *   java stubs/ScoreServer.java PORT
 * and point the game at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * It keeps each UUID's best score and latest name in memory. Each GET with uuid, name and score
 * answers the top 30 as "score|name|" (rows past the last player are "-|-|"), then the requester's
 * rank and "|".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	private static final Map<String, Integer> bestScores = new LinkedHashMap<>();
	private static final Map<String, String> names = new HashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", ScoreServer::answer);
		server.start();
		System.out.println("Score server on 127.0.0.1:" + args[0]);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String uuid = query.get("uuid");
		String reply;
		if (uuid == null || uuid.isEmpty()) {
			reply = "";
			exchange.sendResponseHeaders(400, -1);
		} else {
			reply = record(uuid, query.get("name"), query.get("score"));
			exchange.sendResponseHeaders(200, reply.getBytes(StandardCharsets.UTF_8).length);
		}
		System.out.println(exchange.getRequestURI() + " -> " + reply);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.getBytes(StandardCharsets.UTF_8));
		}
	}

	static synchronized String record(String uuid, String name, String score) {
		int submitted;
		try {
			submitted = Integer.parseInt(score);
		} catch (NumberFormatException e) {
			submitted = 0;
		}
		Integer best = bestScores.get(uuid);
		if (best == null || submitted > best) {
			bestScores.put(uuid, submitted);
		}
		names.put(uuid, name == null || name.isEmpty() ? "-" : name);

		List<String> ranking = new ArrayList<>(bestScores.keySet());
		ranking.sort((a, b) -> bestScores.get(b) - bestScores.get(a));
		StringBuilder reply = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			if (i < ranking.size()) {
				String id = ranking.get(i);
				reply.append(bestScores.get(id)).append('|').append(names.get(id).replace("|", "/")).append('|');
			} else {
				reply.append("-|-|");
			}
		}
		return reply.append(ranking.indexOf(uuid) + 1).append('|').toString();
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> values = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}
}
