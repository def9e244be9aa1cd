/* Stand-in for the app's backend, for tests and the start command. It answers the app's JSON
 * services (POST .../interface/dateService.do, dispatched by the body's "service") and the image
 * GETs under /ImagesUpload/upload, on one port, from a fresh in-memory store seeded from
 * stubs/backend/seed.json. The app reaches it as an HTTP proxy (HttpRequest.useServer(address())),
 * so requests arrive with absolute URIs; only the path counts. */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

	/*
	 * Adding an area: write a class with `public static void register(Map<String, Handler> map)` that
	 * puts a Handler under each service name it answers, and name that class once in the list below.
	 */
	private static void register(Map<String, Handler> map) {
		AccountServices.register(map);
		SquareServices.register(map);
		UsptaServices.register(map);
		CarnivalServices.register(map);
		BookingServices.register(map);
		// before PartnerServices: it hands the coach form of createOrder to this one
		CoachServices.register(map);
		PartnerServices.register(map);
		// after BookingServices: it hands other areas' checkPaymentStatus to the one before
		LevelServices.register(map);
		ClubServices.register(map);
		CourseServices.register(map);
	}

	private static final String SEED = "stubs/backend/seed.json";
	private static final String IMAGES = "/ImagesUpload/upload";

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Store store;
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();

	@SuppressWarnings("unchecked")
	private BackendServer() throws IOException {
		register(handlers);
		store = new Store((Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		server.setExecutor(executor);
		server.start();
	}

	/** Starts a server with a fresh store on a free port of 127.0.0.1. */
	public static BackendServer start() {
		try {
			return new BackendServer();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** "127.0.0.1:PORT", the value for HttpRequest.useServer. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** The last SMS code issued to the phone by sendIdentifyCode, or null. */
	public String lastCode(String phone) {
		return store.code(phone);
	}

	/** The order stored under the trade number, or null: tests set on it what a payment would. */
	public Map<String, Object> order(String tradeNo) {
		return store.find("orders", "trade_no", tradeNo);
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println(start().address());
		Thread.currentThread().join();
	}

	@SuppressWarnings("unchecked")
	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("POST") && path.endsWith("/interface/dateService.do")) {
			Map<String, Object> req = (Map<String, Object>) Json.parse(read(exchange.getRequestBody()));
			String service = Services.str(req, "service");
			Handler handler = handlers.get(service);
			Map<String, Object> answer;
			if (handler == null) {
				System.err.println("backend: unknown service " + service);
				answer = Services.fail("1");
			} else {
				try {
					synchronized (store) {
						answer = handler.handle(req, store);
					}
				} catch (Exception e) {
					System.err.println("backend: " + service + " failed");
					e.printStackTrace();
					answer = Services.fail("1");
				}
			}
			send(exchange, 200, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
		} else if (exchange.getRequestMethod().equals("GET") && path.startsWith(IMAGES)) {
			String key = path.substring(IMAGES.length());
			byte[] image = store.image(key);
			if (image == null) {
				// a small-size variant ("-600470" before the extension) of an uploaded image
				image = store.image(key.replaceFirst("-\\d{6}(\\.\\w+)$", "$1"));
			}
			if (image == null) {
				image = png(0x404040 | (key.hashCode() & 0xbfbfbf));
			}
			send(exchange, 200, image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image);
		} else {
			send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		return new String(body.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/* a 64x64 PNG of one colour */
	static byte[] png(int rgb) throws IOException {
		int size = 64;
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream zip = new DeflaterOutputStream(pixels);
		for (int y = 0; y < size; y++) {
			zip.write(0);
			for (int x = 0; x < size; x++) {
				zip.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
			}
		}
		zip.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
