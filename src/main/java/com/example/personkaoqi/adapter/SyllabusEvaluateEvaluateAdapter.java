/*
 * Feeds a list view with one row per Evaluate record. Each row shows the student's avatar, name,
 * text and time, plus four rating bars for communication, problem solving, teaching attitude and
 * time management. Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 * parseScore turns the score strings into star ratings. Avatars come through a Volley ImageLoader
 * over a request queue shared by every instance of this adapter.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class SyllabusEvaluateEvaluateAdapter extends BaseAdapter {
	private Context context;
	private List<Evaluate> list_evaluate = new ArrayList<Evaluate>();
	private ViewHolder viewHolder;
	private RequestQueue queue;
	private ImageLoader imgLoader;
	/**
	 * Shared by all instances; the first constructor call creates it from the application context
	 * and later calls reuse it.
	 */
	private static RequestQueue sharedQueue;

	class ViewHolder {
		ImageView iv_comment_head;
		TextView tv_comment_name;
		TextView tv_comment_text;
		TextView tv_comment_time;
		RatingBar rb_communicate;// 沟通能力
		RatingBar tb_linearsolve;// 解决问题能力
		RatingBar rb_manner;// 讲课态度
		RatingBar rb_time;// 时间管理
	}

	public SyllabusEvaluateEvaluateAdapter(Context context,
			List<Evaluate> list_evaluate) {
		this.context = context;
		this.list_evaluate = list_evaluate;
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		queue = sharedQueue;
		imgLoader = new ImageLoader(queue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return list_evaluate.size();
	}

	@Override
	public Object getItem(int position) {
		return list_evaluate.get(position);
	}

	/**
	 * Row ids are just positions, so they do not stay with a record when the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row is free for reuse, so one is inflated and its child
		// views are looked up once and stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_trainer_syllabus_evaluate_evaluate, null);
			viewHolder.iv_comment_head = (ImageView) convertView
					.findViewById(R.id.iv_comment_head);
			viewHolder.tv_comment_name = (TextView) convertView
					.findViewById(R.id.tv_comment_name);
			viewHolder.tv_comment_text = (TextView) convertView
					.findViewById(R.id.tv_comment_text);
			viewHolder.tv_comment_time = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			viewHolder.rb_communicate = (RatingBar) convertView
					.findViewById(R.id.rb_communicate);
			viewHolder.tb_linearsolve = (RatingBar) convertView
					.findViewById(R.id.tb_linearsolve);
			viewHolder.rb_manner = (RatingBar) convertView
					.findViewById(R.id.rb_manner);
			viewHolder.rb_time = (RatingBar) convertView
					.findViewById(R.id.rb_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text and ratings are set on every call, so a reused row keeps none of the text or
		// ratings of the evaluation it showed before.
		if (list_evaluate != null && list_evaluate.size() > 0) {
			Evaluate evaluate = list_evaluate.get(position);
			viewHolder.tv_comment_name.setText(evaluate.getStudent_name());
			viewHolder.tv_comment_time.setText(evaluate.getEvaluate_time());
			viewHolder.tv_comment_text.setText(evaluate.getEvaluate_content());
			// Each score string is parsed and shown as the filled stars. A null or non-numeric
			// score is shown as no stars.
			viewHolder.rb_communicate.setRating(parseScore(evaluate
					.getCommunication()));
			viewHolder.tb_linearsolve.setRating(parseScore(evaluate
					.getSolve_problem()));
			viewHolder.rb_manner.setRating(parseScore(evaluate
					.getTeach_attitude()));
			viewHolder.rb_time.setRating(parseScore(evaluate
					.getTime_manage()));
			// The avatar address is the fixed upload prefix plus the head portrait value;
			// mrtp100px stands in while loading and on failure.
			imgLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + evaluate.getHead_portrait(),
					ImageLoader.getImageListener(viewHolder.iv_comment_head,
							R.drawable.mrtp100px, R.drawable.mrtp100px));
		}
		return convertView;
	}

	/**
	 * Converts a score string to a rating value: "4" gives 4.0 and "3.5" gives 3.5, while null or
	 * "abc" gives 0.
	 */
	private static float parseScore(String score) {
		if (score == null) {
			return 0;
		}
		try {
			return Float.parseFloat(score);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
