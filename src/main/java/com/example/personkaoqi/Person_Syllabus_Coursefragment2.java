/*
 * Shows a week schedule made of a fixed time column, a date header grid and a course grid, all fed
 * by Syllabus_CourDate_Adapter. getContent queries Class_Json.QueryCourseListNew on a worker
 * thread, using static state in Person_Syllabus_Calendar2 (date, listmap, time). It stores the
 * result in sysllabus and posts message 0 on success or 1 on a null result. The handler then
 * rebuilds the date and content adapters on the handler's thread. A load is started from three
 * places: onActivityCreated when the page is visible, setUserVisibleHint when the page becomes
 * visible after its views exist, and onResume when Person_Syllabus_Calendar2.isMainIn is set. The
 * host activity must implement OnArticleSelectedListener, or onAttach throws.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Syllabus_CourDate_Adapter;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.enity.Sysllabus;
import com.example.personkaoqi.ui.GridFrame;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.SyllabusGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Person_Syllabus_Coursefragment2 extends Fragment {

	MyGridView gridContent;
    MyGridView gridTime; // 主竖轴
    SyllabusGridView gridDate; // 横轴
    /**
     * 课程表用的数据
     */
    List<String[]> listDate = new ArrayList<String[]>();
    List<String[]> listContent = new ArrayList<String[]>();
    /**
     * 返回的数据
     */
    Sysllabus sysllabus=new Sysllabus();
    
    Person_Syllabus_Calendar2 fatherActivity;

	/**
	 * Holds the GridFrame overlay that is sized from the same column width and row height as the
	 * grids.
	 */
	FrameLayout syll_course_itemW_frame;
    /**
     * 创建接口，用于吧数据传递给activity
     */
	public interface OnArticleSelectedListener {
	    public void onArticleSelected(android.support.v4.app.Fragment fragment);
	}
	/**
	 * Assigned in onAttach from the host activity, so it is set before any message reaches the
	 * handler.
	 */
	OnArticleSelectedListener mListener;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, which
	 * is how worker results get back onto that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A message can arrive after the fragment has been detached (no activity) or before
			// onActivityCreated has bound the grids, and in either case it is dropped.
			if (getActivity() == null || gridDate == null) {
				return;
			}
			if (0==msg.what) {
				// Only the date header receives today's date from Person_Syllabus_Calendar2, and
				// the content grid gets an empty string instead.
				gridDate.setAdapter(new Syllabus_CourDate_Adapter(getActivity(),sysllabus,"DATE",Person_Syllabus_Calendar2.todatDate));
				gridContent.setAdapter(new Syllabus_CourDate_Adapter(getActivity(),sysllabus,"CONTENT",""));
				//如果是初次进入，会执行
				if (Person_Syllabus_Calendar2.isfirst) {
					// The static flag is cleared before the callback fires, so the host is
					// notified once for the first load across all instances until something sets
					// the flag again.
					Person_Syllabus_Calendar2.isfirst=false;
					mListener.onArticleSelected(Person_Syllabus_Coursefragment2.this.getTargetFragment());//传递值
				}
			}else if (1==msg.what) {
				// Message 1 is sent only when the query returned null.
				Toast.makeText(getActivity(), "查询异常", 300).show();
			}
		};
	};

	/**
	 * 初始化布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.syllabus_course_itemweek, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fatherActivity=new Person_Syllabus_Calendar2();
		
		// This button lives in the activity's layout rather than this fragment's, and it opens the
		// evaluation screen with an empty course id.
		getActivity().findViewById(R.id.syllabus_course_bottom_Evaluate).setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(getActivity(),Person_Syllabus_Evaluate.class);
				intent.putExtra("COURSERID", "");
				startActivity(intent);
			}
		});
		

		gridDate = (SyllabusGridView) getView().findViewById(
				R.id.syll_course_itemW_date);
        //点击日期
        gridDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position,
    				long id) {
    			// Only the first date cell reacts, and it opens the calendar screen.
    			if (position==0) {
    				getActivity().startActivity(new Intent(getActivity(),Person_Syllabus_Calendar.class));
    			}
    		}
    	});
        
        gridTime = (MyGridView) getView().findViewById(R.id.syll_course_itemW_time);
        ViewGroup.LayoutParams parms = gridTime.getLayoutParams();
        // The time column takes one eighth of the screen width, for example 1080 px / 8 = 135 px,
        // and the same width is handed to GridFrame.
        int wwidth = ScreenUtils.getScreenWidth(getActivity()) / 8;

        parms.width = wwidth;
        gridTime.setLayoutParams(parms);

        // The time column has no data object because its adapter is given null and the "TIME"
        // mode.
        gridTime.setAdapter(new Syllabus_CourDate_Adapter(getActivity(),null,"TIME",""));
       
        gridContent = (MyGridView) getView().findViewById(R.id.syll_course_itemW_content);
        //点击课程
        gridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view,
        			int position, long id) {
        		Course course = (Course) parent.getAdapter().getItem(position);
        		// Empty slots carry a null, blank or literal "null" course_id and are ignored, so
        		// only real courses open the detail screen.
        		if (course.course_id==null||"".equals(course.course_id)||"null".equals(course.course_id)) {
        			return;
        		}
        		Intent i =new Intent(getActivity(),Person_Syllabus_SuccessCreated.class);
        		i.putExtra("COURSERID", course.course_id);
				getActivity().startActivity(i);
        	}
        });
        // The row height passed to GridFrame is one seventh of the screen height, for example 1920
        // px / 7 = 274 px.
        int height=ScreenUtils.getScreenHeight(getActivity())/7;
		syll_course_itemW_frame=(FrameLayout) getView().findViewById(R.id.syll_course_itemW_frame);
		GridFrame gridFrame = new GridFrame(getActivity(),wwidth,height);

		syll_course_itemW_frame.addView(gridFrame);

		// Only the page that is currently visible loads here, and the other pages wait until
		// setUserVisibleHint reports them as visible.
		if (getUserVisibleHint()) {
			getContent();
		}

		
		

	}
	 
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	// Reloads every time the fragment becomes visible once its views exist, before the base class records the hint.
    	if (isVisibleToUser && getActivity() != null && gridContent != null) {
    		getContent();
		}
    	
    	super.setUserVisibleHint(isVisibleToUser);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	//是否检测（只由显示着的那页重新查询）
    	if (Person_Syllabus_Calendar2.isMainIn && getUserVisibleHint()) {
    		getContent();
		}
    	
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    }
    
	public void getContent() {
		// The flag is cleared before the thread starts, so a following onResume does not query
		// again.
		Person_Syllabus_Calendar2.isMainIn=false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The static date, listmap and time are read when the thread runs, not when
				// getContent is called.
				Log.i("----------接口请求日期", Person_Syllabus_Calendar2.date);
				// The result is written to the shared field from the worker thread, and the
				// handler reads it after receiving the message.
				sysllabus = Class_Json.QueryCourseListNew(getActivity(), SPFUtil.getUser_id(getActivity()).toString(), 
						Person_Syllabus_Calendar2.date, Person_Syllabus_Calendar2.listmap, Person_Syllabus_Calendar2.time);
				if (sysllabus!=null) {
					handler.sendEmptyMessage(0);
				}else {
					handler.sendEmptyMessage(1);
				}
				
			}
		}).start();
	}
	/**
	 * 实现接口
	 */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast is the check: a host that is not an OnArticleSelectedListener fails here
			// with a ClassCastException naming the activity.
			mListener = (OnArticleSelectedListener) activity;//activity即是父activity
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

    
  
    
    
}
