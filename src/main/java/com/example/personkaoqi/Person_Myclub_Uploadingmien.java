/*
 * Composes and posts a Mien entry: a title, content, and pictures held in the shared Bimp state.
 * The grid shows Bimp's bitmaps. A tap on the position after the last picture opens Image_Gallery,
 * and a tap on a picture opens PhotoActivity with its index. Publishing runs on a worker that
 * encodes each path in Bimp.drr, calls Uploading_Mine and posts the result string back. The
 * handler then closes the screen or shows the text. onRestart rebuilds the grid and onDestroy
 * empties Bimp.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.GridAdater;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.SubmitImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Person_Myclub_Uploadingmien extends Activity {

private GridAdater adater = null;
private MyGridView noScrollgridview=null;
private List<String> pic_list=null;
private TextView mtrainer_uploading_skip=null;//返回「取消」
private TextView mtrainer_uploading_ok=null;//发表
private TextView mtrainer_uploading_title=null;//标题
private TextView mtrainer_uploading_content=null;//内容
private static final int UPLOADING=1;

Handler handler=new Handler()
{
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UPLOADING:
			// Success is recognised only by the exact string "成功"; any other result is shown as
			// the message and the screen stays open.
			if (msg.obj.toString().equals("成功")) {
				ScreenUtils.createAlertDialog(Person_Myclub_Uploadingmien.this, "上传成功!");
				finish();
			}
			else {
				ScreenUtils.createAlertDialog(Person_Myclub_Uploadingmien.this, msg.obj.toString());
			}
			break;
		}
	}
};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_myclub_uploadingmien);//上传到相册动态
		SysApplication.getInstance().addActivity(Person_Myclub_Uploadingmien.this);
		
		InitView();
		
		// Each tap starts a new upload thread with whatever pictures and text are present at that
		// moment.
		mtrainer_uploading_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						pic_list.clear();
						// revitionImageSize can throw IOException for a path. That picture is then
						// left out and the rest are still sent.
						if (Bimp.drr!=null) {
							for (int i = 0; i < Bimp.drr.size(); i++) {
								try {
									 String pic_stream=SubmitImage.bitmapToString(null,Bimp.revitionImageSize(Bimp.drr.get(i)));
									 // pic_list is created once in InitView and emptied at the
									 // start of each tap.
									 pic_list.add(pic_stream);
								} catch (IOException e) {
									
									e.printStackTrace();
								}
									
							}
						}
						String s = SPFUtil.getClub_Id(Person_Myclub_Uploadingmien.this);
						String user_id=SPFUtil.getUser_id(Person_Myclub_Uploadingmien.this);
						// The post goes ahead if either id is non-null, and user_id fills two
						// argument slots. If both ids are null, nothing is sent and no message
						// arrives, so the user gets no feedback.
						if (s!= null||user_id!=null) {
							// Title and content are read from the views on the worker thread and
							// trimmed.
							String result= Class_Json.Uploading_Mine(mtrainer_uploading_title.getText().toString().trim(), mtrainer_uploading_content.getText().toString().trim(),user_id, s, user_id, pic_list);
							handler.sendMessage(handler.obtainMessage(UPLOADING, result));
						}
					}
				}).start();
			}
		});	
		
	}
	private void InitView() {
		pic_list=new ArrayList<String>();
		mtrainer_uploading_skip = (TextView) findViewById(R.id.trainer_uploading_skip);
		mtrainer_uploading_title = (TextView) findViewById(R.id.trainer_uploading_title);
		mtrainer_uploading_content = (TextView) findViewById(R.id.trainer_uploading_content);
		mtrainer_uploading_ok = (TextView) findViewById(R.id.trainer_uploading_ok);

		noScrollgridview = (MyGridView) findViewById(R.id.noScrollgridview);//grid
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adater = new GridAdater(Person_Myclub_Uploadingmien.this);
		adater.update();
		noScrollgridview.setAdapter(adater);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position equal to the bitmap count is the one past the last picture index.
				// With 3 pictures, position 3 opens the gallery and positions 0 to 2 open
				// PhotoActivity for that index.
				if (arg2 == Bimp.bmp.size()) {
					Intent intent = new Intent(
							Person_Myclub_Uploadingmien.this,
							Image_Gallery.class);
					startActivity(intent);
				} else {
	
					Intent intent = new Intent(Person_Myclub_Uploadingmien.this,
							PhotoActivity.class);
					intent.putExtra("ID", arg2);
					startActivity(intent);
				}
			}
		});
	}
	
	@Override
	protected void onRestart() {
		// Rebuilds the grid from the current shared Bimp state each time the activity comes back
		// to the front.
		adater.update();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Bimp is shared: the next post starts without these pictures
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		super.onDestroy();
	}			
}
