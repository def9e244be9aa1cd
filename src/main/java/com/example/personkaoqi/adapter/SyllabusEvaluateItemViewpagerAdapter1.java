/*
 * Pages a ViewPager through prebuilt views and binds the student at the same index to each page as
 * it is created: name, class time and place, avatar, and a comment box that is either editable or
 * locked. Every instantiateItem call overwrites the widget fields, and the student field too when
 * the list has entries, so getStudent and getView return whatever page was bound last. The caller
 * keeps currentPos up to date through setCurrentPos. The Done key listener and the message handler
 * both use currentPos to find the comment box of the page in view.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class SyllabusEvaluateItemViewpagerAdapter1 extends PagerAdapter {
	EditText et_comment_content;
	TextView tv_class_time;
	TextView tv_class_address;
	TextView tv_comment_name;
	ImageView iv_comment_head;
	private List<Student> list_student;
	Activity context;
	private String class_time;
	private String class_address;
	private String course_id;
	private String coach_id;
	Student student;

	private List<View> mListViews;
	private RequestQueue queue;
	private static RequestQueue sharedQueue;
	private ImageLoader imgLoader;
	/**
	 * Index of the page in view; only the constructor and setCurrentPos change it.
	 */
	int currentPos;

	public SyllabusEvaluateItemViewpagerAdapter1(Activity context,
			List<View> mListViews, String class_time, String class_address,
			List<Student> list_student, String course_id, String coach_id,
			int currentPos) {
		this.context = context;
		this.class_time = class_time;
		this.class_address = class_address;
		this.list_student = list_student;
		this.course_id = course_id;
		this.coach_id = coach_id;
		this.mListViews = mListViews;
		this.currentPos = currentPos;
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		queue = sharedQueue;
		imgLoader = new ImageLoader(queue, new BitmapCache());
	}

	public void setCurrentPos(int currentPos) {
		this.currentPos = currentPos;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is the match.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached; it stays in mListViews and is added again when the page is
		// recreated.
		container.removeView(mListViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		container.addView(view, 0);
		
		tv_comment_name = (TextView) view.findViewById(R.id.tv_comment_name);
		tv_class_time = (TextView) view.findViewById(R.id.tv_class_time);
		tv_class_address = (TextView) view.findViewById(R.id.tv_class_address);
		et_comment_content = (EditText) view
				.findViewById(R.id.et_comment_content);
		iv_comment_head = (ImageView) view.findViewById(R.id.iv_comment_head);
		
			if (list_student != null && list_student.size() > 0) {
				// Pages and students are matched by index, so list_student needs at least as many
				// entries as mListViews.
				student = list_student.get(position);
				Log.i("ld---student.getStudent_id()", student.getStudent_id());
				tv_comment_name.setText(student.getStudent_name());
				tv_class_time.setText(class_time);
				tv_class_address.setText(class_address);
				// With no head image, the placeholder is set directly and no network request is
				// made.
				if (student.getHeadimg() == null
						|| "".equals(student.getHeadimg())) {
					iv_comment_head.setImageResource(R.drawable.mrtp100px);
				} else {
					imgLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + student.getHeadimg(),
							ImageLoader.getImageListener(iv_comment_head,
									R.drawable.mrtp100px, R.drawable.mrtp100px));
				}
				// comment_id为空时可输入评语，否则显示已有评语且不可输入
				if ("".equals(student.getComment_id())) {
					et_comment_content.setInputType(InputType.TYPE_CLASS_TEXT);
					et_comment_content
							.setImeOptions(EditorInfo.IME_ACTION_DONE);
				} else {
					et_comment_content.setText(student.getComment_content());
					et_comment_content.setInputType(InputType.TYPE_NULL);
				}
			}

		et_comment_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The box is looked up through currentPos, not taken from the view being bound, so
				// the logged text belongs to the page in view. Returning true consumes Done; any
				// other action returns false and is left unhandled.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					EditText et = (EditText) mListViews.get(currentPos)
							.findViewById(R.id.et_comment_content);
					Log.i("ld----et_comment_content", et.getText().toString());
					return true;
				}
				return false;
			}
		});

		return mListViews.get(position);
	}

	public Student getStudent() {
		return student;
	}

	public EditText getView() {
		return et_comment_content;
	}

	private static final int AddStudentFeedback = 1;
	/**
	 * Built with no looper argument, so it runs on the thread that created the adapter. An
	 * AddStudentFeedback message carries the server reply in obj. "succeed" shows a toast, locks
	 * the current box and hides the keyboard. Any other text is shown in a dialog, and a null obj
	 * is reported as a network error.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case AddStudentFeedback:
				if (msg.obj != null) {
					Log.i("ld--msg.obj.toString()", msg.obj.toString());
					if (msg.obj.toString().equals("succeed")) {
						Toast.makeText(context, "评语添加成功",
								Toast.LENGTH_LONG).show();
						EditText et = (EditText) mListViews.get(currentPos)
								.findViewById(R.id.et_comment_content);
						et.setInputType(InputType.TYPE_NULL);
						// 关闭软键盘
						ScreenUtils.Hideimport(context);
					} else {
						ScreenUtils.createAlertDialog(context,
								msg.obj.toString());
						// 关闭软键盘
						ScreenUtils.Hideimport(context);
					}
				} else {
					ScreenUtils.createAlertDialog(context, "网络异常");
				}
				break;

			default:
				break;
			}
		}
	};
}
