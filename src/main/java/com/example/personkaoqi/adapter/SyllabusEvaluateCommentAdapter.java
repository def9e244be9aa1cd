/*
 * Feeds a list view with one row per Student comment, showing avatar, name, comment text and time.
 * Rows are inflated once and reused through a ViewHolder kept in the view's tag. Avatars load
 * through a Volley ImageLoader that each adapter builds over a request queue shared by all
 * instances. Each row remembers its pending avatar request, so a reused row can drop it before
 * starting the next.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class SyllabusEvaluateCommentAdapter extends BaseAdapter {
	private Context context;
	private List<Student> list_comment = new ArrayList<Student>();
	private ViewHolder viewHolder;
	private RequestQueue queue;
	private ImageLoader imgLoader;
	/**
	 * Created on first use and then kept for the life of the process; it is built from the
	 * application context, so it holds no reference to the calling Activity.
	 */
	private static RequestQueue sharedQueue;

	/**
	 * Synchronized so that two adapters built at the same moment cannot each create their own
	 * queue.
	 */
	private static synchronized RequestQueue getSharedQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}

	/**
	 * Child views found once per inflated row, plus the avatar request last started for that row.
	 */
	class ViewHolder {
		ImageView iv_comment_head;
		TextView tv_comment_name;
		TextView tv_comment_text;
		TextView tv_comment_time;
		ImageLoader.ImageContainer headContainer;
	}

	public SyllabusEvaluateCommentAdapter(Context context,
			List<Student> list_comment) {
		this.context = context;
		this.list_comment = list_comment;
		// Adapter instances share one Volley request queue; each builds an image loader backed by
		// BitmapCache, so avatars fetched here go through that cache.
		queue = getSharedQueue(context);
		imgLoader = new ImageLoader(queue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return list_comment.size();
	}

	@Override
	public Object getItem(int position) {
		return list_comment.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_trainer_syllabus_evaluate_comment, null);
			viewHolder.iv_comment_head = (ImageView) convertView
					.findViewById(R.id.iv_comment_head);
			viewHolder.tv_comment_name = (TextView) convertView
					.findViewById(R.id.tv_comment_name);
			viewHolder.tv_comment_text = (TextView) convertView
					.findViewById(R.id.tv_comment_text);
			viewHolder.tv_comment_time = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list_comment != null && list_comment.size() > 0) {
			Student student = list_comment.get(position);
			// A reused row may still be loading the previous student's avatar; cancelling that
			// request keeps the old image from arriving after the new one and replacing it.
			if (viewHolder.headContainer != null) {
				viewHolder.headContainer.cancelRequest();
			}
			// The picture address is the fixed upload prefix followed by the student's head image
			// value; mrtp100px is shown while loading and also when the load fails.
			viewHolder.headContainer = imgLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + student.getHeadimg(),
					ImageLoader.getImageListener(viewHolder.iv_comment_head,
							R.drawable.mrtp100px, R.drawable.mrtp100px));
			viewHolder.tv_comment_name.setText(student.getStudent_name());
			viewHolder.tv_comment_text.setText(student.getComment_content());
			viewHolder.tv_comment_time.setText(student.getComment_time());
		}
		return convertView;
	}

}
