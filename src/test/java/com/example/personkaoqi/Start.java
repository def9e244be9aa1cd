package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app launched as its users would, against the backend stand-in.
 * Prints each screen it reaches and saves the last one as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(GuidanceAcitity.class).setup().get();
		show(screen);
		while (true) {
			final Activity current = screen;
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(current).peekNextStartedActivity() != null;
				}
			});
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
			// let the screen's worker threads answer
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			show(screen);
			ViewPager guide = (ViewPager) screen.findViewById(com.garnetix.koqeeS.R.id.welcome_pager);
			if (guide == null) {
				break;
			}
			// the first start shows the guide: swiped to its last page, whose button enters the app
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			screen.findViewById(com.garnetix.koqeeS.R.id.welcome_start).performClick();
		}
		View root = screen.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap png = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(png));
		FileOutputStream out = new FileOutputStream("target/start.png");
		png.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/start.png");
	}

	private static void show(Activity screen) {
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts:  " + texts(screen.getWindow().getDecorView()));
	}
}
