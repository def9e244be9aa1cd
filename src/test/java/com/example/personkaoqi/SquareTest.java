/*
 * Runs Help_Class.SquareAsync against views assembled in code, then checks both what the list
 * draws and what the backend stores, read back through HttpUrlConnect.GetSquare. host() replaces
 * every view field and load() runs the task, then waits for the progress bar to hide. Logging in
 * with another phone and building a new host switches the viewing user, which is how a topic
 * passes between author and commenter. WritePage, Square_Unread, ImageShowActivity and the login
 * screen are reached through the intents the feed starts.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.enity.SquareReview;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.Help_Class;
import com.example.personkaoqi.utils.HttpUrlConnect;
import com.example.personkaoqi.utils.SPFUtil;
import com.garnetix.koqeeS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* The square feed: Help_Class.SquareAsync has no screen in this program, so a bare
 * Activity holds the views its constructor takes */
@RunWith(RobolectricTestRunner.class)
public class SquareTest extends AppTest {
	/**
	 * Views handed to the feed task. host() replaces all of them, so a reference kept across a
	 * host() call points at the old screen.
	 */
	private Activity host;
	private XListView list;
	private ProgressBar pro;
	private LinearLayout sendMes, nolist;
	private EditText mes;
	private Button send;

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Only the login flag is set here, unlike the partner tests, which also write the phone and
	 * apply status.
	 */
	private static void login(String phone) {
		assertEquals("succeed", Class_Json.Login(app(), phone, "123456", "", "", "", ""));
		SPFUtil.setLoginState(app(), true);
	}

