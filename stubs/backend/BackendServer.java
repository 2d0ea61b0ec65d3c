// Stand-in for the app maker's backend server: the REST endpoints of config/endpoints.xml, served by a plain HTTP
// server on 127.0.0.1. It registers users and devices and keeps them in memory, and serves the locations, the news
// per language, the videos, the product list and the product files from the data files beside it (data/).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

public class BackendServer {

	/** The data files, relative to the project folder, where the build, the tests and the start command run. */
	public static File dataDirectory = new File("stubs/backend/data");
	/** The data product's file, as the build makes it. */
	public static File payloadFile = new File("target/assets/Payload.zip");

	/** Registered users by userId, each with the parameters it was registered and last updated with. */
	public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	/** Registered devices by push token, each with the parameters it was registered with. */
	public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

	private final AtomicInteger lastUserId = new AtomicInteger(1000);
	private final HttpServer server;

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				dispatch(exchange);
			}
		});
	}

	/** Starts a server on 127.0.0.1; port 0 takes a free one. */
	public static BackendServer start(int port) throws IOException {
		BackendServer backend = new BackendServer(port);
		backend.server.start();
		return backend;
	}

	/** The value for the app's serverBaseUrl setting. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The endpoints' paths as config/endpoints.xml gives them. */
	private void dispatch(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/register")) {
			register(exchange);
		} else if (path.equals("/updateUser")) {
			updateUser(exchange);
		} else if (path.equals("/registerDevice")) {
			registerDevice(exchange);
		} else if (path.equals("/productList")) {
			sendFile(exchange, new File(dataDirectory, "productlist.xml"));
		} else if (path.equals("/downloadProduct")) {
			downloadProduct(exchange);
		} else if (path.equals("/locations")) {
			sendFile(exchange, new File(dataDirectory, "locations.xml"));
		} else if (path.equals("/videos")) {
			sendFile(exchange, new File(dataDirectory, "videos/" + query(exchange).get("language") + ".xml"));
		} else if (path.startsWith("/news/")) {
			sendFile(exchange, new File(dataDirectory, "news/" + path.substring("/news/".length()) + ".xml"));
		} else {
			send(exchange, 404, "text/plain", "no endpoint " + path);
		}
	}

	/** A new user from the query (role, emailaddress, language, appName, osName, osVersion, deviceType, date). */
	private void register(HttpExchange exchange) throws IOException {
		Map<String, String> parameters = query(exchange);
		if (isBlank(parameters.get("emailaddress"))) {
			send(exchange, 400, "text/plain", "emailaddress is missing");
			return;
		}
		String userId = String.valueOf(lastUserId.incrementAndGet());
		users.put(userId, parameters);
		send(exchange, 200, "text/xml", "<BVARegisterResponse><userId>" + userId + "</userId></BVARegisterResponse>");
	}

	/** Changes a registered user's role, e-mail address and language. */
	private void updateUser(HttpExchange exchange) throws IOException {
		Map<String, String> parameters = query(exchange);
		Map<String, String> user = users.get(String.valueOf(parameters.remove("userId")));
		if (user == null) {
			send(exchange, 404, "text/plain", "no such user");
			return;
		}
		user.putAll(parameters);
		send(exchange, 200, "text/xml", "<BVAServiceResponse/>");
	}

	/**
	 * The body is the app's request document: Operation with Parameters method, type, token and description. Answers
	 * responseCode 1 when the device is registered, 3 when it cannot be.
	 */
	private void registerDevice(HttpExchange exchange) throws IOException {
		Map<String, String> parameters = new HashMap<>();
		try (InputStream in = exchange.getRequestBody()) {
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(in.readAllBytes())).getElementsByTagName("Parameter");
			for (int i = 0; i < list.getLength(); i++) {
				Element parameter = (Element) list.item(i);
				parameters.put(parameter.getAttribute("key"), parameter.getAttribute("value"));
			}
		} catch (Exception e) {
			send(exchange, 400, "text/plain", "unreadable request: " + e.getMessage());
			return;
		}
		String token = parameters.get("token");
		if (!"register".equals(parameters.get("method")) || isBlank(token)) {
			send(exchange, 200, "application/json", "{\"responseCode\":\"3\",\"message\":\"method register with a token expected\"}");
			return;
		}
		devices.put(token, parameters);
		send(exchange, 200, "application/json", "{\"responseCode\":\"1\",\"message\":\"device registered\"}");
	}

	/** The file of the product named by the productId parameter in the product list. */
	private void downloadProduct(HttpExchange exchange) throws IOException {
		String productId = query(exchange).get("productId");
		try {
			NodeList products = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(dataDirectory, "productlist.xml")).getElementsByTagName("Product");
			for (int i = 0; i < products.getLength(); i++) {
				Element product = (Element) products.item(i);
				if (product.getAttribute("productId").equals(productId) && product.getAttribute("fileName").equals(payloadFile.getName())) {
					sendFile(exchange, payloadFile);
					return;
				}
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", "unreadable product list: " + e.getMessage());
			return;
		}
		send(exchange, 404, "text/plain", "no file for product " + productId);
	}

	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "not found: " + exchange.getRequestURI());
			return;
		}
		send(exchange, 200, file.getName().endsWith(".zip") ? "application/zip" : "text/xml", Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type.startsWith("text/") || type.endsWith("json") ? type + "; charset=UTF-8" : type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> parameters = new ConcurrentHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return parameters;
	}

	private static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
