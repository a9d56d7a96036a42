/*
 * Stand-in for the game's login-check server, over TLS on 127.0.0.1 at the port that YiJieSDK's
 * URL names, with the default SSL context's key (the build makes it): GET
 * /cp/user/paylog/checkLoginP answers SUCCESS when app, sdk, uin and sess are all given and not
 * empty, else FAIL.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public class LoginCheckServer {
	public static final int PORT = 5555;

	public static HttpServer start() throws IOException, GeneralSecurityException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/cp/user/paylog/checkLoginP", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String query = "&" + ex.getRequestURI().getRawQuery();
				boolean ok = true;
				for (String key : new String[] { "app", "sdk", "uin", "sess" })
					ok &= !value(query, key).isEmpty();
				byte[] body = (ok ? "SUCCESS" : "FAIL").getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	private static String value(String query, String key) throws IOException {
		int at = query.indexOf("&" + key + "=");
		if (at < 0)
			return "";
		int start = at + key.length() + 2, end = query.indexOf('&', start);
		return URLDecoder.decode(query.substring(start, end < 0 ? query.length() : end), "UTF-8");
	}
}
