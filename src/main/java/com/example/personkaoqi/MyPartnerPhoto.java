/*
 * Displays the signed-in user's partner photos in a grid and lets the user add, view or
 * bulk-delete them. Each server call runs in request() on a new thread and posts its outcome to
 * the handler, which updates the list and grid on the main thread: what 0 carries a fetched list,
 * 1 a delete result and 2 an empty selection. The menu button turns on delete mode through the
 * isdelete flag, which both the item click listener and the adapter's convert read. Per-photo
 * isSelect flags hold the selection until the delete button gathers them.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerPhoto extends Activity implements View.OnClickListener{
	
	ImageView mypartner_realtive_back,mypartner_realtive_menu,mypartner_addphoto;
	List<Pic_url> list = null;
	ArrayList<String> liststr = new ArrayList<String>();
	CustomAdapter<Pic_url> adapter;
	MyGridView mypartner_griview;
	/**
	 * with is the side in pixels of a square grid cell. picnum counts the real photos from the
	 * last fetch, without the add cell, and is passed to the add-photo screen.
	 */
	int with = 0,picnum=0;	
	Bitmap bmAdd,bmselect,bmnoselect;
	FrameLayout.LayoutParams params;
	RelativeLayout mypartner_relavite2;
	
	/**
	 * These are static, so their values outlive this activity instance. Nothing in this class sets
	 * iscomit to true; onRestart refetches only when it is already true.
	 */
	static boolean isdelete=false,iscomit=false;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private Button mypartner_delete=null,mypartner_cancel=null;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_partner_photo);
		// On API levels above 9, every operation is permitted on the main thread, so StrictMode
		// does not flag disk or network calls made there.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll()
			.build();
			StrictMode.setThreadPolicy(policy);
		}
		initView();
        SysApplication.getInstance().addActivity(this);
		// The ImageLoader looks in BitmapCache before it queues a request on this activity's
		// Volley queue.
		mQueue = Volley.newRequestQueue(this);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        request(0);
	}
	
	private void initView() {
		mypartner_realtive_back = (ImageView)findViewById(R.id.mypartner_realtive_back);
		mypartner_realtive_back.setOnClickListener(this);
		mypartner_realtive_menu = (ImageView)findViewById(R.id.mypartner_realtive_menu);
		mypartner_realtive_menu.setOnClickListener(this);
		mypartner_addphoto = (ImageView)findViewById(R.id.mypartner_addphoto);
		mypartner_addphoto.setOnClickListener(this);
		mypartner_griview = (MyGridView)findViewById(R.id.mypartner_griview);
		
		mypartner_relavite2 = (RelativeLayout)findViewById(R.id.mypartner_relavite2);
		mypartner_delete = (Button)findViewById(R.id.mypartner_delete);
		mypartner_delete.setOnClickListener(this);
		mypartner_cancel = (Button)findViewById(R.id.mypartner_cancel);
		mypartner_cancel.setOnClickListener(this);
		
		mypartner_griview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
				// The item comes from the adapter, but the selection flag is read and written on
				// list at the same position arg2.
				Pic_url pic = (Pic_url) arg0.getAdapter().getItem(arg2);
				if(isdelete){
					// The add cell never toggles, so it never enters the delete request.
					if(!pic.isfirst){
						ImageView imgviewselectsign = (ImageView) v.findViewById(R.id.partner_photo_item_select);
						if(list.get(arg2).isSelect){
							list.get(arg2).isSelect=false;
							// Only this cell's mark is changed; a full redraw in delete mode
							// shows the same state from isSelect.
							imgviewselectsign.setImageBitmap(bmnoselect);
						}else{
							list.get(arg2).isSelect=true;
							imgviewselectsign.setImageBitmap(bmselect);
						}
					}	
				}else{
					// Outside delete mode, the add cell opens the add-photo screen with the
					// current photo count. Any photo opens the viewer with the full URL list, not
					// the tapped position.
					if (pic.isfirst) {
						Intent intent=new Intent(MyPartnerPhoto.this, PlayPartnerAddPhoto.class);
						intent.putExtra("PICNUM", picnum);
						startActivity(intent);
					} else {
						Intent intent=new Intent(MyPartnerPhoto.this, Detail_Img2.class);
						intent.putStringArrayListExtra("PIC_URL", liststr);
						startActivity(intent);
					}
				}
			}
		});
		// Each cell is square, with side (screen width - 45dp) / 2. For example, a 1080 px screen
		// at density 3 gives 45dp = 135 px and a side of (1080 - 135) / 2 = 472 px. The same
		// params object sizes every image and overlay in convert.
		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
				getResources().getDisplayMetrics());
		with=(ScreenUtils.getScreenWidth(this)-w)/2;
        params = new FrameLayout.LayoutParams(with, with);

        // The three marker bitmaps are fetched once here and reused by every cell.
        bmAdd=((BitmapDrawable)getResources().getDrawable(R.drawable.add_partner_photo)).getBitmap();
        bmselect=((BitmapDrawable)getResources().getDrawable(R.drawable.partner_select)).getBitmap();
        bmnoselect=((BitmapDrawable)getResources().getDrawable(R.drawable.partner_selectno)).getBitmap();
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()){
			case R.id.mypartner_realtive_back:
	    		this.finish();
				break;
			case R.id.mypartner_realtive_menu:
				mypartner_relavite2.setVisibility(View.VISIBLE);
				mypartner_relavite2.startAnimation(AnimationUtils.loadAnimation(MyPartnerPhoto.this, R.anim.pop_in));
				// Clears the selections and redraws the grid so every photo cell shows an empty select mark.
				isdelete = true;
				if(list!=null)for(Pic_url p:list)p.isSelect=false;
				if(adapter!=null)adapter.notifyDataSetChanged();
				break;
			// Sends the selected ids for deletion. The panel and grid stay as they are until the
			// handler's case 1 runs.
			case R.id.mypartner_delete:
				request(1);
				break;
			// Leaves delete mode without clearing isSelect; the flags are cleared the next time
			// the menu opens.
			case R.id.mypartner_cancel:
				mypartner_relavite2.setVisibility(View.GONE);
				isdelete = false;
				if(adapter!=null)adapter.notifyDataSetChanged();
				break;
			case R.id.mypartner_addphoto:
				startActivity(new Intent(MyPartnerPhoto.this,PlayPartnerAddPhoto.class));	
				break;
			default:
				break;
	    }
	    	
	}
	
	//调整返回更新相片墙
	@Override
	protected void onRestart() {
		super.onRestart();
		// Lowers the flag after the fetch starts, so a later restart does not refetch again.
		if(iscomit){
			request(0);
			iscomit=false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stopping the queue keeps Volley from delivering image responses after the activity is
		// destroyed.
		mQueue.stop();
		super.onDestroy();
	}
	
	/**
	 * The delete reply is written by the worker thread before it sends message 1 and read by the
	 * handler; "0" means success.
	 */
	String result = "";
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A null or empty list shows the empty panel and a toast instead of the grid, and
				// leaves the adapter untouched.
				list=(List<Pic_url>)msg.obj;
				if (null != list && list.size() > 0) {
					// picnum and liststr are filled before the add cell is inserted, so both cover
					// real photos only. For example, 5 photos give picnum 5, five URLs in liststr
					// and a 6-item list with the add cell at index 0.
					picnum=list.size();
					liststr.clear();
					for(int i=0;i<picnum;i++){
						liststr.add(list.get(i).getPic_url());
					}
					// At 20 or more photos no add cell is inserted; the header add button still
					// opens the add screen.
					if(list.size()<20)
						list.add(0, new Pic_url("", "", true,false));
					
					// The adapter is built on the first non-empty list only; later fetches hand
					// their list to resetData.
					if(adapter==null)
					{
						adapter = new CustomAdapter<Pic_url>(MyPartnerPhoto.this,list, R.layout.my_partner_photo_item) {
							
							@Override
							public void convert(CustomHoldView helper, Pic_url item,int position) {

			                    /**已选择**/
		                        ImageView imgviewselect=helper.getImageView(R.id.partner_photo_item_select);
		                        
		                        ImageView imgview=helper.getImageView(R.id.partner_photo_item_img);                        
		                        // In delete mode, only the select overlay is touched; the photo
		                        // image view is neither resized nor reloaded.
		                        if(isdelete){
		                        	if(!item.isfirst){
		                        		imgviewselect.setLayoutParams(params);  
		                        		imgviewselect.setVisibility(View.VISIBLE);
		                        		imgviewselect.setImageBitmap(item.isSelect?bmselect:bmnoselect);
		                        	}else{
		                        		imgviewselect.setVisibility(View.GONE);
		                        	}
		                        	
		                        }else{
		                        	imgviewselect.setVisibility(View.GONE);
		                        	imgview.setLayoutParams(params);  
			                        // The add bitmap is drawn only when the add cell sits at
			                        // position 0. Every other cell loads from the server by
			                        // appending its stored path to the upload base URL. The 0, 0
			                        // arguments give no default or error image.
			                        if(item.isfirst&&position==0){
			                        	imgview.setImageBitmap(bmAdd);		                        
			                        }else{
			                            mImageLoader.get(
			                            		    "http://images.photo-host.example/ImagesUpload/upload"+ item.getPic_url(),
			                                    ImageLoader.getImageListener(imgview,
			                                            0, 0));
			                        }
		                        }
			                    
							}
						};
						mypartner_griview.setAdapter(adapter);
						findViewById(R.id.mypartner_linear).setVisibility(View.GONE);
						mypartner_griview.setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.mypartner_linear).setVisibility(View.GONE);
						mypartner_griview.setVisibility(View.VISIBLE);
						adapter.resetData(list);
					}
				}else{
					findViewById(R.id.mypartner_linear).setVisibility(View.VISIBLE);
					mypartner_griview.setVisibility(View.GONE);
					Toast.makeText(MyPartnerPhoto.this, "相册为空", 200).show();
				}
				break;
			case 1:
				// On success, the handler leaves delete mode, redraws and refetches, so removed
				// photos and the add cell are recomputed.
				if("0".equals(result)){
					Toast.makeText(MyPartnerPhoto.this, "删除成功", 200).show();
					mypartner_relavite2.setVisibility(View.GONE);
					isdelete = false;
					adapter.notifyDataSetChanged();					
					request(0);//刷新列表
				}else{
					Toast.makeText(MyPartnerPhoto.this, "删除失败", 200).show();
				}
				
				// The buttons and grid are re-enabled whether the delete succeeded or failed.
				mypartner_delete.setClickable(true);
				mypartner_griview.setClickable(true);
				mypartner_cancel.setClickable(true);
				break;
			case 2:
				Toast.makeText(MyPartnerPhoto.this, "请选择图片", 200).show();
				break;
			default:
				break;
			}
		}
	};
	private void request(final int type){
		new Thread(new Runnable() {
			public void run() {
				if(0==type){
					List<Pic_url> data=Class_Json.queryPartnerPicList(SPFUtil.getUser_id(MyPartnerPhoto.this));
					handler.obtainMessage(type, data).sendToTarget();
				}else if(1==type){
					// Selected ids are joined with commas in list order; for example, selected ids
					// 7 and 9 give "7,9". An empty string after the loop means nothing was
					// selected.
					String picids="";
					if(null != list && list.size() > 0){
						 for(int i=0;i<list.size();i++)
							 if(list.get(i).isSelect){
								 if(!"".equals(picids))
									 picids+=","+list.get(i).getUrlid();
								 else
									 picids=list.get(i).getUrlid();
							 }
						 if(!"".equals(picids)){
							mypartner_delete.setClickable(false);
							mypartner_griview.setClickable(false);
							mypartner_cancel.setClickable(false);
							result = Class_Json.deletePicInfo(SPFUtil.getUser_id(MyPartnerPhoto.this), picids);
							handler.sendEmptyMessage(type);
						 }else{
							 handler.sendEmptyMessage(2);
						 }
					}else{
						 handler.sendEmptyMessage(2);
					 }
				}
			}
		}).start();
	}
}
