/*
 * Lists Train entries with name, description and address, each with a check box whose state is
 * stored on the Train itself. getView copies the model's checked flag into the check box on each
 * bind. The box's click listener flips that flag, so callers can read the selection from the list
 * they passed in.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Train;

import java.util.List;

/**
 * 可勾选的培训列表adapter
 *
 */

public class Student_Adapter extends BaseAdapter {

	private List<Train> mList; // 传递进来的一些图文信息

	private Context ctx;

	private LayoutInflater inflater; // 用inflater得到XML文件下的View

	public Student_Adapter(Context ctx, List<Train> mList) {
		super();
		this.ctx = ctx;
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 得到服务
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// Returns 0 when the list is null.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.person_syllabus_student_item, null);
			holder = new ViewHolder();
			holder.cb_op = (CheckBox) view.findViewById(R.id.check);
			holder.iv_heading = (ImageView) view.findViewById(R.id.headimg);
			holder.tv_appName = (TextView) view.findViewById(R.id.name);
			holder.tv_appDescribe = (TextView) view.findViewById(R.id.describe);
			holder.tv_appaddress = (TextView) view.findViewById(R.id.address);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final Train train = mList.get(position);
		// Set from the model on every bind, because a recycled row's box may still show another
		// train's state.
		if (train.isChecked()) {
			holder.cb_op.setChecked(true);
		} else {
			holder.cb_op.setChecked(false);
		}
		holder.tv_appName.setText(train.getTrain_name());
		holder.tv_appDescribe.setText(train.getTrain_content());
		holder.tv_appaddress.setText(train.getTrain_address());
		holder.cb_op.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isCheck = train.isChecked();
				train.setChecked(!isCheck);
			}
		});
		return view;
	}

	static class ViewHolder {
		CheckBox cb_op;
		ImageView iv_heading;
		TextView tv_appName, tv_appDescribe, tv_appaddress;

	}
}
