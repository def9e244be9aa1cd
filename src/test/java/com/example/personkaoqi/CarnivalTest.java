/*
 * Drives the carnival screens under Robolectric against the backend server that AppTest starts:
 * the list with its two status tabs, details, applying, results pages, my carnivals and their
 * enrolled persons. Like the booking tests, each test logs in straight through Class_Json and
 * SPFUtil and builds each following screen from the intent the previous one started. Before
 * asserting, it waits with next, waitText, waitAdapter or the detail helper until background
 * requests have filled the views. Applications are checked twice, once on screen and once by
 * querying the backend with Class_Json afterwards. A result returned by the apply screen is passed
 * back to the detail by hand with receiveResult.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Carnival list, detail, application, results, my carnivals and enrolled persons */
@RunWith(RobolectricTestRunner.class)
public class CarnivalTest extends AppTest {

	/* logs in through the stand-in as Person_Login does */
	private static void login(String phone) {
		// The "succeed" answer is asserted before SPFUtil is set, so a failed login stops the test
		// before any screen opens.
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("succeed", Class_Json.Login(app, phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app, phone);
		SPFUtil.setLoginState(app, true);
	}

	/**
	 * Runs the named activity through setup; the intent must carry an explicit component.
	 */
	private static Activity build(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/* the activity the screen started next, once it has started one */
	private static Intent next(final Activity activity) throws Exception {
		// Idles the main looper until a start is queued; getNextStartedActivity then removes it,
		// so repeated calls walk the starts in order.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	/* lays the screen out so list rows exist, then returns its shown texts */
	private static List<String> shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		// 480 by 4000 pixels leaves room for every row the tests look for.
		root.layout(0, 0, 480, 4000);
		return texts(root);
	}

	/**
	 * Polls the laid-out texts until this exact string is shown, e.g. a date range once the list
	 * request has been answered.
	 */
	private static void waitText(final Activity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(activity).contains(text);
			}
		});
	}

	/**
	 * Opens a detail with detail_type "1" and waits until the name view has text, which is when
	 * the carnival's request has answered and filled the screen.
	 */
	private static Activity detail(String carnivalId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarnivalDetailActivity.class);
		intent.putExtra("carnival_id", carnivalId);
		intent.putExtra("detail_type", "1");
		final Activity detail = build(intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0;
			}
		});
		return detail;
	}

	/**
	 * Waits for a non-empty adapter, because the student grid is filled only after its request
	 * answers.
	 */
	private static ListAdapter waitAdapter(final AdapterView<?> view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
		return (ListAdapter) view.getAdapter();
	}

	/* the list position of the row showing that name */
	private static int row(ListView rows, String name) {
		// Builds each row fresh from the adapter rather than reading laid-out children, so rows
		// off screen are found too; the first row whose tv_name matches wins, and a missing name
		// fails with that name.
		for (int position = 0; position < rows.getAdapter().getCount(); position++) {
			TextView row = (TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_name);
			if (row != null && name.equals(row.getText().toString())) {
				return position;
			}
		}
		throw new AssertionError(name);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void listFromMainShowsTabsByStatusAndOpensDetailAndShares() throws Exception {
		login("13800000002");
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		// The first tab lists the open carnivals; the right tab switches to the ended ones, which
		// show an ended label, and the left tab switches back.
		main.findViewById(R.id.main_menu_content2).performClick();
		Activity list = build(next(main));
		assertEquals(CarnivalListActivity.class, list.getClass());
		// first tab: open for sign-up
		waitText(list, "2016-06-18~2016-06-19");
		assertTrue(shown(list).contains("2016-07-02~2016-07-03"));
		assertFalse(shown(list).contains("2015-12-19~2015-12-20"));
		list.findViewById(R.id.tv_right).performClick();
		waitText(list, "2015-12-19~2015-12-20");
		assertFalse(shown(list).contains("2016-06-18~2016-06-19"));
		assertTrue(shown(list).contains("已结束"));

		list.findViewById(R.id.tv_left).performClick();
		waitText(list, "2016-06-18~2016-06-19");
		ListView rows = (ListView) list.findViewById(R.id.carnival_list);
		rows.performItemClick(null, 1, 1);
		Intent open = next(list);
		// Row position 1 is the first carnival, so the detail is opened with carnival_id "1".
		assertEquals("1", open.getStringExtra("carnival_id"));
		final Activity detail = build(open);
		waitText(detail, "春季网球嘉年华");
		List<String> texts = shown(detail);
		assertTrue(texts.contains("2016-06-18"));
		assertTrue(texts.contains("32"));
		assertTrue(texts.contains("单打、双打分组比赛，欢迎各级别球友报名"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_first_pic).getVisibility());

		// Sharing reports its outcome only through a toast, so the test waits for that text.
		detail.findViewById(R.id.tv_share).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "分享成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void listRowNeedsLogin() throws Exception {
		// No login is made in this test, so tapping a row goes to Person_Login, with a SIGN naming
		// the detail screen to return to.
		Activity list = Robolectric.buildActivity(CarnivalListActivity.class).setup().get();
		waitText(list, "2016-06-18~2016-06-19");
		((ListView) list.findViewById(R.id.carnival_list)).performItemClick(null, 1, 1);
		Intent login = next(list);
		assertEquals(Person_Login.class.getName(), login.getComponent().getClassName());
		assertEquals("CarnivalDetailActivity", login.getStringExtra("SIGN"));
	}

	@Test
	public void applyReachesStandInAndDetailShowsIt() throws Exception {
		login("13800000003");
		final Activity detail = detail("1");
		// A fresh user on carnival "1" starts with no applicants; apply then starts the apply
		// screen for a result with request code 0.
		assertEquals("0", text(detail, R.id.tv_num_applyed));
		detail.findViewById(R.id.tv_apply).performClick();
		ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(0, request.requestCode);
		final Activity apply = build(request.intent);
		assertEquals(CarnivalApplayActivity.class, apply.getClass());
		// The phone field is prefilled from the phone SPFUtil holds.
		assertEquals("13800000003", text(apply, R.id.et_num));
		((EditText) apply.findViewById(R.id.et_name)).setText("王芳");
		apply.findViewById(R.id.tv_apply).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return apply.isFinishing();
			}
		});
		// The apply screen's result is handed to the detail by hand, which updates the button text
		// and the applicant count.
		shadowOf(detail).receiveResult(request.intent, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
		assertEquals("\u5df2\u62a5\u540d", text(detail, R.id.tv_apply));
		assertEquals("1\u4e2a", text(detail, R.id.tv_num_applyed));

		// stored: the detail now says enrolled, and it is among my carnivals
		Carnival stored = Class_Json.queryCarnivalInfo("1", "3");
		// The backend now reports this user as enrolled, with one applicant, and lists carnival
		// "1" first among the user's carnivals.
		assertEquals("1", stored.getIs_enroll());
		assertEquals("1", stored.getUser_count());
		assertEquals("1", Class_Json.queryMyCarnivalList("3", "", "", "1", "10").get(0).getCarnival_id());
		// a reopened detail offers no second application
		Activity again = detail("1");
		assertEquals("\u5df2\u62a5\u540d", text(again, R.id.tv_apply));
		// The reopened detail's button starts nothing, so no second application can begin.
		again.findViewById(R.id.tv_apply).performClick();
		assertNull(shadowOf(again).getNextStartedActivityForResult());
	}

	@Test
	public void applicationRulesAndErrors() throws Exception {
		login("13800000002");
		Carnival open = Class_Json.queryCarnivalInfo("1", "2");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarnivalApplayActivity.class)
				.putExtra("carnival", open);
		final Activity apply = build(intent);
		// a wrong phone sends nothing
		((EditText) apply.findViewById(R.id.et_num)).setText("12345");
		apply.findViewById(R.id.tv_apply).performClick();
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("0", Class_Json.queryCarnivalInfo("1", "2").getIs_enroll());
		// a carnival that stopped taking applications refuses, and the screen stays
		final Activity closed = build(new Intent(intent).putExtra("carnival", Class_Json.queryCarnivalInfo("3", "2")));
		closed.findViewById(R.id.tv_apply).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "报名失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(closed.isFinishing());
		assertEquals("0", Class_Json.queryCarnivalInfo("3", "2").getIs_enroll());
		// a club carnival: only its president sees the button, applies with chosen club students
		assertEquals(View.GONE, detail("2").findViewById(R.id.tv_apply).getVisibility());
		// Logged in as the club's president, the apply screen shows the people section and refuses
		// to apply until a student is chosen.
		login("13800000001");
		final Activity club = build(new Intent(intent).putExtra("carnival", Class_Json.queryCarnivalInfo("2", "1")));
		assertEquals(View.VISIBLE, club.findViewById(R.id.rl_people).getVisibility());
		club.findViewById(R.id.tv_apply).performClick();
		assertEquals("请选择参赛学员", ShadowToast.getTextOfLatestToast());
		final ListAdapter students = waitAdapter((AdapterView<?>) club.findViewById(R.id.mygrideview_add_student));
		((AdapterView<?>) club.findViewById(R.id.mygrideview_add_student)).performItemClick(null, 0, 0);
		// Choosing the first student sets the count to one; applying then finishes the screen.
		assertEquals("1人", text(club, R.id.tv_people_num));
		club.findViewById(R.id.tv_apply).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return club.isFinishing();
			}
		});
		// The enrollment is stored under the chosen student's train id, not the president's.
		assertEquals("1", Class_Json.queryCarnivalInfo("2", ((Train) students.getItem(0)).getTrain_id()).getIs_enroll());
	}

	@Test
	public void endedCarnivalOpensResults() throws Exception {
		login("13800000001");
		Activity detail = detail("4");
		// Carnival "4" has ended; its button opens the results screen, which loads a results page
		// whose query carries user_id and carnival_id.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_apply).getVisibility());
		detail.findViewById(R.id.tv_apply).performClick();
		Activity result = build(next(detail));
		assertEquals(CarnivalResultActivity.class, result.getClass());
		assertEquals(View.VISIBLE, result.findViewById(R.id.rl_result_web).getVisibility());
		assertEquals("http://203.0.113.10:18180/carnival/result.jsp?user_id=1&carnival_id=4",
				shadowOf((android.webkit.WebView) result.findViewById(R.id.web_result)).getLastLoadedUrl());
		// a running carnival with a page shows the page and no button
		Activity running = detail("3");
		// Carnival "3" is running and has a page, so the detail shows that page in its web view
		// and hides the button.
		assertEquals(View.VISIBLE, running.findViewById(R.id.rl_detail_web).getVisibility());
		assertEquals(View.GONE, running.findViewById(R.id.tv_apply).getVisibility());
		assertEquals("http://203.0.113.10:18180/carnival/detail.jsp?user_id=1&carnival_id=3",
				shadowOf((android.webkit.WebView) running.findViewById(R.id.web_detail)).getLastLoadedUrl());
	}

	@Test
	public void myCarnivalsFromMenuAndTheirEnrolledPersons() throws Exception {
		// Logged out, the my-carnivals entry goes to Person_Login, tagged with the screen to
		// return to.
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_mycarnival).performClick();
		Intent toLogin = next(main);
		assertEquals(Person_Login.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("CarnivalListMineActivity", toLogin.getStringExtra("SIGN"));

		login("13800000001");
		// The same main screen, tapped again after login, now opens the list itself.
		main.findViewById(R.id.main_menu_mycarnival).performClick();
		final Activity mine = build(next(main));
		assertEquals(CarnivalListMineActivity.class, mine.getClass());
		waitText(mine, "2015年终总决赛");
		List<String> texts = shown(mine);
		assertTrue(texts.contains("夏季青少年挑战赛"));
		assertFalse(texts.contains("春季网球嘉年华"));

		// the ended one's enrolled persons
		ListView rows = (ListView) mine.findViewById(R.id.carnival_list);
		// The row's own tv_detail view is clicked, not the row, which starts the enrolled persons
		// screen with the whole Carnival as an extra.
		rows.getAdapter().getView(row(rows, "2015年终总决赛"), null, rows).findViewById(R.id.tv_detail).performClick();
		Intent members = next(mine);
		assertEquals("4", ((Carnival) members.getSerializableExtra("carnival")).getCarnival_id());
		Activity persons = build(members);
		waitText(persons, "李娜");
		assertTrue(shown(persons).contains("张伟"));
		assertTrue(shown(persons).contains("网球让生活更精彩"));

		// a row opens the carnival's detail
		rows.performItemClick(null, row(rows, "夏季青少年挑战赛"), 0);
		Intent open = next(mine);
		assertEquals(CarnivalDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("carnival_id"));
	}

	@Test
	public void newUserHasNoCarnivalsOfMine() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A freshly registered phone has no carnivals, so the list ends on its empty view and
		// empty message.
		assertEquals("succeed", Class_Json.Register(app, "13900000009", "123456", "123456"));
		final Activity mine = Robolectric.buildActivity(CarnivalListMineActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mine.findViewById(R.id.approve_order_nolist).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(shown(mine).contains("还没有报名的嘉年华"));
	}
}
