/*
 * Robolectric tests drive the weekly timetable, the day view and course details, evaluations, the
 * new-course web page and the course pay result through the same clicks a user makes. Each flow
 * follows one pattern: a click on a screen records an Intent, next waits for that Intent and takes
 * it, controller turns it into a running activity, and shown lays the window out before its texts
 * are read so adapter rows exist. Dates come from week(), relative to the current week, so the
 * expected courses match whatever day the tests run. Each test first calls login, which stores the
 * phone and the login state through SPFUtil before any screen reads them.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.ui.SlideViewpager;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Weekly timetable, day view and details, evaluations, new-course page, course pay result */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/* logs in through the stand-in as Person_Login does */
	private static void login(String phone) {
		// The assertion stops the test as soon as Class_Json rejects the account, so SPFUtil never
		// marks a failed login as logged in.
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	/**
	 * Builds the activity class named by the Intent's component, so any captured Intent becomes a
	 * running screen. setup runs create, start and resume. The cast to Class<Activity> is
	 * unchecked, hence the annotation.
	 */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> controller(Intent intent) throws Exception {
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup();
	}

	/**
	 * Peeking leaves the recorded Intent in place while the condition is checked.
	 * getNextStartedActivity then removes it, so a second call waits for a further start rather
	 * than returning the same Intent.
	 */
	private static Intent next(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<String> shown(View root) {
		// An exact 480 by 8000 pixel measure and layout makes list and grid adapters create their
		// child views without a real window. The tall height keeps long lists fully laid out, so
		// texts sees every row.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 8000);
		return texts(root);
	}

	private static void waitText(final View root, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each check lays the view out again, so rows that arrived after an asynchronous
				// load are counted.
				return shown(root).contains(text);
			}
		});
	}

	/* a day of the current week: 0 its Monday, negative before */
	private static String week(int days) {
		Calendar c = Calendar.getInstance();
		// This turns Calendar's Sunday-first numbering into Monday 1 through Sunday 7, then adds
		// days minus (weekday - 1) to reach Monday plus days. Example: on a Wednesday DAY_OF_WEEK
		// is 4, so weekday is 3, and week(-5) adds -5 - 2 = -7 days, which is the Wednesday
		// before. On a Sunday weekday is 7, so Monday is six days back.
		int weekday = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
		c.add(Calendar.DATE, days - (weekday - 1));
		// The yyyy-MM-dd form lets callers take substring(0, 7) as the year and month and
		// substring(8) as the day of the month.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/* clicks the view with this id that holds the text */
	private static void clickAround(View root, String text, int id) {
		View view = find(root, text);
		// Climbs from the matching text to the first ancestor with the given id. The caller must
		// name an id that encloses the text: if find returns null the loop throws, and the climb
		// can run past the view tree.
		while (view.getId() != id) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		// Depth-first search that returns the first TextView, in child order, whose whole text
		// equals the argument. Partial matches do not count.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void itemClick(AdapterView<?> grid, int position) {
		// getChildAt counts laid-out children, so the view passed matches the position only while
		// the adapter's first item is the first visible child.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private static Activity dayView(String date) {
		// The day view receives its date as a yyyy-MM-dd string in the "data" extra.
		return Robolectric.buildActivity(Person_Syllabus_Course.class,
				new Intent(app(), Person_Syllabus_Course.class).putExtra("data", date)).setup().get();
	}

	@Test
	public void timetableFromMainShowsTheWeekOpensACourseAndMovesToAChosenWeek() throws Exception {
		login("13800000001");
		// Both static flags of the calendar screen are set before the main screen launches it, so
		// its start does not depend on an earlier test.
		Person_Syllabus_Calendar2.isMainIn = false;
		Person_Syllabus_Calendar2.isfirst = false;
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_content_menu5).performClick();
		ActivityController<Activity> weekController = controller(next(main));
		final Person_Syllabus_Calendar2 week = (Person_Syllabus_Calendar2) weekController.get();
		// Fragment 500 is the page the week view opens on. The day view test likewise treats 500
		// as the start page and 499 and 501 as its neighbours.
		View page = week.listFragment.get(500).getView();
		waitText(page, "未上课");
		// Monday 09:00 is row 2, column 0: 正手击球基础
		AdapterView<?> content = (AdapterView<?>) page.findViewById(R.id.syll_course_itemW_content);
		// The week grid fills row by row with seven columns, so position = row * 7 + column. 2 * 7
		// = 14 is row 2, Monday, and 7 * 7 + 2 = 51 is row 7, the third column.
		assertEquals("301", ((Course) content.getItemAtPosition(2 * 7)).course_id);
		assertEquals("302", ((Course) content.getItemAtPosition(7 * 7 + 2)).course_id);
		itemClick(content, 2 * 7);
		Activity course = controller(next(week)).get();
		waitText(course.getWindow().getDecorView(), "正手击球基础");
		assertTrue(shown(course.getWindow().getDecorView()).contains("朝阳公园网球场"));

		// the month cell opens the calendar; the day of course 304 brings back its week
		itemClick((AdapterView<?>) page.findViewById(R.id.syll_course_itemW_date), 0);
		Activity calendar = controller(next(week)).get();
		// The week screen is paused while the calendar is in front and resumed after the pick, so
		// it loads the chosen week.
		weekController.pause();
		// week(-5) is in the previous week. If it also falls in the previous month, the calendar
		// must step back one month before the day can be tapped.
		String day = week(-5);
		if (!day.substring(0, 7).equals(week(0).substring(0, 7))) {
			calendar.findViewById(R.id.calendar_prev).performClick();
		}
		AdapterView<?> days = (AdapterView<?>) calendar.findViewById(R.id.calendar_grid);
		int first = 0;
		// Positions 0 to 6 are the row before the dates, and empty strings pad the month's first
		// week. For example, a month starting in its third column gives first = 2, and day 5 sits
		// at 7 + 2 + 5 - 1 = 13.
		while ("".equals(days.getItemAtPosition(7 + first))) {
			first++;
		}
		itemClick(days, 7 + first + Integer.parseInt(day.substring(8)) - 1);
		assertTrue(calendar.isFinishing());
		// Picking a day closes the calendar and stores that week's Monday in the static date.
		// week(-5) lies in the week whose Monday is week(-7).
		assertEquals(week(-7), Person_Syllabus_Calendar2.date);
		weekController.resume();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(week.listFragment.get(500).getView()).contains("已上课");
			}
		});
		content = (AdapterView<?>) week.listFragment.get(500).getView().findViewById(R.id.syll_course_itemW_content);
		// Row 3, third column: 3 * 7 + 2 = 23.
		Course held = (Course) content.getItemAtPosition(3 * 7 + 2);
		assertEquals("304", held.course_id);
		assertEquals("1", held.is_evaluate);

		// the bottom buttons
		week.findViewById(R.id.syllabus_course_bottom_Evaluate).performClick();
		assertEquals(Person_Syllabus_Evaluate.class.getName(), next(week).getComponent().getClassName());
		week.findViewById(R.id.syllabus_course_bottom_stuAbility).performClick();
		assertEquals(Person_Data_Statistics.class.getName(), next(week).getComponent().getClassName());
	}

	@Test
	public void timetableEntryAsksForLoginFirst() throws Exception {
		// Only the login state is cleared. The Person_Login start shows that the timetable entry
		// checks it first.
		SPFUtil.setLoginState(app(), false);
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_content_menu5).performClick();
		assertEquals(Person_Login.class.getName(), next(main).getComponent().getClassName());
	}

	/* the page the day view shows */
	private static View dayPage(Activity day) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
		// fragment of the current item is found by rebuilding that tag.
		SlideViewpager pager = (SlideViewpager) day.findViewById(R.id.viewpager);
		return ((android.support.v4.app.FragmentActivity) day).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem()).getView();
	}

	@Test
	public void dayViewFollowsSwipesAndDateTapsAndOpensDetails() throws Exception {
		login("13800000001");
		final Activity day = dayView(week(-5));
		waitText(dayPage(day), "截击练习");
		// a swipe to the next page shows Thursday, which has no course
		SlideViewpager pager = (SlideViewpager) day.findViewById(R.id.viewpager);
		// A synthetic left drag: down at x 300, then moves in 10-pixel steps timed 10 ms per pixel
		// travelled (x 290 at 100 ms), then up at x 100 after 2000 ms. This slow 200-pixel drag
		// moves the pager exactly one page, to 501.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		for (int x = 290; x >= 100; x -= 10) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (300 - x), MotionEvent.ACTION_MOVE, x, 300, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(501, pager.getCurrentItem());
		// The title field follows the page and now shows the next day, week(-4).
		assertEquals(week(-4), ((TextView) day.findViewById(R.id.trainer_syallabus_add)).getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !shown(dayPage(day)).contains("截击练习");
			}
		});
		// a tap on Friday of the date row loads Friday's course into the page shown
		AdapterView<?> dates = (AdapterView<?>) ((android.view.ViewGroup) day.findViewById(R.id.trainer_syllabus_gird))
				.getChildAt(0);
		itemClick(dates, 5);
		assertEquals(week(-3), ((TextView) day.findViewById(R.id.trainer_syallabus_add)).getText().toString());
		waitText(dayPage(day), "底线对抗");

		// a swipe back from June 1 shows May 31, a Saturday that ends May's last week
		Activity june = dayView("2025-06-01");
		pager = (SlideViewpager) june.findViewById(R.id.viewpager);
		t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int x = 110; x <= 300; x += 10) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (x - 100), MotionEvent.ACTION_MOVE, x, 300, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 300, 300, 0));
		assertEquals(499, pager.getCurrentItem());
		assertEquals("2025-05-31", ((TextView) june.findViewById(R.id.trainer_syallabus_add)).getText().toString());

		// a future course opens its details
		Activity future = dayView(week(9));
		waitText(future.getWindow().getDecorView(), "双打战术");
		// The click goes to the enclosing row, which carries the listener, not to the title text.
		clickAround(future.getWindow().getDecorView(), "双打战术", R.id.trainer_syllabus_relatve);
		Activity details = controller(next(future)).get();
		waitText(details.getWindow().getDecorView(), "双打");
		List<String> texts = shown(details.getWindow().getDecorView());
		assertTrue(texts.contains("双打战术"));
		assertTrue(texts.contains("18:00-19:00"));
		assertTrue(texts.contains("60分钟"));
	}

	@Test
	public void evaluationFromTheListIsStoredAndThenShownAsDone() throws Exception {
		login("13800000003");
		// An empty COURSERID opens the list of this student's courses rather than a single course.
		Intent intent = new Intent(app(), Person_Syllabus_Evaluate.class).putExtra("COURSERID", "");
		ActivityController<Activity> listController = controller(intent);
		Activity list = listController.get();
		final View root = list.getWindow().getDecorView();
		waitText(root, "截击练习");
		// 304 is not yet evaluated by this student
		View evaluate = ((View) find(root, "截击练习").getParent()).findViewById(R.id.iv_evaluate);
		assertEquals(View.VISIBLE, evaluate.getVisibility());
		evaluate.performClick();
		final Activity form = controller(next(list)).get();
		((RatingBar) form.findViewById(R.id.syllabus_evaluate_ratingcomm)).setRating(4);
		((RatingBar) form.findViewById(R.id.syllabus_evaluate_ratingsolve)).setRating(3);
		((RatingBar) form.findViewById(R.id.syllabus_evaluate_ratingmanner)).setRating(5);
		((RatingBar) form.findViewById(R.id.syllabus_evaluate_ratingtime)).setRating(4);
		((TextView) form.findViewById(R.id.et_evaluate_content)).setText("截击讲得细");
		// The list is paused while the form is in front. Its resume below reloads the rows and
		// shows the new comment.
		listController.pause();
		form.findViewById(R.id.iv_commit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		// The stored result is looked up by course "304", the value "3" and the course date
		// week(-5), and must now report a result.
		assertEquals("true", Class_Json.QueryEvaluateResult("304", "3", week(-5)).haveresult);
		listController.resume();
		waitText(root, "截击讲得细");
		// INVISIBLE rather than GONE keeps the row's layout while the action disappears.
		assertEquals(View.INVISIBLE, ((View) find(root, "截击练习").getParent()).findViewById(R.id.iv_evaluate)
				.getVisibility());
	}

	@Test
	public void pastCourseOfTheDayViewShowsItsStoredEvaluation() throws Exception {
		login("13800000001");
		// week(-3), the Friday before this Monday, is past. Its course detail opens the evaluation
		// read-only: the button is gone and the ratings come from storage.
		Activity day = dayView(week(-3));
		waitText(day.getWindow().getDecorView(), "底线对抗");
		clickAround(day.getWindow().getDecorView(), "底线对抗", R.id.trainer_syllabus_relatve);
		final Activity evaluate = controller(next(day)).get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return evaluate.findViewById(R.id.syllabus_btevaluate).getVisibility() == View.GONE;
			}
		});
		assertEquals(5f, ((RatingBar) evaluate.findViewById(R.id.syllabus_evaluate_ratingsolve)).getRating(), 0);
		assertEquals(4f, ((RatingBar) evaluate.findViewById(R.id.syllabus_evaluate_ratingtime)).getRating(), 0);
	}

	@Test
	public void evaluatingACourseNotTakenIsRefused() throws Exception {
		login("13800000003");
		// A Course carrying only its id goes in as the serializable "Ability_Type" extra. The date
		// week(2) goes in "Ability_Id".
		Course course = new Course("302");
		course.course_id = "302";
		final Activity evaluate = Robolectric.buildActivity(Syllabus_Evaluate.class,
				new Intent(app(), Syllabus_Evaluate.class).putExtra("Ability_Type", course).putExtra("Ability_Id",
						week(2))).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return evaluate.findViewById(R.id.syllabus_btevaluate).getVisibility() == View.VISIBLE;
			}
		});
		evaluate.findViewById(R.id.syllabus_btevaluate).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The refusal appears as a dialog. The form stays open and no result is stored for
				// course 302 on that date.
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		assertFalse(evaluate.isFinishing());
		assertEquals("false", Class_Json.QueryEvaluateResult("302", "3", week(2)).haveresult);
	}

	@Test
	public void newCoursePageAndCoursePayResult() throws Exception {
		login("13800000001");
		Activity page = Robolectric.buildActivity(NewCourseActivity.class).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.webview_new_course);
		// The web view loads its page after setup, so the test waits until a URL has been
		// recorded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertEquals("http://203.0.113.10:18180/newcourse/index.html?from=app", shadowOf(web).getLastLoadedUrl());

		// the course pay result: success, or retry
		Course course = new Course();
		course.course_title = "双打战术";
		course.course_price = "200";
		Activity paid = Robolectric.buildActivity(Pay_ResultSallabus.class, new Intent(app(), Pay_ResultSallabus.class)
				.putExtra("Ability_Type", "0").putExtra("2", course)).setup().get();
		List<String> texts = shown(paid.getWindow().getDecorView());
		assertTrue(texts.contains("支付成功") && texts.contains("￥200") && texts.contains("双打战术"));
		Activity failed = Robolectric.buildActivity(Pay_ResultSallabus.class, new Intent(app(), Pay_ResultSallabus.class)
				.putExtra("Ability_Type", "1").putExtra("2", course)).setup().get();
		assertTrue(shown(failed.getWindow().getDecorView()).contains("重新支付"));
		failed.findViewById(R.id.pay_result_home).performClick();
		// The home button of the failure screen finishes it.
		assertTrue(failed.isFinishing());
	}
}
