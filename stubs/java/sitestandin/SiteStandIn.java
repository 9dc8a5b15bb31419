/*
 * Site stand-in: an HTTP proxy on 127.0.0.1 that answers every request from a folder, so the app
 * reaches no web site. A request for http://host/path?query gets the file folder/host/path?query,
 * path and query as sent (percent-encoded); a path that ends in "/" or names a folder gets that
 * folder's index.html. No file gives 404.
 * useAsProxy() points this JVM's http.proxyHost and http.proxyPort at it.
 */
package sitestandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class SiteStandIn {

	private final File folder;
	private final HttpServer server;
	/** Every URL asked for, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public SiteStandIn(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public SiteStandIn useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	protected File fileFor(URI uri) {
		String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
		File file = new File(new File(folder, uri.getHost()), path);
		if (path.endsWith("/") || file.isDirectory()) {
			file = new File(file, "index.html");
		}
		return uri.getRawQuery() == null ? file : new File(file.getPath() + "?" + uri.getRawQuery());
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		if (uri.getHost() == null) {
			uri = URI.create("http://" + exchange.getRequestHeaders().getFirst("Host") + uri);
		}
		requests.add(uri.toString());
		File file = fileFor(uri);
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static String type(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".json")) {
			return "application/json";
		} else if (lower.endsWith(".mp4")) {
			return "video/mp4";
		}
		return "text/html; charset=utf-8";
	}
}
