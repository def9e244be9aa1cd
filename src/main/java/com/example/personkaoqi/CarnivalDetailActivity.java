/*
 * Shows one event's details, fetched by the id passed in the launching intent. A background thread
 * loads a Carnival through Class_Json and posts message 0, and the handler then fills the views on
 * the main thread. It picks one of three detail layouts, sets the apply button from the enroll
 * form and status, and loads the images with Volley and the detail page in the WebView. Clicks
 * lead to the enrollment, result, login or share screens. Request code 0 returns the enrollment
 * outcome, and code 2 returns a file picked for the page, with the page's callback kept in
 * mUploadMsg until then.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.MyWebViewClient;
import com.example.personkaoqi.utils.ReWebChomeClient;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * Carnival (event) detail screen.
 */
public class CarnivalDetailActivity extends Activity implements View.OnClickListener,
		ReWebChomeClient.OpenFileChooserCallBack {

	private ImageLoader mImageLoader;
	private RequestQueue mQueue;
	private ImageView iv_back, iv_background, iv_detail_pic;
	private TextView tv_start_time, tv_end_time, tv_apply_state, tv_num,
			tv_num_applyed;
	private TextView tv_name, tv_introduce, tv_state, tv_apply, tv_share;
	private RelativeLayout rl_detail_web, rl_first_pic, rl_detail_pic;// detail layouts (web, first picture, detail picture); only one of them is shown
	private WebView web_detail;// shown when the detail is given as a url
	private String carnival_id, share_down_url,first_pic,detail_type;// share_down_url is the download address used when sharing
	private Carnival carnival;
	private String state;
	int screenWidth;// screen width
	int imageHeight; // default imageview height, a third of the screen width

	private final static int FILECHOOSER_RESULTCODE = 2; // request code of the file chooser
	/**
	 * Pending WebView upload callback, set in openFileChooserCallBack and answered in
	 * onActivityResult. It is nulled after one delivery so each callback receives exactly one
	 * value.
	 */
	private ValueCallback<Uri> mUploadMsg;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carnival_detail);
		rl_detail_web = (RelativeLayout) findViewById(R.id.rl_detail_web);
		web_detail = (WebView) findViewById(R.id.web_detail);
		// JavaScript is turned on for the detail page, which is why the lint warning is suppressed
		// on this method.
		web_detail.getSettings().setJavaScriptEnabled(true);
		web_detail.setWebViewClient(new MyWebViewClient());
		web_detail.setWebChromeClient(new ReWebChomeClient(this));
		mQueue = Volley.newRequestQueue(this);
		// ImageLoader sends its requests through the same queue that onDestroy stops, and it
		// checks the cache before going to the network.
		mImageLoader = new ImageLoader(mQueue, new com.example.personkaoqi.utils.BitmapCache());
		carnival_id = getIntent().getStringExtra("carnival_id");
		detail_type=getIntent().getStringExtra("detail_type");
		share_down_url=getIntent().getStringExtra("share_down_url");
		first_pic=getIntent().getStringExtra("first_pic");
		rl_first_pic=(RelativeLayout) findViewById(R.id.rl_first_pic);
		rl_detail_pic=(RelativeLayout) findViewById(R.id.rl_detail_pic);
		screenWidth = ScreenUtils.getScreenWidth(this);
		imageHeight = screenWidth / 3;// default height
		iv_background = (ImageView) findViewById(R.id.iv_background);
		iv_detail_pic = (ImageView) findViewById(R.id.iv_detail_pic);
		// The banner is sized before any image arrives, e.g. a 1080 px wide screen gives a
		// 1080x360 view.
		ViewGroup.LayoutParams param = iv_background.getLayoutParams();
		param.width = ViewGroup.LayoutParams.MATCH_PARENT;
		param.height = imageHeight;
		iv_background.setLayoutParams(param);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_apply = (TextView) findViewById(R.id.tv_apply);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_apply_state = (TextView) findViewById(R.id.tv_apply_state);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_num_applyed = (TextView) findViewById(R.id.tv_num_applyed);
		tv_introduce = (TextView) findViewById(R.id.tv_introduce);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_share.setOnClickListener(this);
		// The query runs off the main thread because Android rejects network calls there. The
		// result comes back through the carnival field rather than the message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// request the carnival data from the server
				carnival = Class_Json.queryCarnivalInfo(carnival_id,
						SPFUtil.getUser_id(CarnivalDetailActivity.this));
				// The message only signals completion. The handler reads carnival itself.
				handler.sendEmptyMessage(0);

			}
		}).start();

	}

	/**
	 * Created as a field initializer on the main thread, so this Handler runs handleMessage on the
	 * main looper, where the views may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// If the query produced no object, nothing is filled in and the layout keeps its
				// defaults.
				if (carnival != null) {
					if ("1".equals(carnival.getEnroll_form())) {// club enrollment
						tv_apply_state.setText("\u4ff1\u4e50\u90e8");
						// state is only assigned further down, so the check below sees its earlier
						// value (null the first time), and for a non-president the button is
						// hidden.
						if("0".equals(SPFUtil.getIs_president(CarnivalDetailActivity.this)))
						{
							tv_apply.setVisibility(View.VISIBLE);
						}
						else if(!"3".equals(state))
						{
							tv_apply.setVisibility(View.GONE);
							
						}
					} else {
						tv_apply.setVisibility(View.VISIBLE);
						tv_apply_state.setText("\u4e2a\u4eba");
						
					}
					// A detail URL counts as present unless it is null, empty or the literal text
					// "null". A web detail hides the apply button, although the status-3 branch
					// below can show it again.
					if (!(carnival.getDetail_url() == null || "".equals(carnival
							.getDetail_url())||"null".equals(carnival.getDetail_url())||carnival.getDetail_url()==null))// the detail is a web page
					{
						rl_detail_web.setVisibility(View.VISIBLE);
						tv_apply.setVisibility(View.GONE);
					} else {
						// Exactly one of the picture layouts is made visible, depending on the
						// detail_type extra.
						if("1".equals(detail_type))// only the first picture is shown
							rl_first_pic.setVisibility(View.VISIBLE);
						else// the detail picture is shown
							rl_detail_pic.setVisibility(View.VISIBLE);

					}
					state = carnival.getStatus();
					if ("1".equals(state)) {
						tv_state.setText("\u62a5\u540d\u4e2d");
						if ("1".equals(carnival.getIs_enroll())) {
							tv_apply.setText("\u5df2\u62a5\u540d");
						} else if (carnival.getPerson_num().equals(
								carnival.getUser_count()))
							tv_apply.setText("\u5df2\u62a5\u6ee1");

						else {
							tv_apply.setText("\u7acb\u5373\u62a5\u540d");
							tv_apply.setOnClickListener(CarnivalDetailActivity.this);
						}

					} else if ("2".equals(state)) {
						tv_state.setText("\u8fdb\u884c\u4e2d");
						tv_apply.setText("\u505c\u6b62\u62a5\u540d");
						
					} else if("3".equals(state)){
						tv_state.setText("\u5df2\u7ed3\u675f");
						// Status 3 shows a results button only when a result URL is present.
						if(!"".equals(carnival.getResult_url()))
						{
							tv_apply.setText("\u6d3b\u52a8\u7ed3\u675f,\u67e5\u770b\u6bd4\u8d5b\u7ed3\u679c");
							tv_apply.setVisibility(View.VISIBLE);
							tv_apply.setOnClickListener(CarnivalDetailActivity.this);
						}
						else
						{
							tv_apply.setVisibility(View.GONE);
						}
						
					}
					tv_name.setText(carnival.getCarnival_name());
					tv_start_time.setText(carnival.getStart_date());
					tv_end_time.setText(carnival.getEnd_date());
					tv_num.setText(carnival.getPerson_num());
					tv_num_applyed.setText(carnival.getUser_count());
					tv_introduce.setText(carnival.getDescription());
					// load the images with Volley
					ImageLoader.ImageListener plistener = ImageLoader.getImageListener(
							iv_background, R.drawable.image63,
							R.drawable.image63);
					mImageLoader
							.get("http://images.app.example/ImagesUpload/upload"
									+ carnival.getFirst_pic(), plistener);
					// Max width and height of 0 make Volley decode at full size. RGB_565 uses two
					// bytes per pixel. The empty error listener leaves the view unchanged.
					ImageRequest imageRequest = new ImageRequest(
							"http://images.app.example/ImagesUpload/upload"
									+ carnival.getDetail_pic(),
							new Response.Listener<Bitmap>() {

								@Override
								public void onResponse(Bitmap response) {
									// scale the height to the screen width, keeping the aspect ratio
									ViewGroup.LayoutParams param=iv_detail_pic.getLayoutParams();
									int w = ScreenUtils.getScreenWidth(CarnivalDetailActivity.this);
									param.width=w;
									// Height keeps the bitmap's ratio at screen width: 1080 wide
									// with a 600x400 bitmap gives 1080*400/600 = 720. Multiplying
									// first avoids losing precision in integer division.
									param.height=w*response.getHeight()/response.getWidth();
									iv_detail_pic.setLayoutParams(param);
									iv_detail_pic.setImageBitmap(response);

								}
							}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
								public void onErrorResponse(VolleyError error) {

								}
							});
					mQueue.add(imageRequest);
					Log.i("carnival.getDetail_url()", String.valueOf(carnival.getDetail_url()));
					// The user and carnival ids are appended as query parameters, so the page
					// receives them in its URL.
					web_detail.loadUrl(carnival.getDetail_url() + "?user_id="
							+ SPFUtil.getUser_id(CarnivalDetailActivity.this)
							+ "&carnival_id=" + carnival_id);

				}

				break;

			}

		};
	};
	private SelectSharePopupWindow menuWindow;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// back to the previous screen
			finish();
			break;
		// A user who is not logged in is sent to login whatever the status. Otherwise the action
		// depends on the state saved by the handler.
		case R.id.tv_apply:
			if (SPFUtil.getLoginState(this)) {
				// open the enrollment screen with the whole carnival object
				if ("1".equals(state)) {

					Intent intent = new Intent(this, CarnivalApplayActivity.class);
					intent.putExtra("carnival", carnival);
					// Request code 0 is matched in onActivityResult to pick up the enrollment
					// outcome.
					this.startActivityForResult(intent, 0);
				} else if ("2".equals(state)) {
					// enrollment stopped, nothing to do
				}
				else if("3".equals(state))// show the results screen
				{
					Intent intent=new Intent(this,CarnivalResultActivity.class);
					intent.putExtra("Result_pic", carnival.getResult_pic());
					intent.putExtra("Result_url", carnival.getResult_url());
					intent.putExtra("carnival_id", carnival.getCarnival_id());
					startActivity(intent);
				}

			} else {
				Intent intent = new Intent(this, Person_Login.class);
				// The SIGN extra names this screen to the login activity.
				intent.putExtra("SIGN", "CarnivalDetailActivity");
				startActivity(intent);
			}

			break;
		case R.id.tv_share:// share
			Log.i("\u5206\u4eab", "---------->"+share_down_url+", "+first_pic);
			showShare();
			break;
		}

	}

	/**
	 * Shares the carnival with its picture through the ShareSDK panel.
	 */
	private void showShare() {
		// Sharing does nothing until the background query has produced data.
		if (carnival == null) {
			return;
		}
		// The SDK is initialised on every share, right before the panel is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// title
		oks.setTitle(carnival.getCarnival_name());
		// share text
		oks.setText(share_down_url);
		// network image
		oks.setImageUrl("http://images.app.example/ImagesUpload/upload"+first_pic);
		// link opened from the share
		oks.setUrl(share_down_url);

		// show the share panel
		oks.show(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data can be null, e.g. when the launched screen is closed with back, so result then
		// stays null.
		String result  = data == null ? null : data.getStringExtra("result");
		switch (requestCode) {
		case 0:
			// A result of "0" marks the user as enrolled. The button becomes unclickable and the
			// shown count is the loaded count plus one, e.g. "12" becomes 13 followed by the
			// suffix.
			if("0".equals(result))
			{
				tv_apply.setText("\u5df2\u62a5\u540d");
				tv_apply.setClickable(false);
				tv_num_applyed.setText((Integer.parseInt(carnival.getUser_count())+1)+"\u4e2a");
			}
			break;

		default:
			break;
		}
		// file chooser result
		if (requestCode == FILECHOOSER_RESULTCODE)  
        {  
            if (null == mUploadMsg) return;  
            // Cancelling or an empty result passes null instead of a Uri, so the page's callback
            // is still answered.
            Uri result1 = data == null || resultCode != RESULT_OK ? null   
                    : data.getData();  
            mUploadMsg.onReceiveValue(result1);  
            mUploadMsg = null;  
  
        }  

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts Volley's dispatch threads once the screen is gone.
		mQueue.stop();
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
		// Keeps the page's callback until the picker returns through onActivityResult with code 2.
		mUploadMsg = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult( Intent.createChooser( i, "\u56fe\u7247\u9009\u62e9" ), FILECHOOSER_RESULTCODE );  
	}
}
