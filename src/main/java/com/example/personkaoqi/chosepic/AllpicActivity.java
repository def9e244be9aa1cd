/*
 * Lists every image in the device's external media store in a grid, lets the user pick some, and
 * returns the pick to the calling activity. onCreate reads the "count" extra, builds an
 * ImageGridAdapter from listAlldir() together with the Handler and that count, and registers a
 * callback that rewrites the confirm label whenever the adapter reports a new count. The handler
 * passed to the adapter shows a toast when it receives message 0. The confirm button, the cancel
 * button and the back key all end in getintent, which sets result code 10 with an "IMAGEVALUE"
 * extra and finishes.
 */
package com.example.personkaoqi.chosepic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllpicActivity extends Activity implements View.OnClickListener {
	GridView gridview;
	List<ImageItem> list;
	ImageGridAdapter adapter;
	TextView allpic_cancle, allpic_ok, allpic_title;
	private int mCount;
	/**
	 * Created on the thread that builds the activity, so messages are handled there and the Toast
	 * can touch the UI.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(AllpicActivity.this, "您只能选5张图片", 400).show();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allpic);
		// Defaults to 0 when the caller sends no "count" extra; the same value seeds the adapter
		// and the initial confirm label.
		mCount = getIntent().getIntExtra("count", 0);
		gridview = (GridView) findViewById(R.id.allpic_grid);
		adapter = new ImageGridAdapter(this, listAlldir(), mHandler, mCount);
		gridview.setAdapter(adapter);
		// The callback uses allpic_ok, which is only assigned further down in onCreate.
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {

			@Override
			public void onListen(int count) {
				if (count == 0) {
					allpic_ok.setText("确定");
				} else {
					// For count 3 the label reads "完成(3/5)"; the upper bound 5 is written in here,
					// not taken from the adapter.
					allpic_ok.setText("完成(" + count + "/" + 5 + ")");
				}
			}

		});
		allpic_cancle = (TextView) findViewById(R.id.allpic_cancle);
		allpic_cancle.setText("取消");
		allpic_cancle.setOnClickListener(this);
		allpic_ok = (TextView) findViewById(R.id.allpic_ok);
		// Gives the label the same form the callback uses, so a caller that already holds 2 images
		// sees "完成(2/5)" before any tap.
		if(mCount == 0) {
			allpic_ok.setText("确定 ");
		}else{
			allpic_ok.setText("完成(" + mCount + "/" + 5 + ")");
		}
		allpic_ok.setOnClickListener(this);
		allpic_title = (TextView) findViewById(R.id.allpic_title);
		allpic_title.setText("选择照片");
	}

	/**
	 * Builds an ACTION_PICK intent only to read the images content URI from its data, then queries
	 * that URI for the DATA column alone.
	 */
	public ArrayList<ImageItem> listAlldir() {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Uri mImageUri = intent.getData();
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(mImageUri, proj, null, null,
				null);
		// Steps the cursor once per row with moveToNext, so row i is read on pass i, starting from
		// before the first row.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToNext();
			// Index 0 is the DATA column because the projection holds that one column.
			int columm_index = 0;
			String imgPath = cursor.getString(columm_index);
			// Thumbnail path is left as an empty string; only the full file path is filled.
			list.add(new ImageItem("", new File(imgPath).getAbsolutePath()));
		}
		cursor.close();
		return list;
	}

	public void getintent(ImageItem item) {
		Intent iback = new Intent();
		iback.putExtra("IMAGEVALUE", item);
		// Cancel and back pass null, so the caller gets result 10 with a null "IMAGEVALUE" extra
		// and must tell that apart from a real selection.
		setResult(10, iback);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			getintent(null);
			break;
		}
		// After getintent has already called finish(), the back key still reaches the superclass
		// handler.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.allpic_ok:
				Map<String, String> map = adapter.getImageUri();
				// Wraps the adapter's selection map in the map-only ImageItem constructor, leaving
				// both paths null.
				getintent(new ImageItem(map));
			break;
		case R.id.allpic_cancle:
			getintent(null);
			break;
		}
	}
}
