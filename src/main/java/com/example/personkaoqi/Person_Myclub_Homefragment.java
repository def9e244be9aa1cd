/*
 * Shows the signed-in user's own club home: club details, president card and a list of trainings.
 * onActivityCreated builds a Volley queue and the views, then reads the stored user id. If the id
 * is empty it opens Person_Club; otherwise two threads start, one fetching the club and one the
 * trainings. Each thread posts its own message code, so the two results can arrive in either order
 * and are shown independently by the handler on the main thread. The list header carries a "more"
 * label that is shown only when more than five trainings come back.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Myclub_List_Adapter;
import com.example.personkaoqi.enity.Club;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

public class Person_Myclub_Homefragment extends Fragment implements View.OnClickListener {
	/**
	 * Message codes that tell the handler which result arrived.
	 */
	private static final int QUERY_TRAIN   = 2 ;  
	private static final int Query_CLUB    = 1 ;
	private RequestQueue mQueue;
	/**
	 * Starts as an empty list and is replaced by the training query's result, which may be null.
	 */
	private List<Train> mlist = null;
	private ViewPager mtrain_club_viewpager;
	private ImageView mtrain_club_img;
	private TextView mtrain_club_name = null;
	private TextView mtrain_club_president = null;;
	private TextView mtrain_club_member = null;;
	private TextView mtrain_club_creattime = null;
	private TextView more = null;
	private ImageView mtrainer_myclub_clubamend;
	private TextView mtrainer_dorae_name = null;
	private TextView mtrainer_myclub_content = null ;
	private TextView mtrainer_dorae_time = null ;
	private TextView mtrainer_dorae_individuality = null;
	private ImageView mtrainer_dorae_headimg = null;
	private ImageView mtrainer_myclub_clubintroduce = null;
	private ImageView mtrainer_myclub_doraemonsintroduce = null;
	private ListView listView = null;
	private Club club = null;
	private LayoutInflater inflater = null; 
	/**
	 * Stored user id. It is used as both query arguments of Query_Club and as the first argument
	 * of Query_Train.
	 */
	private String s = null;
	private Drawable img;
	private ImageLoader mImageLoader;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.person_myclub_homefragment, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs the activity's context, so it is set up here rather than in onCreateView. The
		// queue is stopped in onDestroyView.
		mQueue = Volley.newRequestQueue(getActivity());
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		mlist = new ArrayList<Train>();
		InitView();
		s = SPFUtil.getUser_id(getActivity());
		// An empty stored user id sends the user to Person_Club, and no query is started.
		if(s.equals("")){
			startActivity(new Intent(getActivity(),Person_Club.class));
		}else{
			new Thread(new Runnable(){
				@Override
				public void run() {
					// The user id is passed as both arguments.
					club = Class_Json.Query_Club(s, s);
					handler.sendEmptyMessage(Query_CLUB);
				}
			}).start();
			new Thread(new Runnable(){
				@Override
				public void run() {
					mlist = Class_Json.Query_Train(s, "1", "21");
					handler.sendEmptyMessage(QUERY_TRAIN);
				}
			}).start();
		}
		
	}

	private void InitView() {
		
		inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent, then added as the list header. It is attached before the
		// adapter is set in the QUERY_TRAIN case.
		View view = inflater.inflate(R.layout.labelitem, null);
		((TextView)view.findViewById(R.id.title)).setText(getResources().getString(R.string.train_frament));
		more = ((TextView)view.findViewById(R.id.more));
		
		// getView() returns the view from onCreateView, which already exists when
		// onActivityCreated runs.
		listView = (ListView)getView().findViewById(R.id.trainer_myclub_list);
		listView.addHeaderView(view);
		mtrainer_myclub_clubamend = (ImageView)getView().findViewById(R.id.trainer_myclub_clubamend);
		mtrain_club_img = (ImageView)getView().findViewById(R.id.train_club_img);
		mtrain_club_name = (TextView)getView().findViewById(R.id.train_club_name);
		mtrain_club_president = (TextView)getView().findViewById(R.id.train_club_president);
		mtrain_club_member = (TextView)getView().findViewById(R.id.train_club_member);
		mtrain_club_creattime = (TextView)getView().findViewById(R.id.train_club_creattime);
		mtrainer_dorae_headimg = (ImageView)getView().findViewById(R.id.trainer_dorae_headimg);
		mtrainer_myclub_clubintroduce = (ImageView)getView().findViewById(R.id.trainer_myclub_clubintroduce);
		mtrainer_myclub_doraemonsintroduce = (ImageView)getView().findViewById(R.id.trainer_myclub_doraemonsintroduce);
		mtrainer_myclub_content = (TextView)getView().findViewById(R.id.trainer_myclub_content);
		mtrainer_dorae_name = (TextView)getView().findViewById(R.id.trainer_dorae_name);
		mtrainer_dorae_time = (TextView)getView().findViewById(R.id.trainer_dorae_time);
		mtrainer_dorae_individuality = (TextView)getView().findViewById(R.id.trainer_dorae_individuality);
		more.setOnClickListener(this);
		mtrainer_myclub_clubintroduce.setOnClickListener(this);
		mtrainer_myclub_doraemonsintroduce.setOnClickListener(this);
		mtrainer_myclub_clubamend.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.more:
			 mtrain_club_viewpager.setCurrentItem(1);
		}
	}
	Handler handler = new Handler(){
	    public void handleMessage(Message msg) {  
            // The fragment may have been detached before a thread posts. Without an activity,
            // getResources and the adapter context are not available, so the message is dropped.
            if (getActivity() == null) {
            	return;
            }
            switch (msg.what) {
            case Query_CLUB:
            	if(club != null){
            		if(club!= null){
            			// "0" gives the male icon, "1" the female icon, and "null" or empty
            			// removes it. Any other value leaves the current icon. setBounds is needed
            			// because setCompoundDrawables draws at the drawable's own bounds.
            			if(club.sex.equals("0")){
            				img = getResources().getDrawable(R.drawable.nan);
            				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            				mtrainer_dorae_name.setCompoundDrawables(null, null, img, null);
            			}else if(club.sex.equals("1")){
            				img = getResources().getDrawable(R.drawable.nv);
            				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            				mtrainer_dorae_name.setCompoundDrawables(null, null, img, null);
            			}else if(club.sex.equals("null") || club.sex.equals("") ){
            				mtrainer_dorae_name.setCompoundDrawables(null, null, null, null);
            			}
    					// The "会长:" prefix is kept even when no name is known.
    					if(club.real_name.equals("null") || club.real_name.equals("")){
    						mtrainer_dorae_name.setText("会长:");
    						mtrain_club_president.setText("会长:");
    					}else{
    						mtrainer_dorae_name.setText("会长:"  + club.real_name);
    						mtrain_club_president.setText("会长:" + club.real_name);
    					}
    					if(club.age.equals("null") || club.age.equals("")){
    						mtrainer_dorae_time.setText("出生:保密");
    					}else{
    						mtrainer_dorae_time.setText("出生:"+ club.age);
    					}
    					// This check also tests for a Java null before comparing with "null" and
    					// the empty text.
    					if(club.description == null || "null".equals(club.description) || "".equals(club.description)){
    						mtrainer_dorae_individuality.setText("个性签名:暂无");
    					}else{
    						mtrainer_dorae_individuality.setText("个性签名:"+club.description);
    					}
    					
    					
    		}
    		mtrain_club_name.setText(club.club_name);
    		mtrain_club_member.setText("成员:" + club.students_count + "人");
    		mtrain_club_creattime.setText("创建时间:" + club.create_date);
    		if(club.club_desc.equals("null") || club.club_desc.equals("")){
				mtrainer_myclub_content.setText("暂无");
			}else{
				mtrainer_myclub_content.setText(club.club_desc);
			}
    					//头像异步加载
    					String image = "http://203.0.113.10:18180/ImagesUpload/upload"+club.head_portrait;
    					ImageLoader.ImageListener listener = ImageLoader.getImageListener(mtrainer_dorae_headimg,
    		                    R.drawable.mrtp100px, R.drawable.mrtp100px);
				mImageLoader.get(image, listener);
					//封面异步加载
    			String imageUrl = "http://203.0.113.10:18180/ImagesUpload/upload"+club.logo;
				ImageLoader.ImageListener listener_logon = ImageLoader.getImageListener(mtrain_club_img,
	                    R.drawable.mrtp100px, R.drawable.mrtp100px);
				mImageLoader.get(imageUrl, listener_logon);
            }
            break ; 
	        case QUERY_TRAIN:
    			// A list of six entries shows "more", while five or fewer, or a null result, hides
    			// it.
    			if(mlist!= null && mlist.size()>5){
    				more.setVisibility(View.VISIBLE);
    			}else{
    				more.setVisibility(View.GONE);
    			}
    			// The adapter is always set, even when mlist is null, so the header still appears.
    			listView.setAdapter(new Myclub_List_Adapter(getActivity(),mlist,false,""));
            	break;
            }  
	    }  
	}; 

	@Override
	public void onDestroyView() {
		mQueue.stop();
		super.onDestroyView();
	}
}
