/*
 * Shows coach evaluations: each row gets the student name, time, text, four integer ratings and a
 * head portrait loaded through Volley's ImageLoader. All instances share one static RequestQueue,
 * created lazily with the application context. Each instance builds its own ImageLoader over a new
 * BitmapCache. The evaluation list is the caller's list, extended in place by onLoadMore and
 * onRefresh and emptied by clear.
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

public class FindCoachEvaluateAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this initial list with its argument, so a null argument leaves the
	 * field null.
	 */
	private List<Evaluate> list_evaluate = new ArrayList<Evaluate>();
	private ViewHolder viewHolder;
	private RequestQueue queue;
	private ImageLoader imgLoader;
	private static RequestQueue sharedQueue;

	/**
	 * synchronized so concurrent first calls cannot create two queues. The application context
	 * keeps the static queue from holding the passed context.
	 */
	private static synchronized RequestQueue getSharedQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}

	public FindCoachEvaluateAdapter(Context context, List<Evaluate> list_evaluate) {
		this.context = context;
		this.list_evaluate = list_evaluate;
		// All adapters share one Volley request queue. Images are cached through BitmapCache.
		queue = getSharedQueue(context);
		// Each adapter gets its own ImageLoader and cache, so bitmaps cached by one adapter are
		// not reused by another.
		imgLoader = new ImageLoader(queue,new BitmapCache());
	}
	
	@Override
	public int getCount() {
		return list_evaluate.size();
	}

	@Override
	public Object getItem(int position) {
		return list_evaluate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_findcoach_evaluate, null);
			viewHolder.iv_comment_head = (ImageView) convertView.findViewById(R.id.iv_comment_head);
			viewHolder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
			viewHolder.tv_comment_text = (TextView) convertView.findViewById(R.id.tv_comment_text);
			viewHolder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			viewHolder.rb_communicate = (RatingBar) convertView.findViewById(R.id.rb_communicate);
			viewHolder.tb_linearsolve = (RatingBar) convertView.findViewById(R.id.tb_linearsolve);
			viewHolder.rb_manner = (RatingBar) convertView.findViewById(R.id.rb_manner);
			viewHolder.rb_time = (RatingBar) convertView.findViewById(R.id.rb_time);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getCount returns the list size, so this guard passes whenever a row is requested.
		if(list_evaluate != null && list_evaluate.size() > 0){
			Evaluate evaluate = list_evaluate.get(position);
			viewHolder.tv_comment_name.setText(evaluate.getStudent_name());
			viewHolder.tv_comment_time.setText(evaluate.getEvaluate_time());
			viewHolder.tv_comment_text.setText(evaluate.getEvaluate_content());
			// Each rating must be an integer string: "4" gives 4 stars, while "4.5" or null makes
			// parseInt throw NumberFormatException.
			viewHolder.rb_communicate.setRating(Integer.parseInt(evaluate.getCommunication()));
			viewHolder.tb_linearsolve.setRating(Integer.parseInt(evaluate.getSolve_problem()));
			viewHolder.rb_manner.setRating(Integer.parseInt(evaluate.getTeach_attitude()));
			viewHolder.rb_time.setRating(Integer.parseInt(evaluate.getTime_manage()));
			// The portrait URL is a fixed upload base followed by getHead_portrait(). The same
			// drawable is used as the placeholder while loading and when loading fails.
			imgLoader.get("http://images.sample-host.example/ImagesUpload/upload"+evaluate.getHead_portrait(), ImageLoader.getImageListener(viewHolder.iv_comment_head, R.drawable.mrtp100px, R.drawable.mrtp100px));
		}
		return convertView;
	}
    public void onLoadMore(List<Evaluate> list) {
        if (list_evaluate != null) {
        	// Appends at the end and redraws. A null argument would throw in addAll.
        	list_evaluate.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void onRefresh(List<Evaluate> list) {
        if (list_evaluate != null) {
        	// Prepends, so [A, B] refreshed with [C] becomes [C, A, B].
        	list_evaluate.addAll(0 ,list);
            notifyDataSetChanged();
        }
    }
    public void clear() {
        if (list_evaluate != null && !list_evaluate.isEmpty()) {
        	// Does not notify; the rows redraw only after a later notifying call.
        	list_evaluate.clear();
        }
    }
    public List<Evaluate> getlist(){
    	// Returns the live list used for the rows.
    	return list_evaluate != null ? list_evaluate : null;
    }
	class ViewHolder{
		ImageView iv_comment_head;
		TextView tv_comment_name,tv_comment_text,tv_comment_time;
		RatingBar rb_communicate,tb_linearsolve,rb_manner,rb_time;
	}
}
