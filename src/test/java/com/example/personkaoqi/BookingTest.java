/*
 * Walks the app's court booking, coupon picking, payment and order screens under Robolectric,
 * against the backend server that AppTest starts for the class. It then checks both what each
 * screen shows and what the backend stored, through direct Class_Json queries. Each test logs in
 * by calling Class_Json and SPFUtil instead of using the login screen. It builds every following
 * screen from the intent the previous one started, and waits with next or waitText until
 * background requests have answered before asserting. Picker screens started for a result get
 * their result handed back by hand with receiveResult, so a picker must be built and finished
 * before its caller sees the choice.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.Coupon;
import com.example.personkaoqi.enity.OrderList;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.garnetix.koqeeS.R;
import com.garnetix.koqeeS.wxapi.WXPayEntryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Court booking and pay, my coupons, my orders and their details */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {

	/**
	 * Logs in through Class_Json.Login with the fixed password and then records the phone and
	 * login state in SPFUtil, which the screens read to decide whether to send the user to
	 * Person_Login; the test fails at once unless the backend answers "succeed".
	 */
	private static void login(String phone) {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("succeed", Class_Json.Login(app, phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app, phone);
		SPFUtil.setLoginState(app, true);
	}

	/**
	 * Loads the activity class named by the intent's component and runs it through setup (create,
	 * start, resume), so the screen under test is exactly the one the app asked for; an intent
	 * without a component fails here with a NullPointerException.
	 */
	private static Activity build(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/**
	 * Idles the main looper until the activity has started something, then takes that intent off
	 * the shadow's queue, so a second call returns the next start rather than the same one;
	 * waitFor gives up after 10 s.
	 */
	private static Intent next(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Measures and lays out the whole window at 480 by 4000 pixels before collecting texts,
	 * because ListView and GridView create their row views during layout and isShown needs an
	 * attached, laid-out tree.
	 */
	private static List<String> shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 4000);
		return texts(root);
	}

	/**
	 * Polls, re-laying out the window each time, until some shown TextView holds exactly this
	 * text, which is how the tests know a list request has been answered and bound.
	 */
	private static void waitText(final Activity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(activity).contains(text);
			}
		});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/* the entry of the main screen, as a user taps it */
	private static Intent fromMain(int entry) throws Exception {
		// Builds a new main screen on each call, taps one entry and returns the first start it
		// makes; when SPFUtil says logged out, that start is Person_Login, as entriesNeedLogin
		// checks.
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(entry).performClick();
		return next(main);
	}

	/* the venue page on tomorrow's prices */
	private static Activity venueTomorrow(Activity detail) throws Exception {
		// Waiting for the venue name means the first date's prices are in; position 1 of the date
		// strip is the day the tests compare against ScreenUtils.getNextDate(1).
		waitText(detail, "朝阳公园网球中心");
		pickDate(detail, 1);
		return detail;
	}

	/**
	 * Picking a date shows a dialog while that date's prices load; the wait ends when the latest
	 * dialog is no longer showing, so slot taps that follow see the new day's grid.
	 */
	private static void pickDate(Activity detail, int position) throws Exception {
		((AdapterView<?>) detail.findViewById(R.id.horizon_listview)).performItemClick(null, position, position);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	/* a finger's tap, which a view that is not clickable ignores */
	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The cell view is built fresh from the adapter because the grid may have no child at that
	 * position; the returned total text shows the effect, e.g. "80" for one 80-yuan slot and "160"
	 * once a neighbouring slot joins it.
	 */
	private static String tapSlot(Activity detail, int position) {
		GridView grid = (GridView) detail.findViewById(R.id.gridView_price);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return text(detail, R.id.tv_totalprice);
	}

	/**
	 * Reads a freshly built cell's price label, which reads "已预订" instead of a price for a slot
	 * someone already holds.
	 */
	private static String slotText(Activity detail, int position) {
		GridView grid = (GridView) detail.findViewById(R.id.gridView_price);
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_price)).getText().toString();
	}

	/* clicks the list row whose order has this id */
	private static void clickOrder(Activity list, String orderId) {
		// Scans from position 1, skipping position 0, and matches only OrderList.Order_list items,
		// so rows of other types are passed over; an id missing from the list fails the test.
		ListView rows = (ListView) list.findViewById(R.id.xlistview_order_list);
		for (int p = 1; p < rows.getCount(); p++) {
			Object item = rows.getItemAtPosition(p);
			if (item instanceof OrderList.Order_list && orderId.equals(((OrderList.Order_list) item).getOrder_id())) {
				rows.performItemClick(null, p, p);
				return;
			}
		}
		throw new AssertionError("no order " + orderId);
	}

	@Test
	public void bookCourtWithCouponAndPayEndsOnFailure() throws Exception {
		login("13800000001");
		// The booking entry requires login, so with the login above it opens BookingActivity
		// directly.
		Activity list = build(fromMain(R.id.main_menu_content_menu3));
		assertEquals(BookingActivity.class, list.getClass());
		waitText(list, "朝阳公园网球中心");
		assertTrue(shown(list).contains("海淀室内网球馆"));
		((ListView) list.findViewById(R.id.listView_booking)).performItemClick(null, 1, 1);
		// The controller is kept so the detail screen can later be paused and resumed as if the
		// user came back from the order screen.
		ActivityController<BookingDetailActivity> back = Robolectric.buildActivity(BookingDetailActivity.class, next(list));
		Activity detail = venueTomorrow(back.setup().get());
		// Slots 0 and 1 are 08:00 and 09:00 on field 1; each is 80, so the running total goes 80,
		// then 160, and the order later shows "08:00-10:00".
		assertEquals("80", tapSlot(detail, 0));
		assertEquals("160", tapSlot(detail, 1));
		detail.findViewById(R.id.tv_book).performClick();
		assertNotNull(next(detail));
		// back from the order screen, book starts it again
		back.pause().resume();
		// A real touch, not performClick, checks that the book button is clickable again after
		// resume; peek leaves the intent queued for next below.
		tap(detail.findViewById(R.id.tv_book));
		assertNotNull("book ignores a tap after coming back", shadowOf(detail).peekNextStartedActivity());
		final Activity order = build(next(detail));
		assertEquals("08:00-10:00", text(order, R.id.tv_venues_time));
		assertEquals("1号场", text(order, R.id.tv_venues_name));
		assertEquals("张伟", text(order, R.id.et_name));
		// the picker left before it answers gives no data; the order stays as it was
		order.findViewById(R.id.tv_coupon).performClick();
		// Cancelling the picker returns no data, and the order keeps its full 160 total.
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertFalse(order.isFinishing());
		assertEquals("160", text(order, R.id.tv_totalprice));

		// a picked coupon takes its amount off; the picker reopened offers it on the undiscounted total, and left
		// with Back drops it; picked again, it holds
		order.findViewById(R.id.tv_coupon).performClick();
		// The picker is given the undiscounted total as totalPrice, which filters the coupons it
		// offers.
		ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
		assertEquals("160", pick.intent.getStringExtra("totalPrice"));
		Activity coupons = build(pick.intent);
		waitText(coupons, "KQ160001");
		// the 300-yuan coupon is not offered for 160; the expired one can't be picked
		assertFalse(shown(coupons).contains("KQ160002"));
		ListView rows = (ListView) coupons.findViewById(R.id.listView_coupon);
		// The two offered rows can come back in either order, so the expired coupon's position is
		// found from its number and the usable one sits at the other of positions 0 and 1.
		int expired = ((Coupon) rows.getItemAtPosition(0)).getCoupons_num().equals("KQ150003") ? 0 : 1;
		rows.performItemClick(null, expired, expired);
		assertEquals("该优惠券已过期", ShadowToast.getTextOfLatestToast());
		assertFalse(coupons.isFinishing());
		rows.performItemClick(null, 1 - expired, 1 - expired);
		assertTrue(coupons.isFinishing());
		// The picker's result code and intent are passed back to the order screen by hand; the
		// chosen coupon takes 20 off, 160 to 140.
		shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("140", text(order, R.id.tv_totalprice));
		order.findViewById(R.id.tv_coupon).performClick();
		pick = shadowOf(order).getNextStartedActivityForResult();
		assertEquals("160", pick.intent.getStringExtra("totalPrice"));
		coupons = build(pick.intent);
		waitText(coupons, "KQ160001");
		// Leaving with Back returns a result that clears the earlier choice: total back to 160 and
		// the coupon label back to its prompt.
		coupons.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("160", text(order, R.id.tv_totalprice));
		assertEquals("选择优惠券", text(order, R.id.tv_coupon));
		order.findViewById(R.id.tv_coupon).performClick();
		pick = shadowOf(order).getNextStartedActivityForResult();
		coupons = build(pick.intent);
		waitText(coupons, "KQ160001");
		rows = (ListView) coupons.findViewById(R.id.listView_coupon);
		rows.performItemClick(null, 1 - expired, 1 - expired);
		shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("140", text(order, R.id.tv_totalprice));

		// Earlier starts (the pickers) are cleared so that next returns the confirm screen started
		// by pay.
		shadowOf(order).clearNextStartedActivities();
		order.findViewById(R.id.tv_pay).performClick();
		Activity affirm = build(next(order));
		assertEquals(BookingAffirmOrderActivity.class, affirm.getClass());
		String day = ScreenUtils.getNextDate(1);
		assertEquals(day + "  08:00-10:00", text(affirm, R.id.tv_play_time));
		assertEquals("￥140", text(affirm, R.id.tv_totalprice));
		// The trade number shown here is kept to compare with the pay result screen.
		String tradeNo = text(affirm, R.id.tv_order_number);
		affirm.findViewById(R.id.tv_pay).performClick();
		Intent result = next(affirm);
		// The pay result screen is started with Ability_Type "1" and, as asserted next, shows the
		// failure title with the same number, amount and venue.
		assertEquals("1", result.getStringExtra("Ability_Type"));
		Activity paid = build(result);
		assertEquals("支付失败", text(paid, R.id.tv_title));
		assertEquals(tradeNo, text(paid, R.id.pay_result_tvnumber));
		assertEquals("￥140", text(paid, R.id.pay_result_tvmoney));
		assertEquals("朝阳公园网球中心", text(paid, R.id.pay_result_tvmessage));

		// stored: an unpaid venue order of 140 that holds both slots, listed in my orders; the coupon is spent
		OrderList.Order_list mine = Class_Json.queryOrderList("1", "1", "10").getOrder_list().get(0);
		// Order type "2" with status "0" is what this flow stores for an unpaid venue order; its
		// total is the discounted 140, not 160.
		assertEquals("2", mine.getOrder_type());
		assertEquals("140", mine.getOrder_total());
		assertEquals("0", mine.getOrder_status());
		// The booked 09:00 slot (index 1 of the first field's list for that day) now has is_order
		// "2".
		assertEquals("2", Class_Json.queryFieldPriceList("2", "1", day).getTennis_field_list().get(0)
				.getField_price_list().get(1).getIs_order());
		// A spent coupon no longer appears among the coupons offered for a 160 total.
		for (Coupon c : Class_Json.queryCouponsList("1", "160")) {
			assertFalse("KQ160001".equals(c.getCoupons_num()));
		}
	}

	@Test
	public void takenSlotsAndTheOneRunRule() throws Exception {
		// A separate phone keeps this test's selections apart from the first test's booking of
		// 08:00-10:00.
		login("13800000002");
		String day = ScreenUtils.getNextDate(1);
		// 12:00 on field 1 booked by another user
		assertTrue(book("4", day, "12:00", "80") != null);
		Activity detail = venueTomorrow(build(new Intent(RuntimeEnvironment.getApplication(), BookingDetailActivity.class)
				.putExtra("venues_id", "1")));
		assertEquals("已预订", slotText(detail, 4));
		// Tapping a booked slot adds nothing; 5 and 6 (13:00, 14:00) then form one run worth 160.
		assertEquals("0", tapSlot(detail, 4));
		assertEquals("80", tapSlot(detail, 5));
		assertEquals("160", tapSlot(detail, 6));
		// a slot that does not touch the run starts a new one
		assertEquals("80", tapSlot(detail, 8));
		// so does a slot on another field (field 2 starts at 14); an end of the run can be dropped
		assertEquals("80", tapSlot(detail, 19));
		assertEquals("160", tapSlot(detail, 20));
		// Tapping 20 again drops it from the end (160 back to 80), and dropping 19 empties the run
		// to 0.
		assertEquals("80", tapSlot(detail, 20));
		assertEquals("0", tapSlot(detail, 19));
		detail.findViewById(R.id.tv_book).performClick();
		// With nothing selected, book starts no screen.
		assertNull(shadowOf(detail).getNextStartedActivity());
		// another date drops the selection and its total
		assertEquals("80", tapSlot(detail, 5));
		pickDate(detail, 2);
		// A new date empties the selection, so the total shows "0" even though slot 5 was picked
		// before.
		assertEquals("0", text(detail, R.id.tv_totalprice));
	}

	/**
	 * Creates one 80-yuan slot at the given time on venue "1" straight through Class_Json,
	 * bypassing the screens, and returns the Pay answer.
	 */
	private static Pay book(String userId, String day, String time, String total) {
		BookingFieldPrice slot = new BookingFieldPrice();
		slot.setOrder_time(time);
		slot.setField_price("80");
		return Class_Json.createVenuesOrder(userId, "1", day, "朝阳公园网球中心", total, "1", "刘强", "13800000004", "1", "",
				Arrays.asList(slot));
	}

	@Test
	public void myCouponsUsableAndExpired() throws Exception {
		login("13800000001");
		Intent intent = fromMain(R.id.main_menu_mycoupon);
		// The menu entry marks its start with SIGN "MAIN", which the tap below treats as browsing
		// rather than picking.
		assertEquals("MAIN", intent.getStringExtra("SIGN"));
		final MyCouponActivity coupons = (MyCouponActivity) build(intent);
		waitText(coupons, "预订场地满300元减50元");
		View usable = page(coupons, 0);
		assertTrue(texts(usable).contains("全免"));
		assertTrue(texts(usable).contains("有效期至2099-12-31"));
		assertFalse(texts(usable).contains("新年优惠券"));
		// tapping a usable coupon from the menu returns nothing
		((ListView) usable.findViewById(R.id.listView_coupon)).performItemClick(null, 1, 1);
		assertFalse(coupons.isFinishing());
		// the tab area (not only its text) switches to the expired coupons
		coupons.findViewById(R.id.ll_overdue).performClick();
		// Clicking the whole overdue tab area moves the pager to page 1.
		assertEquals(1, ((android.support.v4.view.ViewPager) coupons.findViewById(R.id.viewPager_coupon)).getCurrentItem());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(page(coupons, 1)).contains("新年优惠券");
			}
		});
		assertFalse(texts(page(coupons, 1)).contains("场地优惠券"));

		// on both lists a load-more past the last page ends, and so does a pull-to-refresh that fails
		for (int position = 0; position < 2; position++) {
			final View page = page(coupons, position);
			loadMore(page);
			HttpServer failing = failingServer();
			pull(page.findViewById(R.id.listView_coupon));
			assertTrue(texts(page).contains("正在加载..."));
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return texts(page).contains("下拉刷新");
				}
			});
			stop(failing);
		}
	}

	private static View page(MyCouponActivity activity, int position) {
		// Laying out first makes the ViewPager create its fragments; they are then found by the
		// "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives them.
		shown(activity);
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager_coupon + ":" + position).getView();
	}

	@Test
	public void myOrdersListAndCourseDetailPaidByAlipayEndsOnFailure() throws Exception {
		login("13800000001");
		Activity list = build(fromMain(R.id.main_menu_myorder));
		assertEquals(MyOrderListActivity.class, list.getClass());
		waitText(list, "青少年网球训练营");
		List<String> rows = shown(list);
		assertTrue(rows.contains("刘强网球课程"));
		assertTrue(rows.contains("课程"));
		assertTrue(rows.contains("待支付"));
		// Only some orders of this user are listed, so this course name must not appear.
		assertFalse(rows.contains("成人网球入门班"));
		clickOrder(list, "3");
		Intent open = next(list);
		// Order "3" opens with order_status "2", which routes it to the Alipay course detail
		// asserted next.
		assertEquals("2", open.getStringExtra("order_status"));
		final Activity detail = build(open);
		assertEquals(MyOrderDetailCourseZfbActivity.class, detail.getClass());
		waitText(detail, "青少年网球训练营");
		assertEquals("￥1200", text(detail, R.id.tv_course_order_total));
		detail.findViewById(R.id.tv_course_pay).performClick();
		Intent result = next(detail);
		// Paying from this detail ends on the course pay failure screen, which repeats the order's
		// number, total, class date and address.
		assertEquals(CourseZfbPayFailureActivity.class.getName(), result.getComponent().getClassName());
		Activity failure = build(result);
		assertEquals("3", text(failure, R.id.tv_order_num));
		assertEquals("￥1200", text(failure, R.id.tv_order_total));
		assertEquals("2016-07-01", text(failure, R.id.tv_class_date));
		assertEquals("朝阳公园网球中心", text(failure, R.id.tv_class_address));
	}

	@Test
	public void coachOrderRepaysByWeChatOnlyWhileUnpaid() throws Exception {
		login("13800000001");
		Activity list = build(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
		waitText(list, "刘强网球课程");
		clickOrder(list, "2");
		Activity detail = build(next(list));
		assertEquals(MyOrderDetailCourseActivity.class, detail.getClass());
		waitText(detail, "200元/小时");
		assertEquals("待支付", text(detail, R.id.tv_course_status));
		detail.findViewById(R.id.tv_course_pay).performClick();
		Intent wx = next(detail);
		assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
		// The WeChat pay entry screen, once built, starts the pay result screen, which is tagged
		// with the detail it came from.
		Intent result = next(build(wx));
		assertEquals("1", result.getStringExtra("Ability_Type"));
		assertEquals("MYORDERDETAILCOURSEACTIVITY", result.getStringExtra("FROM"));
		Activity paid = build(result);
		assertEquals("支付失败", text(paid, R.id.tv_title));
		assertEquals("20160510090000002", text(paid, R.id.pay_result_tvnumber));
		assertEquals("￥200", text(paid, R.id.pay_result_tvmoney));

		// a class already held can't be paid again
		Activity done = build(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailCourseActivity.class)
				.putExtra("order_id", "1").putExtra("order_status", "5"));
		waitText(done, "已上课");
		assertEquals(View.GONE, done.findViewById(R.id.tv_course_pay).getVisibility());
	}

	@Test
	public void entriesNeedLogin() throws Exception {
		// Forcing the logged-out state makes each of the three entries start Person_Login, with a
		// SIGN that tells login where to return.
		SPFUtil.setLoginState(RuntimeEnvironment.getApplication(), false);
		int[] entries = {R.id.main_menu_content_menu3, R.id.main_menu_myorder, R.id.main_menu_mycoupon};
		String[] signs = {"BookingActivity", "PAYORDERLIST", "MAIN"};
		for (int i = 0; i < entries.length; i++) {
			Intent login = fromMain(entries[i]);
			assertEquals(Person_Login.class.getName(), login.getComponent().getClassName());
			assertEquals(signs[i], login.getStringExtra("SIGN"));
		}
	}
}
