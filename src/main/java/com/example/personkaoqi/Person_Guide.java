/*
 * Start screen that shows a guide image and offers revise and login buttons. If Bimp.is_start is
 * true, a one-shot Timer posts TRAINER_GUIDE after 2 seconds and the handler hides the image on
 * the main thread; otherwise the image is hidden at once. The back key calls SysApplication's
 * exit, and the static instance field exposes the live activity.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Person_Guide extends Activity{
	
	private static final int TRAINER_GUIDE=1;
	private ImageView mguide_picture=null;
 	/**
 	 * Holds the most recently created Person_Guide while it exists. It is set in onCreate
 	 * and cleared in onDestroy.
 	 */
 	public static Person_Guide instance=null;
 	 /**
 	  * Created on the main thread, so the Timer thread hands the hide request here instead of
 	  * touching the view itself.
 	  */
 	 Handler handler=new Handler()
 	  	{
 	  		public void handleMessage(Message msg){
 	  			switch(msg.what){
 	  			case TRAINER_GUIDE:
 	  			        mguide_picture.setVisibility(View.GONE);
 	  			     
 	  			}
 	  		}
 	  	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainer_guide);
		SysApplication.getInstance().addActivity(this);
		mguide_picture=(ImageView) findViewById(R.id.guide_picture);
		ScreenUtils.Message(Person_Guide.this);
		instance=this;
		
		if(Bimp.is_start)
		{
			  final Timer timer = new Timer();  
			  TimerTask task = new TimerTask(){  
              @Override  
              public void run()
              {  
	              handler.sendEmptyMessage(TRAINER_GUIDE);             
	              // Cancelling the timer after its single run lets its background thread end.
	              timer.cancel();
              }  
			  };  
			  timer.schedule(task, 2000);
		}else{
			mguide_picture.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points to this activity, so a newer instance's
		// reference survives when an older one is destroyed.
		if(instance==this)
		{
			instance=null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
        {
			// After exit, the key still goes to super, whose default back handling finishes this
			// activity.
			SysApplication.getInstance().exit();
         }
		 return super.onKeyDown(keyCode, event);
	}

	public void OnClik(View view)
	{
		// Dispatches on the clicked view's id; any other id does nothing.
		switch(view.getId()){
		case R.id.guide_revise:
			      Intent intent_guide_revise=new Intent(Person_Guide.this,Person_Reviser.class);
			      // Here Ability_Id is sent as the int 0.
			      intent_guide_revise.putExtra("Ability_Id",0);
				  startActivity(intent_guide_revise);
			      break;
		case R.id.guide_login:
			      startActivity(new Intent(Person_Guide.this,Person_Login.class));
			      break;
		 }
	}
}
