/*
 * Shows one club's profile screen and leads on to its coach, mien, student, honor and activity
 * pages. onCreate binds the views with their taps switched off and picks the club id from the
 * intent or from stored preferences. It then starts a background thread from SwitchRun(0), which
 * fetches the club with Class_Json.Query_Club and posts TRAINER_MYCLUB to the handler. On the main
 * thread the handler fills in the texts, the logo and the level icon, then switches the taps back
 * on. onDestroy sets the destroyed flag and drops queued messages, so a late fetch result never
 * touches views that are gone.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Club;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Myclub extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Message code from the fetch thread to the handler, and also the selector that SwitchRun
	 * expects, which is why onCreate passes 0.
	 */
	private static final int TRAINER_MYCLUB = 0 ; 
	
	private FrameLayout train_club_item_coach = null ; 
	private FrameLayout train_club_item_mien  = null ; 
	private FrameLayout train_club_item_student  = null ; 
	private FrameLayout train_club_item_mesreminder  = null ; 
	private FrameLayout train_club_item_clubactivity  = null ; 
	private FrameLayout train_club_item_honor = null ; 
	
	private ImageView train_club_back2 = null ; 
	private CircleImageView train_club_headimg2 = null ;
	private TextView train_club_ti2 = null ; 
	private TextView train_club_president2 = null ; 
	private TextView train_club_member2 = null ; 
	private TextView train_club_creattime2 = null ; 
	private TextView train_club_menu2 = null ; 
	private TextView train_club_Introduction2 = null ; 
	private TextView train_club_level = null ;
	private ImageLoader mImageLoader;
	private RequestQueue mQueue;
	
	private String club_id = null ; 
	/**
	 * Written by the fetch thread and read by the handler only after TRAINER_MYCLUB arrives. It
	 * stays null if the query failed.
	 */
	private Club club = null ; 
	/**
	 * Taken from the "type" extra. When false, the message menu is shown.
	 */
	private boolean is_viser ;
	private RelativeLayout train_club_view2 = null ;
	private RelativeLayout train_club_head2 = null ;
	/**
	 * Set in onDestroy. It stops the handler from updating views if the fetch thread posts after
	 * the activity has been destroyed.
	 */
	private boolean destroyed = false ;
	
	
	/**
	 * Created while the activity is being constructed on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {  
			// removeMessages in onDestroy only clears messages already queued. A fetch that is
			// still running can post later, and this flag catches that.
			if(destroyed)
			{
				return ;
			}
			// Connectivity is checked when the message is delivered. If the device is offline, the
			// network settings prompt is shown instead, even when a club was fetched.
			if(ScreenUtils.isNetworkConnected(Person_Myclub.this))
			{
	            switch (msg.what) { 
	                case TRAINER_MYCLUB: 
	                // A null club means the query returned nothing. An alert is shown and every
	                // item stays non-clickable, so no item page opens without data.
	                if(club!=null)
	            	{
	                	train_club_item_honor.setClickable(true);
	             		train_club_item_clubactivity.setClickable(true) ; 
	             		train_club_item_mesreminder.setClickable(true);
	             		train_club_item_student.setClickable(true);
	             		train_club_item_mien.setClickable(true);
	                	train_club_item_coach.setClickable(true);
	    				train_club_menu2.setClickable(true) ;	
	    				train_club_ti2.setText(club.club_name);
	    				train_club_president2.setText("掌门:"+club.real_name);
	    				train_club_member2.setText("俱乐部人数:"+club.total_count+"人");
	    				train_club_creattime2.setText("创建时间:"+ScreenUtils.toDate(club.create_date, "yyyy-MM-dd"));
	    				// The literal text "null" and an empty description are both shown as "暂无".
	    				if(club.club_desc.equals("null") || club.club_desc.equals("")){
	    					train_club_Introduction2.setText("暂无");
	    				}else{
	    					train_club_Introduction2.setText(club.club_desc);
	    				}
	    				// The logo path is appended to the server's upload prefix. The same
	    				// drawable serves as the placeholder while loading and as the error image.
	    				String imageUrl = "http://203.0.113.10:18180/ImagesUpload/upload"+club.logo;
	    				ImageLoader.ImageListener listener = ImageLoader.getImageListener(train_club_headimg2,
	    	                    R.drawable.grzx_mrtx, R.drawable.grzx_mrtx);
	    				mImageLoader.get(imageUrl, listener);
	    				
	    				// Zero marks "no icon". Ranks "1" to "7" map to club_leve1 to club_leve7,
	    				// so "3" gives club_leve3. Putting the constant first in each equals keeps
	    				// a null rank from throwing.
	    				int imgid = 0 ;
	    				if("1".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve1 ; 
	    				}else if("2".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve2 ; 
	    				}else if("3".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve3 ; 
	    				}else if("4".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve4 ; 
	    				}else if("5".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve5 ; 
	    				}else if("6".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve6 ; 
	    				}else if("7".equals(club.growth_rank)){
	    					imgid = R.drawable.club_leve7 ;
	    				}
	    				// no level icon for an unknown rank
	    				train_club_level.setCompoundDrawablesWithIntrinsicBounds(null,null, imgid != 0 ? getResources().getDrawable(imgid) : null,null);
	            	}else
	            	{
	            		ScreenUtils.createAlertDialog(Person_Myclub.this, "网络异常");
	            	}
	                break;  
	            }  
			}else
			{
				ScreenUtils.ConfigureNetwork(Person_Myclub.this);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_myclub);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		
		// Each activity has its own Volley queue, stopped in onDestroy. The ImageLoader uses it
		// together with a BitmapCache.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		
		InitView() ; 
		// The intent must carry "Ability_Id". An empty value means "my own club" and uses the id
		// stored in preferences. Any other value is the id of the club to show.
		if(getIntent().getStringExtra("Ability_Id").equals("")){
			club_id = SPFUtil.getClub_Id(this) ;
		}else{
			club_id = getIntent().getStringExtra("Ability_Id") ;  
		}
		// When "type" is true the menu keeps the visibility the layout gives it. Otherwise it is
		// made visible here.
		is_viser = getIntent().getBooleanExtra("type", false);
		if(is_viser){
			if(SPFUtil.getClub_Id(this).equals("DEFAULT")){
			}
		}else{
			train_club_menu2.setVisibility(View.VISIBLE);
		}
		// SwitchRun(0) returns the fetch Runnable for TRAINER_MYCLUB, so the network call runs off
		// the main thread.
		new Thread(SwitchRun(0)).start();
	}
	@Override
	protected void onDestroy(){
		// The flag is set first, so a message that slips in after removeMessages is still ignored.
		destroyed = true ;
		handler.removeMessages(TRAINER_MYCLUB);
		mQueue.stop();
		super.onDestroy();
	}
	
	// View 初始化
	public void  InitView(){
		// setOnClickListener makes a view clickable, so setClickable(false) must come after it.
		// This keeps taps dead until the handler turns them on again. The back button is never
		// disabled, so the user can leave while the page loads.
		train_club_menu2 = (TextView)findViewById(R.id.train_club_menu2) ; 
		train_club_menu2.setOnClickListener(this) ; 
		train_club_menu2.setClickable(false);
		train_club_item_coach = (FrameLayout)findViewById(R.id.train_club_item_coach) ; 
		train_club_item_coach.setOnClickListener(this);
		train_club_item_coach.setClickable(false);
		train_club_item_mien = (FrameLayout)findViewById(R.id.train_club_item_mien);
		train_club_item_mien.setOnClickListener(this);
		train_club_item_mien.setClickable(false);
		train_club_item_student = (FrameLayout)findViewById(R.id.train_club_item_student) ; 
		train_club_item_student.setOnClickListener(this);
		train_club_item_student.setClickable(false);
		train_club_item_mesreminder = (FrameLayout)findViewById(R.id.train_club_item_mesreminder);
		train_club_item_mesreminder.setOnClickListener(this);
		train_club_item_mesreminder.setClickable(false);
		train_club_item_clubactivity = (FrameLayout)findViewById(R.id.train_club_item_clubactivity) ; 
		train_club_item_clubactivity.setOnClickListener(this);
		train_club_item_clubactivity.setClickable(false);
		train_club_item_honor = (FrameLayout)findViewById(R.id.train_club_item_honor) ;
		train_club_item_honor.setOnClickListener(this) ; 
		train_club_item_honor.setClickable(false);
		train_club_back2 = (ImageView)findViewById(R.id.train_club_back2);
		train_club_back2.setOnClickListener(this);
		train_club_ti2 = (TextView)findViewById(R.id.train_club_ti2) ;
		train_club_president2 = (TextView)findViewById(R.id.train_club_president2);
		train_club_member2 = (TextView)findViewById(R.id.train_club_member2) ;
		train_club_creattime2 = (TextView)findViewById(R.id.train_club_creattime2) ;
		train_club_Introduction2 = (TextView)findViewById(R.id.train_club_Introduction2) ;
		train_club_headimg2 = (CircleImageView)findViewById(R.id.train_club_headimg2);
		train_club_level = (TextView)findViewById(R.id.train_club_level) ;
	}
	
	
	// 控件点击事件监听
	@Override
	public void onClick(View v) {
		// The codes "0", "1" and "2" passed to intoItem are the Ability_Type values that
		// Person_Myclub_Item uses to choose the coach, mien or student fragment.
		switch(v.getId()){
			case R.id.train_club_back2 : 
				finish() ;
				break ; 
			case R.id.train_club_menu2 : 
				startActivity(new Intent(this , Person_Messge.class)) ;
				break ; 
			case R.id.train_club_item_coach : 
				intoItem("0", club_id) ; 
				break ; 
			case R.id.train_club_item_mien : 
				intoItem("1" ,club_id ) ;
				break ; 
			case R.id.train_club_item_student : 
				intoItem("2" ,club_id ) ;
				break ; 
			case R.id.train_club_item_honor :
				// Honor and club activity open the same MyClubHtml screen. They differ only in the
				// SIGN extra.
				Intent intent = new Intent(this , MyClubHtml.class) ;
				intent.putExtra("SIGN", "HONOR") ;
				startActivity(intent) ; 
				break ; 
			case R.id.train_club_item_clubactivity :
				Intent i = new Intent(this , MyClubHtml.class) ;
				i.putExtra("SIGN", "CLUBACTIVITY") ;
				startActivity(i) ; 
				break ; 
		}
	}
	
	/**
	 * 返回键退出
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Only the first press of the back key finishes the activity. Repeats from a held key go
	    // to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
	        finish();  
	        return true;  
	    } 
	    return super.onKeyDown(keyCode, event); 
	} 

	/**
	 * Forwards the incoming "FROM" extra unchanged, which is null if absent, together with the
	 * section code and club id.
	 */
	public void intoItem(String value , String club_id){
		Intent  i = new Intent(this , Person_Myclub_Item.class) ;
		i.putExtra("FROM", getIntent().getStringExtra("FROM")) ;
		i.putExtra("Ability_Type", value) ;
		i.putExtra("Ability_Id", club_id) ;
		startActivity(i) ; 
	}
	
	/**
	 * Returns null for any selector other than TRAINER_MYCLUB. A Thread given a null Runnable does
	 * nothing when started.
	 */
	public Runnable SwitchRun(int r)
	{
		Runnable run = null ; 
		switch(r)
		{
			case TRAINER_MYCLUB :
				run = new Runnable(){
					@Override
					public void run() {
						// Runs on the background thread. The club id and the stored user id go to
						// the query, and the result is stored before the message is sent, so the
						// handler sees it.
						club = Class_Json.Query_Club(club_id, SPFUtil.getUser_id(Person_Myclub.this)) ; 
						handler.sendEmptyMessage(TRAINER_MYCLUB) ; 
					}
				};
				break ; 
		}
		return run ; 
	}
}