	/* the square host: list, progress, the send bar (text and button) and the empty view */
	private void host() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(host);
		root.setOrientation(LinearLayout.VERTICAL);
		nolist = new LinearLayout(host);
		pro = new ProgressBar(host);
		list = new XListView(host);
		sendMes = new LinearLayout(host);
		mes = new EditText(host);
		send = new Button(host);
		sendMes.addView(mes);
		sendMes.addView(send);
		// The send bar starts hidden; a comment or reply click shows it, and sendText checks that
		// it hides again after sending.
		sendMes.setVisibility(View.GONE);
		root.addView(nolist);
		root.addView(pro);
		root.addView(list);
		root.addView(sendMes);
		host.setContentView(root);
	}

	/* the first page, as the host loads it on start */
	private List<String> load() throws Exception {
		// The bar is made visible before the task starts, so waiting for GONE means this run has
		// finished rather than an earlier one.
		pro.setVisibility(View.VISIBLE);
		new Help_Class.SquareAsync(host, list, pro, sendMes, mes, send, 1, true, "0", nolist).execute();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pro.getVisibility() == View.GONE;
			}
		});
		return shown();
	}

	private List<String> shown() {
		// The 8000-pixel height gives every row of the feed room to be laid out, so its texts are
		// collected.
		View root = host.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 8000);
		return texts(root);
	}

	private void waitShown(final String text, final boolean present) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown().contains(text) == present;
			}
		});
	}

	/* the child of a list that shows the text */
	private static View child(ViewGroup parent, String text) {
		// Returns the first child whose texts include the string, so text shared by two rows
		// resolves to the upper row; a miss fails the test.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (texts(parent.getChildAt(i)).contains(text)) {
				return parent.getChildAt(i);
			}
		}
		throw new AssertionError("not shown: " + text);
	}

	private View row(String text) {
		// shown() is called for its layout pass, which creates the list's row views before they
		// are searched.
		shown();
		return child(list, text);
	}

	private void sendText(String text) throws Exception {
		assertEquals(View.VISIBLE, sendMes.getVisibility());
		mes.setText(text);
		send.performClick();
		waitShown(text, true);
		assertEquals(View.GONE, sendMes.getVisibility());
	}

	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.partner_dialog_ok).performClick();
	}

	/* the topic as the stand-in now stores it, read as user_id sees it */
	private SquareEntiy stored(String userId, String text) {
		// Reads page 1 of the stored feed as the given user sees it. It returns null once the
		// topic is gone, which the deletion checks rely on.
		for (SquareEntiy topic : HttpUrlConnect.GetSquare(host, 1, "0", userId)) {
			if (topic.topic_info.equals(text)) {
				return topic;
			}
		}
		return null;
	}

	private static List<String> contents(SquareEntiy topic) {
		List<String> out = new ArrayList<String>();
		for (SquareReview review : topic.review_list) {
			// Each review becomes reviewer>replied-to:content. A comment on the topic itself has
			// nothing between > and :, for example name>:text.
			out.add(review.review_name + ">" + review.relation_name + ":" + review.review_content);
		}
		return out;
	}

	@Test
	public void feedListsTopicsAndStoresPraiseCommentReplyAndDeletes() throws Exception {
		String club = "周六上午俱乐部活动，欢迎大家来参加。", park = "今天在朝阳公园打了两个小时，正手进步不少！";
		login("13800000002");
		host();
		List<String> texts = load();
		assertTrue(texts.contains(club));
		assertTrue(texts.contains(park));
		assertTrue(texts.contains("娜娜"));
		assertTrue(texts.contains("动作很标准！"));
		assertTrue(texts.contains("谢谢会长指导"));
		// only her own topic can be deleted; it shows the seeded praise
		assertEquals(View.INVISIBLE, row(club).findViewById(R.id.tv_square_delete).getVisibility());
		assertEquals(View.VISIBLE, row(park).findViewById(R.id.tv_square_delete).getVisibility());
		assertEquals("张伟", ((TextView) row(park).findViewById(R.id.square_item_commentpraisename)).getText().toString());

		// a praise shows her name at once, can't be repeated and is stored
		View praise = row(club).findViewById(R.id.square_item_praise);
		praise.performClick();
		// After one praise the button stops taking clicks, so a second click cannot add another.
		assertFalse(praise.isClickable());
		assertEquals("李娜", ((TextView) row(club).findViewById(R.id.square_item_commentpraisename)).getText().toString());
		assertTrue(stored("2", club).haspraise);
		assertEquals("[李娜]", stored("2", club).praise_list.toString());

		// a comment on the topic and a reply to a comment: shown, then stored
		row(club).findViewById(R.id.square_item_comment).performClick();
		// A comment on the topic addresses the topic's author in the hint. Clicking a commenter's
		// name instead starts a reply to that commenter.
		assertEquals("评论:张伟", mes.getHint().toString());
		sendText("一定到");
		assertTrue(texts(row(club)).contains("李娜:"));
		ViewGroup comments = (ViewGroup) row(park).findViewById(R.id.square_item_commentlist);
		child(comments, "动作很标准！").findViewById(R.id.comment_self_name).performClick();
		assertEquals("回复:张伟", mes.getHint().toString());
		sendText("谢谢指点");
		List<String> reply = texts(child((ViewGroup) row(park).findViewById(R.id.square_item_commentlist), "谢谢指点"));
		assertEquals("[李娜, 回复, 张伟:, 谢谢指点]", reply.toString());
		// The stored reviews show the difference: the topic comment has no one after >, while the
		// reply names the commenter.
		assertTrue(contents(stored("2", club)).contains("李娜>:一定到"));
		assertTrue(contents(stored("2", park)).contains("李娜>张伟:谢谢指点"));

		// a picture opens full screen
		GridView grid = (GridView) row(park).findViewById(R.id.square_item_ImageGrid);
		// The grid's first image is clicked. The intent carries the picture URLs as a list, and
		// with one URL the full-screen view counts 1/1.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent picture = shadowOf(host).getNextStartedActivity();
		assertEquals("[/square/1_0image.jpg]", picture.getStringArrayListExtra("PICURL").toString());
		Activity show = Robolectric.buildActivity(ImageShowActivity.class, picture).setup().get();
		assertEquals("1/1", ((TextView) show.findViewById(R.id.image_show_text)).getText().toString());

		// her own comment, once reloaded, can be deleted; then her topic
		load();
		ViewGroup clubComments = (ViewGroup) row(club).findViewById(R.id.square_item_commentlist);
		// Clicking the content of her own comment asks for confirmation; confirm presses the
		// dialog's OK button.
		child(clubComments, "一定到").findViewById(R.id.comment_review_content).performClick();
		confirm();
		waitShown("一定到", false);
		assertFalse(contents(stored("2", club)).contains("李娜>:一定到"));
		row(park).findViewById(R.id.tv_square_delete).performClick();
		confirm();
		waitShown(park, false);
		assertNull(stored("2", park));
		assertTrue(shown().contains(club));
	}

	@Test
	public void postedTopicIsListedAndItsRepliesOpenFromTheUnreadBanner() throws Exception {
		String text = "明早七点晨练";
		login("13800000003");
		WritePage page = Robolectric.buildActivity(WritePage.class,
				new Intent(app(), WritePage.class).putExtra("SIGN", "")).setup().get();
		((TextView) page.findViewById(R.id.writepage_mes)).setText(text);
		// Confirming finishes the page at once, even though the post is still being sent.
		page.findViewById(R.id.writepage_nameORsignature_ok).performClick();
		assertTrue(page.isFinishing());
		host();
		// the post runs off the main thread, so it may land after the page has closed
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return stored("3", text) != null;
			}
		});
		assertTrue(load().contains(text));
		assertTrue(texts(row(text)).contains("王芳"));
		// The stored topic carries the author's user id "3", matching the account that posted it.
		assertEquals("3", stored("3", text).user_id);

		// another user praises and comments on it
		login("13800000001");
		host();
		load();
		// The praise and the comment each add one unread reply for the author, which gives the
		// banner's count of 2.
		row(text).findViewById(R.id.square_item_praise).performClick();
		row(text).findViewById(R.id.square_item_comment).performClick();
		sendText("我也去");

		// the author sees the banner on the first row; it opens the unread replies
		login("13800000003");
		host();
		assertTrue(load().contains("2条新的消息"));
		row("2条新的消息").findViewById(R.id.square_item_unread).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Square_Unread.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("unreadcount", 0));
		final Activity unread = Robolectric.buildActivity(Square_Unread.class, intent).setup().get();
		final ListView replies = (ListView) unread.findViewById(R.id.square_unread_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return replies.getAdapter() != null;
			}
		});
		// The unread list is laid out so its rows exist before they are counted and read.
		View root = unread.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 2000);
		assertEquals(2, replies.getCount());
		// The comment, made after the praise, is the first row.
		assertTrue(texts(replies.getChildAt(0)).contains("我也去"));
		assertTrue(texts(replies.getChildAt(1)).contains("赞了你"));
		assertTrue(texts(replies.getChildAt(1)).contains("张伟"));
		// a reply opens its topic
		replies.performItemClick(replies.getChildAt(0), 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing();
			}
		});
		// The topic opens in an alert whose message is the author's name, a full-width colon, then
		// the topic text.
		assertEquals("王芳：" + text, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// read now: the banner is gone
		assertFalse(load().contains("2条新的消息"));
	}

	@Test
	public void loggedOutPraiseAsksForLoginAndStoresNothing() throws Exception {
		String club = "周六上午俱乐部活动，欢迎大家来参加。";
		login("13800000004");
		// The account logs in and then the flag is cleared, so the user is known but treated as
		// logged out.
		SPFUtil.setLoginState(app(), false);
		host();
		load();
		// The praise count is read before the click, so the final check compares against it rather
		// than against a fixed number.
		int before = stored("4", club).praise_list.size();
		row(club).findViewById(R.id.square_item_praise).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Person_Login.class.getName(), intent.getComponent().getClassName());
		// The login intent carries SIGN "XIAOXI", and no praise is stored.
		assertEquals("XIAOXI", intent.getStringExtra("SIGN"));
		assertEquals(before, stored("4", club).praise_list.size());
	}
}
