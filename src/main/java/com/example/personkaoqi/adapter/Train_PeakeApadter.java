/*
 * Lists ranking entries, each row showing a rank number, a name, points, a region and a network
 * image. The number shown is the list position plus five. Images load through Volley's
 * ImageLoader. A static RequestQueue is built once on the application context and shared by every
 * instance, while each adapter makes its own ImageLoader with a new BitmapCache. Rows reuse views
 * through a holder kept in the view tag, and each bind resets text and visibility so a recycled
 * row shows nothing left over from another row.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Date_list;
import com.example.personkaoqi.utils.BitmapCache;

import java.util.List;

public class Train_PeakeApadter extends BaseAdapter {
	private Context mcontext = null;
	private List<Date_list> date_list = null;
	private LayoutInflater inflater = null;
	private RequestQueue mQueue;
	/**
	 * Static, so only the first adapter builds the queue; later ones reuse it, and using the
	 * application context keeps it from holding an Activity.
	 */
	private static RequestQueue sQueue;
    private ImageLoader mImageLoader;
	
	public Train_PeakeApadter(Context context,List<Date_list> date_list){
		this.mcontext = context;
		this.date_list = date_list;
		this.inflater = LayoutInflater.from(mcontext);
		//使用volley的ImageLoader加载网络图片
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		mQueue = sQueue;
	    mImageLoader = new ImageLoader(mQueue,new BitmapCache());
	}
	
	public int getCount() {
		// A null list gives zero rows, but getItem and getView read the list without this check.
		return date_list==null?0:date_list.size();
	}

	
	public Object getItem(int position) {
		return date_list.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Handle_Peake handler_club = null;
		if(convertView==null){
			convertView  = inflater.inflate(R.layout.train_peake_item, null);
			handler_club = new Handle_Peake();
			handler_club.train_peake_itemnum = (TextView)convertView.findViewById(R.id.train_peake_itemnum);
			handler_club.train_peake_itemclub = (TextView)convertView.findViewById(R.id.train_peake_itemclub);
			handler_club.train_peake_itemji = (TextView)convertView.findViewById(R.id.train_peake_itemji);
			handler_club.train_peake_itemaddress = (TextView)convertView.findViewById(R.id.train_peake_itemaddress);
			handler_club.train_peake_itemimg = (ImageView)convertView.findViewById(R.id.train_peake_itemimg);
			convertView.setTag(handler_club);
		}else{
			handler_club = (Handle_Peake)convertView.getTag();
		}
		// Rank starts at 5: position 0 shows "5" and position 3 shows "8".
		handler_club.train_peake_itemnum.setText(String.valueOf(position+5));
		// The literal text "null" and the empty string both show as "暂无" (none).
		if(date_list.get(position).date_name.equals("null")||date_list.get(position).date_name.equals("")){
			handler_club.train_peake_itemclub.setText("暂无");
		}else{
			handler_club.train_peake_itemclub.setText(date_list.get(position).date_name);
		}
		if(date_list.get(position).growth_value.equals("null")||date_list.get(position).growth_value.equals("")){
			handler_club.train_peake_itemji.setText("积分："+"暂无");
		}else{
			handler_club.train_peake_itemji.setText("积分："+date_list.get(position).growth_value);
		}
		// contains rather than equals, so a city text holding "null" anywhere also shows "暂无".
		if(date_list.get(position).date_city.contains("null")||date_list.get(position).date_city.equals("")){
			handler_club.train_peake_itemaddress.setText("地区："+"暂无");
		}else{
			handler_club.train_peake_itemaddress.setText("地区："+date_list.get(position).date_city);
		}

		//网络获取图片
		String  url = "http://203.0.113.10:18180/ImagesUpload/upload"+date_list.get(position).date_url;
		Log.i("ld----imageUrl----"+String.valueOf(position), url);
		//设置图片监听器
    	ImageLoader.ImageListener listener = ImageLoader.getImageListener(handler_club.train_peake_itemimg,
        R.drawable.mrtp100px, R.drawable.mrtp100px);
    	// The listener shows the default picture while loading and again if the request fails.
    	mImageLoader.get(url, listener);
    	//第17行隐藏
    	if(16==position){
    		convertView.setVisibility(View.GONE);
    	}else{
    		// Set again on every other position, because a recycled view may come from the hidden
    		// row.
    		convertView.setVisibility(View.VISIBLE);
    	}
		return convertView;
	}

	class Handle_Peake{
		TextView train_peake_itemnum,train_peake_itemclub,train_peake_itemji,train_peake_itemaddress;
		ImageView train_peake_itemimg;
	}
}
