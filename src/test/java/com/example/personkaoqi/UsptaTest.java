/*
 * Walks USPTA user journeys screen by screen, checking what each shows and what the backend then
 * holds. Tests log in where needed through loggedIn, start from a fresh Person_Main2 menu or from
 * the USPTA home and its member-services hub, and follow started intents through next, which
 * checks each target class. Screens fill from backend answers later, so conditions are handed to
 * waitFor instead of being asserted at once. List rows are read straight from the unwrapped
 * adapter, and outcomes are checked again through Class_Json queries. State carries between steps
 * through SPFUtil preferences (login, phone, page urls), the static SysApplication.payType and the
 * ImageLoader singleton.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.personkaoqi.enity.OrderList;
import com.example.personkaoqi.enity.UsptaScoreList;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;
import com.garnetix.koqeeS.wxapi.WXPayEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* USPTA jobs, each started where a user starts it, against the backend stand-in */
@RunWith(RobolectricTestRunner.class)
public class UsptaTest extends AppTest {

	/**
	 * Robolectric's application context, the one SPFUtil and Class_Json are given here.
	 */
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/* waits for the screen to start the expected one, then builds and shows it */
	private static Activity next(final Activity from, Class<? extends Activity> expected) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names before building makes a wrong route fail with both names shown,
		// instead of opening an unexpected screen.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return (Activity) Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static void click(Activity a, int id) {
		// View.performClick returns true only when a click listener ran, so a view without one
		// fails here instead of being ignored.
		assertTrue(a.findViewById(id).performClick());
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Matches any substring of the texts collected from the whole window, so part of a label is
	 * enough.
	 */
	private static void waitText(final Activity a, final String shown) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).contains(shown);
			}
		});
	}

	/* the list's own adapter (XListView wraps it with its header and footer) */
	private static Adapter data(AdapterView<?> list) {
		Adapter adapter = list.getAdapter();
		// With the header counted by the outer adapter, counts and indexes here are data rows
		// only, while itemClick positions include the header: position 1 opens data row 0 in
		// usptaOrdersFromMenu.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/* a row's texts as the adapter builds it (not attached, so texts() sees none) */
	private static List<String> row(AdapterView<?> list, int index) {
		List<String> out = new ArrayList<String>();
		// A null convertView makes the adapter inflate a fresh row; it is never attached to the
		// window, so collect walks it directly.
		collect(data(list).getView(index, null, list), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Invisible and gone views are skipped along with their whole subtree, so hidden labels
		// never count as shown.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void waitRows(final AdapterView<?> list, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is null until the screen sets it, so it is checked before data()
				// unwraps it; >= lets extra rows still pass.
				return list.getAdapter() != null && data(list).getCount() >= rows;
			}
		});
	}

	private static void itemClick(AdapterView<?> list, int position) {
		// Passes no row view and uses the position as the id as well, so listeners must work from
		// position alone.
		list.performItemClick(null, position, position);
	}

	private static String alert() {
		// Gives the message of the most recent dialog of the test, or null when none has been
		// shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/* logged in as the login screen leaves it */
	private static void loggedIn(String phone) {
		// Requires the exact answer "succeed", then stores phone and login state the way the login
		// screen would.
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	private static Activity fromMenu(int entry, Class<? extends Activity> expected) throws Exception {
		// A new main screen each call, so every journey starts from the menu whatever earlier
		// steps left open.
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		click(main, entry);
		return next(main, expected);
	}

	/* the main page's USPTA entry opens the home, whose info query gives the pages' urls */
	private static Activity home() throws Exception {
		Activity home = fromMenu(R.id.main_menu_content1, UsptaActivity1.class);
		// The home's info query stores the page urls in SPFUtil; waiting for the flow url means
		// later screens that read urls, such as about and dues, find them set.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SPFUtil.getApply_flow_url(app()).endsWith("/uspta/flow.html");
			}
		});
		return home;
	}

	/* the home's member services: the hub */
	private static Activity hub() throws Exception {
		Activity home = home();
		click(home, R.id.main_menu_content_menu3);
		return next(home, UsptaMemberServeActivity.class);
	}

	/* the WeChat stand-in answers unpaid: WXPayEntryActivity routes to the failure screen */
	private static Activity payFails(Activity payScreen, Class<? extends Activity> failure) throws Exception {
		// Two hops: the pay screen opens WXPayEntryActivity, which routes the unpaid answer on to
		// the given failure screen.
		return next(next(payScreen, WXPayEntryActivity.class), failure);
	}

	private static OrderList.Order_list lastOrder(String userId) {
		// Element 0 of the first page of ten is taken as the order just placed.
		return Class_Json.queryAuthenticationList(userId, "1", "10").getOrder_list().get(0);
	}

	/* The main page's USPTA entry opens the home, whose menu reads the pages from queryUspta */
	@Test
	public void homeOpensAboutPage() throws Exception {
		Activity home = home();
		click(home, R.id.main_menu_content_menu5);
		// Read straight after the click, not through next: the about page must be started at once,
		// and its intent is only inspected, never built.
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals("USPTAABOUT", about.getStringExtra("SIGN"));
		assertEquals("http://203.0.113.10:18180/uspta/about.html", about.getStringExtra("USPTAABOUTURL"));
	}

	/* Qualification search shows certified and lapsed members */
	@Test
	public void aptitudeSearch() throws Exception {
		Activity home = home();
		click(home, R.id.main_menu_content_menu1);
		Activity query = next(home, UsptaAptitudeQueryActivity.class);
		type(query, R.id.et_uspta_aptitude_search, "USPTA2015001");
		click(query, R.id.tv_uspta_aptitude_search);
		final AdapterView<?> list = (AdapterView<?>) query.findViewById(R.id.listview_aptitude);
		waitRows(list, 1);
		assertTrue(row(list, 0).contains("会员状态：已认证"));
		// The second search is by name; the wait checks row 0's text because it still holds the
		// first result until the new answer replaces it.
		type(query, R.id.et_uspta_aptitude_search, "周杰");
		click(query, R.id.tv_uspta_aptitude_search);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, 0).contains("会员状态：已失效");
			}
		});
		// the rows' picture loads fail late and close the progress dialog: stop them before the next test
		ImageLoader.getInstance().stop();
	}

	/* Bind a free record with the SMS code sent to its phone, then unbind it */
	@Test
	public void bindAndUnbind() throws Exception {
		loggedIn("13800000002");
		final Activity bind = fromMenu(R.id.main_menu_bound_id, UsptaBoundIDActivity.class);
		type(bind, R.id.et_bound_id_search, "USPTA2014002");
		click(bind, R.id.tv_uspta_bound_search);
		waitText(bind, "陈明");
		assertEquals("立即绑定", text(bind, R.id.tv_uspta_bound));
		click(bind, R.id.tv_uspta_bound);
		assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_verification_code).getVisibility());
		// The code goes to the record's own phone, not the login phone, and lastCode stays null
		// until it is sent, hence the wait.
		click(bind, R.id.tv_get_verification_code);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.lastCode("13900000005") != null;
			}
		});
		type(bind, R.id.et_verification_code, server.lastCode("13900000005"));
		click(bind, R.id.tv_verification_code_ok);
		waitText(bind, "解除绑定");
		// For user "2", status "0" follows binding and "1" follows unbinding, as checked after
		// each step.
		assertEquals("0", Class_Json.queryBindingUspta("2", "陈明").getData().getUser_status());
		click(bind, R.id.tv_uspta_bound);
		click(bind, R.id.tv_relieve_yes);
		waitText(bind, "立即绑定");
		assertEquals("1", Class_Json.queryBindingUspta("2", "陈明").getData().getUser_status());
	}

	/* A material read for its whole time counts as read */
	@Test
	public void readStudyMaterial() throws Exception {
		loggedIn("13800000004");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_data);
		Activity library = next(hub, UsptaDataLibraryActivity.class);
		AdapterView<?> list = (AdapterView<?>) library.findViewById(R.id.xlistview_goldenstore);
		waitRows(list, 2);
		// row 0 holds materials 501 (read) and 502
		data(list).getView(0, null, list).findViewById(R.id.rl_store_right).performClick();
		final Activity detail = next(library, UsptaDataLibraryDetailActivity.class);
		assertFalse(detail.findViewById(R.id.tv_uspta_data_library_time).isClickable());
		// Advancing the main looper's clock by 91 seconds runs the reading countdown; until then
		// the label is not clickable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		assertEquals("完成", text(detail, R.id.tv_uspta_data_library_time));
		click(detail, R.id.tv_uspta_data_library_time);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		// The second material must now have status "1", the read status, after its completion was
		// sent.
		assertEquals("1", Class_Json.queryDatumList("4", "1", "10").getDatum_list().get(1).getStatus());
	}

	/* Exam centre list → the point's detail → one of its examiners */
	@Test
	public void examCentreToExaminer() throws Exception {
		loggedIn("13800000001");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_center);
		Activity centres = next(hub, UsptaApproveCenterActivity.class);
		AdapterView<?> list = (AdapterView<?>) centres.findViewById(R.id.listview_uspta_exam_address);
		waitRows(list, 3);
		itemClick(list, 1);
		Activity point = next(centres, UsptaApproveCenterDetailActivity.class);
		waitText(point, "室外硬地  6片");
		itemClick((AdapterView<?>) point.findViewById(R.id.myGridView_uspta_approve), 1);
		Activity examiner = next(point, UsptaApproveCenterTrainerActivity.class);
		waitText(examiner, "钱丽");
		assertEquals("会员号：2010002", text(examiner, R.id.tv_member_no));
	}

	/* A member pays a pre-exam course; unpaid, it ends on the course's failure screen */
	@Test
	public void trainerCoursePaymentFails() throws Exception {
		loggedIn("13800000001");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_trainer);
		Activity courses = next(hub, UsptaTrainerActivity.class);
		AdapterView<?> list = (AdapterView<?>) courses.findViewById(R.id.listview_uspta_exam_address);
		waitRows(list, 3);
		itemClick(list, 1);
		Activity detail = next(courses, UsptaTrainerDetailActivity.class);
		click(detail, R.id.tv_uspta_new_member_apply);
		Activity pay = next(detail, UsptaTrainerPayActivity.class);
		assertEquals("张伟", text(pay, R.id.et_uspta_trainer_name));
		// The total is the course price from the detail screen; the name comes from the logged-in
		// user's record.
		assertEquals("￥1800", text(pay, R.id.tv_uspta_trainer_total));
		click(pay, R.id.tv_uspta_new_member_submit);
		Activity failure = payFails(pay, UsptaTrainerPayFailureActivity.class);
		OrderList.Order_list order = lastOrder("1");
		assertEquals("9", order.getOrder_type());
		assertEquals(order.getOrder_id(), text(failure, R.id.tv_order_num));
		// The trainer pay screen leaves payType 6 in the static SysApplication field, which later
		// screens read.
		assertEquals(6, SysApplication.payType);
	}

	/* A member renews dues; the unpaid order is shown back in the USPTA order list */
	@Test
	public void renewDuesPaymentFails() throws Exception {
		loggedIn("13800000001");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_fees);
		Activity fees = next(hub, UsptaMemberFeesActivity.class);
		assertEquals("1年", text(fees, R.id.tv_uspta_member_fees_validity_period));
		assertEquals("2030-06-30", text(fees, R.id.tv_uspta_member_fees_validity_data));
		click(fees, R.id.tv_uspta_new_member_submit);
		Activity affirm = next(fees, UsptaMemberFeesAffirmActivity.class);
		assertEquals("男", text(affirm, R.id.tv_uspta_affirm_sex));
		click(affirm, R.id.tv_uspta_new_member_submit);
		Activity failure = payFails(affirm, UsptaMemberFeesPayFailureActivity.class);
		assertEquals("￥800", text(failure, R.id.tv_order_total));
		// The validity date stays unchanged because the renewal order was never paid.
		assertEquals("2030-06-30", SPFUtil.getValidity_date(app()));
		click(failure, R.id.tv_uspta_payagain);
		Activity orders = next(failure, MyOrderUsptaListActivity.class);
		AdapterView<?> list = (AdapterView<?>) orders.findViewById(R.id.xlistview_order_list);
		waitRows(list, 1);
		assertTrue(row(list, 0).contains("USPTA会员续费") && row(list, 0).contains("待支付"));
	}

	/* A non-member applies through the hub; the form offers student dues, gets the dues explanation's
	 * url and refuses a wrong phone; unpaid, it ends on the failure screen */
	@Test
	public void applyAsNewMember() throws Exception {
		loggedIn("13800000002");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_upgrade);
		Activity intro = next(hub, UsptaNewMemberActivity.class);
		click(intro, R.id.tv_uspta_new_member_apply);
		Activity apply = next(intro, UsptaNewMemberApplyActivity.class);
		// Choosing the student option halves the dues from 800 to 400 and shows the student
		// fields.
		assertEquals("￥800", text(apply, R.id.tv_uspta_member_fees_dues));
		apply.findViewById(R.id.rb_uspta_apply_student).performClick();
		assertEquals("￥400", text(apply, R.id.tv_uspta_member_fees_dues));
		assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_student).getVisibility());
		click(apply, R.id.tv_uspta_dues_desc);
		Intent desc = shadowOf(apply).getNextStartedActivity();
		assertEquals("http://203.0.113.10:18180/uspta/dues.html", desc.getStringExtra("Dues_desc_url"));
		type(apply, R.id.et_uspta_apply_name, "李娜");
		type(apply, R.id.tv_uspta_member_apply_sex, "女");
		type(apply, R.id.et_uspta_apply_id_number, "110105199001011111");
		type(apply, R.id.et_uspta_apply_phone, "12345");
		click(apply, R.id.tv_uspta_new_member_submit);
		// The phone check runs before any backend call, so its alert is there right after the
		// click and no screen starts.
		assertEquals("请输入正确的手机号", alert());
		type(apply, R.id.et_uspta_apply_phone, "13800000002");
		click(apply, R.id.tv_uspta_new_member_submit);
		Activity failure = payFails(apply, UsptaNewMemberPayFailureActivity.class);
		OrderList.Order_list order = lastOrder("2");
		assertEquals("1", order.getOrder_type());
		// The order total is the 400 of the student dues picked above.
		assertEquals("400", order.getOrder_total());
		assertEquals(order.getOrder_id(), text(failure, R.id.tv_order_num));
	}

	/* A member in the upgrade exam stage books a point, date and time; the booking shows in my reservations */
	@Test
	public void bookUpgradeExam() throws Exception {
		loggedIn("13800000004");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_upgrade);
		Activity exam = next(hub, UsptaMemberUpgradeExamActivity.class);
		waitText(exam, "姓名：刘强");
		click(exam, R.id.tv_uspta_member_exam_address);
		Activity points = next(exam, UsptaNewMemberExamAddressActivity.class);
		AdapterView<?> list = (AdapterView<?>) points.findViewById(R.id.listview_uspta_exam_address);
		waitRows(list, 3);
		itemClick(list, 1);
		click(points, R.id.tv_uspta_new_member_submit);
		// The points screen's result is handed back by hand with request code 10, because the test
		// does not deliver setResult to the caller; the code must be the one the exam screen
		// checks.
		shadowOf(exam).receiveResult(points.getIntent(), 10, shadowOf(points).getResultIntent());
		assertEquals("朝阳公园网球中心", text(exam, R.id.tv_uspta_member_exam_address));
		click(exam, R.id.tv_uspta_member_exam_date);
		// The date picker opens in a popup window, so the test waits for it to be showing before
		// confirming.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return pop != null && pop.isShowing();
			}
		});
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.date_yes).performClick();
		assertEquals("2027-03-13", text(exam, R.id.tv_uspta_member_exam_date));
		click(exam, R.id.tv_uspta_new_member_submit);
		Activity done = next(exam, UsptaReservationSuccessActivity.class);
		// Date and time are joined with two spaces on the success screen.
		assertEquals("2027-03-13  09:00", text(done, R.id.tv_reservation_date));
		click(done, R.id.tv_uspta_myorder);
		Activity mine = next(done, MyReservationListActivity.class);
		AdapterView<?> rows = (AdapterView<?>) mine.findViewById(R.id.xlistview_order_list);
		waitRows(rows, 1);
		assertTrue(row(rows, 0).contains("预约考点：朝阳公园网球中心"));
	}

	/* A member in the upgrade stage picks exam items; the order is their price sum; unpaid, it fails */
	@Test
	public void upgradeOrderPaymentFails() throws Exception {
		loggedIn("13800000001");
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_upgrade);
		Activity intro = next(hub, UsptaNewMemberUpgradeActivity.class);
		click(intro, R.id.tv_uspta_new_member_apply);
		Activity write = next(intro, UsptaNewMemberUpgradeWriteActivity.class);
		AdapterView<?> grid = (AdapterView<?>) write.findViewById(R.id.gridview_uspta_upgrade);
		waitRows(grid, 4);
		itemClick(grid, 0);
		itemClick(grid, 2);
		// Items 0 and 2 are selected and the total is their price sum; it must agree with the
		// order total checked below.
		assertEquals("￥700", text(write, R.id.tv_upgrade_total_price));
		click(write, R.id.tv_uspta_new_member_submit);
		Activity failure = payFails(write, UsptaNewMemberPayFailureActivity.class);
		// The TYPE extra tells the shared failure screen which flow it came from.
		assertEquals("UsptaUpgrade", failure.getIntent().getStringExtra("TYPE"));
		OrderList.Order_list order = lastOrder("1");
		assertEquals("3", order.getOrder_type());
		assertEquals("700", order.getOrder_total());
	}

	/* Results past the first page open their own record */
	@Test
	public void resultsPastFirstPageOpenTheirRecord() throws Exception {
		loggedIn("13800000001");
		final MyResultListActivity results = (MyResultListActivity) fromMenu(R.id.main_menu_myresult, MyResultListActivity.class);
		AdapterView<?> list = (AdapterView<?>) results.findViewById(R.id.xlistview_order_list);
		// The first page holds 10 rows; onLoadMore is called directly to fetch the next page,
		// giving 12.
		waitRows(list, 10);
		results.onLoadMore();
		waitRows(list, 12);
		// With the header counted, position 12 is data row 11, whose score has id 701.
		itemClick(list, 12);
		Activity detail = next(results, MyResultDetailActivity.class);
		assertEquals("701", ((UsptaScoreList.ScoreList) detail.getIntent().getSerializableExtra("ScoreList")).getScore_id());
		assertEquals("新会员升级", text(detail, R.id.tv_myresult_type));
	}

	/* The menu's USPTA orders list the user's orders; a row opens its detail by order_id */
	@Test
	public void usptaOrdersFromMenu() throws Exception {
		loggedIn("13800000004");
		// The order is placed through the backend first, so the list has a row when it opens.
		String orderId = Class_Json.reserveTrainer("4", "刘强", "13800000004", "402", "", "培训", "2600", "2").getData().getOrder_id();
		Activity orders = fromMenu(R.id.main_menu_myorder_uspta, MyOrderUsptaListActivity.class);
		AdapterView<?> list = (AdapterView<?>) orders.findViewById(R.id.xlistview_order_list);
		waitRows(list, 1);
		assertTrue(row(list, 0).contains("考前培训师"));
		itemClick(list, 1);
		Intent detail = shadowOf(orders).getNextStartedActivity();
		assertEquals(MyOrderDetailUsptaTrainerActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderId, detail.getStringExtra("order_id"));
	}

	/* Binding refusals: a wrong code, a record bound by another user, a record with no phone */
	@Test
	public void bindingRefusals() throws Exception {
		loggedIn("13800000002");
		final Activity bind = fromMenu(R.id.main_menu_bound_id, UsptaBoundIDActivity.class);
		type(bind, R.id.et_bound_id_search, "陈明");
		click(bind, R.id.tv_uspta_bound_search);
		waitText(bind, "USPTA2014002");
		click(bind, R.id.tv_uspta_bound);
		// A code never requested is refused, and the record's status stays "1".
		type(bind, R.id.et_verification_code, "000000");
		click(bind, R.id.tv_verification_code_ok);
		waitText(bind, "短信验证码过期");
		assertEquals("1", Class_Json.queryBindingUspta("2", "陈明").getData().getUser_status());
		type(bind, R.id.et_bound_id_search, "张伟");
		click(bind, R.id.tv_uspta_bound_search);
		waitText(bind, "已被他人绑定");
		// The bind button stays unclickable for a record bound by someone else, and for the next
		// record, which has no phone.
		assertFalse(bind.findViewById(R.id.tv_uspta_bound).isClickable());
		type(bind, R.id.et_bound_id_search, "周杰");
		click(bind, R.id.tv_uspta_bound_search);
		waitText(bind, "USPTA2010004");
		assertFalse(bind.findViewById(R.id.tv_uspta_bound).isClickable());
	}

	/* The hub: without login a tile asks for it; an applicant in the exam stage can't book before reading
	 * every material */
	@Test
	public void hubRoutesByMemberStage() throws Exception {
		Activity hub = hub();
		click(hub, R.id.iv_uspta_serve_bind);
		// Only the intent's SIGN extra is read, not built, so the same hub can be clicked again
		// after login.
		assertEquals("BOUNDID", shadowOf(hub).getNextStartedActivity().getStringExtra("SIGN"));
		loggedIn("13800000003");
		click(hub, R.id.iv_uspta_serve_upgrade);
		Activity exam = next(hub, UsptaNewMemberExamActivity.class);
		// Zero of three materials read keeps the booking button unclickable.
		waitText(exam, "0/3");
		assertFalse(exam.findViewById(R.id.tv_uspta_new_member_submit).isClickable());
	}
}
