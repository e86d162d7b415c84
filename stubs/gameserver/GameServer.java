// Stand-in for the game's servers (the order server and the update download), which are not rebuilt: one small
// HTTP server on localhost. On the order path it answers each request with a new order id and the extension that it
// was sent, and keeps the form that it was sent; on any other path it serves the file that it was given, or 404.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GameServer {
	public static final String ORDER_PATH = "/honor_account/account/order.do";
	private final HttpServer server;
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final AtomicInteger orders = new AtomicInteger(5000);
	public volatile Map<String, String> orderForm;

	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				byte[] body = files.get(path);
				if (path.equals(ORDER_PATH)) {
					Map<String, String> form = new HashMap<String, String>();
					String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					for (String pair : sent.split("&")) {
						String[] field = pair.split("=", 2);
						form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
					}
					orderForm = form;
					body = ("{\"orderID\":\"" + orders.incrementAndGet() + "\",\"extension\":"
							+ JSONObject.quote(form.get("extension")) + "}").getBytes(StandardCharsets.UTF_8);
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				if (body != null) {
					out.write(body);
				}
				out.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void serve(String path, byte[] data) {
		files.put(path, data);
	}

	public void stop() {
		server.stop(0);
	}
}
