/*
 * Gathers helpers used across screens: dialogs, network checks, sizes, the soft keyboard, input
 * checks, date arithmetic and a task that loads one day's courses. Two pieces of state are shared
 * statics: the current progress dialog, and the weeks counter that the Monday helpers move as the
 * timetable is paged. PageTask ties several helpers together: it builds and signs a request with
 * MD5, posts it through HttpRequest, parses the reply into Course objects off the UI thread, and
 * then fills the list with a Syllabus_Adapter.
 */
package com.example.personkaoqi.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Person_Main2;
import com.example.personkaoqi.adapter.Syllabus_Adapter;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.ui.MyListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 各界面共用的工具：对话框、网络、屏幕尺寸、键盘、校验、日期
 */
@SuppressLint("SimpleDateFormat")
public class ScreenUtils {

	/* 客服电话 */
	private static final String SERVICE_PHONE = "4001234567";

	/**
	 * Holds only the latest dialog. A second showProgressDialog replaces the reference without
	 * closing the first; dismisProgressDialog closes whichever dialog is held and clears it, so a
	 * repeat call does nothing.
	 */
	private static ProgressDialog progressDialog;

	/* 课表翻周时相对本周的周数 */
	public static int weeks = 0;

	/*------------------------------ 对话框 ------------------------------*/

