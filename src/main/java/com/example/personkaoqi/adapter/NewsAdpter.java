/*
 * Binds a list of Information news entries to list rows. Each row shows a title, date, author,
 * HTML-stripped content, an optional badge and a single-row grid of pictures. getView reuses the
 * row's MyInformation holder when a view is recycled, builds a fresh GridViewAdapter for the
 * entry's pictures and sizes the grid by picture count. Tapping a picture opens Amplification with
 * the whole entry and the tapped index. InsertData, AddMoreData and RemoveData edit the same list
 * handed to the constructor and then notify the list view.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Amplification;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.AsyncImageLoader;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class NewsAdpter extends BaseAdapter {
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	List<Information> information;
	Context context;
	/**
	 * Static, so all instances share it. getView overwrites it with the current entry's pictures
	 * before each use, so it holds only the last bound row's list.
	 */
	static List<Pic_url> picUrls;
	ImageView[] tips;
	View[] mImageViews;
	LayoutInflater inflater;
	GridViewAdapter adapter;
	RadioGroup group;
	ImageView imageView;
	/**
	 * When false, getView never touches the badge icon, so it stays as the layout or the recycled
	 * row left it.
	 */
	private boolean isopen;
	public NewsAdpter(Context context, List<Information> listInformationNews,boolean isopen) {
		super();
		this.information = listInformationNews;
		this.context = context;
		this.isopen=isopen;
	}

	@Override
	public int getCount() {
		int count=0;
		// Returns 0 for a null or empty list.
		if(information !=null && information.size()>0){
			count=information.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return information.get(position);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
	/**
	 * Holder of the row currently being bound; reassigned on every getView call.
	 */
	MyInformation infor;


	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {
		final Information inforke= information.get(position);
		// Renders the HTML content to plain text, then drops leftover non-breaking-space entity
		// text and tabs. The result drives both the 60-character length test and the shortened
		// preview.
		String content = Html.fromHtml(inforke.getContent()).toString().replace("&nbsp;","").replace("&#160;", "").replace("\t", "");
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.listview_item, null);
			infor = new MyInformation();
			infor.tubiao=(ImageView) view.findViewById(R.id.tubiao);
			infor.message_title = (TextView) view.findViewById(R.id.message_title);
			infor.message_date = (TextView) view.findViewById(R.id.message_date);
			infor.message_content = (TextView) view.findViewById(R.id.message_content);
			infor.message_owner = (TextView) view.findViewById(R.id.message_owner);
			infor.gridView = (MyGridView) view.findViewById(R.id.listview_gridview);
			infor.textView = (TextView) view.findViewById(R.id.message_geng);
			view.setTag(infor);

		}else {
			infor = (MyInformation) view.getTag();
		}
		picUrls = information.get(position).getPic_url();
		// One column per picture keeps all pictures on a single row.
		infor.gridView.setNumColumns(picUrls.size());

		// Type "2" always shows the gonggao badge. Other types show toutiao only when update_date
		// is today; otherwise the badge is hidden.
		if(isopen){
			if(inforke.getInformation_type().equals("2")){
				infor.tubiao.setVisibility(View.VISIBLE);
				infor.tubiao.setImageResource(R.drawable.gonggao);
			}else {
				if(ScreenUtils.isToday(inforke.getUpdate_date().toString())){
					infor.tubiao.setVisibility(View.VISIBLE);
					if(inforke.getInformation_type().toString().equals("2")){
						infor.tubiao.setImageResource(R.drawable.gonggao);
					}else {
						infor.tubiao.setImageResource(R.drawable.toutiao);
					}

				}else{
					if(inforke.getInformation_type().toString().equals("2")){
						infor.tubiao.setVisibility(View.GONE);
						infor.tubiao.setImageResource(R.drawable.gonggao);
					}else {
						infor.tubiao.setVisibility(View.GONE);
					}
				}
			}

		}


		if (picUrls.size() > 0) {
			infor.gridView.setVisibility(View.VISIBLE);
			// A new adapter on every bind, since a recycled grid may still hold the previous
			// entry's pictures.
			adapter = new GridViewAdapter(context, information.get(position).getPic_url());
			infor.gridView.setAdapter(adapter);
		} else {
			infor.gridView.setVisibility(View.GONE);
		}
		// The extra text view appears only when the trimmed text is longer than 60 characters: 61
		// shows it, 60 hides it.
		if (content.trim().length() > 60) {
			infor.textView.setVisibility(View.VISIBLE);
		} else {
			infor.textView.setVisibility(View.GONE);
		}
		infor.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int posi,
					long id) {
				Intent intent = new Intent(context, Amplification.class);
				// The entry is passed as an extra, so Information must be Serializable or
				// Parcelable. posi is the tapped picture's index within the grid.
				intent.putExtra("information", inforke);
				intent.putExtra("posi", posi);
				context.startActivity(intent);
			}
		});
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams cursor_Params = infor.gridView.getLayoutParams();
		// The int cast happens before multiplying. On a 1080-pixel-wide screen with 3 pictures,
		// (int)(1080*0.19)=205, times 3 gives 615 pixels. The params object is edited in place.
		cursor_Params.width = (int) (dm.widthPixels * 0.19)
				* (picUrls.size());//每张图片占屏宽的0.19
		
		infor.message_title.setText(Html.fromHtml(inforke.getTitle().toString().trim()));
		// Sets the same badge image chosen above again; visibility is not changed here.
		if(isopen){
			if(inforke.getInformation_type().equals("2")){
				infor.tubiao.setImageResource(R.drawable.gonggao);
			}else {
				if(ScreenUtils.isToday(inforke.getUpdate_date().toString())){
					infor.tubiao.setImageResource(R.drawable.toutiao);
				}
			}
		}

		infor.message_date.setText(inforke.getUpdate_date());
		infor.message_content.setText(ScreenUtils.subzi(content));
		infor.message_owner.setText(Html.fromHtml(inforke.getUpload_name().toString()));
		return view;
	}

	class MyInformation {
		ImageView tubiao;
		TextView message_title;
		TextView message_date;
		TextView textView;
		TextView message_content;
		TextView message_owner;
		MyGridView gridView;
	}

	public List<Information> GetInformation() {
		return information;
	}
	public void InsertData(List<Information> list){
		if(list!=null){
			// Prepends the new entries so they show first; a null list is ignored.
			information.addAll(0,list);
			notifyDataSetChanged();
		}
		
	}
	public void AddMoreData(List<Information> list){
		if(list!=null){
			// Appends after the existing entries; a null list is ignored.
			information.addAll(list);
			notifyDataSetChanged();
		}
		
	}
	public void RemoveData(Information enitiy){
		int len=information.size();
		for(int i=0;i<len;i++){
			// Removes only the first entry whose id matches with ==, then stops. If nothing
			// matches, the list is unchanged and no notify happens.
			if(information.get(i).getInformation_id()==enitiy.getInformation_id()){
				information.remove(i);
				notifyDataSetChanged();
				break;
			}
		}
		
	}
}
