/*
 * Shows a list of clubs, one row per club, with its name, a count of signed-up members, the club
 * avatar and a nested grid of member cells. All images go through one Volley ImageLoader backed by
 * BitmapCache. Its request queue is static, so every instance shares it. getView builds a new
 * CustomAdapter for each club row and attaches it to that row's grid. The grid cells size their
 * avatars from the headRadius and params fields that getView sets. onLoadMore appends rows and
 * onRefresh prepends them, and both redraw the list.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CarnivalMemberPersonal;
import com.example.personkaoqi.enity.Club;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class CarnivalMemberClubAdapter extends BaseAdapter {
	
	Activity context;
    List<Club> carnivallist;
    private ImageLoader mImageLoader; 
    /**
     * Shared by every instance and created only by the first constructor call that receives a
     * non-null Activity.
     */
    private static RequestQueue sQueue;
    private RequestQueue mQueue; 
    int imageHeight;
    private MyGridView myGridView;
    CustomAdapter<CarnivalMemberPersonal> adapter;
    int screenHeight;
    int screenWidth;
	public CarnivalMemberClubAdapter(Activity mcontext, List<Club> mcarnivallist) {
		context = mcontext;
        carnivallist = mcarnivallist;
       
        if (mcontext != null) {
            screenHeight = ScreenUtils.getScreenHeight(mcontext);
            screenWidth = ScreenUtils.getScreenWidth(mcontext);
            if (sQueue == null) {
                // Uses the application context so the long-lived static queue does not hold on to
                // the Activity.
                sQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            mQueue = sQueue;
        }
        // One third of the screen width, e.g. 1080 px gives 360. It stays 0 when no Activity was
        // supplied, because screenWidth is then never set.
        imageHeight = screenWidth / 3;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache()); 
    }
	
	@Override
	public int getCount() {
		return carnivallist.size();
	}

	@Override
	public Object getItem(int position) {
		return carnivallist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		HoleView hold;
		// View-holder pattern: child views are looked up once when the row is inflated, then read
		// back from the tag when the row is recycled.
		if (v == null) {
			hold = new HoleView();
			v = context.getLayoutInflater().inflate(R.layout.carnival_member_club_item, null);
			hold.tv_clubname = (TextView) v.findViewById(R.id.tv_clubname);
			hold.tv_num = (TextView) v.findViewById(R.id.tv_num);
			hold.iv_head = (ImageView) v.findViewById(R.id.iv_head);
			hold.myGridView = (MyGridView) v.findViewById(R.id.myGridView);
			v.setTag(hold);
		} else {
			hold = (HoleView) v.getTag();
		}
		Club club = carnivallist.get(position);
		hold.tv_clubname.setText(club.getClub_name());
		// The count is cleared when the club has no members, so a recycled row never keeps the
		// previous club's count.
		if (club.getUser_list() != null && club.getUser_list().size() > 0) {
			hold.tv_num.setText("报名人数:" + club.getUser_list().size() + "人");
		} else {
			hold.tv_num.setText("");
		}
		ImageLoader.ImageListener plistener = ImageLoader.getImageListener(hold.iv_head, R.drawable.mrtp100px, R.drawable.mrtp100px);
		// The image URL is a fixed upload path with the club's head_portrait appended. The same
		// drawable is used while loading and on error.
		mImageLoader.get("http://images.club-site.example/ImagesUpload/upload" + carnivallist.get(position).getHead_portrait(), plistener);
		// Cell avatar size: with a 1080 px screen, (1080 - 30) / 6 = 175 px.
		headRadius = (ScreenUtils.getScreenWidth(context) - 30) / 6;
		// Inflates the grid-item layout only to borrow its avatar's RelativeLayout params. These
		// are then resized to headRadius squared, and every grid cell reuses this one object.
		params = (RelativeLayout.LayoutParams) context.getLayoutInflater().inflate(R.layout.carnival_member_club_grid_item,null).findViewById(R.id.iv_head).getLayoutParams();
		params.width = headRadius;
		params.height = headRadius;
		List<CarnivalMemberPersonal> user_list = club.getUser_list();
		if (user_list != null && user_list.size() > 0) {
			// A fresh adapter is made for each bind. convert fills a member's name, applies the
			// shared square params, and asks Volley for an image no larger than headRadius on each
			// side.
			adapter = new CustomAdapter<CarnivalMemberPersonal>(context, user_list, R.layout.carnival_member_club_grid_item) {
				
				@Override
				public void convert(CustomHoldView helper, CarnivalMemberPersonal item, int position) {
					helper.setText(R.id.tv_student_name, item.getUser_name());
					ImageView headimg = (ImageView) helper.getView(R.id.iv_head);
					headimg.setLayoutParams(params);
					mImageLoader.get("http://images.club-site.example/ImagesUpload/upload" + item.getHead_portrait(),
					ImageLoader.getImageListener(headimg,
					R.drawable.mrtp100px, R.drawable.mrtp100px), headRadius, headRadius);
				}
				
			};
			hold.myGridView.setAdapter(adapter);
		} else {
			// Detaching the adapter empties a recycled grid that still showed another club's
			// members.
			hold.myGridView.setAdapter(null);
		}
		
		
		return v;
	}

	/**
	 * Written in getView and read later by the grid adapters' convert callbacks, so cells use the
	 * size from the most recent bind.
	 */
	int headRadius = 0;
	RelativeLayout.LayoutParams params;
	class HoleView {
		TextView tv_clubname;
		TextView tv_num;
		ImageView iv_head;
		MyGridView myGridView;
	}
	
	public void onLoadMore(List<Club> list) {
		if (carnivallist != null) {
			carnivallist.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public void onRefresh(List<Club> list) {
		if (carnivallist != null) {
			carnivallist.addAll(0, list);
			notifyDataSetChanged();
		}
	}
	
	public void clear() {
        // Does not call notifyDataSetChanged, so the caller must refresh the list itself.
        if (carnivallist != null && !carnivallist.isEmpty()) 
        	carnivallist.clear();
    }
	
	public List<Club> getlist() {
        // Returns the adapter's own list, so changes to it show up in the adapter.
        return carnivallist != null ? carnivallist : null;
    }
	

}