	public static void createAlertDialog(Context context, String msg) {
		// A null listener on the button simply dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	/* 没有网络时提示去设置 */
	public static void ConfigureNetwork(final Context context) {
		new AlertDialog.Builder(context).setTitle("网络设置提示")
				.setMessage("网络连接不可用，是否进行设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system wireless settings.
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}

	/* 确定后打开 target（为 null 时只关闭对话框） */
	public static void createKaoqiDialog(final Context context, String title,
			String msg, final Class<?> target) {
		// Not cancelable, so only the button closes it.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (target != null) {
							Intent intent = new Intent(context, target);
							// If target is already in the back stack, the activities above it are
							// closed and that instance is reused rather than a new one being
							// stacked.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
					}
				}).setCancelable(false).show();
	}

	/* 提示后回到主页 */
	public static void DialogToMain(Context context, String msg) {
		createKaoqiDialog(context, "提示", msg, Person_Main2.class);
	}

	public static void showProgressDialog(Context context, String msg,
			boolean cancelable) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void dismisProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/* 拨打客服电话 */
	public static void showPhone(final Context context) {
		new AlertDialog.Builder(context).setTitle("联系客服")
				.setMessage("拨打客服电话 " + SERVICE_PHONE + "？")
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL opens the dialer with the number filled in; it places no
						// call.
						context.startActivity(new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + SERVICE_PHONE)));
					}
				}).setNegativeButton("取消", null).show();
	}

	/*------------------------------ 网络 ------------------------------*/

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// isAvailable reports that a connection is possible, not that one is up; having no active
		// network gives false.
		return info != null && info.isAvailable();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only the active network counts.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/*------------------------------ 尺寸 ------------------------------*/

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/* 状态栏高度 */
	public static int getStatusHeight(Context context) {
		// getIdentifier returns 0 when the platform has no such dimen, which maps to a height of
		// 0.
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/* 控件可能还没布局，先自己量一下 */
	public static int getWidth(View view) {
		// An UNSPECIFIED spec measures the view's natural size, which can differ from its laid-out
		// size for match_parent views.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredWidth();
	}

	public static int getHeight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}

	public static int dip2px(Context context, float dpValue) {
		// Same rounding as DensityUtil.dip2px: 10 dp at density 1.5 is 15 + 0.5, which truncates
		// to 15.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/*------------------------------ 键盘与窗口 ------------------------------*/

	/* 进入界面时不弹出软键盘 */
	public static void Hide(Activity activity) {
		// Only affects how the keyboard starts when the window gets focus; it does not close a
		// keyboard that is already open.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/* 收起软键盘 */
	public static void Hideimport(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's token, so no particular focused view is needed.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	/* 点 Fragment 的空白处收起软键盘 */
	public static void FramentHide(View view, final Activity activity) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Hideimport(activity);
				// Returns false so the touch still reaches the view's own handling.
				return false;
			}
		});
	}

	/* 状态栏用应用的主色 */
	public static void Message(Activity activity) {
		activity.getWindow().setStatusBarColor(
				activity.getResources().getColor(R.color.train_bg));
	}

	/*------------------------------ 校验 ------------------------------*/

	/* 1 开头的 11 位数字 */
	public static boolean isElevenPhoneNum(String phone) {
		// Accepts any 1 followed by ten digits, so 12345678901 passes here but fails isMobileNum.
		return phone.matches("^1\\d{10}$");
	}

	/* 手机号码：13x/14x/15x/17x/18x 等号段 */
	public static boolean isMobileNum(String mobiles) {
		// The second digit must be 3 to 9 and the length exactly 11; a null argument throws.
		return mobiles.matches("^1[3-9]\\d{9}$");
	}

	/* 服务器返回码对应的提示 */
	public static String Error_Desc(String code) {
		String desc;
		// Calling equals on the constant makes a null code safe; it falls through to the generic
		// message like any unknown code.
		if ("10101001".equals(code)) {
			desc = "账号不存在";
		} else if ("10101002".equals(code)) {
			desc = "密码错误";
		} else if ("10101003".equals(code)) {
			desc = "已被其他用户使用";
		} else if ("10101004".equals(code)) {
			desc = "系统异常";
		} else if ("10101010".equals(code)) {
			desc = "此账号未注册";
		} else if ("10101014".equals(code)) {
			desc = "已提交申请，请等待审核";
		} else if ("10101023".equals(code)) {
			desc = "短信验证码过期";
		} else if ("10101026".equals(code)) {
			desc = "手机号码不正确";
		} else if ("ICS10101001".equals(code)) {
			desc = "操作失败";
		} else if ("ICS10101006".equals(code)) {
			desc = "用户信息不存在";
		} else {
			desc = "操作失败，请稍后重试";
		}
		return desc;
	}

	/*------------------------------ 日期 ------------------------------*/

	/* 今天，yyyy-MM-dd */
	public static String GetDate() {
		// A new SimpleDateFormat is made on each call because the class is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/* 今天，yyyy-MM-dd */
	public static String getDate() {
		return GetDate();
	}

	/* days 天之后，yyyy-MM-dd */
	public static String getNextDate(int days) {
		Calendar c = Calendar.getInstance();
		// Negative days go back.
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static Calendar toCalendar(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// A date that fails to parse leaves the calendar at the current moment, so callers
			// silently work from now.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}

	/* 星期几：1..7，7 是星期日 */
	public static int getWeekNumber(String date) {
		int week = toCalendar(date).get(Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 through Saturday as 7; the shift gives Monday 1 and Sunday
		// 7, so Wednesday (4) becomes 3.
		return week == Calendar.SUNDAY ? 7 : week - 1;
	}

	/* 星期几："一".."六"、"日" */
	public static String getWeek(String date) {
		String[] names = { "日", "一", "二", "三", "四", "五", "六" };
		// Indexed by Calendar's Sunday-first numbering, so Sunday maps to the entry at index 0.
		return names[toCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/* date 所在那一周的星期一 */
	public static String getCurrentMonday(String date) {
		// Resets the week offset; the next and previous helpers then move it up or down by one.
		weeks = 0;
		return mondayOf(date, 0);
	}

	public static String getNextMonday(String date) {
		// The shift is one week from date's own week, not from weeks; weeks only records the
		// count.
		weeks++;
		return mondayOf(date, 7);
	}

	public static String getPreviousMonday(String date) {
		weeks--;
		return mondayOf(date, -7);
	}

	private static String mondayOf(String date, int days) {
		Calendar c = toCalendar(date);
		// Backs up to Monday, then adds days. For a Sunday, getWeekNumber is 7, so it goes back 6
		// days; with days 7 it lands on the following Monday.
		c.add(Calendar.DATE, -(getWeekNumber(date) - 1) + days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	public static boolean isToday(String date) {
		// date is normalised first, so unpadded or timestamped input compares equal to today's
		// padded form; unparsable input is compared as it is.
		return GetDate().equals(toDate(date, "yyyy-MM-dd"));
	}

	/* 把 "2015-3-5"、"2015-03-05 12:30:00" 这样的日期按 pattern 重排 */
	public static String toDate(String date, String pattern) {
		try {
			// parse reads only the leading date and ignores any time after it; on failure the
			// input comes back unchanged.
			return new SimpleDateFormat(pattern).format(new SimpleDateFormat(
					"yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
	}

	/* 取出 "yyyy-MM-dd HH:mm..." 里的时间，按 pattern 输出 */
	public static String getTime(String date, String pattern) {
		try {
			// Needs at least the date, hour and minute; anything after the minutes is ignored.
			return new SimpleDateFormat(pattern).format(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
	}

	/* 课表第 row 行的时段，从 07:00-08:00 起每行一小时 */
	public static String Time(int row) {
		// Row 0 gives 07:00-08:00 and row 3 gives 10:00-11:00.
		return TimeDuan(row) + "-" + TimeDuan(row + 1);
	}

	/* 课表第 row 行的开始时间 */
	public static String TimeDuan(int row) {
		int hour = row + 7;
		// Hours below 10 get a leading zero. Hours are not wrapped, so row 17 gives 24:00.
		return (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":00";
	}

	/*------------------------------ 其他 ------------------------------*/

	/* 列表里的内容摘要：超过 50 个字截断 */
	public static String subzi(String str) {
		// Counts UTF-16 units: a 60-character string keeps its first 50 plus three dots, and null
		// throws.
		if (str.length() > 50) {
			return str.substring(0, 50) + "...";
		}
		return str;
	}

	/* 小图地址：在扩展名前加尺寸，如 a/b.jpg → a/b-600470.jpg */
	public static String SubSmallImage(String path, String size) {
		// Uses the last dot, so a.b/c.jpg gets the size before .jpg; with no dot the size is
		// appended at the end.
		int dot = path.lastIndexOf(".");
		if (dot < 0) {
			return path + size;
		}
		return path.substring(0, dot) + size + path.substring(dot);
	}

	public static byte[] readInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// Reads in 1 KB chunks until end of stream and holds the whole content in memory.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Closes the stream itself, so callers do not have to.
		in.close();
		return out.toByteArray();
	}

	/* 下载图片，在子线程里调用；失败返回 null */
	public static Bitmap getbitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any exception, including a timeout, gives null, and decodeStream also returns null
			// for data it cannot decode.
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/* 圆角图片 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// Clears to transparent and draws an opaque rounded shape. SRC_IN then keeps the source
		// bitmap only where that shape was drawn, which cuts off the corners.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/* 金额输入：小数点后最多两位，"." 开头补 0，不允许 "01" 这样的前导 0 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps two decimals: "1.234" has three digits after the dot, so it is cut to
				// "1.23".
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						// setText re-enters this listener; the second pass finds nothing left to
						// change, so the recursion stops.
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after it.
				if (s.toString().trim().equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}
				// Drops one leading zero unless a dot follows, so "05" becomes "5" while "0.5"
				// stays. s may already hold text changed by the steps above.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(1, s.length()));
						editText.setSelection(editText.getText().length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 读取某一天的课程（服务 queryCourseList），填进课表列表
	 */
	public static class PageTask extends AsyncTask<String, Integer, List<Course>> {
		private Activity activity;
		private MyListView listView;
		private String user_id;
		private String date;
		private String club_id;
		private int height;

		/* club_id 为 null 时不按俱乐部筛选；height 是每行的高度 */
		public PageTask(Activity activity, MyListView listView, String user_id,
				String date, String club_id, int height) {
			this.activity = activity;
			this.listView = listView;
			this.user_id = user_id;
			this.date = date;
			this.club_id = club_id;
			this.height = height;
		}

		@Override
		protected List<Course> doInBackground(String... params) {
			List<Course> list = new ArrayList<Course>();
			try {
				JSONObject map = new JSONObject();
				// The object returned by Class_Json.Mustmap replaces the empty one before the
				// service fields are added.
				map = Class_Json.Mustmap(map);
				map.put("service", "queryCourseList");
				map.put("user_id", user_id);
				map.put("course_date", date);
				// org.json's put with a null value removes the key, so a null club_id sends no
				// club_id field at all.
				map.put("club_id", club_id);
				map.put("user_type", "0");
				// Signed over every field added so far, so sign must be added last; any field put
				// after this point is not covered.
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				// A failed post returns "", which the JSONObject parse below rejects, ending in
				// the catch.
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
				Log.i("queryCourseList", result + "");
				JSONObject jsonobject = new JSONObject(result);
				// Any result_code other than "0" yields an empty list, so the list is cleared
				// without a message.
				if (jsonobject.getString("result_code").equals("0")) {
					JSONArray jsonArray = jsonobject.getJSONArray("course_list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						// A missing key in any item throws and discards the whole day, not just
						// that item.
						list.add(new Course(item.getString("course_id"), item
								.getString("course_title"), date, item
								.getString("site_id"), item.getString("site_name"),
								item.getString("start_time"), item
										.getString("end_time"), item
										.getString("is_evaluate"), item
										.getString("is_attend"), item
										.getString("warn_time_coach"), item
										.getString("warn_time_stu")));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// null marks failure for onPostExecute, as distinct from a successful empty day.
				return null;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Course> result) {
			if (result == null) {
				// Skips the dialog when the activity is finishing, because its window may already
				// be gone.
				if (!activity.isFinishing()) {
					createAlertDialog(activity, "课程加载失败，请稍后重试");
				}
				return;
			}
			// Runs on the UI thread; height and date are passed to the adapter for its rows.
			listView.setAdapter(new Syllabus_Adapter(activity, result, height, date));
		}
	}
}
