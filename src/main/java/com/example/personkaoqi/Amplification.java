/*
 * Shows the pictures of one Information item as full-screen swipeable pages, starting at the index
 * passed in the intent, and lets the user save the page currently shown. onCreate inflates one
 * page per picture URL. Each page gets its image from AsyncImageLoader, or a placeholder drawable
 * when offline or nothing is returned at once. The prebuilt pages are handed to MyAdapter, which
 * only adds and removes them. The page change listener keeps the counter text, chooseUrl and
 * mFileName in step with the selected page. The download button runs saveFileRunnable on a new
 * thread, which fetches chooseUrl, writes a JPEG to external storage and reports 0 or 1 to handler
 * for a toast.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.ui.DragImageView;
import com.example.personkaoqi.utils.AsyncImageLoader;
import com.example.personkaoqi.utils.BitmapUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Amplification extends Activity implements View.OnClickListener, Handler.Callback{
	/**
	 * One prebuilt page per picture, indexed like picUrls; MyAdapter serves pages straight from
	 * this array.
	 */
	RelativeLayout[] mImageViews;
	List<ImageView> listImgs;//记录图片资源
	
	private ViewTreeObserver viewTreeObserver = null;
	private int window_width, window_height;// 屏幕宽度和高度
	
	private int state_height;// 状态栏的高度
	ImageView zixun_xiazai;// 下载
	ImageView zixun_fenxiang;// 分享
	/**
	 * Holds the zero-based start index from the intent until the first page change, after which
	 * onPageSelected stores the one-based page number here.
	 */
	int posi;
	ViewPager viewPager;
	TextView tvcount;//显示第几张
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	
	GestureDetector mGesture = null;

	String url = "";

	private List<Pic_url> picUrls;
	private String title;
	private String count;
	private String id;
	Information information;
	private Map<String, Bitmap> maps = new HashMap<String, Bitmap>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initPage());
		SysApplication.getInstance().addActivity(this);
		WindowManager manager = getWindowManager();
        window_width = manager.getDefaultDisplay().getWidth();// 获取屏幕宽度
        window_height = manager.getDefaultDisplay().getHeight();// 获取屏幕高度
        
        
        
		zixun_xiazai = (ImageView) findViewById(R.id.zixun_xiazai);
		zixun_fenxiang = (ImageView) findViewById(R.id.zixun_fenxiang);
		viewPager = (ViewPager)findViewById(R.id.magnify_image);
		tvcount = (TextView)findViewById(R.id.tvcount);
		
		zixun_xiazai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SaveFileRunnable();
			}
		 });
		// The intent must carry an "information" extra; getSerializableExtra returns null without
		// it and the next call would then fail.
		information = (Information) getIntent().getSerializableExtra("information");
		posi = getIntent().getIntExtra("posi",0);
		picUrls = information.getPic_url(); //图片集合
		title = Html.fromHtml(information.getTitle().toString()).toString();
		count = Html.fromHtml(information.getContent()).toString();
		id = Html.fromHtml(information.getInformation_id()).toString();
		
		// Both containers are sized from picUrls; the download target set at the end of onCreate
		// reads the current page's entry, so at least one picture is expected.
		mImageViews = new RelativeLayout[picUrls.size()];
		listImgs = new ArrayList<ImageView>();
		for (int i = 0; i < picUrls.size(); i++) {
			String path=picUrls.get(i).getPic_url();
			RelativeLayout Layout_view= (RelativeLayout) LayoutInflater.from(this).
					inflate(R.layout.magnify_image_layout, null);
			final ImageView pro=(ImageView) Layout_view.findViewById(R.id.pro);
			final DragImageView image=(DragImageView) Layout_view.findViewById(R.id.mageify);
			
			// The layout's spinner drawable must be an AnimationDrawable; it keeps running until a
			// real image replaces the placeholder and the spinner is hidden.
			AnimationDrawable animationDrawable=(AnimationDrawable) pro.getDrawable();
			animationDrawable.start();
			
			url = "http://203.0.113.10:18180/ImagesUpload/upload" + path;
			// Offline, the placeholder is shown and the spinner stays visible, since no load is
			// started.
			if (!ScreenUtils.isNetworkConnected(Amplification.this)) 
			{
				Bitmap b = BitmapUtil.ReadBitmapById(Amplification.this,R.drawable.image67);
				image.setImageBitmap(b);
			} 
			else {
				// A non-null return is shown at once; otherwise the placeholder is set and the
				// callback, when it fires, swaps in the loaded bitmap and hides the spinner.
				Drawable cacheDrawable = imageLoader.loadDrawable(url,
						new AsyncImageLoader.ImageCallback() {	
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								BitmapDrawable bd = (BitmapDrawable) imageDrawable;
								image.setImageBitmap(bd.getBitmap());
								pro.setVisibility(View.GONE);
							}
						}, 0);
				if (cacheDrawable == null) {
					Bitmap b = BitmapUtil.ReadBitmapById(Amplification.this,R.drawable.image67);
					image.setImageBitmap(b);
				} else {
					
					BitmapDrawable bd=(BitmapDrawable) cacheDrawable;
					image.setImageBitmap(bd.getBitmap());
					pro.setVisibility(View.GONE);
				}
			}
			image.setmActivity(Amplification.this);
			viewTreeObserver = image.getViewTreeObserver();
			// The listener is never removed, so it runs on every layout pass. state_height is one
			// field for all pages, so once any page reads a nonzero status bar height the check
			// skips reading it again.
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// 获取状态栏高度
					if (state_height == 0) {
						// 获取状况栏高度
						Rect frame = new Rect();
						Amplification.this.getWindow().getDecorView().
								getWindowVisibleDisplayFrame(frame);
						state_height = frame.top;
					}
					// Each image is told the usable height without the status bar, e.g. a 1920 px
					// window with a 72 px status bar gives 1848.
					image.setScreen_H(window_height - state_height);
					image.setScreen_W(window_width);
				}
			});
			listImgs.add(image);
			mImageViews[i] = Layout_view;
		}
		
		viewPager.setAdapter(new MyAdapter());
		// The counter and download target for the starting page are set after the listener is
		// attached, from the current item, rather than through onPageSelected.
		viewPager.setCurrentItem(posi);
		
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position is zero-based, so position 2 of 5 pictures shows "3/5".
				posi = position+1;
				tvcount.setText(posi+"/"+picUrls.size());
				chooseUrl = "http://203.0.113.10:18180/ImagesUpload/upload" +
							ScreenUtils.SubSmallImage(picUrls.get(position).getPic_url(),
													  "-600470");
				// The file name is everything after the last slash, e.g. ".../a/b.jpg" gives
				// "b.jpg".
				mFileName = chooseUrl.substring(chooseUrl.lastIndexOf("/")+1,
												chooseUrl.length());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		tvcount.setText((posi+1)+"/"+picUrls.size());
		// 初始显示的那一页作为下载目标
		chooseUrl = "http://203.0.113.10:18180/ImagesUpload/upload" + 
					 ScreenUtils.SubSmallImage(picUrls.get(viewPager.getCurrentItem()).getPic_url(), 
				                               "-600470");
		mFileName = chooseUrl.substring(chooseUrl.lastIndexOf("/")+1, 
				                                   chooseUrl.length());
	}

	/**
	 * Sends a GET with a 5 second connect timeout and returns the whole body on HTTP 200,
	 * otherwise null.
	 */
	public byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		//设置超时间为5秒  
		conn.setConnectTimeout(5 * 1000);
		//设置请求类型为Get类型  
		conn.setRequestMethod("GET");  
		InputStream inStream = conn.getInputStream(); 
		//判断请求Url是否成功  
		if (conn.getResponseCode() == 200) {
			return readStream(inStream);
		}
		return null;
	}
	
	/**
	 * Like getImage but returns the open response stream on 200; the caller owns it and must close
	 * it.
	 */
	public InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置超时间为5秒  
		conn.setConnectTimeout(5 * 1000);
		// 设置请求类型为Get类型  
		conn.setRequestMethod("GET");  
		// 判断请求Url是否成功  
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes both streams and returns
	 * all bytes.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		//创建一个Buffer字符串  
		byte[] buffer = new byte[1024];
		//每次读取的字符串长度，如果为-1，代表全部读取完毕  
		int len = 0;
		//使用一个输入流从buffer里把数据读取出来  
		while( (len=inStream.read(buffer)) != -1 ) {
			//用输出流往buffer里写入数据，中间参数代表从哪个位置开始读，len代表读取的长度  
			outStream.write(buffer, 0, len);
		}
		//关闭输入流  
		outStream.close();
		inStream.close();
		//把outStream里的数据写入内存  
        return outStream.toByteArray();
	}
	
	/**
	 * Receives the save result from saveFileRunnable on the main thread: 0 means saved, 1 means
	 * failed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                case 0://保存成功
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
                    break;
                case 1://保存失败
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
                    break;
                }
            }
    };
	 
	private String chooseUrl;
	private String mFileName;
	private Bitmap mBitmap;
	/**
	 * The download uses whatever chooseUrl the current page last set, and names the file from it.
	 */
	public void SaveFileRunnable(){
		Toast.makeText(getApplicationContext(), "开始下载...", Toast.LENGTH_LONG).show();
		Log.e("ld", "chooseUrl="+chooseUrl);
		
		 new Thread(saveFileRunnable).start();
		 
	}
	
	public Runnable saveFileRunnable=new Runnable(){

        @Override
        public void run() {
            try {
            	// The URL is copied once, so a page change during the download cannot change what
            	// is fetched or the file name.
            	final String saveUrl = chooseUrl;
            	final String saveFileName = saveUrl.substring(saveUrl.lastIndexOf("/")+1,
            			saveUrl.length());
            	Bitmap bitmap = null;
            	// The image is requested twice. The stream decode below replaces this
            	// result, so only that one decides success.
            	byte[] data=getImage(saveUrl);
            	if (data!=null) {
            		 bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
                        
                InputStream imageStream = getImageStream(saveUrl);
                try {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                } finally {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                }
               
                // Success needs a decoded bitmap with a positive width; a null stream or
                // undecodable data goes to the failure message.
                if (bitmap != null && bitmap.getWidth() > 0) {
                	
                	boolean hasSDCard=Environment.getExternalStorageState().equals
    	 					(Environment.MEDIA_MOUNTED);
                   
                	String path;
                	Log.i("ld----是否有SD卡------", ""+hasSDCard);
                	if (!(hasSDCard)) {
                		path = Environment.getExternalStorageDirectory()
            					+ "/storage/apps_images/";
                		Log.i("ld--没有sd卡path", path);
					}else {
						path = Environment.getExternalStorageDirectory()
            					+ "/image/";
						Log.i("ld--有sd卡path", path);
					}
                	
                    File dirFile = new File(path);
                    Log.e("ld","bm="+bitmap.getWidth());
                    Log.e("ld","path="+path);
                    // mkdir creates only the last directory level; its result is only logged, and
                    // a failed write below ends in the catch.
                    if(!(dirFile.isDirectory() && dirFile.exists()))
                    {
                      boolean result = dirFile.mkdir();
                      Log.e("ld","result="+result);
                    }
                    // The file is named after the URL's last segment; FileOutputStream truncates
                    // an existing file of the same name.
                    File myCaptureFile = new File(path + saveFileName);
                    BufferedOutputStream bos;
                    bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    // Always re-encoded as JPEG at quality 80, whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                	// Asks the media scanner to scan the saved file so it shows up
                	// in galleries.
                	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
    			    		Uri.fromFile(myCaptureFile)));
                    handler.sendEmptyMessage(0);
                } else {
                	handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
            	// Any exception, from the network, decoding or file writing, is reported as
            	// failure through message 1.
            	e.printStackTrace();
            	handler.sendEmptyMessage(1);
            }
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	/**
	 * Inflates the magnify layout used as the content view in onCreate.
	 */
	protected View initPage() {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.magnify, null);
		return view;
	}

	/**
	 * 回收图片资源
	 */
	public void recycle()
	{
		// Clears each page's drawable before recycling its bitmap, so the view no longer draws a
		// recycled bitmap; the drawable is cast to BitmapDrawable, so every page must hold one.
		if(!listImgs.isEmpty())
		{
			for (ImageView imageView :listImgs)
			{
				if(imageView!=null){
					if(imageView.getDrawable()!=null)
					{
						//强制释放图片的资源
						Bitmap oldBitmap=((BitmapDrawable)imageView.getDrawable()).getBitmap();
						imageView.setImageDrawable(null);
						
						if(oldBitmap!=null)
						{
							Log.i("----", "轮播图片回收资源成功");
							oldBitmap.recycle(); 
							listImgs=null;
						}
						
					}	
				}
				System.gc();				
	        }
		}	
	}
	
	/**
	 * No views are created here; pages come from mImageViews, so a page removed and re-added keeps
	 * the image it already loaded.
	 */
	public class MyAdapter extends PagerAdapter
	{
		@Override
		public int getCount() {
			return mImageViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return arg0==arg1;
		}
		//让父控件删除子view
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(mImageViews[position]);
			}

			//让父控件把子view添加
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(mImageViews[position]);
				return mImageViews[position];
			}
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
