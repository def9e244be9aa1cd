/*
 * Shows one information item in full with its paged comments, and lets a logged-in user post a new
 * comment. The Information passed in the launching intent fills the header, an HTML template
 * rendered in the WebView and an image gallery. PageTask fetches comment pages on a background
 * thread and hands them to a CommentAdapter on the UI thread. Page 0 builds the adapter, page 1
 * rebuilds its data after a post, and higher pages, requested when the list is scrolled to its
 * end, append items not already in listNews. The pageIndex counter, listNews and adapter are
 * shared between the scroll listener and PageTask.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CommentAdapter;
import com.example.personkaoqi.dal.Information_DalHelper;
import com.example.personkaoqi.enity.CommentStrategy;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.ui.CreateDialog;
import com.example.personkaoqi.ui.MyAdGallery;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.ui.SildingFinishLayout;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Activity {
	private ImageView comment_review,register_back;
	private TextView coment_title,comment_btn,comment_title,comment_date,comment_owner,homecommtent_ok,homecomment_no;
	private MyAdGallery comment_gallery;
	private FrameLayout comment_framela;
	private LinearLayout ovalLayout,comment_linear,scrollView_lieanr,home_commentlinear;
	private ScrollView scrollView;
	private List<Pic_url> pic_url;
	private MyListView comment_list;
	private EditText comment_edit;
	/**
	 * Holds the comments delivered by the page-0 load; later pages are filtered against it with
	 * contains, so items equal to one already shown are not appended again.
	 */
	List<CommentStrategy> listNews=new ArrayList<CommentStrategy>();
	String[] imageuri;
	SildingFinishLayout finishLayout;
	InputMethodManager manager;
	private Information information;
	private WebView webview;
	String htmlContent="",title;
	static final String mimeType = "text/html";
	static final String encoding = "utf-8";
	Information_DalHelper dalHelper;
	Dialog mDialog;
	LinearLayout viewFooter;
	TextView tvFooterMore;
	ImageView list_footer_progress;
	/**
	 * pageIndex starts at 1 because the first load already fetched server page 1, so the first
	 * scroll to the end asks for page 2; lastItem is recomputed on every scroll and compared with
	 * the adapter size.
	 */
	private int pageIndex=1,lastItem;
	PopupWindow comment_pop;
	View pop_commentview,top_view;
	private SharedPreferences sp = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lifts the thread policy on API 10 and up so that blocking calls made straight from click
		// handlers are not rejected on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
		
		setContentView(R.layout.comment);
		SysApplication.getInstance().addActivity(this);
		manager=((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
		sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		dalHelper=new Information_DalHelper(this);
		CreateDialog dialog=new CreateDialog();
		// Shown while the first page loads and again after a post; every PageTask outcome
		// dismisses it in onPostExecute.
		mDialog=dialog.createLoadingDialog(this, "正在加载...");
		Create_View();
		Load_Data();
		// Page 0 requests server page 1 and is the load that creates the adapter, which the scroll
		// listener and later page loads then use.
		new PageTask(0, false).execute();
		finishLayout = (SildingFinishLayout) findViewById(R.id.base);
		finishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {

						CommentActivity.this.finish();

					}

				});
		// Registers both the web view and the scroll view with the sliding layout, each paired
		// with the comment input bar, so a swipe on either can close the screen.
		finishLayout.setTouchView(this,webview,comment_linear);
		finishLayout.setTouchView(this,scrollView,comment_linear);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}
	/**
	 * 创建页面组件
	 */
	@SuppressLint("NewApi")
	private void Create_View(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The load-more footer is inflated here but attached to the list only once a page with ten
		// or more comments arrives.
		viewFooter = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_load_more, null,false);
		tvFooterMore = (TextView) viewFooter.findViewById(R.id.load_more);
		list_footer_progress = (ImageView)viewFooter.findViewById(R.id.pull_to_refresh_progress);
		scrollView=(ScrollView) findViewById(R.id.scrollView_item);
		comment_title=(TextView) findViewById(R.id.comment_title);
		comment_date=(TextView) findViewById(R.id.comment_date);
		comment_owner=(TextView) findViewById(R.id.comment_owner);
		comment_review=(ImageView) findViewById(R.id.comment_review);
		comment_gallery=(MyAdGallery) findViewById(R.id.comment_gallery);
		comment_framela=(FrameLayout) findViewById(R.id.comment_frame);
		ovalLayout=(LinearLayout) findViewById(R.id.ovalLayout);
		comment_linear=(LinearLayout) findViewById(R.id.comment_buttom);
		comment_edit=(EditText) findViewById(R.id.comment_edit);
		comment_btn=(TextView) findViewById(R.id.comment_btn);
		webview=(WebView) findViewById(R.id.webview);
		comment_list=(MyListView) findViewById(R.id.comment_list);
		coment_title=(TextView) findViewById(R.id.coment_title);
		register_back=(ImageView) findViewById(R.id.register_back);
		pop_commentview=LayoutInflater.from(CommentActivity.this).inflate(R.layout.home_signout, null);
		((TextView)pop_commentview.findViewById(R.id.title_biao)).setText("请先登录在评论！");
		homecommtent_ok=(TextView) pop_commentview.findViewById(R.id.homesignout_ok);
		homecomment_no=(TextView) pop_commentview.findViewById(R.id.homesignout_no);
		// Full-screen focusable popup asking the user to log in; its inner box is set to 70% of
		// the screen width, e.g. 504 px on a 720 px wide display.
		comment_pop=new PopupWindow(pop_commentview, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		home_commentlinear=(LinearLayout) pop_commentview.findViewById(R.id.home_signoutlinear);
		android.widget.RelativeLayout.LayoutParams pop_linear=new android.widget.RelativeLayout.LayoutParams(new ActionBar.LayoutParams((int)(getResources().getDisplayMetrics().widthPixels*0.7),LayoutParams.WRAP_CONTENT));
		home_commentlinear.setLayoutParams(pop_linear);
		
			homecommtent_ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Confirming opens the login screen; the popup is not dismissed here.
					startActivity(new Intent(CommentActivity.this, Person_Login.class));
				}
			});
			homecomment_no.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					comment_pop.dismiss();
				}
			});
	}
	/**
	 * 加载数据
	 */
	@SuppressLint("NewApi")
	private void Load_Data(){
		information=(Information) getIntent().getSerializableExtra("information");
		title=getIntent().getStringExtra("title");
		coment_title.setText(title);
		comment_title.setText(information.getTitle().toString());
		comment_date.setText(information.getUpdate_date());
		// Posted to the web view so the template is read and loaded on the UI thread after work
		// already queued there; if the asset cannot be read the exception is only printed and the
		// view is left unchanged.
		webview.post(new Runnable() {
			@Override
			public void run() {
				try {							
					InputStream in = getAssets()
							.open("NewsDetail.html");
					byte[] temp = ScreenUtils.readInputStream(in);
					htmlContent = new String(temp);
					// The template carries a #content# marker that is replaced by the item's HTML
					// body.
					htmlContent = htmlContent.replace("#content#",
							information.getContent());
					Log.i("ld--information.getContent()",
							information.getContent());

					webview.getSettings().setBlockNetworkImage(false);
					webview.setVerticalScrollBarEnabled(false);
					webview.setHorizontalScrollBarEnabled(false);
					webview.setFocusable(false);
					// The asset base URL lets relative links inside the template resolve against
					// the app's assets.
					webview.loadDataWithBaseURL("file:///android_asset/",
							htmlContent, mimeType, encoding, null);
					webview.setVisibility(View.VISIBLE);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		comment_owner.setText(Html.fromHtml(information.getUpload_name().toString()));
		pic_url=information.getPic_url();
		// Each picture path is passed through ScreenUtils.SubSmallImage with the given suffix and
		// appended to a fixed server prefix, giving one gallery URL per picture.
		imageuri = new String[pic_url.size()];
		if(pic_url.size()>0){
			for (int i = 0; i < pic_url.size(); i++) {
				String path=pic_url.get(i).getPic_url();
				String newpath="http://203.0.113.10:18180/ImagesUpload/upload"+ScreenUtils.SubSmallImage(path, "-640250");
				imageuri[i]=newpath;
			}		
			// The gallery advances every 3000 ms and draws its position dots in ovalLayout with
			// the two drawables.
			comment_gallery.start(this, imageuri, null, 3000, ovalLayout,
					R.drawable.icon_blue, R.drawable.icon_white, false);
		}else{
			// With no pictures the whole gallery frame is hidden instead of showing an empty
			// gallery.
			comment_framela.setVisibility(View.GONE);
		}
		comment_gallery.setOnTouchListener(new OnTouchListener() {					
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The first touch on the gallery hides the keyboard and the input bar; returning
				// false still lets the gallery receive the touch for swiping.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) { 
						manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS );
						comment_linear.setVisibility(View.GONE);
					}
				}
				return false;
			}
		});
		register_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		comment_review.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-in user gets the input bar, focus and keyboard; otherwise the login
				// screen opens with a SIGN extra of "CommentStrategy".
				if(SPFUtil.getLoginState(CommentActivity.this)){
					comment_linear.setVisibility(View.VISIBLE);
					comment_edit.requestFocus();
					comment_edit.setClickable(true);
					manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}else{
					Intent i = new Intent(CommentActivity.this, Person_Login.class);  
					i.putExtra("SIGN", "CommentStrategy");  
					startActivity(i);
				}				
			}
		});
		comment_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(SPFUtil.getLoginState(CommentActivity.this)){
					// User id and text are read on the UI thread before the worker starts and kept
					// final so the worker can use them.
					final String user_id=SPFUtil.getUser_id(CommentActivity.this);
					final String content=comment_edit.getText().toString();
					// The post runs on a worker thread; its reply comes back to the UI thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							final String result=Class_Json.AddMethod_Comment(information.getInformation_id(), content, user_id);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// A reply that arrives after the screen has closed is dropped.
									if (isFinishing()) {
										return;
									}
									if (result != null) {
										Toast.makeText(getApplicationContext(), result,
												Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(getApplicationContext(), "评论失败",
												Toast.LENGTH_LONG).show();
									}
									// Whatever the reply, the dialog is shown and page 1 is
									// reloaded so the list is refilled from the server's first
									// page.
									mDialog.show();
									new PageTask(1, false).execute();
								}
							});
						}
					}).start();
					// Input is cleared and the bar hidden at once, without waiting for the server
					// reply.
					comment_edit.setText("");	
					comment_linear.setVisibility(View.GONE);
				}else{
					// Posting while logged out shows the login popup centred over the scroll view.
					comment_pop.showAtLocation(
							(View) findViewById(R.id.scrollView_item), Gravity.CENTER, 0, 0);
				}
			}
		});
		
		comment_list.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page is requested only when scrolling has stopped and lastItem has
				// reached the adapter's item count.
				if (lastItem == adapter.getCount()
						&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					pageIndex++;
					new PageTask(pageIndex, false).execute();
				}				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// For example, firstVisibleItem 4 with 8 visible rows gives lastItem 10, which
				// matches an adapter holding 10 comments and so triggers the next page.
				lastItem = firstVisibleItem - 2 + visibleItemCount;
			}
		});
	}
	private CommentAdapter adapter;
	/**
	 * Loads one page of comments; curPageIndex selects the mode: 0 first load, 1 reload after
	 * posting, -1 passes only unseen items to adapter.InsertData, and any larger value loads more.
	 */
	public class PageTask extends
			AsyncTask<String, Integer, List<CommentStrategy>> {
		boolean isRefresh = false;
		int curPageIndex = 0;
		boolean isLocalData = false;

		public PageTask(int page, boolean isRefresh) {
			this.curPageIndex = page;
			this.isRefresh = isRefresh;
		}

		@Override
		protected List<CommentStrategy> doInBackground(String... params) {
			boolean isNetworkAvailable = ScreenUtils
					.isNetworkConnected(getApplicationContext());
			List<CommentStrategy> list = null;
			// Pages 0, 1 and -1 all request server page 1; only the value kept in curPageIndex
			// tells them apart afterwards.
			int _pageIndex = curPageIndex > 0 ? curPageIndex : 1;
			if (isNetworkAvailable) {
				List<CommentStrategy> listNewsNew = Class_Json
						.SelectMethod_Comment(information.getInformation_id(),
								_pageIndex);
				switch (curPageIndex) {
				case 1:
				case 0:// 首次加载
					// An empty or missing page yields null, so onPostExecute takes its empty
					// branch.
					if (listNewsNew != null && listNewsNew.size() > 0) {
						list = listNewsNew;
					}
					break;
				case -1:// 刷新
					// Keeps server items not already in listNews; the result is an empty list when
					// either list is empty.
					list = new ArrayList<CommentStrategy>();
					if (listNews != null && listNews.size() > 0
							&& listNewsNew != null && listNewsNew.size() > 0) {
						int size = listNewsNew.size();
						for (int i = 0; i < size; i++) {
							if (!listNews.contains(listNewsNew.get(i))) {
								list.add(listNewsNew.get(i));
							}
						}
					}
					
					break;
				default:// 加载更多
					// Same filter for page 2 and beyond, e.g. a page of 10 where 3 equal shown
					// comments yields 7 items to append.
					List<CommentStrategy> listT = new ArrayList<CommentStrategy>();
					if (listNews != null && listNews.size() > 0
							&& listNewsNew != null && listNewsNew.size() > 0) {
						int size = listNewsNew.size();
						for (int i = 0; i < size; i++) {
							if (!listNews.contains(listNewsNew.get(i))) {
								listT.add(listNewsNew.get(i));
							}
						}
					}
					list = listT;
					break;
				}
			} else {
				// Without a network the task returns null and never calls the server.
				isLocalData = true;
				if (curPageIndex == -1) {
					
				}
			}
			return list;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<CommentStrategy> result) {
			if (result != null && result.size() != 0) {
				// The footer is added once, the first time a page holds 10 or more items; a first
				// page of 7 leaves the list without a footer.
				if (result.size() >= 10 && comment_list.getFooterViewsCount() == 0) {
					comment_list.addFooterView(viewFooter);
				}
				if (curPageIndex == -1) {// 刷新
					adapter.InsertData(result);
				} else if (curPageIndex == 0) {// 首次加载
					// The first page becomes listNews so later loads filter against it.
					listNews=result;
					mDialog.dismiss();
					adapter=new CommentAdapter(getApplicationContext(), listNews);
					comment_list.setAdapter(adapter);
				} else if (curPageIndex == 1) {// 首次 刷新 加载更多
					// An existing adapter has its data cleared and refilled; otherwise one is
					// created, as on a first load.
					if (adapter != null && adapter.GetComment() != null) {
						adapter.GetComment().clear();
						adapter.AddMoreDate(result);
					} else {
						adapter=new CommentAdapter(getApplicationContext(), result);
						comment_list.setAdapter(adapter);
					}
					mDialog.dismiss();
					list_footer_progress.setVisibility(View.GONE);
					tvFooterMore
							.setText(R.string.pull_to_refresh_footer_hint_ready);
				} else {// 加载更多
					adapter.AddMoreDate(result);
					list_footer_progress.setVisibility(View.GONE);
					tvFooterMore
							.setText(R.string.pull_to_refresh_footer_hint_ready);
				}
			} else {
				// The network toast appears only when offline while loading page 2 or later; the
				// dialog is dismissed in every case.
				if (!ScreenUtils.isNetworkConnected(getApplicationContext())
						&& curPageIndex > 1) {
					Toast.makeText(getApplicationContext(), "网络异常",
							Toast.LENGTH_SHORT).show();
					mDialog.dismiss();					
				} else {
					mDialog.dismiss();				
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog appears only while the list is empty, so loading further pages shows just
			// the footer progress.
			if (comment_list.getCount() == 0) {
				mDialog.show();
			}
			tvFooterMore
					.setText(R.string.pull_to_refresh_refreshing_label);
			tvFooterMore.setVisibility(View.VISIBLE);
			 list_footer_progress.setVisibility(View.VISIBLE);
		}

	}
}
