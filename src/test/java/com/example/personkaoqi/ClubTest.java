/*
 * Drives the club screens end to end under Robolectric, starting each job from the view a user
 * would tap and following each started Intent into a newly built activity. next and open take the
 * next started Intent from an activity's shadow and build its target. shown lays out the whole
 * window so list and grid rows exist before texts reads them, and row depends on rows laid out by
 * an earlier clubs or shown call. Login goes through Class_Json.Login plus the SPFUtil flags, and
 * Bimp's static picture lists are reset before each test because posting a mien fills them.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.personkaoqi.enity.Mien_G;
import com.example.personkaoqi.enity.News;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.Pop_Address;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Club jobs, each started where a user starts it, against the backend stand-in */
@RunWith(RobolectricTestRunner.class)
public class ClubTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/* logs in through the stand-in as Person_Login does */
	private static void login(String phone) {
		// The password and the empty extra arguments are fixed, so only the phone picks the
		// account; any answer other than "succeed" fails the test at once.
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		// Setting the phone and the login flag here lets screens built afterwards treat the user
		// as logged in.
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	private static Intent next(final Activity activity) throws Exception {
		// peekNextStartedActivity leaves the Intent queued, so the wait only checks that one
		// exists; getNextStartedActivity below removes it, and the next call then sees the
		// following start.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
		Intent intent = next(from);
		// Class names are compared here, so a click that starts the wrong screen fails at this
		// point rather than when that screen is built.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The received Intent is handed to buildActivity so the new screen gets the same extras,
		// and setup runs create, start and resume.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static List<String> shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Without an explicit measure and layout, ListView and GridView create no child rows; 480
		// by 6000 pixels is tall enough for short lists to lay out every row.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 6000);
		return texts(root);
	}

	private static void waitText(final Activity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The window is laid out again on each poll, so text set by a background load is
				// found once its rows are drawn.
				return shown(activity).contains(text);
			}
		});
	}

	/* the club names the list shows, once the rows are the expected number */
	private static List<String> clubs(final Activity list, final int rows) throws Exception {
		final ListView view = (ListView) list.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Laying out inside the poll creates the row views that the loop below reads.
				shown(list);
				// Header and footer views are subtracted, so a list showing two clubs plus a
				// "查看更多" footer counts as 2, not 3.
				return view.getAdapter() != null && view.getAdapter().getCount() - view.getHeaderViewsCount()
						- view.getFooterViewsCount() == rows;
			}
		});
		List<String> names = new ArrayList<String>();
		// The loop walks laid-out children, not the adapter, so only drawn rows are returned;
		// headers and footers have no club_name view and are skipped.
		for (int i = 0; i < view.getChildCount(); i++) {
			TextView name = (TextView) view.getChildAt(i).findViewById(R.id.club_name);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	private static View row(Activity list, String club) {
		ListView view = (ListView) list.findViewById(R.id.list);
		// This needs rows laid out by an earlier clubs or shown call; before that the loop finds
		// nothing and the assertion fires.
		for (int i = 0; i < view.getChildCount(); i++) {
			TextView name = (TextView) view.getChildAt(i).findViewById(R.id.club_name);
			if (name != null && club.equals(name.getText().toString())) {
				return view.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + club);
	}

	private static void clickItem(AdapterView<?> view, View row) {
		// getPositionForView returns the adapter position including header rows, which
		// performItemClick needs to map the click to the right item.
		int position = view.getPositionForView(row);
		view.performItemClick(row, position, view.getItemIdAtPosition(position));
	}

	@Before
	public void clearPicked() {
		// Bimp keeps picked pictures in static fields that outlive a test, so they are emptied
		// here to stop pictures from one test showing up in another.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
	}

	/* A user with no club finds clubs from the main screen; the pending request shows, a new
	 * one is sent and reaches the president; logged out, the button asks for a login */
	@Test
	public void findAClubFromMainScreenAndAskToJoin() throws Exception {
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		// Menu 4 of the main screen opens the club list.
		main.findViewById(R.id.main_menu_content_menu4).performClick();
		Activity list = open(main, Club_List.class);
		clubs(list, 2);
		// While logged out, the join button sends the user to the login screen with SIGN "APPLY"
		// instead of opening the apply form.
		row(list, "海淀网球俱乐部").findViewById(R.id.btn).performClick();
		Intent toLogin = next(list);
		assertEquals(Person_Login.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("APPLY", toLogin.getStringExtra("SIGN"));

		login("13800000003");
		// The main screen is built again after login so that it reads the new login state.
		main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_content_menu4).performClick();
		list = open(main, Club_List.class);
		assertEquals(2, clubs(list, 2).size());
		// This user already has a request pending with the other club, shown as "申请中", while the
		// club he has not asked to join still offers "申请".
		assertEquals("申请中", ((TextView) row(list, "朝阳网球俱乐部").findViewById(R.id.btn)).getText().toString());
		TextView apply = (TextView) row(list, "海淀网球俱乐部").findViewById(R.id.btn);
		assertEquals("申请", apply.getText().toString());
		apply.performClick();
		Activity form = open(list, Person_Apply.class);
		((TextView) form.findViewById(R.id.invitation_message)).setText("周末想一起打球");
		form.findViewById(R.id.tv_send).performClick();
		Activity club = open(form, Person_Myclub.class);
		// Sending the request finishes the club list as well as opening the club page.
		assertTrue(list.isFinishing());
		waitText(club, "海淀网球俱乐部");
		// On a non-member's club page the second menu entry is hidden; for a member it opens the
		// message screen, as the next test checks.
		assertEquals(View.GONE, club.findViewById(R.id.train_club_menu2).getVisibility());

		// The request is checked on the backend through the president's message list, where the
		// newest message is at index 0.
		List<News> toPresident = Class_Json.QueryMyMessageList("4", "2");
		assertEquals("周末想一起打球", toPresident.get(0).message_content);
		// Reopened with type true; the club just asked now shows "申请中".
		list = Robolectric.buildActivity(Club_List.class, new Intent().putExtra("type", true)).setup().get();
		clubs(list, 2);
		assertEquals("申请中", ((TextView) row(list, "海淀网球俱乐部").findViewById(R.id.btn)).getText().toString());
	}

	/* A member opens his club from the club list: its header, coaches, students and pages */
	@Test
	public void clubHomeShowsItsCoachesStudentsAndPages() throws Exception {
		login("13800000002");
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		main.findViewById(R.id.main_menu_content_menu4).performClick();
		Activity list = open(main, Club_List.class);
		clubs(list, 2);
		// A member sees no join button on his own club's row.
		assertEquals(View.GONE, row(list, "朝阳网球俱乐部").findViewById(R.id.btn).getVisibility());
		// Clicking the row body, not its button, opens the club page.
		clickItem((ListView) list.findViewById(R.id.list), row(list, "朝阳网球俱乐部"));
		Activity club = open(list, Person_Myclub.class);
		waitText(club, "掌门:张伟");
		assertTrue(shown(club).contains("创建时间:2015-09-01"));
		assertTrue(shown(club).contains("朝阳公园网球场，每周六活动"));

		club.findViewById(R.id.train_club_item_coach).performClick();
		Activity coaches = open(club, Person_Myclub_Item.class);
		waitText(coaches, "教练(2)");
		assertTrue(shown(coaches).contains("教练：陈静"));
		assertTrue(shown(coaches).contains("￥150"));

		club.findViewById(R.id.train_club_item_student).performClick();
		Activity students = open(club, Person_Myclub_Item.class);
		waitText(students, "学员(2)");
		assertTrue(shown(students).contains("李娜"));
		assertTrue(shown(students).contains("4.0级"));
		GridView grid = (GridView) students.findViewById(R.id.person_mien_grid);
		// Item 0 of the student grid opens that student's profile, which carries a Train whose id
		// is "1".
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent student = next(students);
		assertEquals(Person_Center_Check.class.getName(), student.getComponent().getClassName());
		assertEquals("1", ((Train) student.getSerializableExtra("Ability_Id")).getTrain_id());

		club.findViewById(R.id.train_club_item_honor).performClick();
		Activity honor = open(club, MyClubHtml.class);
		assertEquals("荣誉展示", ((TextView) honor.findViewById(R.id.myclub_html_title)).getText().toString());
		// For a member the second menu entry is visible and opens the message screen.
		club.findViewById(R.id.train_club_menu2).performClick();
		assertEquals(Person_Messge.class.getName(), next(club).getComponent().getClassName());
	}

	/* The mien gallery shows each post's cover and opens its pictures */
	@Test
	public void mienGalleryOpensAPostsPictures() throws Exception {
		login("13800000001");
		// The club page is opened directly with club id "1", skipping the list.
		Activity club = Robolectric.buildActivity(Person_Myclub.class,
				new Intent().putExtra("Ability_Id", "1")).setup().get();
		waitText(club, "朝阳网球俱乐部");
		club.findViewById(R.id.train_club_item_mien).performClick();
		Activity mien = open(club, Person_Myclub_Item.class);
		waitText(mien, "周末活动(2)");
		assertTrue(shown(mien).contains("描述：朝阳公园双打练习"));
		GridView grid = (GridView) mien.findViewById(R.id.person_mien_grid);
		int post = -1;
		// The post is found by title rather than by a fixed position, so the gallery's order does
		// not matter; if titles repeat, the last match wins.
		for (int i = 0; i < grid.getCount(); i++) {
			if ("周末活动".equals(((Mien_G) grid.getItemAtPosition(i)).getMien_title())) {
				post = i;
			}
		}
		grid.performItemClick(grid.getChildAt(post), post, post);
		Activity pictures = open(mien, Detail_Img.class);
		// "1/2" is the first of two pictures, which matches the pager's two pages.
		assertEquals("1/2", ((TextView) pictures.findViewById(R.id.club_detailimg_num)).getText().toString());
		assertEquals(2, ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.club_mienDetil_view))
				.getAdapter().getCount());
	}

	/* the device's pictures, as MediaStore lists them */
	public static class Pictures extends ContentProvider {
		/**
		 * The field is static so the test can fill it before Robolectric creates the provider; the
		 * provider reads it on every query.
		 */
		static List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the id and file path columns are returned, whatever projection, selection or
			// order the caller asks for.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
			for (int i = 0; i < paths.size(); i++) {
				// Ids start at 1, one for each path, in list order.
				cursor.addRow(new Object[] {String.valueOf(i + 1), paths.get(i)});
			}
			return cursor;
		}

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

	/* A member posts a mien with two pictures from his club's gallery; it shows there first */
	@Test
	public void postAMienWithPicturesShowsInTheGallery() throws Exception {
		login("13800000002");
		// Three small PNG files are written to the temp directory so the picker has real files to
		// decode.
		File dir = new File(System.getProperty("java.io.tmpdir"), "clubtest");
		dir.mkdirs();
		Pictures.paths.clear();
		for (int i = 0; i < 3; i++) {
			File file = new File(dir, "mien" + i + ".png");
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Pictures.paths.add(file.getAbsolutePath());
		}
		// Registering under MediaStore.AUTHORITY routes the picker's MediaStore queries to
		// Pictures.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);

		ActivityController<Person_Myclub_Item> item = Robolectric.buildActivity(Person_Myclub_Item.class,
				new Intent().putExtra("Ability_Type", "1").putExtra("Ability_Id", "1")).setup();
		Activity gallery = item.get();
		waitText(gallery, "夜场(1)");
		View menu = gallery.findViewById(R.id.train_club_item_menu);
		// The post menu is visible only to a member, which this user is.
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.performClick();
		// The gallery is paused and stopped, as leaving it would; restarting it later reloads the
		// list so the new post appears.
		item.pause().stop();
		Intent toPost = next(gallery);
		ActivityController<Person_Myclub_Uploadingmien> post = Robolectric.buildActivity(
				Person_Myclub_Uploadingmien.class, toPost).setup();
		final Activity page = post.get();
		GridView grid = (GridView) page.findViewById(R.id.noScrollgridview);
		// This clicks the cell at position bmp.size(), just after the picked pictures, which opens
		// the picker; with nothing picked yet that is position 0.
		grid.performItemClick(null, Bimp.bmp.size(), 0);
		// Stopping the posting screen while the picker is open lets the restart and resume below
		// refresh it from Bimp.
		post.pause().stop();
		Activity picker = open(page, Image_Gallery.class);
		shown(picker);
		GridView pics = (GridView) picker.findViewById(R.id.gridview);
		// The first and third of the three pictures are picked.
		pics.getChildAt(0).findViewById(R.id.image).performClick();
		pics.getChildAt(2).findViewById(R.id.image).performClick();
		picker.findViewById(R.id.allpic_ok).performClick();
		assertTrue(picker.isFinishing());
		// Returning to the posting screen loads the two picked files into Bimp.bmp, which the wait
		// below watches.
		post.restart().resume();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Bimp.bmp.size() == 2;
			}
		});
		// The grid holds one cell more than the two pictures: the cell that opens the picker
		// again.
		assertEquals(3, grid.getAdapter().getCount());
		((TextView) page.findViewById(R.id.trainer_uploading_title)).setText("雨后训练");
		((TextView) page.findViewById(R.id.trainer_uploading_content)).setText("室内场地，发球练习");
		page.findViewById(R.id.trainer_uploading_ok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.isFinishing();
			}
		});
		post.destroy();
		// Destroying the posting screen after a send leaves both picked lists empty.
		assertTrue(Bimp.drr.isEmpty() && Bimp.bmp.isEmpty());

		// The new post is at index 0 of the backend's mien list for club 1.
		List<Mien_G> miens = Class_Json.Query_Mien("1", "0", "2");
		assertEquals("雨后训练", miens.get(0).getMien_title());
		assertEquals("室内场地，发球练习", miens.get(0).getMien_detail());
		assertEquals(2, miens.get(0).getPic_list().size());
		item.restart().resume();
		waitText(gallery, "雨后训练(2)");
		assertTrue(shown(gallery).contains("描述：室内场地，发球练习"));
	}

	/* The old club list (reached from the unhosted home fragment) opens a club as a visitor */
	@Test
	public void oldClubListOpensAClubAsVisitor() throws Exception {
		Activity list = Robolectric.buildActivity(Person_Club.class).setup().get();
		clubs(list, 2);
		// This older list shows the leave button on a row.
		assertEquals(View.VISIBLE, row(list, "海淀网球俱乐部").findViewById(R.id.club_list_leave).getVisibility());
		clickItem((ListView) list.findViewById(R.id.list), row(list, "海淀网球俱乐部"));
		Intent club = next(list);
		// The old list opens the club with its id and type true.
		assertEquals("2", club.getStringExtra("Ability_Id"));
		assertTrue(club.getBooleanExtra("type", false));
	}

	/* keyword and region filters; a search after paging starts again from page 1 */
	@Test
	public void searchAndRegionFilterTheListFromPageOne() throws Exception {
		// The user stays logged out for this whole test.
		final Club_List list = Robolectric.buildActivity(Club_List.class).setup().get();
		clubs(list, 2);
		// the list's footer loads the next page (empty here)
		View more = withText(list.getWindow().getDecorView(), "查看更多");
		((View) more.getParent()).performClick();
		// The footer text hides while the page loads and shows again once loading ends; there are
		// still two clubs, because that page is empty.
		assertFalse(more.isShown());
		waitText(list, "查看更多");
		assertEquals(2, clubs(list, 2).size());
		TextView search = (TextView) list.findViewById(R.id.trainer_edsearch);
		search.setText("海淀");
		// Sending the search action runs the keyword query from page 1, so the earlier paging
		// leaves no offset behind.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("[海淀网球俱乐部]", clubs(list, 1).toString());
		search.setText("");
		// Clearing the text alone reloads the full list of two clubs.
		clubs(list, 2);

		list.findViewById(R.id.search_address).performClick();
		// The region popup is the latest PopupWindow seen by the application's shadow.
		Pop_Address pop = (Pop_Address) shadowOf(app()).getLatestPopupWindow();
		// the wheels turned to 海淀区, as the popup writes its text
		pop.text = "北京市,海淀区-110000,110100,110108";
		// Confirming uses the text set above, and the address label shows the part before the
		// dash.
		pop.getContentView().findViewById(R.id.date_yes).performClick();
		assertEquals("[海淀网球俱乐部]", clubs(list, 1).toString());
		assertEquals("北京市,海淀区", ((TextView) list.findViewById(R.id.search_address)).getText().toString());
		list.findViewById(R.id.search_address).performClick();
		((Pop_Address) shadowOf(app()).getLatestPopupWindow()).getContentView().findViewById(R.id.poptite).performClick();
		assertEquals(2, clubs(list, 2).size());
	}

	/* the stand-in refuses a post to a club the user is not in; the screen stays and says so */
	@Test
	public void mienPostOutsideOnesClubIsRefused() throws Exception {
		login("13800000003");
		// Built without a club id, the post is sent for a club this user is not in.
		final Activity page = Robolectric.buildActivity(Person_Myclub_Uploadingmien.class).setup().get();
		((TextView) page.findViewById(R.id.trainer_uploading_title)).setText("标题");
		page.findViewById(R.id.trainer_uploading_ok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// The refusal appears as an alert dialog with "操作失败", and the page does not finish.
		assertEquals("操作失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page.isFinishing());
	}
}
