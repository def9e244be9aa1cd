/*
 * Drives the play-partner screens end to end under Robolectric by clicking views and following
 * each started intent into a newly built activity with build(next(...)). The private helpers
 * chain: partnerList opens the list from the main menu, profile opens the first card, and
 * orderForm fills that partner's booking form, so each test reuses the earlier navigation. Login
 * state and the cached apply status live in SPFUtil on the shared Application. Each test logs in
 * first, and the phone it uses decides which account the backend answers for. Bimp's static lists
 * are reset around the photo test because they outlive any one activity.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.personkaoqi.adapter.CoachOrderAdapter;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.findcoach.TotiPotentGridView;
import com.example.personkaoqi.ui.CardContainer;
import com.example.personkaoqi.utils.Bimp;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Play partners — find and filter, profile and album, order and pay, apply, partner photos */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Logs in through Class_Json, then writes the phone and login flag into SPFUtil so screens
	 * that read SPFUtil see this account. The apply status is blanked so a status cached for an
	 * earlier account is not reused.
	 */
	private static void login(String phone) {
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
		SPFUtil.setApply_stuts(app(), "");
	}

	/**
	 * Builds the activity class named by the intent's component, with the intent attached, and
	 * runs setup so its views exist and its first loads start. asSubclass throws if the named
	 * class is not an Activity.
	 */
	private static Activity build(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * waitFor is given a check that a started intent has been recorded. peek leaves the intent
	 * queued and getNext removes it, so two calls in a row return two different starts.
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
	 * Measures and lays out the whole window at 480 by 4000 pixels before collecting texts, so
	 * adapter-backed lists and grids have created their child views.
	 */
	private static List<String> shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 4000);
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

	/**
	 * Clicks a view inside the application's latest popup window; the order form's date and time
	 * pickers are confirmed this way.
	 */
	private static void popupClick(int id) {
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/* the partner list, opened from the main screen's entry */
	private static Activity partnerList() throws Exception {
		// The main screen's second menu entry starts the partner list. The list counts as loaded
		// once the first seeded partner's name is drawn.
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_content_menu2).performClick();
		Activity list = build(next(main));
		waitText(list, "李娜");
		return list;
	}

	/* 李娜's profile, from the first card of the list */
	private static Activity profile() throws Exception {
		Activity list = partnerList();
		// TotiPotentGridView wraps a plain GridView, so the item click goes to the inner grid;
		// position 0 opens the first partner's detail.
		GridView grid = ((TotiPotentGridView) list.findViewById(R.id.loaddatagridview)).getGridView();
		grid.performItemClick(null, 0, 0);
		Activity detail = build(next(list));
		waitText(detail, "李娜");
		return detail;
	}

	/* the booking form of 李娜 filled in: district at wheel position, booker books the venue, today, first hour */
	private static OrderPlayPartner orderForm(int district) throws Exception {
		Activity detail = profile();
		detail.findViewById(R.id.partner_detail_order).performClick();
		// The started screen is cast to OrderPlayPartner because its array, districtsPop and
		// whoPop fields are read directly. No field is filled until array is non-null.
		final OrderPlayPartner order = (OrderPlayPartner) build(next(detail));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return order.array != null;
			}
		});
		((EditText) order.findViewById(R.id.partner_order_name)).setText("王芳");
		((EditText) order.findViewById(R.id.partner_order_phone)).setText("13800000003");
		// Opens the district popup, sets its wheel to the given index and confirms it. Index 0
		// gives a district the partner serves (the pay test expects 国贸), while index 2 falls
		// outside her districts.
		order.findViewById(R.id.partner_order_dist).performClick();
		((com.example.personkaoqi.wheel.WheelView) order.districtsPop.getView().findViewById(R.id.partnerpopWheel))
				.setSelection(district);
		order.districtsPop.getView().findViewById(R.id.partnerpopOK).performClick();
		// The reservation-type popup is confirmed at its default, which the affirm screen later
		// shows as 预约人预订.
		order.findViewById(R.id.partner_order_reserva).performClick();
		order.whoPop.getView().findViewById(R.id.partnerpopOK).performClick();
		((EditText) order.findViewById(R.id.partner_order_venu)).setText("朝阳公园网球中心");
		// The date and time popups are both confirmed unchanged. This gives the affirm screen a
		// date in the yyyy年MM月dd日 form and the form a one-hour slot.
		order.findViewById(R.id.partner_order_day).performClick();
		popupClick(R.id.date_yes);
		order.findViewById(R.id.partner_order_time).performClick();
		popupClick(R.id.date_yes);
		return order;
	}

	/**
	 * Hosts the order-list fragment in a plain FragmentActivity under android.R.id.content.
	 * executePendingTransactions applies the commit now, so getView is non-null on return.
	 */
	private static View hostFragment() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PlaypartnerPayOrderListFragment fragment = new PlaypartnerPayOrderListFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment.getView();
	}

	@Test
	public void findAndFilter() throws Exception {
		final Activity list = partnerList();
		assertTrue(shown(list).containsAll(Arrays.asList("李娜", "刘强", "100", "   处女座")));
		list.findViewById(R.id.iv_filtrate).performClick();
		final Activity filter = build(next(list));
		final GridView sex = (GridView) filter.findViewById(R.id.gridView_sex);
		// The filter screen sets the sex grid's adapter only after its options arrive, so the test
		// waits for the adapter before it reads the fee label or clicks an option.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sex.getAdapter() != null;
			}
		});
		assertEquals("￥200", text(filter, R.id.tv_max_fee));
		// The adapter's view for position 1 is clicked directly; the result extras then carry "1"
		// for sex, while min_fees keeps its default of "100".
		sex.getAdapter().getView(1, null, sex).performClick();// 女
		filter.findViewById(R.id.iv_filtrate).performClick();
		// Confirming finishes the filter screen with result code 10. The result is handed back to
		// the list through receiveResult, because activities built separately do not deliver
		// results to one another.
		assertEquals(10, shadowOf(filter).getResultCode());
		Intent data = shadowOf(filter).getResultIntent();
		assertEquals("1", data.getStringExtra("sex"));
		assertEquals("100", data.getStringExtra("min_fees"));
		shadowOf(list).receiveResult(new Intent(list, FindPlayPartnerFiltrateActivity.class), 10, data);
		// Checking both presence and absence makes sure the filtered page has replaced the full
		// one, rather than the old first page still showing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(list).contains("李娜") && !shown(list).contains("刘强");
			}
		});
		// with no answer the options come back as null, which the filter screen checks for
		HttpServer failing = failingServer();
		assertNull(Class_Json.queryPartnerConditions());
		stop(failing);
	}

	@Test
	public void profileAndAlbum() throws Exception {
		Activity detail = profile();
		assertTrue(shown(detail).containsAll(Arrays.asList("26岁", "165cm", "处女座", "A型", "右手", "IT", "国贸", "三里屯",
				"朝阳公园网球中心", "80元/小时", "工作日  18:00-22:00")));
		// The album starts at 1/2 with both photos stacked as cards. Each dismissTop removes one
		// card and advances the counter; after the last one the end view becomes visible, and its
		// again button restores both cards.
		detail.findViewById(R.id.partner_detail_photo).performClick();
		final Activity album = build(next(detail));
		waitText(album, "1/2");
		CardContainer cards = (CardContainer) album.findViewById(R.id.partner_photo_cardContainer);
		assertEquals(2, cards.getChildCount());
		cards.dismissTop();
		assertEquals("2/2", text(album, R.id.partner_photo_num));
		cards.dismissTop();
		assertEquals(View.VISIBLE, album.findViewById(R.id.partner_photo_view).getVisibility());
		album.findViewById(R.id.partner_photo_agaig).performClick();
		assertEquals(2, cards.getChildCount());

		// the partner's evaluations: a load-more that fails ends, and so does one past the last page
		detail.findViewById(R.id.partner_detail_judgeof).performClick();
		Activity evaluations = build(next(detail));
		waitText(evaluations, "球风、态度，都很不错，期待下一次的球局。");
		HttpServer failing = failingServer();
		loadMore(evaluations.getWindow().getDecorView());
		// stop comes between the two loads, so the second load-more reaches the normal backend and
		// runs past the last page.
		stop(failing);
		loadMore(evaluations.getWindow().getDecorView());
	}

	@Test
	public void orderPayAndPartnersOrders() throws Exception {
		login("13800000003");
		// District index 0 is one the partner serves, so pay goes straight to the affirm screen
		// without the district dialog.
		OrderPlayPartner order = orderForm(0);
		assertEquals("国贸", text(order, R.id.partner_order_dist));
		assertEquals("1小时", text(order, R.id.partner_order_hours));
		assertEquals("100", text(order, R.id.partner_order_total));
		order.findViewById(R.id.partner_order_pay).performClick();
		Activity affirm = build(next(order));
		assertEquals("王芳", text(affirm, R.id.tv_name));
		assertEquals("预约人预订", text(affirm, R.id.tv_order_reserva));
		assertTrue(text(affirm, R.id.tv_date).matches("\\d{4}年\\d{2}月\\d{2}日"));
		assertEquals("￥100", text(affirm, R.id.tv_order_total));
		// The trade number is kept so it can be matched on the result screen and used to find the
		// order on the backend later.
		String tradeNo = text(affirm, R.id.tv_order_number);
		affirm.findViewById(R.id.tv_pay).performClick();
		Activity result = build(next(affirm));
		// With the order not yet paid on the backend, the result reads 支付失败 but still shows the
		// same trade number and a message naming the partner.
		assertEquals("支付失败", text(result, R.id.tv_title));
		assertEquals(tradeNo, text(result, R.id.pay_result_tvnumber));
		assertEquals("李娜陪打订单", text(result, R.id.pay_result_tvmessage));

		// the partner sees it among the orders booked with her
		login("13800000002");
		// Opening ApplyPlayPartner as the partner account caches apply status "1" in SPFUtil
		// before the order fragment is built.
		Activity apply = Robolectric.buildActivity(ApplyPlayPartner.class).setup().get();
		waitText(apply, "申请成功");
		assertEquals("1", SPFUtil.getApply_stuts(app()));
		final View orders = hostFragment();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((AdapterView<?>) orders.findViewById(R.id.order_list)).getAdapter() != null;
			}
		});
		ListAdapter rows = (ListAdapter) ((AdapterView<?>) orders.findViewById(R.id.order_list)).getAdapter();
		List<String> seen = new ArrayList<String>();
		// Only ApproveOrder rows are counted. Each one is reduced to booker name and price, so the
		// booking made above shows as "王芳 100".
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) instanceof ApproveOrder) {
				seen.add(((ApproveOrder) rows.getItem(i)).getStudent_name() + " " + ((ApproveOrder) rows.getItem(i)).getPrice());
			}
		}
		assertTrue(seen.toString(), seen.contains("王芳 100"));

		// the result follows the backend: once the payment reached it, paying again shows success
		login("13800000003");
		// order_status "1" is written straight into the backend's record for this trade number.
		// The same affirm screen is reused, so no second order is created.
		server.order(tradeNo).put("order_status", "1");
		affirm.findViewById(R.id.tv_pay).performClick();
		assertEquals("支付成功", text(build(next(affirm)), R.id.tv_title));
	}

	@Test
	public void districtOutsideThePartnersAsksFirst() throws Exception {
		login("13800000003");
		OrderPlayPartner order = orderForm(2);// 望京: not one of 李娜's districts
		order.findViewById(R.id.partner_order_pay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.partner_dialog_ok).performClick();// 重新选择
		// The sleep and the main-looper idle let any delayed start run. Only then does the null
		// check show that choosing again keeps the user on the form.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(order).getNextStartedActivity());
		order.findViewById(R.id.partner_order_pay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.partner_dialog_no).performClick();// 继续预约
		assertEquals(OrderAffirmPlayPartner.class.getName(), next(order).getComponent().getClassName());
	}

	@Test
	public void orderListPayMeetsTheAffirmScreen() throws Exception {
		// The order is built by hand, so the affirm screen reads every field from this row's
		// PartnerOrder. Reservation type "2" is shown as 陪打人预订, and price "360" as ￥360.
		PartnerOrder partner = new PartnerOrder();
		partner.setReservation_type("2");
		partner.setReservation_name("王芳");
		partner.setReservation_phone("13800000003");
		partner.setPartner_name("李娜");
		partner.setPartner_date("2027年01月05日");
		partner.setPartner_time("18:00-20:00");
		partner.setVenues_addr("朝阳公园网球中心");
		ApproveOrder row = new ApproveOrder();
		row.setStatus("0");
		row.setOrder_type("1");
		row.setOrder_name("王芳的订单");
		row.setOrder_id("7");
		row.setPrice("360");
		row.setPartnerOrder(partner);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter's row view is made with no parent and its pay button is clicked. The affirm
		// intent is started from the host activity the adapter was given, which is where next
		// looks for it.
		View view = new CoachOrderAdapter(host, Arrays.asList(row)).getView(0, null, null);
		view.findViewById(R.id.bt_pay).performClick();
		Activity affirm = build(next(host));
		assertEquals("王芳", text(affirm, R.id.tv_name));
		assertEquals("陪打人预订", text(affirm, R.id.tv_order_reserva));
		assertEquals("2027年01月05日", text(affirm, R.id.tv_date));
		assertEquals("￥360", text(affirm, R.id.tv_order_total));
	}

	@Test
	public void applyToBeAPartner() throws Exception {
		login("13800000003");
		Activity list = partnerList();
		list.findViewById(R.id.find_playpartner_appaly).performClick();
		final Activity apply = build(next(list));
		// The form section appears only once the apply screen has finished its first check, so
		// nothing is typed before it is visible.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return apply.findViewById(R.id.apply_partner_relative2).getVisibility() == View.VISIBLE;
			}
		});
		((EditText) apply.findViewById(R.id.apply_partner_name)).setText("王芳");
		((EditText) apply.findViewById(R.id.apply_partner_phone)).setText("12345");
		apply.findViewById(R.id.apply_partner_submit).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) apply.findViewById(R.id.apply_partner_phone)).setText("13800000003");
		apply.findViewById(R.id.apply_partner_submit).performClick();
		// After a valid submit the under-review section appears, and the backend reports the
		// application status as "0".
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return apply.findViewById(R.id.apply_partner_relative3).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("0", Class_Json.queryApplyPartnerStatus(SPFUtil.getUser_id(app())));
		// the orders page now shows the application under review, not the apply prompt
		View orders = hostFragment();
		assertEquals(View.VISIBLE, orders.findViewById(R.id.approve_order_ischecking).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.approve_order_isnotplaypartner).getVisibility());
	}

	@Test
	public void myPartnerPhotosAddDeleteAndView() throws Exception {
		login("13800000004");
		// Bimp holds static lists shared across activities. Clearing drr and max first keeps
		// pictures left by another test out of this one.
		Bimp.drr.clear();
		Bimp.max = 0;
		ActivityController<MyPartnerPhoto> controller = Robolectric.buildActivity(MyPartnerPhoto.class).setup();
		final Activity photos = controller.get();
		final GridView grid = (GridView) photos.findViewById(R.id.mypartner_griview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		assertEquals(2, grid.getAdapter().getCount());// the add tile and one photo

		// add two pictures: the first becomes the cover
		File dir = new File("target/partner-test");
		dir.mkdirs();
		for (String name : new String[] {"a.png", "b.png"}) {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Bimp.drr.add(new File(dir, name).getPath());
		}
		// Item 0 is the add tile. The intent it starts carries PICNUM 1, the count of photos
		// already in the grid.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent addIntent = next(photos);
		assertEquals(1, addIntent.getIntExtra("PICNUM", -1));
		Activity add = build(addIntent);
		// The add screen decodes the paths in drr into Bimp.bmp, and is ready once both bitmaps
		// are there.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Bimp.bmp.size() == 2;
			}
		});
		add.findViewById(R.id.mypartner_add_ok).performClick();
		// iscomit is a static flag on MyPartnerPhoto. Once it is set, the backend holds the seeded
		// photo plus two new ones, and the cover has moved off the seeded cover.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyPartnerPhoto.iscomit;
			}
		});
		assertEquals(3, Class_Json.queryPartnerPicList("4").size());
		assertFalse("/partner/4_cover.jpg".equals(Class_Json.queryPlayPartner("4").cover_url));
		// Bimp is cleared again so the reload below does not pick up the two pictures a second
		// time.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;

		// delete the seeded photo
		controller.pause().stop().restart().resume();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 4;
			}
		});
		photos.findViewById(R.id.mypartner_realtive_menu).performClick();
		// the grid redraws in delete mode (clearing every mark) before the user picks a photo
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// The seeded photo is found by its URL rather than its position, because the new uploads
		// can land before it. Index 0 is skipped because it is the add tile.
		int seeded = -1;
		for (int i = 1; i < 4; i++) {
			if ("/partner/4_1.jpg".equals(((Pic_url) grid.getAdapter().getItem(i)).getPic_url())) {
				seeded = i;
			}
		}
		grid.performItemClick(grid.getAdapter().getView(seeded, null, grid), seeded, seeded);
		// Deleting shows 删除成功 and leaves three items: the add tile and two photos.
		photos.findViewById(R.id.mypartner_delete).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getAdapter().getCount() == 3;
			}
		});
		assertEquals(2, Class_Json.queryPartnerPicList("4").size());

		// a photo opens full screen
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Activity full = build(next(photos));
		assertEquals("1/2", text(full, R.id.club_detailimg_num));
	}
}
