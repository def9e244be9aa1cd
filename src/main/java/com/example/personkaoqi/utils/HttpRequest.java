/*
 * Wraps outgoing HTTP for the app. JsonPost sends a JSON body by POST and returns the reply text.
 * useServer installs a process-wide ProxySelector that sends requests for hosts in one fixed
 * address range through a chosen host and port. HttpURLConnection consults the default
 * ProxySelector when it opens, so useServer affects later connections that set no proxy of their
 * own, including those made by JsonPost.
 */
package com.example.personkaoqi.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class HttpRequest {

	/* 服务器地址设置：代码里写死的地址(203.0.113.x)转到 koqee.server (host:port)；未设置时照旧 */
	public static final String SERVER = "koqee.server";

	public static void useServer(String server) {
		if (server == null || server.length() == 0) {
			return;
		}
		// The last colon splits host from port, so "myhost:8080" gives proxy host myhost and port
		// 8080. A value with no colon or with a non-numeric port throws here.
		final int colon = server.lastIndexOf(':');
		// createUnresolved skips the DNS lookup at this point.
		final Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(
				server.substring(0, colon), Integer.parseInt(server.substring(colon + 1))));
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				boolean fixed = uri.getHost() != null && uri.getHost().startsWith("203.0.113.");
				// Any other host, or a URI with no host, goes direct.
				return Collections.singletonList(fixed ? proxy : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
	}

	/* POST 一个 JSON，返回应答正文；失败时返回空串，与 HttpUrlConnect.JsonPost 一样 */
	public static String JsonPost(String path, JSONObject json) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(path).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// The body is written and closed before getResponseCode sends the request. A null json
			// is sent as the text null.
			out.write(String.valueOf(json).getBytes("UTF-8"));
			out.close();
			// Any status other than 200 yields the empty string, the same as a thrown exception,
			// so callers cannot tell the two apart.
			if (connection.getResponseCode() != 200) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the reply declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (connection != null) {
				// Runs on success, on error and on early return alike.
				connection.disconnect();
			}
		}
	}
}
