/*
 * Binds a list of Mien_G entries to grid cells, each showing a square image, the update date, the
 * title with its picture count, and a description. All adapters share one static Volley request
 * queue, while each adapter builds its own ImageLoader and BitmapCache on top of it. getView
 * reuses recycled cells through a Handle_mine holder kept in the view tag, cancelling any image
 * request still pending on that holder before starting a new one.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Mien_G;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * 我的GridView 数据适配器
 */
public class Mien_Adapter extends BaseAdapter
{
	private List<Mien_G> gs = null;
	private Context mcontext = null;
	private LayoutInflater inflater;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	/**
	 * Created once from the application context and then reused by every later adapter instance.
	 */
	private static RequestQueue sQueue;
	public Mien_Adapter(Context context,List<Mien_G> gs)
	{
		this.gs = gs;
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		if (sQueue == null)
		{
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		mQueue = sQueue;
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}
	@Override
	public int getCount()
	{
		// A null list counts as zero cells.
		return gs == null ? 0 : gs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return gs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids follow list order rather than the entries
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Handle_mine handle_mine = null;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.person_mien_griditem,null);
			handle_mine = new Handle_mine();
			handle_mine.img = (ImageView) convertView.findViewById(R.id.grid_item_img);
			handle_mine.date = (TextView) convertView.findViewById(R.id.grid_item_date);
			handle_mine.name = (TextView) convertView.findViewById(R.id.grid_item_name);
			handle_mine.description = (TextView) convertView.findViewById(R.id.grid_item_description);
			convertView.setTag(handle_mine);
		}else{
			handle_mine = (Handle_mine) convertView.getTag();
		}
		/**
		 * 动态加载宽度和高度
		 */
		int mien_width = (ScreenUtils.getScreenWidth(mcontext)-DensityUtil.dip2px(mcontext, 20))/2;//得到屏幕宽度，减去20DP
		// Two columns share the screen width minus 20dp. For example, a 1080px screen at density 3
		// gives (1080 - 60) / 2 = 510, so the image is 510x510.
		FrameLayout.LayoutParams mien_params = new FrameLayout.LayoutParams(mien_width, mien_width);
		handle_mine.img.setLayoutParams(mien_params);
		handle_mine.img.setBackgroundColor(mcontext.getResources().getColor(R.color.default_img));
		/**
		 * 加载数据
		 */
		handle_mine.date.setText(gs.get(position).getUpdate_date());
		handle_mine.name.setText(gs.get(position).getMien_title()+"("+gs.get(position).getPic_list().size() +")");
		handle_mine.description.setText("描述："+gs.get(position).getMien_detail());
		// A recycled cell may still be loading the previous entry's image, so that request is
		// cancelled before the cell is rebound.
		if(handle_mine.container != null)
		{
			handle_mine.container.cancelRequest();
			handle_mine.container = null;
		}
		// Entries without pictures show the default drawable, and no request is made.
		if(gs.get(position).getPic_list().size()>0)
		{
			String url = "http://203.0.113.10:18180/ImagesUpload/upload"+
					gs.get(position).getPic_list().get(0)[0];//不考虑为空状态
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					handle_mine.img, R.drawable.mrtp100px,
					R.drawable.mrtp100px);
			// The container is kept so that the next reuse of this cell can cancel the request.
			handle_mine.container = mImageLoader.get(url, listener);
		}else{
			handle_mine.img.setImageResource(R.drawable.mrtp100px);
		}
		
		return convertView;
		
	}
	/**
	 * View holder stored in the cell's tag.
	 */
	class Handle_mine
	{
		ImageView img;
		TextView date,name,description;
		ImageLoader.ImageContainer container;
	}
}
