/*
 * Drives account flows under Robolectric through real activities. Each test starts from the main
 * menu or a screen, clicks views by id, and follows each started intent into the next activity
 * with next. It checks what the screens show and reads data back through Class_Json and SPFUtil.
 * waitFor polls wherever a screen changes only after a request answers. Tests share state through
 * SPFUtil, Person_Main2.is_need and SysApplication.payType, so each test sets the login it needs
 * first.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.ui.BPUtil;
import com.example.personkaoqi.ui.Capacity_View;
import com.example.personkaoqi.ui.VerticalViewPager;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;
import com.garnetix.koqeeS.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* Account jobs, each started where a user starts it, against the backend stand-in */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/* the activity the given one started, built and shown */
	private static Activity next(Activity from, Class<? extends Activity> expected) {
		// getNextStartedActivity removes the intent it returns. Tests that need the intent again
		// for receiveResult peek at it first.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned activity's views are ready for
		// clicks.
		return (Activity) Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so an unwired button
		// fails here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitFinishing(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	private static void waitPage(final Activity host, final int page) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((VerticalViewPager) host.findViewById(R.id.viewpager)).getCurrentItem() == page;
			}
		});
	}

	/* logged in as the login screen leaves it */
	private static void loggedIn(String phone) {
		// The login must answer "succeed". The phone and login flag are then written directly,
		// because no login screen runs here.
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setPhone(app(), phone);
		SPFUtil.setLoginState(app(), true);
	}

	private static Activity fromMenu(int entry) {
		// Returns the main activity rather than the opened one, so callers take the started intent
		// from it.
		Activity main = Robolectric.buildActivity(Person_Main2.class).setup().get();
		click(main, entry);
		return main;
	}

	private static Activity loginScreen() {
		return next(fromMenu(R.id.main_dl), Person_Login.class);
	}

	/* A logged-out user's menu entry asks for a login; wrong passwords show the error, the
	 * third failure brings the picture code; the login then routes by SIGN and the main screen shows the user */
	@Test
	public void loginRoutesBySignAfterFailures() throws Exception {
		Activity main = fromMenu(R.id.main_menu_setup);
		// Peeked, not taken, so next below can still consume the same intent.
		Intent toLogin = shadowOf(main).peekNextStartedActivity();
		assertEquals("PERSON_SET", toLogin.getStringExtra("SIGN"));
		final Activity login = next(main, Person_Login.class);
		type(login, R.id.login_phonenum, "13800000002");
		type(login, R.id.login_pwd, "wrong1");
		for (int n = 1; n <= 3; n++) {
			assertEquals(View.GONE, login.findViewById(R.id.login_code_linear).getVisibility());
			((TextView) login.findViewById(R.id.login_pwd_error)).setText("");
			click(login, R.id.login_bt);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return text(login, R.id.login_pwd_error).length() > 0;
				}
			});
			assertEquals("密码错误", text(login, R.id.login_pwd_error));
		}
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_linear).getVisibility());
		type(login, R.id.login_pwd, "123456");
		// Enters the code currently issued by BPUtil, which the code row now requires.
		type(login, R.id.login_edcode, BPUtil.getCode());
		click(login, R.id.login_bt);
		waitFinishing(login);
		// A login started with SIGN PERSON_SET opens Person_Set and sets the flag. The main screen
		// clears the flag when it resumes.
		assertTrue(Person_Main2.is_need);
		next(login, Person_Set.class);
		assertEquals("李娜", SPFUtil.getReal_name(app()));

		ActivityController<Person_Main2> home = Robolectric.buildActivity(Person_Main2.class).setup();
		// Pausing and resuming refreshes the menu header from the stored user.
		home.pause().resume();
		assertEquals("李娜", text(home.get(), R.id.main_menu_name));
		assertEquals(View.GONE, home.get().findViewById(R.id.main_dl).getVisibility());
		assertFalse(Person_Main2.is_need);
	}

	/* The WeChat button signs in through the ShareSDK stand-in and logs in as third party 7 */
	@Test
	public void thirdPartyLogin() throws Exception {
		Activity login = loginScreen();
		click(login, R.id.iv_login_wechat);
		waitFinishing(login);
		assertTrue(SPFUtil.getLoginState(app()));
		// The third-party login stored the user id, and the account is read back under it.
		String userId = SPFUtil.getUser_id(app());
		// the stand-in stored the new user with the platform's gender (m -> "0")
		Person_Data data = Class_Json.QueryStudentInfo(app(), userId);
		assertEquals("0", data.sex);
	}

	/* Register from the login screen through the four pages */
	@Test
	public void register() throws Exception {
		Activity login = loginScreen();
		click(login, R.id.login_btregister);
		final Activity reviser = next(login, Person_Reviser.class);
		String phone = "13900000031";
		type(reviser, R.id.revfirst_phonenum, phone);
		click(reviser, R.id.revfirst_btcode);
		// The pager reaches page 1 only after the code request succeeds. By then the phone is
		// already stored.
		waitPage(reviser, 1);
		assertEquals(phone, SPFUtil.getPhone(app()));
		// Uses the last code the server issued to that phone.
		type(reviser, R.id.revsecond_edcode, server.lastCode(phone));
		click(reviser, R.id.reviser_nextcode);
		waitPage(reviser, 2);
		type(reviser, R.id.revthird_edpwd, "abc123");
		type(reviser, R.id.revthird_comedpwd, "abc123");
		click(reviser, R.id.reviser_btconfirm);
		waitPage(reviser, 3);
		assertTrue(SPFUtil.getLoginState(app()));
		click(reviser, R.id.revfourth_btstart);
		// The start button finishes the screen at once, so no wait is needed.
		assertTrue(reviser.isFinishing());
		assertEquals("succeed", Class_Json.Login(app(), phone, "abc123", "", "", "", ""));
	}

	/* registering a taken phone, or with a wrong SMS code, stays on the page with its error */
	@Test
	public void registerErrors() throws Exception {
		final Activity reviser = Robolectric.buildActivity(Person_Reviser.class).setup().get();
		type(reviser, R.id.revfirst_phonenum, "13800000001");
		click(reviser, R.id.revfirst_btcode);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reviser.findViewById(R.id.revfirst_phone_error).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("已被其他用户使用", text(reviser, R.id.revfirst_phone_error));
		type(reviser, R.id.revfirst_phonenum, "13900000032");
		click(reviser, R.id.revfirst_btcode);
		waitPage(reviser, 1);
		// Chooses a code that cannot match the one issued: "111111" if the issued code is
		// "000000", otherwise "000000".
		type(reviser, R.id.revsecond_edcode, "000000".equals(server.lastCode("13900000032")) ? "111111" : "000000");
		click(reviser, R.id.reviser_nextcode);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reviser.findViewById(R.id.reviser_phone_error).getVisibility() == View.VISIBLE;
			}
		});
		// A wrong code keeps the pager on page 1.
		assertEquals(1, ((VerticalViewPager) reviser.findViewById(R.id.viewpager)).getCurrentItem());
	}

	/* Reset the password; an unregistered phone and differing passwords show their errors */
	@Test
	public void resetPassword() throws Exception {
		Activity login = loginScreen();
		click(login, R.id.login_btforget);
		final Activity seek = next(login, Person_Seek.class);
		type(seek, R.id.seekfirst_phonenum, "13900000099");
		click(seek, R.id.seekfirst_btcode);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return seek.findViewById(R.id.seekfirst_phone_error).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("此账号未注册", text(seek, R.id.seekfirst_phone_error));
		final String phone = "13800000004";
		type(seek, R.id.seekfirst_phonenum, phone);
		click(seek, R.id.seekfirst_btcode);
		waitPage(seek, 1);
		// resend: a new code is issued (the stand-in stores each issued code as a fresh String)
		final String first = server.lastCode(phone);
		click(seek, R.id.seeksecond_btcode);
		// The resend button is disabled straight after the click.
		assertFalse(seek.findViewById(R.id.seeksecond_btcode).isClickable());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.lastCode(phone) != first;
			}
		});
		type(seek, R.id.seeksecond_code, server.lastCode(phone));
		click(seek, R.id.seeksecond_nextcode);
		waitPage(seek, 2);
		type(seek, R.id.seekthird_edpwd, "new456");
		type(seek, R.id.seekthird_comedpwd, "new457");
		click(seek, R.id.seekthird_btconfirm);
		// The mismatch is caught on the screen itself, so the error shows without waiting.
		assertEquals("两次输入的密码不一致", text(seek, R.id.seekthird_compwd_error));
		type(seek, R.id.seekthird_comedpwd, "new456");
		click(seek, R.id.seekthird_btconfirm);
		waitPage(seek, 3);
		click(seek, R.id.seekfourth_btbacklogin);
		assertTrue(seek.isFinishing());
		// The old password now fails with the server's error code, and the new one logs in.
		assertEquals("10101002", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		assertEquals("succeed", Class_Json.Login(app(), phone, "new456", "", "", "", ""));
	}

	/* The menu head opens the profile with the partner's districts; signature and head are saved and the
	 * head kept locally, an untouched save keeps the districts and the place names, picked districts are stored */
	@Test
	public void editProfile() throws Exception {
		loggedIn("13800000002");
		final Activity page = next(fromMenu(R.id.main_menu_head), Person_Persinal_Message.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "李娜".equals(text(page, R.id.train_pcedname));
			}
		});
		ListAdapter shown = ((ListView) page.findViewById(R.id.mylistview_district)).getAdapter();
		assertEquals(Arrays.asList("国贸", "三里屯"), Arrays.asList(shown.getItem(0), shown.getItem(1)));
		click(page, R.id.train_pcrelative3);
		Intent write = shadowOf(page).getNextStartedActivity();
		assertEquals("SIGNATURE", write.getStringExtra("SIGN"));
		// Delivers the signature as the VALUE result of the edit intent, as the editing screen
		// would return it.
		shadowOf(page).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("VALUE", "周末打球"));

		click(page, R.id.train_pcrelative1);
		// Kept for receiveResult, because next consumes the started intent.
		Intent toPortrait = shadowOf(page).peekNextStartedActivity();
		Activity portrait = next(page, Default_Portrait.class);
		GridView grid = (GridView) portrait.findViewById(R.id.default_gr);
		// Picks the second default portrait. The chosen bitmap comes back under KEY_SKILL_CHOOSE.
		grid.performItemClick(null, 1, 1);
		Intent head = shadowOf(portrait).getResultIntent();
		assertTrue(head.getParcelableExtra("KEY_SKILL_CHOOSE") instanceof Bitmap);
		shadowOf(page).receiveResult(toPortrait, Activity.RESULT_OK, head);

		click(page, R.id.train_permewang);
		waitFinishing(page);
		assertTrue(SPFUtil.getHeadUrl(app()).startsWith("/head/"));
		Person_Data data = Class_Json.QueryStudentInfoNew(app(), "2");
		assertEquals("周末打球", data.description);
		// Saving without touching the districts keeps the stored district and both partner
		// districts.
		assertEquals("朝阳区", data.district);
		assertEquals(2, data.partnerInfo.getDistrict_list().size());

		final Activity again = next(fromMenu(R.id.main_menu_head), Person_Persinal_Message.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "周末打球".equals(text(again, R.id.train_pcedstong));
			}
		});
		click(again, R.id.rl_playpartner_district);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The district screen is started only after the click's work completes, so the
				// wait polls without consuming the intent.
				return shadowOf(again).peekNextStartedActivity() != null;
			}
		});
		Intent toDistrict = shadowOf(again).peekNextStartedActivity();
		Activity district = next(again, PersonMessegeDistrict.class);
		GridView districts = (GridView) district.findViewById(R.id.gridView_district);
		// Clicks the fourth district through the view the adapter builds.
		districts.getAdapter().getView(3, null, districts).performClick();
		click(district, R.id.iv_select);
		// The district screen answers with result code 10, which is passed on unchanged.
		assertEquals(10, shadowOf(district).getResultCode());
		shadowOf(again).receiveResult(toDistrict, 10, shadowOf(district).getResultIntent());
		click(again, R.id.train_permewang);
		waitFinishing(again);
		List<String[]> stored = Class_Json.QueryStudentInfoNew(app(), "2").partnerInfo.getDistrict_list();
		// The picked district is appended last. Its second field holds the place name.
		assertEquals("中关村", stored.get(stored.size() - 1)[1]);
	}

	/* My account's withdraw opens the withdraw web page */
	@Test
	public void myAccountWithdraw() throws Exception {
		loggedIn("13800000001");
		Activity account = next(fromMenu(R.id.main_menu_myaccount), Person_Persinal_Myaccount.class);
		click(account, R.id.trainer_withdraw);
		Activity web = next(account, WaitReview.class);
		assertEquals("提现", text(web, R.id.wait_review_title));
		assertTrue(web.findViewById(R.id.wait_review_relative).isShown());
	}

	/* The president agrees to a join request from the message list; the applicant joins */
	@Test
	public void messagesAgreeJoinRequest() throws Exception {
		loggedIn("13800000001");
		final Activity messages = next(fromMenu(R.id.main_menu_mtnewsLinear), Person_Messge.class);
		final ListView list = (ListView) messages.findViewById(R.id.trainer_message_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("我想加入俱乐部，一起打球", ((TextView) row.findViewById(R.id.trainer_message_itemcontent)).getText());
		View agree = row.findViewById(R.id.trainer_message_itembtn);
		assertEquals(View.VISIBLE, agree.getVisibility());
		agree.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Builds the row again on each poll so it reflects the adapter's current data.
				View again = list.getAdapter().getView(0, null, list);
				return again.findViewById(R.id.trainer_message_itembtn).getVisibility() == View.GONE;
			}
		});
		loggedIn("13800000003");
		// Logging in as the applicant shows the club membership from the accepted request.
		assertEquals("1", SPFUtil.getClub_Id(app()));
	}

	/* Settings: the president can't leave; a member leaves the club, then signs out */
	@Test
	public void settingsLeaveClubAndSignOut() throws Exception {
		loggedIn("13800000001");
		Activity set = next(fromMenu(R.id.main_menu_setup), Person_Set.class);
		click(set, R.id.trainer_persinal_setexitclub);
		assertEquals("对不起,您是会长不能退出",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		loggedIn("13800000002");
		// The controller is kept so the menu can be resumed after signing out.
		ActivityController<Person_Main2> home = Robolectric.buildActivity(Person_Main2.class).setup();
		click(home.get(), R.id.main_menu_setup);
		final Activity member = next(home.get(), Person_Set.class);
		click(member, R.id.trainer_persinal_setexitclub);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm button lives in the dialog's own window, not in the activity.
		confirm.getWindow().findViewById(R.id.dialog_layout_ok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !"1".equals(SPFUtil.getClub_Id(app()));
			}
		});
		// A fresh login confirms on the server that the member's club was reset.
		assertEquals("succeed", Class_Json.Login(app(), "13800000002", "123456", "", "", "", ""));
		assertEquals("DEFAULT", SPFUtil.getClub_Id(app()));

		click(member, R.id.trainer_persinal_setexit);
		// Sign-out asks for confirmation in a popup window; its OK button finishes the settings
		// screen.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.homesignout_ok).performClick();
		assertTrue(member.isFinishing());
		assertFalse(SPFUtil.getLoginState(app()));
		home.pause().resume();
		// After resuming, the menu shows the login entry and the logged-out name again.
		assertEquals(View.VISIBLE, home.get().findViewById(R.id.main_dl).getVisibility());
		assertEquals("未登录", text(home.get(), R.id.main_menu_name));
	}

	/* The growth page lays out the abilities; one opens its sub-skills as fractions; back finishes */
	@Test
	public void growthPageAndSkills() throws Exception {
		loggedIn("13800000001");
		final Activity growth = Robolectric.buildActivity(Person_Centernew.class).setup().get();
		final RelativeLayout labels = (RelativeLayout) growth.findViewById(R.id.trainernew_persinal_relative);
		// the radar view, then one label per ability
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return labels.getChildCount() == 1 + 5;
			}
		});
		// Checks the figure the growth page shows in the middle slogan field.
		assertEquals("8", text(growth, R.id.trainernew_persinal_tvslogan_middle));
		// The ability labels carry their index as view id, so id 0 is the first ability.
		labels.findViewById(0).performClick();
		final Activity kill = next(growth, Person_Kill.class);
		final GridView grid = (GridView) kill.findViewById(R.id.person_kill_grid);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		assertEquals(3, grid.getAdapter().getCount());
		// The first sub-skill's value is compared with a tolerance, since it is a floating-point
		// number.
		assertEquals(0.85, ((Capacity_View) grid.getAdapter().getView(0, null, grid)).getNum(), 1e-9);
		click(growth, R.id.trainernew_persinal_imgfh);
		assertTrue(growth.isFinishing());
	}

	/* Contact from the menu; its page's weixin key opens the QR code, whose popup saves it */
	@Test
	public void contactPageAndQrCode() throws Exception {
		Activity web = next(fromMenu(R.id.main_menu_contact_contact), WaitReview.class);
		// Takes the object the page registered for JavaScript under "injs", so the bridge is
		// called directly instead of through page script.
		Object injs = shadowOf((android.webkit.WebView) web.findViewById(R.id.wait_review_webview)).getJavascriptInterface("injs");
		java.lang.reflect.Method bridge = injs.getClass().getMethod("runOnAndroidJavaScript", String.class, String.class);
		// Makes the reflective call work even when the interface's class is not public.
		bridge.setAccessible(true);
		bridge.invoke(injs, "tel", "4000000000");
		assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
		bridge.invoke(injs, "qq", "10000");
		// The weixin key opens the QR code screen. The next call takes that screen from the web
		// page.
		bridge.invoke(injs, "weixin", "");
		Activity qr = next(web, QRCode.class);
		click(qr, R.id.qrcode_menu);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popu_qrcode_saveimg).performClick();
		assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

		Intent star = new Intent(app(), Constellation.class);
		// Opens the page for the first trainer name. The title repeats that name and the buy
		// button stays hidden.
		star.putExtra("type", app().getResources().getStringArray(R.array.trainer_name)[0]);
		Activity constellation = Robolectric.buildActivity(Constellation.class, star).setup().get();
		assertEquals(star.getStringExtra("type"), text(constellation, R.id.constellation_title));
		assertFalse(constellation.findViewById(R.id.tv_buy).isShown());
	}

	/* WeChat's unpaid answer routes each pay type to its failure screen */
	@Test
	public void weChatPayUnpaidRoutesToFailure() throws Exception {
		loggedIn("13800000001");
		// Indexed by pay type minus one: types 3 and 4 share the coach result screen, and types 1
		// and 5 share the new-member failure screen.
		Class<?>[] failures = { UsptaNewMemberPayFailureActivity.class, UsptaMemberFeesPayFailureActivity.class,
				Pay_ResultCoach.class, Pay_ResultCoach.class, UsptaNewMemberPayFailureActivity.class,
				UsptaTrainerPayFailureActivity.class };
		for (int type = 1; type <= 6; type++) {
			SysApplication.payType = type;
			// Sending any request leads to a callback intent started on the application. That
			// intent is then used to build WXPayEntryActivity.
			WXAPIFactory.createWXAPI(app(), "").sendReq(new PayReq());
			Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
			Intent result = shadowOf(entry).getNextStartedActivity();
			assertEquals(failures[type - 1].getName(), result.getComponent().getClassName());
			// Only some failure screens receive Ability_Type. When present, it must be "1".
			if (result.hasExtra("Ability_Type")) {
				assertEquals("1", result.getStringExtra("Ability_Type"));
			}
			assertTrue(entry.isFinishing());
		}
	}
}
