/*
 * Binds a list of News messages into list rows, each showing a round avatar loaded through Volley,
 * the sender's name with a gender icon, the message text and a time or date. Rows whose
 * mess_status is "2" get a button; tapping it shows a progress dialog and starts a background
 * thread that sends a verification call and re-queries the message list. That thread posts the new
 * list to the handler to swap in, then sends the call's result to the same handler. The handler
 * closes the dialog and either shows an error or refreshes the rows. All adapters share one static
 * Volley request queue, created by the first one built.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.News;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class News_Adapter extends BaseAdapter {
	private List<News> list=null;
	private LayoutInflater inflater=null;
	private ImageLoader mImageLoader;
	private Context mcontext=null;
	private RequestQueue mQueue;
	/**
	 * Shared by every instance and built from the application context, so the queue does not hold
	 * on to the Context passed to whichever adapter created it.
	 */
	private static RequestQueue sQueue;
	/**
	 * Kept as a field and overwritten on each bind that has a sex value; it carries the gender
	 * icon chosen for the current row.
	 */
	private Drawable drawable=null;
	
	public News_Adapter(List<News> lis,Context mc) {
		this.list=lis;
		this.mcontext=mc;
		this.inflater=LayoutInflater.from(this.mcontext); 
		// Only the first construction creates the queue; later adapters reuse it, while each still
		// gets its own ImageLoader and BitmapCache.
		if (sQueue==null) {
			sQueue=Volley.newRequestQueue(mc.getApplicationContext());
		}
		mQueue=sQueue;
	    mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}
		
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the News record, so callers of getItem
		// receive the index.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Handle_New handle=null;
		// The holder caches the row's child views in the view tag, so recycled rows skip the
		// findViewById lookups.
		if (convertView==null) {
			
			convertView = inflater.inflate(R.layout.trainer_messge_item,null);
			
			handle=new Handle_New();
			handle.image=(CircleImageView) convertView.findViewById(R.id.trainer_message_itemheadimg);
			handle.title=(TextView) convertView.findViewById(R.id.trainer_message_itemtitle);
			handle.time=(TextView) convertView.findViewById(R.id.trainer_message_itemtime);
			handle.content=(TextView) convertView.findViewById(R.id.trainer_message_itemcontent);
			handle.btn=(Button) convertView.findViewById(R.id.trainer_message_itembtn);
			convertView.setTag(handle);
			
		}else{
			handle=(Handle_New) convertView.getTag();
		}  
			
		// The avatar URL is a fixed upload prefix with head_portrait appended; the same default
		// drawable is shown while loading and on error.
		mImageLoader.get("http://images.sports-app.example/ImagesUpload/upload"+list.get(position).head_portrait,
                ImageLoader.getImageListener(handle.image,
                R.drawable.grzx_mrtx, R.drawable.grzx_mrtx));
		
		// Both the literal text "null" and the empty string count as missing and show the
		// placeholder text.
		if (!list.get(position).message_content.equals("null")&&!list.get(position).message_content.equals("")) {
			handle.content.setText(list.get(position).message_content);
		}else{
			handle.content.setText("暂无");
		}
		
		// Messages from today show only the time, older ones the date
		String date=ScreenUtils.toDate(list.get(position).update_date,"yyyy-MM-dd");
              // The two dates are compared as strings, so the match only works if GetDate returns
              // the same yyyy-MM-dd text form.
              if (date.equals(ScreenUtils.GetDate())) {
        	handle.time.setText(ScreenUtils.getTime(list.get(position).update_date,"HH:mm"));
		}else{
			handle.time.setText(date);
		}
		
		if (!list.get(position).user_name.equals("null")&&!list.get(position).user_name.equals("")) {
			String s=list.get(position).user_name;
			handle.title.setText(s);
			if (!list.get(position).sex.equals("null")&&!list.get(position).sex.equals("")) {
				
				// A sex of "0" or "1" selects one of the two icons; any other non-empty value
				// clears the icon.
				if (list.get(position).sex.equals("0")) {
					drawable=mcontext.getResources().getDrawable(R.drawable.nan);
				}else if(list.get(position).sex.equals("1")){
					drawable=mcontext.getResources().getDrawable(R.drawable.nv);
				}else{
					drawable=null;
				}
				if (drawable!=null) {
					// setCompoundDrawables draws with the drawable's own bounds, so without
					// setBounds the icon would have zero size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				}
				handle.title.setCompoundDrawables(null, null, drawable, null);
			}else{
				handle.title.setCompoundDrawables(null, null, null, null);
			}
		}else{
			handle.title.setText("");
		}
	    
		// Any other status hides the button, so a recycled row does not keep a button from an
		// earlier row.
		if (list.get(position).mess_status.equals("2")) {
			handle.btn.setVisibility(View.VISIBLE);
			handle.btn.setText("同意");
			handle.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stored in a field so the handler can dismiss it once the result arrives.
					progressDialog=new ProgressDialog(mcontext);
			        progressDialog.setMessage("正在加载...");
			        progressDialog.show();
			        
					// Both network calls run off the main thread; only the handler touches the
					// list and views.
					new Thread(new Runnable() {
			            @Override
			            public void run() {
			                String json=Class_Json.VerifyClubMember(SPFUtil.getClub_Id(mcontext), 
			                SPFUtil.getUser_id(mcontext),
			                list.get(position).verify_id,"0");
			                
			                // The list is replaced on the main thread with a fresh query, so the
			                // refresh in the handler shows the updated messages.
			                final List<News> newList=Class_Json.QueryMyMessageList(SPFUtil.getUser_id(mcontext), 
			                SPFUtil.getClub_Id(mcontext));
			                // The post and the later sendMessage go onto the same message queue in
			                // order, so the list is swapped before the result message is handled.
			                handler.post(new Runnable() {
			                    @Override
			                    public void run() {
			                        list=newList;
			                        News_Adapter.this.notifyDataSetChanged();
			                    }
			                });
			                
			                // The verification result string travels as msg.obj, tagged with
			                // NEWS_ADAPTER.
			                handler.sendMessage(handler.obtainMessage(NEWS_ADAPTER, json));
			            }
			        }).start();
				}
			});
		}else{
			handle.btn.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	  private ProgressDialog progressDialog;
	  private final int NEWS_ADAPTER=0;
	  
	  @SuppressLint("HandlerLeak")
	  Handler handler=new Handler(){
		  public void handleMessage(Message msg) {
			  switch (msg.what) {
			  case NEWS_ADAPTER:
				  // The dialog is closed first, whatever the result.
				  progressDialog.dismiss();
				  // When no network is reported, nothing more is shown after the dialog closes.
				  if (ScreenUtils.isNetworkConnected(mcontext)) {
					  if (msg.obj.toString()!=null) {
				    	  // Only the exact string "succeed" triggers a refresh; any other string
				    	  // goes through Error_Desc and appears in an alert dialog.
				    	  if (!msg.obj.toString().equals("succeed")) {
				    		  ScreenUtils.createAlertDialog(mcontext,
				    		  ScreenUtils.Error_Desc(msg.obj.toString()));
			                  }else{
			                	  News_Adapter.this.notifyDataSetChanged();
			                  }	 
			             } else {
			            	 ScreenUtils.createAlertDialog(mcontext, "网络异常");
			             }
		            }
				  break;
			  }
		  };
	  };
	  
	/**
	 * Row holder kept in each row view's tag.
	 */
	class Handle_New {
		CircleImageView image;
		TextView title,time,content;
		Button btn;
	}
}
