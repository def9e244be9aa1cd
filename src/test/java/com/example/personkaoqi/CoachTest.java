/*
 * Drives the coach screens: finding and filtering coaches, a profile and its evaluations, booking
 * and paying, rating coaches and partners from the order list, and a coach's received orders and
 * settlement bills. Each step clicks a view, takes the next started Intent with next and builds
 * its target with build, which loads the activity class the Intent names. orders hosts
 * CoachPayOrderListFragment in a bare FragmentActivity and returns its unwrapped adapter, and
 * button renders a new row from that adapter so each call sees the order's current state. stored
 * and the direct Class_Json queries read the backend to check what a screen sent.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.personkaoqi.adapter.CoachOrderAdapter;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.Coach;
import com.example.personkaoqi.enity.Evaluation.Appraise;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.findcoach.TotiPotentGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Find and filter coaches, a coach's profile and evaluations, book and pay, ratings, the
 * coach's orders and settlement bills */
@RunWith(RobolectricTestRunner.class)
public class CoachTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/* logs in through the stand-in as Person_Login does */
	private static void login(String phone) {
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	@SuppressWarnings("unchecked")
	private static Activity build(Intent intent) throws Exception {
		// The class is loaded from the Intent's component name, so build can open whatever screen
		// a click started without naming it.
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<String> shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 6000);
		return texts(root);
	}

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

	/* the names of the coaches the list shows */
	private static List<String> coaches(Activity list) {
		// Coaches are read from the adapter of the grid inside TotiPotentGridView, so no layout is
		// needed.
		GridView grid = ((TotiPotentGridView) list.findViewById(R.id.loaddatagridview)).getGridView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((Coach) grid.getAdapter().getItem(i)).getReal_name());
		}
		return names;
	}

	/* the student's order list as the program shows it: CoachPayOrderListFragment in its host */
	private static CoachOrderAdapter orders(final ActivityController<FragmentActivity> host) throws Exception {
		// android.R.id.content is the host's root view, which gives the fragment a place to show
		// without a layout of its own.
		host.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new CoachPayOrderListFragment()).commit();
		// This runs the commit now, so the fragment's view exists before order_list is looked up.
		host.get().getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) host.get().findViewById(R.id.order_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The list has header or footer views, so ListView wraps its adapter; unwrapping it gives
		// the CoachOrderAdapter whose items are the orders.
		return (CoachOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/* the action button of the order's row */
	private static TextView button(CoachOrderAdapter adapter, String tradeNo) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (tradeNo.equals(((ApproveOrder) adapter.getItem(i)).getOrder_num())) {
				// getView with no convertView builds a new row from the current item, so the
				// button reflects the order as it stands at this call.
				return (TextView) adapter.getView(i, null, null).findViewById(R.id.bt_pay);
			}
		}
		throw new AssertionError("no order " + tradeNo);
	}

	private static ApproveOrder stored(String tradeNo) {
		// The order is looked up on the backend rather than on screen, so a test can check what
		// was stored after a screen acted.
		for (ApproveOrder order : Class_Json.QueryCoachOrderList(app(), "1", "50", "0")) {
			if (tradeNo.equals(order.getOrder_num())) {
				return order;
			}
		}
		throw new AssertionError("not stored " + tradeNo);
	}

	@Test
	public void findCoachFromMainAndFilter() throws Exception {
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		// Menu 1 of the main screen opens the coach list.
		main.findViewById(R.id.main_menu_content_menu1).performClick();
		final Activity list = build(next(main));
		assertEquals(FindCoachListActivity.class, list.getClass());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait asks for at least ten coaches, which is enough to include 刘强 before
				// filtering.
				return coaches(list).size() >= 10;
			}
		});
		assertTrue(coaches(list).contains("刘强"));

		list.findViewById(R.id.iv_filtrate).performClick();
		// The filter screen is started for a result, so it is taken from the for-result queue; its
		// request Intent is needed later to deliver the result.
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		final Activity filtrate = build(request.intent);
		final GridView sex = (GridView) filtrate.findViewById(R.id.gridView_sex);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sex.getAdapter() != null;
			}
		});
		// The low end of the price range shows as soon as the filter options have loaded.
		assertEquals("￥90", text(filtrate, R.id.tv_price_left));
		// Position 1 of the sex grid is female, which the result sends as sex "1".
		sex.getAdapter().getView(1, null, sex).performClick();// 女
		filtrate.findViewById(R.id.iv_filtrate).performClick();
		// The filter screen ends with result code 10, and the list refilters when it receives that
		// code.
		assertEquals(10, shadowOf(filtrate).getResultCode());
		assertEquals("1", shadowOf(filtrate).getResultIntent().getStringExtra("sex"));
		// The result is handed back through the list's shadow together with the original request
		// Intent, as it would be on return.
		shadowOf(list).receiveResult(request.intent, 10, shadowOf(filtrate).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// After filtering, the list holds five coaches, with 陈静 among them and 刘强 gone.
				return coaches(list).size() == 5 && coaches(list).contains("陈静");
			}
		});
		assertFalse(coaches(list).contains("刘强"));
	}

	@Test
	public void profileAndEvaluations() throws Exception {
		final Activity list = Robolectric.buildActivity(FindCoachListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return coaches(list).size() > 0;
			}
		});
		GridView grid = ((TotiPotentGridView) list.findViewById(R.id.loaddatagridview)).getGridView();
		// Clicking item 0 opens the details of coach "1".
		grid.performItemClick(null, 0, 0);
		Intent open = next(list);
		assertEquals("1", open.getStringExtra("Coach_id"));
		Activity details = build(open);
		// Waiting for the discount text makes sure the details have loaded before the other fields
		// are checked.
		waitText(details, "满400元，减50元");
		List<String> texts = shown(details);
		assertTrue(texts.contains("刘强"));
		assertTrue(texts.contains("双子座/O型/40岁"));
		assertTrue(texts.contains("国家一级网球教练，执教十五年。"));

		details.findViewById(R.id.iv_coach_evaluate).performClick();
		Activity evaluations = build(next(details));
		waitText(evaluations, "非常准时，很有耐心");
		assertTrue(shown(evaluations).contains("讲解清楚，进步很快"));
		assertTrue(shown(evaluations).contains("王芳"));

		// a coach with no evaluations yet: one given meanwhile shows on pull to refresh
		final Activity none = build(new Intent(app(), FindCoachEvaluateListActivity.class).putExtra("coach_id", "3"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return none.findViewById(R.id.approve_order_nolist).getVisibility() == View.VISIBLE;
			}
		});
		// An evaluation for coach 3 is added on the backend while the screen is still open.
		assertEquals("succeed", Class_Json.insertCoachEvaluate("5", "5", "5", "5", "3", "2", "发球教得好", ""));
		ListView pull = (ListView) none.findViewById(R.id.listView_booking);
		long t = SystemClock.uptimeMillis();
		// A down at y 10, a move to y 500 and an up there drag the list 490 pixels, a pull that
		// makes it refresh.
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
		waitText(none, "发球教得好");
	}

	@Test
	public void bookCoachAndPayByWeChat() throws Exception {
		// The details page is opened first while logged out, for coach "1".
		Intent intent = new Intent(app(), FindCoachDetailsActivity.class).putExtra("Coach_id", "1");
		Activity details = build(intent);
		waitText(details, "刘强");
		details.findViewById(R.id.coach_details_buy).performClick();
		// Buying while logged out sends the user to login with SIGN "FINDCOACHDETAILS".
		Intent toLogin = next(details);
		assertEquals(Person_Login.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("FINDCOACHDETAILS", toLogin.getStringExtra("SIGN"));

		login("13800000001");
		// Now logged in, the same button opens the order form, which is prefilled with the
		// logged-in phone.
		details.findViewById(R.id.coach_details_buy).performClick();
		Activity add = build(next(details));
		assertEquals(Person_CoachAddOrder.class, add.getClass());
		assertEquals("13800000001", text(add, R.id.et_phone));
		((EditText) add.findViewById(R.id.et_classnum)).setText("2.5");
		// The label shows 50 taken off, so 2.5 hours came to 500 before the discount and 450 is
		// charged.
		assertEquals("450", text(add, R.id.tv_totalprice));
		assertEquals("已减50元", text(add, R.id.tv_price_manjian));
		((TextView) add.findViewById(R.id.tv_date)).setText("2030-06-01");
		add.findViewById(R.id.radiobutton_weixin).performClick();
		// WeChat is chosen before paying, and that choice decides which payment screen opens next.
		add.findViewById(R.id.tv_pay).performClick();

		Activity affirm = build(next(add));
		assertEquals(Person_CoachAffirmOrder.class, affirm.getClass());
		assertTrue(shown(affirm).contains("2.5小时"));
		assertTrue(shown(affirm).contains("￥450"));
		affirm.findViewById(R.id.tv_pay).performClick();
		Activity weixin = build(next(affirm));
		// The WeChat screen leads straight to the result page; no payment reaches the backend, so
		// the result shows "支付失败".
		Activity result = build(next(weixin));
		assertEquals(Pay_ResultCoach.class, result.getClass());
		// The result page shows the same order number as the confirmation page.
		assertEquals(text(affirm, R.id.tv_order_number), text(result, R.id.pay_result_tvnumber));
		assertEquals("支付失败", text(result, R.id.tv_title));
		assertEquals("微信支付", text(result, R.id.pay_result_tvsite));
		assertEquals("刘强的课程", text(result, R.id.pay_result_tvmessage));

		// stored, unpaid, under the number the result shows
		ApproveOrder order = stored(text(result, R.id.pay_result_tvnumber));
		assertEquals("450", order.getPrice());
		assertEquals("50", order.getDerate_price());
		assertEquals("0", order.status);
		assertEquals("2030-06-01", order.getOrder_date());
	}

	@Test
	public void rateCoachAndPartnerFromOrders() throws Exception {
		login("13800000001");
		// a partner order whose game took place
		Pay partner = Class_Json.createOrder(new PartnerOrder("1", "张伟", "1", "张伟的订单", "360", "2", "1", "张伟",
				"13800000001", "朝阳公园网球中心", "1", "国贸", "2", "李娜", "2030年06月01日", "18:00", "20:00", "100", "1",
				"80", ""));
		// Updating the status marks the partner game as played, so its row offers a rating; the
		// call answers "0".
		assertEquals("0", Class_Json.updateOrderStatus(partner.getTrade_no()));

		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		CoachOrderAdapter adapter = orders(host);
		// This order is on the backend from the start for this user, and its button reads "评价".
		TextView rate = button(adapter, "20160501100000001");
		assertEquals("评价", rate.getText().toString());
		rate.performClick();
		Intent intent = next(host.get());
		// Rating a coach order opens the coach evaluation screen for coach "1".
		assertEquals("1", intent.getStringExtra("coach_id"));
		final Activity coach = build(intent);
		// All four ratings are set to four stars.
		for (int id : new int[] {R.id.syllabus_evaluate_ratingcomm, R.id.syllabus_evaluate_ratingsolve,
				R.id.syllabus_evaluate_ratingmanner, R.id.syllabus_evaluate_ratingtime}) {
			((RatingBar) coach.findViewById(id)).setRating(4);
		}
		((EditText) coach.findViewById(R.id.et_evaluate_content)).setText("动作讲得很透");
		coach.findViewById(R.id.iv_commit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return coach.isFinishing();
			}
		});
		// The new evaluation comes first in coach 1's list.
		assertEquals("动作讲得很透", Class_Json.queryCoachEvaluationList("1", "1", "1", "10").get(0).getEvaluate_content());
		assertEquals("1", stored("20160501100000001").getIs_appraise());
		// Pausing and resuming the host reloads the orders; button then renders the row again, and
		// the rated order's button is hidden.
		host.pause().resume();
		assertEquals(View.GONE, button(adapter, "20160501100000001").getVisibility());

		button(adapter, partner.getTrade_no()).performClick();
		intent = next(host.get());
		// A partner order opens the appraisal screen for partner "2".
		assertEquals("2", intent.getStringExtra("APPRAISE_ID"));
		final Activity evaluation = build(intent);
		evaluation.findViewById(R.id.evaluation_praise).performClick();
		for (int i = 0; i < 3; i++) {
			// Three presses of the add button give the value 3, which the backend stores as
			// color_value.
			evaluation.findViewById(R.id.evaluation_add).performClick();
		}
		evaluation.findViewById(R.id.evaluation_commit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return evaluation.isFinishing();
			}
		});
		// The newest appraisal of partner 2 is first in the list.
		Appraise appraise = Class_Json.queryAppraiseList("2", "1", "10").appraise_list.get(0);
		assertEquals("3", appraise.color_value);
		assertEquals("1", appraise.rank);
		assertEquals("张伟", appraise.user_name);
		assertEquals("1", stored(partner.getTrade_no()).getIs_appraise());
	}

	@Test
	public void partnerAppraisalsFromProfile() throws Exception {
		// The profile opened is student "2"'s.
		Activity profile = build(new Intent(app(), FindPlayPartnerDetailsActivity.class).putExtra("STUDENTID", "2"));
		profile.findViewById(R.id.partner_detail_judgeof).performClick();
		Intent intent = next(profile);
		assertEquals("2", intent.getStringExtra("STUDENT_ID"));
		Activity list = build(intent);
		// The test waits for one appraisal text, then checks the author shown with it.
		waitText(list, "球风、态度，都很不错，期待下一次的球局。");
		assertTrue(shown(list).contains("王芳"));
	}

	@Test
	public void coachOrdersAndSettlementBills() throws Exception {
		// An order for coach 1 is created before logging in on the coach's account, whose received
		// list should then show it.
		Pay pay = Class_Json.createOrder("1", "刘强", "3", "王芳", "0", "1", "刘强网球课程", "13800000003", "2030-07-01", "1");
		login("13800000004");
		Activity received = Robolectric.buildActivity(CoachPayOrderList.class).setup().get();
		waitText(received, pay.getTrade_no());
		assertTrue(shown(received).contains("王芳"));

		final Activity bills = Robolectric.buildActivity(AdviceSettlement.class).setup().get();
		// The wait lasts until a bill total is drawn on the bills page.
		waitText(bills, "1600");
		assertTrue(shown(bills).contains("600"));
		// the first tab: pending bills
		final ListView list = (ListView) ((FragmentActivity) bills).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.train_adviceSet_content + ":0").getView()
				.findViewById(R.id.advice_frament_list);
		// a load-more past the last page ends
		loadMore(list);
		// list comes from the pager's first page fragment, found by the tag FragmentPagerAdapter
		// gives it from the pager id and position 0; the first data row sits after the headers.
		View first = list.getChildAt(list.getHeaderViewsCount());
		String confirmed = ((TextView) first.findViewById(R.id.advice_frament1_total)).getText().toString();
		// Confirming a bill removes it from the pending list, so the wait below expects one row
		// fewer.
		first.findViewById(R.id.advice_frament1_ok).performClick();
		// The row count is taken before the list reloads and includes headers and footers.
		final int rows = list.getAdapter().getCount();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				shown(bills);
				// The window is laid out on each poll because the count is read after the list
				// updates.
				return list.getAdapter().getCount() == rows - 1;
			}
		});
		boolean moved = false;
		for (com.example.personkaoqi.enity.Advicesettlement.adviceSettlement bill
				: Class_Json.querySettlementList("4", "2", "1", "10").bill_list) {
			// The confirmed bill is matched in the other bill list by its total alone.
			moved |= confirmed.equals(bill.total_price);
		}
		assertTrue(moved);
	}

	@Test
	public void totalsAndDiscountOnTheClubPath() throws Exception {
		login("13800000001");
		// This Train carries a fee of 200 an hour and 50 off from 400, so each total follows from
		// the hours alone.
		Train train = new Train();
		train.setTrain_id("1");
		train.setTrain_name("刘强");
		train.setCoach_fee("200");
		train.sales_type = "1";
		train.sales_price = "400";
		train.derate_price = "50";
		Activity add = build(new Intent(app(), Person_CoachAddOrder.class).putExtra("FROM", "clubList")
				.putExtra("train", train));
		EditText hours = (EditText) add.findViewById(R.id.et_classnum);
		hours.setText("1");
		// At 1 hour the total is 200, under 400, so there is no discount and the label is empty.
		assertEquals("200", text(add, R.id.tv_totalprice));
		assertEquals("", text(add, R.id.tv_price_manjian));
		hours.setText("2");
		// At 2 hours the total reaches the 400 threshold, and 400 minus 50 gives 350.
		assertEquals("350", text(add, R.id.tv_totalprice));
		assertEquals("已减50元", text(add, R.id.tv_price_manjian));
		hours.setText("1.5");
		// At 1.5 hours the total is 300, under 400, so there is no discount.
		assertEquals("300", text(add, R.id.tv_totalprice));
		assertEquals("", text(add, R.id.tv_price_manjian));
		hours.setText("0");
		// Zero hours is not accepted, and the field is cleared.
		assertEquals("", hours.getText().toString());

		// the stand-in charges what the screen shows; by Alipay the order ends unpaid
		hours.setText("2");
		((TextView) add.findViewById(R.id.tv_date)).setText("2030-06-02");
		// WeChat is not chosen, so the payment goes by Alipay, as the result page shows.
		add.findViewById(R.id.tv_pay).performClick();
		Intent affirm = next(add);
		assertEquals("clubList", affirm.getStringExtra("FROM"));
		// The order sent carries the 350 shown on screen.
		assertEquals("350", ((Pay) affirm.getSerializableExtra("pay")).getOrder_total());
		Activity confirm = build(affirm);
		confirm.findViewById(R.id.tv_pay).performClick();
		Activity result = build(next(confirm));
		assertEquals("支付失败", text(result, R.id.tv_title));
		assertEquals("支付宝支付", text(result, R.id.pay_result_tvsite));
		// Coming from the club list, the result page offers a way back to the club.
		assertEquals("俱乐部", text(result, R.id.pay_result_tomyclub));
		// the result follows the backend: once the payment reached it, paying again shows success
		server.order(text(confirm, R.id.tv_order_number)).put("order_status", "1");
		confirm.findViewById(R.id.tv_pay).performClick();
		assertEquals("支付成功", text(build(next(confirm)), R.id.tv_title));
	}

	@Test
	public void ratingRulesAndEmptyFilter() throws Exception {
		login("13800000002");
		Pay pay = Class_Json.createOrder("2", "陈静", "2", "李娜", "0", "1", "陈静网球课程", "13800000002", "2030-07-01", "1");
		Class_Json.updateOrderStatus(pay.getOrder_id());
		Intent intent = new Intent(app(), CoachEvaluateActivity.class).putExtra("coach_id", "2")
				.putExtra("order_id", pay.getTrade_no());
		// no stars: nothing is sent
		Activity none = build(intent);
		none.findViewById(R.id.iv_commit).performClick();
		assertTrue(Class_Json.queryCoachEvaluationList("2", "2", "1", "10").isEmpty());
		// a rated order is not rated twice
		for (String expected : new String[] {"评价成功", "评价失败"}) {
			final Activity rate = build(intent);
			for (int id : new int[] {R.id.syllabus_evaluate_ratingcomm, R.id.syllabus_evaluate_ratingsolve,
					R.id.syllabus_evaluate_ratingmanner, R.id.syllabus_evaluate_ratingtime}) {
				((RatingBar) rate.findViewById(id)).setRating(5);
			}
			// The toast record is cleared so the wait below sees only the toast from this submit.
			ShadowToast.reset();
			rate.findViewById(R.id.iv_commit).performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.getTextOfLatestToast() != null;
				}
			});
			assertEquals(expected, ShadowToast.getTextOfLatestToast());
		}
		assertEquals(1, Class_Json.queryCoachEvaluationList("2", "2", "1", "10").size());

		// a filter nothing matches shows the empty panels
		final Activity list = Robolectric.buildActivity(FindCoachListActivity.class).setup().get();
		list.findViewById(R.id.iv_filtrate).performClick();
		Intent filter = new Intent().putExtra("sex", "1").putExtra("level", "5");
		// A handmade filter result, sex "1" and level "5", matches no coach; it is sent with
		// result code 10, as the filter screen does.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 10, filter);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.rl_nolist).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, coaches(list).size());
		// with no answer the options come back as null, which the filter screen checks for
		HttpServer failing = failingServer();
		assertNull(Class_Json.queryCoachConditions());
		stop(failing);
	}
}
