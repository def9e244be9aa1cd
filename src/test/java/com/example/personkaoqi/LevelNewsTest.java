/*
 * Robolectric tests cover level certification sign-up and payment, the news list with refresh,
 * paging, pictures and comments, student statistics, rankings, and posting a topic with pictures.
 * The helpers match the course tests: build turns a captured Intent into a set-up activity, next
 * takes the next started Intent, and shown lays the window out at 480 by 6000 pixels before
 * reading texts. Several flows pause a screen while another is in front, then resume it so it
 * reloads or receives a result. The Pictures provider's static path list and the static Bimp lists
 * are shared state that the picture test resets before use.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.personkaoqi.chosepic.AllpicActivity;
import com.example.personkaoqi.chosepic.ImageItem;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.CommentStrategy;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.HttpUrlConnect;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Level certification, news and comments, statistics, rankings, posting with pictures */
@RunWith(RobolectricTestRunner.class)
public class LevelNewsTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/* logs in through the stand-in as Person_Login does */
	private static void login(String phone) {
		// Class_Json.Login must answer "succeed" before SPFUtil records the phone and the
		// logged-in state.
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	private static Activity build(Intent intent) throws Exception {
		// asSubclass checks that the named class really is an Activity, throwing
		// ClassCastException otherwise, which avoids an unchecked cast.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent next(final Activity activity) throws Exception {
		// The Intent is only peeked while waiting and is taken once, so each call consumes exactly
		// one started activity.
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
		// Lays the whole window out at a fixed size so list rows and footers exist as children
		// before the texts are gathered or children are indexed.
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

	private static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts, so an earlier toast with the same text does not
				// end the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void levelSignUpFromMenuEndsUnpaidAndListsTheOrder() throws Exception {
		login("13800000001");
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_appro).performClick();
		Activity approve = build(next(main));
		assertEquals(Person_LevelApprove.class, approve.getClass());
		approve.findViewById(R.id.trainer_levelstandard).performClick();
		final Activity standard = build(next(approve));
		// a level tap does nothing until queryApproveList has answered
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The view with id 2 is clicked again on every check, because taps made before the
				// level list arrives start nothing. The loop ends at the first started activity,
				// which is then taken directly.
				standard.findViewById(2).performClick();
				return shadowOf(standard).peekNextStartedActivity() != null;
			}
		});
		Activity grade = build(shadowOf(standard).getNextStartedActivity());
		assertTrue(shown(grade).contains("2.5级"));
		assertTrue(shown(grade).contains("￥280"));
		type(grade, R.id.trainer_lg_edrealname, "张伟");
		type(grade, R.id.trainer_lg_edstadium, "市网球中心");
		type(grade, R.id.trainer_lg_eddate, "2016-06-01");
		type(grade, R.id.trainer_lg_edphone, "13800000001");
		// With all four fields valid, the submit starts the payment screen with the order.
		grade.findViewById(R.id.trainer_bt).performClick();
		Intent toPay = next(grade);
		// The controller is kept so Pay_Order can later be paused and resumed like a screen
		// returning from payment.
		ActivityController<Pay_Order> payController = Robolectric.buildActivity(Pay_Order.class, toPay).setup();
		Pay_Order pay = payController.get();
		List<String> texts = shown(pay);
		assertTrue(texts.contains("2.5级认证"));
		assertTrue(texts.contains("认证场馆：市网球中心"));
		assertTrue(texts.contains("预约日期：2016-06-01"));

		// the WeChat stand-in answers unpaid; its result screen closes and the order is synced
		pay.findViewById(R.id.product_btpay).performClick();
		Intent wx = next(pay);
		assertEquals("com.garnetix.koqeeS.wxapi.WXPayEntryActivity", wx.getComponent().getClassName());
		Activity wxScreen = build(wx);
		// The payment entry screen finishes itself during setup.
		assertTrue(wxScreen.isFinishing());
		// The pause and resume make Pay_Order act on the payment answer: it shows "支付失败" and opens
		// the order list marked with the Pay_Result extra.
		payController.pause().resume();
		Intent listIntent = next(pay);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("Pay_Result", listIntent.getStringExtra("Pay_Result"));
		Activity list = build(listIntent);
		waitText(list, "状态：未支付");
		assertTrue(shown(list).contains("真实姓名：张伟"));
		// Exactly one order is stored. Its status "0" is what the list shows as 未支付.
		List<ApproveOrder> stored = Class_Json.QueryApproveOrder(app());
		assertEquals(1, stored.size());
		assertEquals("0", stored.get(0).status);
		assertEquals("市网球中心", stored.get(0).approve_address);

		// the list's pay button opens the payment again for the same order
		((ListView) list.findViewById(R.id.approve_order_list)).getChildAt(0)
				.findViewById(R.id.approveorder_item_pay).performClick();
		// The list's pay button passes an Order with the stored order_num, so paying again reuses
		// that order.
		Order again = (Order) next(list).getSerializableExtra("Ability_Type");
		assertEquals(stored.get(0).order_num, again.order_num);
	}

	@Test
	public void levelSignUpNeedsLoginAndValidFieldsAndPicksADate() throws Exception {
		// Logged out, the submit goes to Person_Login with SIGN "LEVELGRADE" instead of the
		// payment.
		SPFUtil.setLoginState(app(), false);
		Order order = Class_Json.QueryApproveList().get(0);
		Intent intent = new Intent(app(), Person_LevelGrade.class);
		intent.putExtra("Ability_Id", 0);
		intent.putExtra("Ability_Type", order);
		Activity grade = build(intent);
		grade.findViewById(R.id.trainer_bt).performClick();
		Intent toLogin = next(grade);
		assertEquals(Person_Login.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("LEVELGRADE", toLogin.getStringExtra("SIGN"));

		// Logging in while the screen is open counts, but the five-digit phone fails validation:
		// nothing starts and QueryApproveOrder returns null, as no order was stored.
		login("13800000002");
		type(grade, R.id.trainer_lg_edrealname, "李娜");
		type(grade, R.id.trainer_lg_edstadium, "市网球中心");
		type(grade, R.id.trainer_lg_eddate, "2016-06-02");
		type(grade, R.id.trainer_lg_edphone, "12345");
		grade.findViewById(R.id.trainer_bt).performClick();
		assertNull(shadowOf(grade).getNextStartedActivity());
		assertNull(Class_Json.QueryApproveOrder(app()));

		// the date field opens the date wheel (Pop_Syllabus_Date with its sixth argument)
		grade.findViewById(R.id.trainer_lg_eddate).performClick();
		// Tapping the date field shows the date wheel as a popup window.
		assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void newsFromMenuPagesOpensArticleAndStoresAComment() throws Exception {
		// The news list opens without a login. Only reviewing an article asks for one.
		SPFUtil.setLoginState(app(), false);
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_news).performClick();
		final Activity news = build(next(main));
		assertEquals(StrategyActivity.class, news.getClass());
		waitText(news, "城市网球公开赛报名开始");
		// Only the first page is loaded at start. The older articles arrive with load more.
		assertFalse(shown(news).contains("正手击球的五个要点"));

		// pull to refresh: nothing new, the header closes and load-more stays on
		final ListView list = (ListView) news.findViewById(R.id.list);
		long t = SystemClock.uptimeMillis();
		// A down near the top followed by a 490-pixel move downward pulls the header far enough to
		// show "松开刷新". After the up, the header returns to "下拉刷新" once the refresh ends.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
		assertTrue(shown(news).contains("松开刷新"));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
		waitText(news, "下拉刷新");
		// load more: page 2 holds the two oldest articles, page 3 is empty
		shown(news);
		View footer = list.getChildAt(list.getChildCount() - 1);
		footer.performClick();
		waitText(news, "正手击球的五个要点");
		// The second click asks for page 3, which is empty, so the footer reads "没有更多了".
		footer.performClick();
		waitText(news, "没有更多了");

		// the second article's pictures open full screen; the newest article's row opens it
		int row = 2; // the refresh header and the ad header come first
		GridView pictures = (GridView) list.getChildAt(row + 1).findViewById(R.id.listview_gridview);
		// A tap on picture position 1 opens Amplification with the counter "2/3": the second of
		// that article's three pictures.
		pictures.performItemClick(null, 1, 1);
		Activity big = build(next(news));
		assertEquals(Amplification.class, big.getClass());
		assertEquals("2/3", ((TextView) big.findViewById(R.id.tvcount)).getText().toString());
		list.performItemClick(list.getChildAt(row), row, row);
		Intent open = next(news);
		assertEquals("攻略详情", open.getStringExtra("title"));
		// The login happens before the article is built, so the comment screen starts logged in.
		login("13800000003");
		final Activity article = build(open);
		waitText(article, "已经报名了，期待！");
		assertTrue(shown(article).contains("城市网球公开赛报名开始"));

		article.findViewById(R.id.comment_review).performClick();
		assertEquals(View.VISIBLE, article.findViewById(R.id.comment_buttom).getVisibility());
		type(article, R.id.comment_edit, "我也报名了");
		// The toast count before the click shows that the post's answer arrives later, not during
		// the click.
		int toasts = ShadowToast.shownToastCount();
		article.findViewById(R.id.comment_btn).performClick();
		// the post leaves the UI thread free: its answer comes later
		assertEquals(toasts, ShadowToast.shownToastCount());
		waitToast("评论成功");
		waitText(article, "我也报名了");
		List<CommentStrategy> stored = Class_Json.SelectMethod_Comment("12", 1);
		// The stored comments for key "12", page 1, now number three, and the first one returned
		// has "3" as reviewer.
		assertEquals(3, stored.size());
		assertEquals("3", stored.get(0).getReview_person());
	}

	/* offline with nothing stored, a pull to refresh ends quietly; a closed news screen keeps no receiver */
	@Test
	public void newsOfflineRefreshAndClose() throws Exception {
		// With no active network info the device reads as offline, so the refresh has nothing to
		// fetch or show.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<StrategyActivity> controller = Robolectric.buildActivity(StrategyActivity.class).setup();
		StrategyActivity news = controller.get();
		pull(news.findViewById(R.id.list));
		// a task queued after the page tasks finishes after them
		final boolean[] done = {false};
		// The result flag is a one-element array so the anonymous task can set it.
		// AsyncTask.execute runs tasks one at a time by default, so this empty task finishes only
		// after the page tasks queued before it.
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}

			protected void onPostExecute(Void none) {
				done[0] = true;
			}
		}.execute();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
		// Full teardown. Afterwards no receiver still registered with the application may be the
		// screen's dynamicReveiver.
		controller.pause().stop().destroy();
		for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
			assertNotSame(news.dynamicReveiver, receiver.broadcastReceiver);
		}
	}

	@Test
	public void commentNeedsLoginAndText() throws Exception {
		Intent intent = new Intent(app(), CommentActivity.class);
		// The article comes from Class_Json.AnalyticMethod and goes in the "information" extra, as
		// the news list would pass it.
		intent.putExtra("information", Class_Json.AnalyticMethod("0", 2).get(1));
		intent.putExtra("title", "攻略详情");
		SPFUtil.setLoginState(app(), false);
		Activity article = build(intent);
		type(article, R.id.comment_edit, "看不到");
		article.findViewById(R.id.comment_btn).performClick();
		// A logged-out send shows a popup window. The review button instead starts the login
		// screen tagged SIGN "CommentStrategy".
		assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
		article.findViewById(R.id.comment_review).performClick();
		assertEquals("CommentStrategy", next(article).getStringExtra("SIGN"));

		login("13800000004");
		// Text made only of spaces counts as empty: a toast appears and article "1" still has no
		// comments.
		type(article, R.id.comment_edit, "  ");
		article.findViewById(R.id.comment_btn).performClick();
		waitToast("评论内容不能为空");
		assertEquals(0, Class_Json.SelectMethod_Comment("1", 1).size());
		// a post that gets no answer says so
		HttpServer failing = failingServer();
		type(article, R.id.comment_edit, "好");
		article.findViewById(R.id.comment_btn).performClick();
		waitToast("评论失败");
		stop(failing);
	}

	@Test
	public void statisticsFromTimetableShowsTheStudent() throws Exception {
		login("13800000001");
		// The calendar is built directly, with no main screen, since only its bottom statistics
		// button is used.
		Activity calendar = Robolectric.buildActivity(Person_Syllabus_Calendar2.class).setup().get();
		calendar.findViewById(R.id.syllabus_course_bottom_stuAbility).performClick();
		Activity statistics = build(next(calendar));
		waitText(statistics, "张伟");
		List<String> texts = shown(statistics);
		assertTrue(texts.contains("4.0级"));
		// The official grade row is visible for this student, together with the level and the
		// lessons still needed.
		assertEquals(View.VISIBLE, statistics.findViewById(R.id.rl_grade_official).getVisibility());
		assertTrue(texts.contains("以目前训练节奏，达到下一等级还需8课时，加油"));
	}

	@Test
	public void rankingsShowBoardsAndOwnRank() throws Exception {
		login("13800000001");
		final Person_Peakedness board = Robolectric.buildActivity(Person_Peakedness.class).setup().get();
		waitText(board, "东城网球俱乐部");
		List<String> texts = shown(board);
		assertTrue(texts.contains("第2名"));
		assertTrue(texts.contains("朝阳网球俱乐部"));
		assertTrue(texts.contains("积分：600"));
		// The text "5" is asserted on the club board as it opens.
		assertTrue(texts.contains("5"));

		board.findViewById(R.id.train_peakedness_rbtrainer).performClick();
		waitText(board, "朱莲");
		// The trainer board hides the row showing the user's own rank. The personal board shows it
		// again, filled with the logged-in user's name.
		assertEquals(View.GONE, board.findViewById(R.id.train_peake_relative).getVisibility());
		board.findViewById(R.id.train_peakedness_rbpersonal).performClick();
		waitText(board, "强哥");
		assertEquals(View.VISIBLE, board.findViewById(R.id.train_peake_relative).getVisibility());
		assertEquals("张伟", ((TextView) board.findViewById(R.id.train_peake_myname)).getText().toString());
	}

	/* the device's pictures, as MediaStore lists them */
	public static class Pictures extends ContentProvider {
		/**
		 * Static so the test can fill the list before Robolectric creates the provider instance
		 * that reads it.
		 */
		static List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Projection, selection and sort order are ignored: every query returns one DATA
			// column holding each stored path, in insertion order.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			for (String path : paths) {
				cursor.addRow(new Object[] {path});
			}
			return cursor;
		}

		/**
		 * Only query is used by the picture flow. The other methods answer null or zero rows
		 * changed.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/* opens the picker from the grid's add tile, taps the first n pictures and comes back */
	private static Intent pick(ActivityController<WritePage> controller, int n) throws Exception {
		WritePage page = controller.get();
		GridView grid = (GridView) page.findViewById(R.id.writepage_mes_img);
		// The add tile sits after the existing pictures, so its position equals Bimp.bmp.size().
		grid.performItemClick(null, Bimp.bmp.size(), 0);
		Intent intent = next(page);
		// The page is paused and stopped while the picker is in front, then restarted and resumed
		// after the result arrives.
		controller.pause().stop();
		AllpicActivity picker = Robolectric.buildActivity(AllpicActivity.class, intent).setup().get();
		// Lays the picker out so its grid cells exist before getChildAt is used.
		shown(picker);
		GridView pics = (GridView) picker.findViewById(R.id.allpic_grid);
		for (int i = 0; i < n; i++) {
			pics.getChildAt(i).findViewById(R.id.image).performClick();
		}
		picker.findViewById(R.id.allpic_ok).performClick();
		// Hands the picker's result code and Intent to the page, as if the picker had returned on
		// its own.
		shadowOf(page).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		controller.restart().resume();
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void postWithPicturesPicksAtMostFiveDeletesOneAndStoresTheTopic() throws Exception {
		login("13800000002");
		// Bimp holds the chosen bitmaps and paths in static lists, so they are cleared, and max
		// reset, before this test relies on their sizes.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		File dir = new File(System.getProperty("java.io.tmpdir"), "levelnews");
		dir.mkdirs();
		Pictures.paths.clear();
		// Four 40 by 30 PNG files are written to the temp directory, and their paths become the
		// rows the provider returns.
		for (int i = 0; i < 4; i++) {
			File file = new File(dir, "pic" + i + ".png");
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Pictures.paths.add(file.getAbsolutePath());
		}
		// Registered under MediaStore.AUTHORITY, so the picker's MediaStore image query reaches
		// Pictures.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		ActivityController<WritePage> controller = Robolectric.buildActivity(WritePage.class,
				new Intent(app(), WritePage.class).putExtra("SIGN", "")).setup();
		final WritePage page = controller.get();

		Map<String, String> chosen = ((ImageItem) pick(controller, 3).getSerializableExtra("IMAGEVALUE")).map;
		assertEquals(3, chosen.size());
		// Bimp.bmp fills after the result arrives, so the test waits for three bitmaps.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Bimp.bmp.size() == 3;
			}
		});
		// 3 chosen: the picker takes 2 more and refuses a third
		Map<String, String> more = ((ImageItem) pick(controller, 3).getSerializableExtra("IMAGEVALUE")).map;
		// With three already chosen, the limit of five lets only two of the three taps through,
		// and the third shows "您只能选5张图片".
		assertEquals(2, more.size());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您只能选5张图片".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Bimp.bmp.size() == 5;
			}
		});

		// the first picture, deleted in the preview
		((GridView) page.findViewById(R.id.writepage_mes_img)).performItemClick(null, 0, 0);
		// The preview receives the tapped picture's index, 0, in the "ID" extra.
		Intent preview = next(page);
		assertEquals(0, preview.getIntExtra("ID", -1));
		controller.pause().stop();
		Activity photo = build(preview);
		photo.findViewById(R.id.photo_bt_del).performClick();
		photo.findViewById(R.id.photo_bt_enter).performClick();
		assertTrue(photo.isFinishing());
		controller.restart().resume();
		// Deleting one of the five leaves four bitmaps and four paths.
		assertEquals(4, Bimp.bmp.size());
		assertEquals(4, Bimp.drr.size());
		// the second pick took the first two pictures again
		assertEquals(Pictures.paths.get(1), Bimp.drr.get(0));
		// The first pick stored paths 0, 1, 2 and the second added 0, 1, giving [p0, p1, p2, p0,
		// p1]. Removing index 0 leaves [p1, p2, p0, p1], so index 0 is paths.get(1) and index 2 is
		// paths.get(0).
		assertEquals(Pictures.paths.get(0), Bimp.drr.get(2));

		type(page, R.id.writepage_mes, "周末一起打球");
		page.findViewById(R.id.writepage_nameORsignature_ok).performClick();
		// the post runs off the main thread, so it may land after the page has closed
		waitFor(new Callable<Boolean>() {
			// The page must have finished and the newest topic on page 1 must carry the typed
			// text. Both are needed because the stored post may appear after the page closes.
			public Boolean call() {
				return page.isFinishing() && "周末一起打球".equals(
						HttpUrlConnect.GetSquare(page, 1, "0", SPFUtil.getUser_id(app())).get(0).topic_info);
			}
		});
		SquareEntiy topic = HttpUrlConnect.GetSquare(page, 1, "0", SPFUtil.getUser_id(app())).get(0);
		assertEquals("周末一起打球", topic.topic_info);
		// The stored topic keeps all four remaining pictures.
		assertEquals(4, topic.pic_list.size());
	}
}
