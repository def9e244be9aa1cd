/*
 * Adapts one of two lists into comment rows, and which one is used depends on the constructor.
 * getCount, getItem and getView all test listcomment != null first, so the CommentStrategy list
 * takes over whenever it is set. InsertData, GetComment and AddMoreDate touch only listcomment, so
 * they apply only to an adapter built from CommentStrategy items. Rows reuse a HoldView stored in
 * the view's tag.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CommentStrategy;
import com.example.personkaoqi.enity.SquareReview;

import java.util.List;

/**
 * Binds SquareReview comments. A row with a relation_name is shown as a reply and names both
 * people. Built with a CommentStrategy list (the guide comments), each row shows
 * "reviewer: content".
 */
public class CommentAdapter extends BaseAdapter{
	List<SquareReview> listsqueare;
	List<CommentStrategy> listcomment;
	Context context;
	HoldView hold;
	
	/**
	 * student_id is not stored. listcomment stays null here, so every method falls back to
	 * listsqueare.
	 */
	public CommentAdapter(List<SquareReview> mlistsqueare, Context mcontext, String student_id) {
		this.listsqueare = mlistsqueare;
		this.context = mcontext;
	}

	/**
	 * listsqueare stays null here, so this mode relies on listcomment being non-null.
	 */
	public CommentAdapter(Context mcontext, List<CommentStrategy> mlistcomment) {
		this.listcomment = mlistcomment;
		this.context = mcontext;
	}

	/* 刷新得到的新评论放在最前面 */
	public void InsertData(List<CommentStrategy> list) {
		// Works only after the CommentStrategy constructor; listcomment is null otherwise. For
		// example, [A, B] with [C] inserted becomes [C, A, B].
		listcomment.addAll(0, list);
		notifyDataSetChanged();
	}

	/* 当前显示的评论（就是这个列表本身） */
	public List<CommentStrategy> GetComment() {
		return listcomment;
	}

	public void AddMoreDate(List<CommentStrategy> list) {
		// Appends the older comments after the existing ones.
		listcomment.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listcomment != null ? listcomment.size() : listsqueare.size();
	}

	@Override
	public Object getItem(int position) {
		return listcomment != null ? listcomment.get(position) : listsqueare.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.commenttextview, null);
			hold = new HoldView();
			hold.review_name = (TextView) view.findViewById(R.id.comment_review_name);
			hold.self_name = (TextView) view.findViewById(R.id.comment_self_name);
			hold.review_content = (TextView) view.findViewById(R.id.comment_review_content);
			hold.review_text = (TextView) view.findViewById(R.id.comment_review_text);
			// The reply label text never changes per row, so it is set once at inflation.
			hold.review_text.setText("回复");
			view.setTag(hold);
		}else{
			hold = (HoldView) view.getTag();
		}
		// CommentStrategy rows hide the reply views and return early, before the click listeners
		// below are attached.
		if (listcomment != null) {
			CommentStrategy comment = listcomment.get(position);
			hold.review_name.setVisibility(View.GONE);
			hold.review_text.setVisibility(View.GONE);
			hold.self_name.setText(comment.getReview_person() + ":");
			hold.review_content.setText(comment.getReview_content());
			return view;
		}
		 // relation_name must be non-null because toString() is called on it. A non-empty
		 // relation_name makes the row a reply: relation_name is shown with a colon, and
		 // review_name is shown without one.
		 if(!TextUtils.isEmpty(listsqueare.get(position).relation_name.toString())){
			 // Visibility is restored explicitly because a recycled row may have been hidden by a
			 // non-reply row.
			 hold.review_text.setVisibility(View.VISIBLE);
             hold.review_name.setVisibility(View.VISIBLE);
             hold.review_name.setText(listsqueare.get(position).relation_name+":");
             hold.self_name.setText(listsqueare.get(position).review_name);
             hold.review_content.setText(listsqueare.get(position).review_content);
		 }else{
			 hold.review_name.setVisibility(View.GONE);//隐藏
			 hold.review_text.setVisibility(View.GONE);//隐藏
			 hold.self_name.setText(listsqueare.get(position).review_name+":");
			 hold.review_content.setText(listsqueare.get(position).review_content);
		 }
		 // New listeners are created on every bind and replace the earlier ones. Each one only
		 // shows a toast with fixed text.
		 hold.self_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "review_person评论人", Toast.LENGTH_LONG).show();
			}
		});
		 hold.review_name.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "relation_person关系人", Toast.LENGTH_LONG).show();
			}
		});
		 hold.review_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "review_id评论内容", Toast.LENGTH_LONG).show();
			}
		});
		return view;
	}

	class HoldView{
		TextView self_name,review_name;
		TextView review_content,review_text,praisetv;
	}
}
