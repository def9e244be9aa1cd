package com.example.personkaoqi;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.personkaoqi.utils.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/* The backend stand-in for each test class, and waiting for the app's worker threads */
public abstract class AppTest {
	protected static BackendServer server;

	@BeforeClass
	public static void startBackend() {
		server = BackendServer.start();
		System.setProperty(HttpRequest.SERVER, server.address());
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	/* Runs the main looper until the condition holds or 10 s pass */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/* The texts of the shown TextViews under a view */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	protected static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/* Taps the "查看更多" footer of the list under the view and waits until the load-more ends */
	protected static void loadMore(final View view) throws Exception {
		final View more = withText(view, "查看更多");
		((View) more.getParent()).performClick();
		assertFalse(more.isShown());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// laid out tall, as the tests' screens are, so that the footer stays in the list
				View root = view.getRootView();
				root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 480, 6000);
				return more.isShown();
			}
		});
	}

	/* Drags a list down far enough to start a pull-to-refresh */
	protected static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/* Until it is stopped, the app's requests go to a server that answers each with HTTP 500 */
	protected static HttpServer failingServer() throws IOException {
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
		failing.start();
		HttpRequest.useServer("127.0.0.1:" + failing.getAddress().getPort());
		return failing;
	}

	protected static void stop(HttpServer failing) {
		failing.stop(0);
		HttpRequest.useServer(server.address());
	}
}
