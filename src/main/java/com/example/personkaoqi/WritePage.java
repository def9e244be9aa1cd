/*
 * Activity that works either as a one-field editor for a nickname or signature, returning the
 * typed text through setResult, or as a message composer with up to five attached images, chosen
 * by the "SIGN" extra. In message mode, onActivityResult appends picked or captured image paths to
 * the static Bimp.drr list. GridAdapter's background runnable then decodes every path from index
 * Bimp.max onward into Bimp.bmp and posts grid refreshes to the main thread. Bimp's static lists
 * are shared with other screens, and onDestroy recycles and resets them; sending hands the text
 * and paths to SumbmitService.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.chosepic.AllpicActivity;
import com.example.personkaoqi.chosepic.ImageItem;
import com.example.personkaoqi.ui.CustomAliertDailog;
import com.example.personkaoqi.utils.ALLUtil;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.FileUtils;
import com.example.personkaoqi.utils.Help_Class;
import com.example.personkaoqi.utils.SumbmitService;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class WritePage extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	LinearLayout mwritepage_nameORsignature_layout;
	EditText mwritepage_nameORsignature;
	LinearLayout mwritepage_mes_layout;
	TextView mwritepage_nameORsignature_ok,mwritepage_mes_chose;
	EditText mwritepage_mes;
	/**
	 * Mode string from the "SIGN" extra: "NAME", "SIGNATURE" or "" for messages; init calls
	 * sign.equals, so the extra must be present.
	 */
	String sign = "";
	TextView mwritepage_titlename;
	TextView mwritepage_prompt;
	private GridAdapter adapter;
	GridView grivade;
	/**
	 * Always "0" once onCreate runs; it is only forwarded to sendMes.
	 */
	String language;
	/**
	 * Filled from a request-code-0 result and sent with the message; both stay empty otherwise.
	 */
	String cityid = "",cityname = "";
	/**
	 * Camera output file chosen by photo(), added to Bimp.drr when the capture returns RESULT_OK.
	 */
	String path = "";
	CustomAliertDailog dailogPic;
	/**
	 * Same list object as Bimp.drr once any image is handled; null until then, and passed as is to
	 * sendMes.
	 */
	private List<String> imageList;
	String textstr = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_page);
		language = "0";
		sign = getIntent().getStringExtra("SIGN");
		init(sign);
	}

	/** 初始化 **/
	@SuppressWarnings("deprecation")
	public void init(String sign) {
		// The dialog's first button opens the gallery picker and the second the camera, both
		// routed through onClick.
		dailogPic = new CustomAliertDailog(this, 1, "选择照片", "拍照");
		dailogPic.getView().findViewById(R.id.dialog_Sex_man)
				.setOnClickListener(this);
		dailogPic.getView().findViewById(R.id.dialog_Sex_woman)
				.setOnClickListener(this);
		mwritepage_nameORsignature_ok = (TextView) findViewById(R.id.writepage_nameORsignature_ok);
		mwritepage_nameORsignature_ok.setOnClickListener(this);
		mwritepage_nameORsignature_ok.setText("确定 ");
		mwritepage_titlename = (TextView) findViewById(R.id.writepage_titlename);
		if (sign.equals("NAME")) {
			// getView must run first because it binds mwritepage_prompt and the editor used on the
			// next lines.
			getView();
			mwritepage_titlename.setText("昵称");
			mwritepage_prompt.setText("好的名字更容易让人记得。");
			// Nicknames are capped at 6 characters, signatures below at 30.
			mwritepage_nameORsignature.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		}

		else if (sign.equals("SIGNATURE")) {
			getView();
			mwritepage_titlename.setText("个人签名");
			mwritepage_prompt.setText("个性的签名能让人对你加深印象。");
			mwritepage_nameORsignature.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		}
		else if (sign.equals("")) {
			mwritepage_mes_layout = (LinearLayout) findViewById(R.id.writepage_mes_layout);
			mwritepage_mes_layout.setVisibility(View.VISIBLE);
			mwritepage_mes = (EditText) findViewById(R.id.writepage_mes);
			mwritepage_mes.setHint("想说点什么…");
			mwritepage_titlename.setText("发消息 ");
			grivade = (GridView) findViewById(R.id.writepage_mes_img);
			adapter = new GridAdapter(this);
			// Starts decoding any paths already in Bimp.drr past Bimp.max before the grid shows.
			adapter.update1();
			grivade.setAdapter(adapter);
			grivade.setOnItemClickListener(this);
		}

	}
	@Override
	protected void onRestart() {
		// The image grid only exists in message mode
		if (adapter != null) {
			adapter.update1();
		}
		super.onRestart();
	}
	@Override
	protected void onDestroy() {
		// Bimp's bitmaps live in a static list that outlives this activity, so they are recycled
		// here and max is reset to 0 so the next composer decodes from the start.
		for(int i=0;i<Bimp.bmp.size();i++)
		{
			Bimp.bmp.get(i).recycle();
		}
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		super.onDestroy();
	}
	
	
  /** 图片点击添加按钮 **/

	@SuppressLint("NewApi")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean shape;
		ALLUtil util;
		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			util = new ALLUtil(WritePage.this);
		}
		public boolean isShape() {
			return shape;
		}
		public void setShape(boolean shape) {
			this.shape = shape;
		}
		public void update1() {
			loading1();
		}
		public int getCount() {
			// One extra cell for the add tile: with 2 images the count is 3 and position 2 is the
			// add button.
			return (Bimp.bmp.size() + 1);
		}
		public Object getItem(int arg0) {
			return null;
		}
		public long getItemId(int arg0) {
			return arg0;
		}
		private int selectedPosition = 0;
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
		public int getSelectedPosition() {
			return selectedPosition;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				android.view.ViewGroup.LayoutParams params = holder.image.getLayoutParams();
				// Four square cells fit the screen width minus 167 px; on a 1080 px screen
				// (1080-167)/4 = 228 px by integer division.
				int width = (util.getScreenWidth()-167)/4;
				params.width = width;
				params.height = width;
				holder.image.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.addimg));
				// With five images the add tile lands at position 5 and is hidden, which enforces
				// the five-image limit in the grid.
				if (position == 5) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
				
			}
			return convertView;
		}
		public class ViewHolder {
			public ImageView image;
		}
		/**
		 * Built while the adapter is constructed in init on the main thread, so its messages run
		 * there; what 1 refreshes the grid.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					handler.removeCallbacks(run);
					break;
				}
				super.handleMessage(msg);
			}
		};
		public void loading1() {
			new Thread(run).start();
		}
		Runnable run = new Runnable() {
			public void run() {
				// Decode every newly added image path, then refresh the grid
				while (Bimp.max != Bimp.drr.size()) {
					try {
						String path = Bimp.drr.get(Bimp.max);
						final Bitmap bm = Bimp.revitionImageSize(path);
						// Bitmaps are added on the main thread; posts run in order, so bmp keeps
						// the same order as drr.
						handler.post(new Runnable() {
							public void run() {
								Bimp.bmp.add(bm);
								adapter.notifyDataSetChanged();
							}
						});
						imageList = Bimp.drr;
						// Saves a copy named after the file name without folder or extension, e.g.
						// "/myimage/abc.jpg" gives "abc".
						String newStr = path.substring(
								path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
						FileUtils.saveBitmap(bm, "" + newStr);
						Bimp.max += 1;
					} catch (IOException e) {
						e.printStackTrace();
						// Still advances on failure so a bad path cannot make the loop retry
						// forever.
						Bimp.max += 1;
					}
				}
				// These refresh messages queue behind the posted adds, so the grid redraws after
				// the bitmaps are in bmp.
				handlerMes();
				handlerMes();
			}
			public void handlerMes(){
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
  };

	public void getView() {
		mwritepage_nameORsignature_layout = (LinearLayout) findViewById(R.id.writepage_nameORsignature_layout);
		mwritepage_nameORsignature_layout.setVisibility(View.VISIBLE);
		mwritepage_nameORsignature = (EditText) findViewById(R.id.writepage_nameORsignature);
		// Pre-fills the editor with the current value passed by the caller.
		mwritepage_nameORsignature.setText(getIntent().getStringExtra(
				"SIGNVALUE"));
		mwritepage_prompt = (TextView) findViewById(R.id.writepage_prompt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_Sex_man:
			Intent it = new Intent(WritePage.this, AllpicActivity.class);
			startActivityForResult(it, 1);
			dailogPic.dismiss();
			break;
		case R.id.dialog_Sex_woman:
			photo();
			dailogPic.dismiss();
			break;
		case R.id.writepage_nameORsignature_ok: {
			Intent i = new Intent();
			if (sign.equals("NAME")) {
				i.putExtra("VALUE", mwritepage_nameORsignature.getText()
						.toString());
				setResult(RESULT_OK, i);
				finish();
			} else if (sign.equals("SIGNATURE")) {
				i.putExtra("VALUE", mwritepage_nameORsignature.getText()
						.toString());
				setResult(RESULT_OK, i);
				finish();
			} else if (sign.equals("")) {
				textstr = mwritepage_mes.getText().toString();
				// Only the add tile gives a grid count of 1, so sending needs text or at least one
				// image; empty text with one image gives count 2 and sends.
				if (("").equals(textstr) && grivade.getCount() < 2) {
					Toast.makeText(WritePage.this, "发送内容不能为空！",
							Toast.LENGTH_LONG).show();
					break;
				}
				SumbmitService submit = new SumbmitService(this);
				submit.sendMes(textstr, imageList,language,cityid,cityname);
				finish();
			}
			break;
		}
		default:
			break;
		}
		// Runs after every click, including the branches that just finished the activity.
		ALLUtil.HiddenKeyboard(WritePage.this);

	}
  /**点击返回按钮**/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Editor modes report RESULT_CANCELED with an empty VALUE; message mode closes without
			// a result.
			if (!("").equals(sign)) {
				Intent i = new Intent();
				i.putExtra("VALUE", "");
				setResult(RESULT_CANCELED, i);
			}

			finish();
			break;
		}
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Back is consumed here; other keys get the default handling above.
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 carries a city; data must be non-null here, and a non-empty id replaces the
		// message text with "@city:".
		if (requestCode == 0) {
			cityid = data.getStringExtra("CITYID");
			cityname = data.getStringExtra("CITY");
			if(("").equals(cityid)){
				mwritepage_mes.setText("");
			}else
				mwritepage_mes.setText("@" + cityname + ":");
		}
		switch (requestCode) {
		case 1:
			if (Help_Class.isNetworkConnected(this)) {
				// RESULT_OK adds the camera file in path; result code 10 carries an ImageItem
				// whose map values are paths, taken only while fewer than five are held.
				if (Bimp.drr.size() < 5 && resultCode == RESULT_OK) {
					Bimp.drr.add(path);
				} else if (resultCode == 10) {
					ImageItem backList = (ImageItem) data.getSerializableExtra("IMAGEVALUE");
					if (backList != null) {
						for (Map.Entry<String, String> entry : backList.map
								.entrySet()) {
							String value = entry.getValue();
							if(Bimp.drr.size()<5){
								Bimp.drr.add(value);
							}
						}
						imageList = Bimp.drr;
					}
				}
			} else {
				Toast.makeText(WritePage.this, "网络连接失败!", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
  /**图片选择**/
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// The add tile opens the picker with the current image count; any other cell opens
		// PhotoActivity at that index.
		if (position == Bimp.bmp.size()) {
			Intent intent = new Intent(WritePage.this, AllpicActivity.class);
			intent.putExtra("count", Bimp.bmp.size());
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(WritePage.this,PhotoActivity.class);
			intent.putExtra("ID", position);
			startActivity(intent);
		}
	}
	/**
	 * Closes without setting a result, hiding the keyboard first.
	 */
	public void back(View view) {
		ALLUtil.HiddenKeyboard(WritePage.this);
		finish();
	}
	/**拍照**/
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Named by current milliseconds under "myimage" on external storage; the camera writes
		// there via EXTRA_OUTPUT, and path remembers it for onActivityResult.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 1);
	}
}
