/*
 * Lists every image in external media storage in a grid where the user picks up to picnum images.
 * The adapter enforces the limit, posting message 0 to mHandler to show a warning toast, and
 * reports the running count through a callback that updates the done label. On OK, the selected
 * paths held in the adapter's map are copied into the shared Bimp.drr list, capped at 10 entries
 * overall.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.ImageGridPlaypartnerAdapter;
import com.example.personkaoqi.enity.ImageItem;
import com.example.personkaoqi.utils.Bimp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Image_Gallery_Playpartner extends Activity implements View.OnClickListener {
	GridView gridview;
	List<ImageItem> list;
	ImageGridPlaypartnerAdapter adapter;
	TextView allpic_cancle;
	TextView allpic_ok;
	/**
	 * The maximum selection passed in the "picnum" extra, or 0 when absent. It is shown as the
	 * denominator in "完成(n/picnum)".
	 */
	int picnum = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);
		SysApplication.getInstance().addActivity(this);
		picnum = getIntent().getIntExtra("picnum", 0);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new ImageGridPlaypartnerAdapter(this, listAlldir(), mHandler, picnum);
		gridview.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridPlaypartnerAdapter.TextCallback() {
			public void onListen(int count) {
				allpic_ok.setText("完成(" + count + "/" + picnum + ")");
			}
		});
		allpic_cancle = (TextView) findViewById(R.id.allpic_cancle);
		allpic_cancle.setOnClickListener(this);
		allpic_ok = (TextView) findViewById(R.id.allpic_ok);
		allpic_ok.setOnClickListener(this);
	}

	public ArrayList<ImageItem> listAlldir() {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		// The intent is built only to carry the external images content URI for the query below.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Uri uri = intent.getData();
		String[] proj = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		// Each row becomes an ImageItem holding the media id and the file path from the DATA
		// column.
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			item.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			list.add(item);
		}
		cursor.close();
		return list;
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0 comes from the adapter when a pick would exceed picnum.
			case 0:
				Toast.makeText(Image_Gallery_Playpartner.this, "您只能选" + picnum + "张图片", 400).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allpic_cancle:
			finish();
			break;
		case R.id.allpic_ok:
			List<String> lst = new ArrayList<String>();
			// The selected image paths are the values of the adapter's map.
			Collection<String> c = adapter.map.values();
			Iterator<String> it = c.iterator();
			for (; it.hasNext();) {
				lst.add(it.next());
			}
			if (Bimp.act_bool) {
				Bimp.act_bool = false;
			}
			for (int i = 0; i < lst.size(); i++) {
				// The cap counts paths already in Bimp.drr. With 8 stored and 3 selected, only the
				// first 2 are added.
				if (Bimp.drr.size() < 10) {
					Bimp.drr.add(lst.get(i));
				}
			}
			finish();
			break;
		}
	}
}
