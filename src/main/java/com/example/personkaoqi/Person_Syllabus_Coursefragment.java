/*
 * Builds a vertical axis of sixteen hour labels inside a LinearLayout, then pads a list so its
 * rows line up with that axis and starts a ScreenUtils.PageTask to load entries into the list. All
 * of the work happens in onActivityCreated, which runs after onCreateView, so getView() already
 * holds the inflated layout. The text of an activity-level TextView and the row step derived from
 * the labels are passed to the task together with the stored user id.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Syllabus_Coursefragment extends Fragment {
	

	private LinearLayout mtrainer_syllabus_linear = null;
	private MyListView mtrainer_syllabus_list = null;
	
	private int padd = 0;
	private int topmargin = 0;
	private int linearpadd = 0;
	
	private TextView textView = null;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.person_syllabus_coursefragment, container, false);
		return view;
	}
	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		padd = DensityUtil.dip2px(getActivity(), 15);
		topmargin = DensityUtil.dip2px(getActivity(), 25);
		mtrainer_syllabus_linear = (LinearLayout) getView().findViewById(R.id.trainer_syllabus_linear);
		mtrainer_syllabus_list = (MyListView) getView().findViewById(R.id.trainer_syllabus_list);
		// Inside the loop a local TextView shadows this field, so the call at the end of the
		// method reads the field, which holds the activity's view.
		textView = (TextView) getActivity().findViewById(R.id.trainer_syallabus_add);
		
		// Labels run from 07 to 22: i=0 gives "07:  00" through the zero-prefix branch, and i=3
		// gives "10:  00" without it.
		for (int i = 0; i < 16; i++) {
			TextView textView = new TextView(getActivity());
			textView.setPadding(padd, padd, padd, padd);
			// The first label has no top margin so it sits flush with the top of the axis, and
			// every later label is pushed down by topmargin.
			if (i != 0) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = topmargin;
				textView.setLayoutParams(layoutParams);
			}
			String time = "";
			if (i + 7 < 10) {
				time = "0" + (i + 7) + ":  00";
			} else {
				time = (i + 7) + ":  00";
			}

			textView.setTextSize(6);
			textView.setTextColor(getResources().getColor(R.color.train_bg));
			textView.setText(time);

			// This is overwritten on each pass, so only the last label's measured value is kept.
			linearpadd = ScreenUtils.getHeight(textView);
			mtrainer_syllabus_linear.addView(textView);
		}
		
		// Half the label measure is used as top and bottom padding so that list rows start level
		// with the middle of the first label.
		mtrainer_syllabus_list.setPadding(padd, linearpadd / 2, linearpadd / 2,
				linearpadd / 2);
		
		ImageView imageView = (ImageView) LayoutInflater.from(getActivity())
				.inflate(R.layout.xian, null);
		
		imageView.setBackgroundColor(getResources().getColor(R.color.hui));
		
		mtrainer_syllabus_list.addFooterView(imageView);
		ImageView headerView = (ImageView) LayoutInflater.from(getActivity())
				.inflate(R.layout.xian, null);
		headerView.setBackgroundColor(getResources().getColor(R.color.hui));
		mtrainer_syllabus_list.addHeaderView(headerView);
		String user_id = SPFUtil.getUser_id(getActivity());
		// The last argument is the label measure plus the top margin, which is the step between
		// consecutive labels on the axis.
		new ScreenUtils.PageTask(getActivity(),mtrainer_syllabus_list,user_id,textView.getText().toString(),null,linearpadd + topmargin).execute();

		super.onActivityCreated(savedInstanceState);
	}


	
}
