/*
 * Lets the user pick a head image by camera or gallery through a popup and build a grid of
 * pictures, then upload them all for the current user. The grid's entries are held in the static
 * Bimp lists, which the gallery and photo screens started from here also work with. The head image
 * arrives through onActivityResult and sets isImgChanged, and the grid is rebuilt in onRestart
 * when those screens return. Tapping OK runs request() on a worker thread, which encodes the
 * images, sends them and posts message 0 to the handler. The handler finishes on a "0" reply or
 * re-enables the button; onDestroy resets the Bimp state.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.GridPlaypartnerAdater;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.SelectPicPopupWindow2;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.SubmitImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlayPartnerAddPhoto extends Activity implements View.OnClickListener {

	  /**
	   * Request codes passed to startActivityForResult and matched again in onActivityResult.
	   */
	  private static final int TAKE_PHOTO = 0;  
	    private static final int PICK_PHOTO = 1;  
	    Button btn_take_photo,btn_pick_photo;  
	    
		RelativeLayout mypartner_add_photo,mypartner_add_photoparent;
		MyPartnerPhoto mypartnerphoto;
		SelectPicPopupWindow2 picPopupWindow;	
		private ImageView mypartner_add_signhead;
		/**
		 * Set only when a result put a bitmap into the head image view; while false, request()
		 * sends an empty string as the head image.
		 */
		private Boolean isImgChanged=false;
		
		private ImageView mypartner_add_back;
		private ImageView mypartner_add_ok;
		/**
		 * Server reply written by the worker thread in request() and read by the handler after the
		 * message is posted; "0" means success.
		 */
		String result="";
		private MyGridView mypartner_add_gridview;
		private GridPlaypartnerAdater adater;
		/**
		 * Encoded grid pictures built by request(); its first entry is taken out as the cover
		 * before upload.
		 */
		private List<String> pic_list=null;
		/**
		 * How many pictures may still be chosen; set in onCreate and handed to the adapter and to
		 * the gallery screen.
		 */
		int picnum=0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partner_addphoto);
		 SysApplication.getInstance().addActivity(this);
		
		// PICNUM is read as the count already present: up to 10 leaves a limit of 10, and above
		// that the limit is what remains of 20, e.g. 14 gives 6 and 3 gives 10.
		picnum=this.getIntent().getIntExtra("PICNUM", 0);
		if(picnum <= 10){
			picnum=10;
		}else{
			picnum=20-picnum;
		}
		InitView();
	}
	

	// 初始化
	private void InitView() {

		// Bimp.bmp is static, so it is replaced here to drop bitmaps left behind by an earlier
		// screen.
		Bimp.bmp = new ArrayList<Bitmap>();
		pic_list=new ArrayList<String>();
		
		mypartner_add_photoparent=(RelativeLayout) this.findViewById(R.id.mypartner_add_photoparent);
		mypartner_add_photo=(RelativeLayout) findViewById(R.id.mypartner_add_photo);
		
		mypartner_add_back=(ImageView) this.findViewById(R.id.mypartner_add_back);
		mypartner_add_back.setOnClickListener(this);
		mypartner_add_ok=(ImageView) this.findViewById(R.id.mypartner_add_ok);
		mypartner_add_ok.setOnClickListener(this);
		mypartner_add_signhead = (ImageView) findViewById(R.id.mypartner_add_signhead);
		mypartner_add_signhead.setOnClickListener(this);
		
		int top=ScreenUtils.getHeight(mypartner_add_photo);
	// 实例化SelectPicPopupWindow  
        picPopupWindow = new SelectPicPopupWindow2(this,mypartner_add_photoparent,top);  
       
	     
	        // The camera and gallery buttons live in the popup's own view, so they are looked up
	        // there and not in the activity layout; both are handled in onClick.
	        btn_take_photo = (Button) picPopupWindow.getView().findViewById(R.id.btn_take_photo2);  
	        btn_take_photo.setOnClickListener(this);
	        btn_pick_photo = (Button) picPopupWindow.getView().findViewById(R.id.btn_pick_photo2);  
	        btn_pick_photo.setOnClickListener(this);
		
		
		
		mypartner_add_gridview = (MyGridView) findViewById(R.id.mypartner_add_gridview);
		mypartner_add_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adater = new GridPlaypartnerAdater(this,true,picnum);
		adater.update();
		mypartner_add_gridview.setAdapter(adater);
		mypartner_add_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				
				// The cell at index Bimp.bmp.size(), just past the last bitmap, opens the gallery
				// picker with the limit; a lower index opens PhotoActivity on that picture. With 3
				// bitmaps, position 3 opens the gallery and position 1 shows the second picture.
				if (position == Bimp.bmp.size()) {
						Intent intent = new Intent(PlayPartnerAddPhoto.this,Image_Gallery_Playpartner.class);
						intent.putExtra("picnum", picnum);
						startActivity(intent);
				} else {
					Intent intent = new Intent(PlayPartnerAddPhoto.this,PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
		
		

	}

	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
				    super.onActivityResult(requestCode, resultCode, data);  			    
					
			       // A cancelled or failed result does nothing, and the popup stays open.
			       if (resultCode == RESULT_OK) {    
			           Bitmap bitmap;
			           switch (requestCode) {    
			                case TAKE_PHOTO:    
			                	// The camera result is saved only when external storage is
			                	// mounted; otherwise the method returns before the head image is
			                	// set or the popup is dismissed.
			                	String sdStatus = Environment.getExternalStorageState();
			                	if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			              			Log.i("TestFile","SD card is not avaiable/writeable right now.");
			              			return;
			              		}	 
			                	DateFormat df = new DateFormat();
			                	// The file name is the current time in the yyyyMMdd_hhmmss pattern
			                	// plus .jpg, so two shots within the same second map to one file.
			                	String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
			                	
			                	Bundle bundle = data.getExtras();
			    				 // ACTION_IMAGE_CAPTURE with no output URI returns a small
			    				 // thumbnail in the "data" extra; this bitmap is both saved and
			    				 // shown.
			    				 bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
			    				 FileOutputStream b = null;
			    				 File file = new File("/sdcard/myImage/");
			    				 file.mkdirs();// 创建文件夹
			    				 String fileName = "/sdcard/myImage/"+name;
			    				
			    					try {
			    						// A failure to open the file is only logged; the bitmap is
			    						// still shown as the head image below.
			    						b = new FileOutputStream(fileName);
			    						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件

			    					} catch (FileNotFoundException e) {
			    						e.printStackTrace();
			    					} finally {
			    						try {
			    							if (b != null) {
			    								b.flush();
			    								b.close();
			    							}
			    						} catch (IOException e) {
			    							e.printStackTrace();
			    						}
			    					}                
			                	
			                    break;  
			                case PICK_PHOTO:    
			                	  Uri originalUri = data.getData(); // 获得图片的uri  
			                        // Only the DATA column is requested, so the path is at column
			                        // index 0; a null or empty cursor leaves path null.
			                        Cursor cursor = getContentResolver().query(originalUri, new String[]{MediaStore.Images.Media.DATA},  
			                                null, null, null);  
			                          
			                        String path = null;
			            			// 最后根据索引值获取图片路径  
			                        if (cursor != null && cursor.moveToFirst()) {
			            				path = cursor.getString(0);
			                        }
			                        if (cursor != null) {
			            				cursor.close();
			                        }
			            			
			            			BitmapFactory.Options options=new BitmapFactory.Options();
			            			options.inJustDecodeBounds = false;
			            			options.inSampleSize = 5;// 宽高各缩小为原来的五分之一
			            			// decodeFile returns null when the path is null or cannot be
			            			// decoded, which leads to the alert below.
			            			Bitmap bm = BitmapFactory.decodeFile(path, options);
			            			bitmap=bm;  
			                	
			                    break;    
			                default:    
			                    // Any other request code expects a Bitmap parcelable under
			                    // "KEY_SKILL_CHOOSE".
			                    bitmap = (Bitmap) data.getParcelableExtra("KEY_SKILL_CHOOSE");
			                     break;    										
			          }  
						
	               // A bitmap replaces the head image and marks it for upload; a null one shows an
	               // alert and leaves isImgChanged as it was.
	               if (bitmap != null) {   
	            	  
	                    mypartner_add_signhead.setImageBitmap(bitmap);  
	                    isImgChanged=true;
	                    
	                } else {  
	                	  ScreenUtils.createAlertDialog(this, "没有获取图片");
	                }  
	               
	               
				   // Reached after every successful result except the unmounted-storage return
				   // above, whether or not a bitmap was obtained.
				   picPopupWindow  .dismiss();
						
			   }  
			   
	}  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mypartner_add_back:
			this.finish();
			break;	
		case R.id.mypartner_add_ok:
			request();
			break;
			
		case R.id.mypartner_add_signhead:
			picPopupWindow.show();
			break;
		case R.id.btn_take_photo2:  
			// The flag is set once a result gives a bitmap. It makes
			// request() send the head image's current drawable.
             Intent take_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
             startActivityForResult(take_intent, TAKE_PHOTO);  
             break;  
         case R.id.btn_pick_photo2: 
             Intent pick_intent = new Intent(Intent.ACTION_PICK,  
                     MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
             startActivityForResult(pick_intent, PICK_PHOTO);  
             break;  			
		}
	}
	
	@Override
	protected void onRestart() {
		// Rebuilds the grid from the shared Bimp state after the gallery or photo screen returns.
		adater.update();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Clears the static Bimp state so the next time this screen opens it starts with no
		// pictures.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		super.onDestroy();
	}
	
	
	public  void request(){
		Log.i("---request", "--");
		// Stays disabled until the handler sees a failed reply, so a second tap cannot start a
		// parallel upload; on success the activity finishes instead.
		mypartner_add_ok.setClickable(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				//给图片转二进制流
		        pic_list.clear();
		        // Each Bimp.drr entry is resized by revitionImageSize and then encoded to a
		        // string; an entry that throws IOException is skipped, so pic_list can be shorter
		        // than Bimp.drr.
		        for(int i=0;i<Bimp.drr.size();i++) {
		            	try {
		            		String pic_stream = SubmitImage.bitmapToString(null, Bimp.revitionImageSize(Bimp.drr.get(i)));
		            		pic_list.add(pic_stream);
		            	} catch (IOException e) {
		            		e.printStackTrace();
		            	}		          
		        }
		        //获取头像二进制流
		        String headimgStr="";
		        if(isImgChanged){
		        	// Reads back the bitmap now shown in the head image view; setImageBitmap gives
		        	// it a BitmapDrawable, which the cast relies on.
		        	Drawable d = mypartner_add_signhead.getDrawable();
			        BitmapDrawable bd = (BitmapDrawable) d;
			        Bitmap bm = bd.getBitmap(); 	
			        headimgStr=SubmitImage.bitmapToString(null, bm);
		        }		        		        		        	
		       //获取封面二进制流
		        String back_stream="";
		        // The first encoded picture becomes the cover and leaves the list: three pictures
		        // give one cover and a list of two, and with none the cover stays empty.
		        if(pic_list != null && pic_list.size() >0){
		        	 back_stream=pic_list.get(0);
		        	 //去掉作为封面的图片
		        	 pic_list.remove(0);
		        	 Log.i("----piclist", pic_list.size()+"--");
		        }
		        // Blocking network call on the worker thread; the string it returns decides
		        // success in the handler.
		        result=Class_Json.addPicsList(SPFUtil.getUser_id(PlayPartnerAddPhoto.this), headimgStr, back_stream, pic_list);
		        handler.sendEmptyMessage(0);
			}
		}).start();	
	}
	
	/**
	 * Created along with the activity on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                	// On "0" the flag on MyPartnerPhoto is set and this screen closes; any other
                	// reply re-enables OK so the user can retry.
                	if("0".equals(result)){
			 		MyPartnerPhoto.iscomit =true;
                	finish();	
			 		Toast.makeText(PlayPartnerAddPhoto.this, "上传成功", 200).show();
                	}else{
                		mypartner_add_ok.setClickable(true);
                		Toast.makeText(PlayPartnerAddPhoto.this, "上传失败", 200).show();
                	}
                    break;
                default:
                    break;
            }
        }
	};
	
}
