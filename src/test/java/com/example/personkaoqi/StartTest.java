/*
 * Drives the app's launch sequence as screens hand over to one another. Each test builds the
 * launcher, takes the intent it starts and builds that screen, chaining hops through next. A fresh
 * install goes through the welcome pager to Person_Main2 in its logged-out state. The second test
 * first writes the "first" flag into the "user" preferences, logs in through Class_Json and marks
 * the login in SPFUtil, so the launcher goes straight to Person_Main2. That screen then shows the
 * stored real name and the unread count. This state must be written before the launcher is set up,
 * since the launcher reads it.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	/* The launcher's timer opens the next screen */
	private static Activity next(final Activity screen) throws Exception {
		// The launcher starts its next screen later, so the intent may not be queued yet; peek
		// only looks and leaves it in the queue.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		// getNextStartedActivity removes the intent, so a later next on the same screen sees only
		// screens started after this one.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The class is loaded by name and built with the intent itself, so its extras reach
		// onCreate; setup runs the screen through to resumed.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	@Test
	public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
		final Activity guide = next(Robolectric.buildActivity(GuidanceAcitity.class).setup().get());
		assertTrue(guide instanceof WelcomeGuideActivity);
		((ViewPager) guide.findViewById(R.id.welcome_pager)).setCurrentItem(2);
		// The start button is only looked up after the pager moves to page 2, and the test waits
		// until it is in the tree before clicking.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return guide.findViewById(R.id.welcome_start) != null;
			}
		});
		guide.findViewById(R.id.welcome_start).performClick();
		Activity main = next(guide);
		assertTrue(main instanceof Person_Main2);
		// A visible main_dl and the logged-out name label are what mark the state with nobody
		// logged in.
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_dl).getVisibility());
		assertEquals("未登录", ((android.widget.TextView) main.findViewById(R.id.main_menu_name)).getText().toString());
	}

	@Test
	public void laterStartShowsTheUserAndUnreadCountFromTheBackend() throws Exception {
		// Built with get() only, never set up, just to reach the "user" preferences before the
		// real launch.
		final Activity app = Robolectric.buildActivity(GuidanceAcitity.class).get();
		app.getSharedPreferences("user", Activity.MODE_PRIVATE).edit().putBoolean("first", true).commit();
		assertTrue(Class_Json.Login(RuntimeEnvironment.getApplication(), "13800000001", "123456", "", "", "", "")
				.contains("succeed"));
		SPFUtil.setLoginState(RuntimeEnvironment.getApplication(), true);
		final Activity main = next(Robolectric.buildActivity(GuidanceAcitity.class).setup().get());
		assertTrue(main instanceof Person_Main2);
		// The unread count only becomes visible once the main screen's backend answer arrives, so
		// the assertions below wait for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.main_menu_messgenum).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, main.findViewById(R.id.main_dl).getVisibility());
		assertEquals(SPFUtil.getReal_name(main), ((android.widget.TextView) main.findViewById(R.id.main_menu_name)).getText().toString());
		assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.main_menu_messgenum)).getText().toString());
	}
}
