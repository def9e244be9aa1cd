/*
 * Settings screen offering back, leave-club and sign-out actions, all routed through one onClick
 * switch on view ids. Leaving a club first checks the saved club id and president flag, then asks
 * for confirmation in a custom AlertDialog. That dialog's OK button sends the quit request on a
 * worker thread, and the result returns to the main thread as a PERSON_SET message. Sign-out uses
 * a full-screen popup built once in onCreate by Popview, whose confirm button clears saved
 * preferences and login state and closes the screen.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Set extends Activity implements View.OnClickListener {
	private static final int PERSON_SET = 1;

	private ImageView mtrainer_persinal_imgfh;
	private Button mtrainer_persinal_setexitclub = null;

	private Button mtrainer_persinal_setexit = null;
	private PopupWindow signout_pop = null;
	private LinearLayout home_signoutlinear = null;
	private View pop_signoutview = null;
	private TextView mhomesignout_ok = null;
	private TextView mhomesignout_no = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set);

		SysApplication.getInstance().addActivity(this);

		mtrainer_persinal_setexitclub = (Button) findViewById(R.id.trainer_persinal_setexitclub);

		mtrainer_persinal_setexit = (Button) findViewById(R.id.trainer_persinal_setexit);
		mtrainer_persinal_setexit.setOnClickListener(this);
		mtrainer_persinal_setexitclub.setOnClickListener(this);

		mtrainer_persinal_imgfh = (ImageView) findViewById(R.id.trainer_persinal_imgfh);
		mtrainer_persinal_imgfh.setOnClickListener(this);

        // Must run before the two listeners below, because it is what assigns mhomesignout_ok and
        // mhomesignout_no.
        Popview();

        mhomesignout_ok.setOnClickListener(this);
        mhomesignout_no.setOnClickListener(this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.trainer_persinal_imgfh:
			finish();
			break;
		case R.id.trainer_persinal_setexitclub:
			String is_club = SPFUtil.getClub_Id(this);
			// A club id that is null, empty or the literal "DEFAULT" means no club; the null check
			// comes first, so equals is never called on null.
			if (is_club==null||is_club.equals("DEFAULT")||"".equals(is_club)) {
				ScreenUtils.createAlertDialog(this, "您还没有俱乐部!");
			} else if ("0".equals(SPFUtil.getIs_president(this))) {
				ScreenUtils.createAlertDialog(this, "对不起,您是会长不能退出");
				
			} else {
				Dialog(Person_Set.this, "您确定退出俱乐部吗？");
			}

			break;

		case R.id.trainer_persinal_setexit:
              // The popup is centered over the view with id main; because it is MATCH_PARENT in
              // both directions, it covers the whole window.
              signout_pop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
			break;
		
		case R.id.homesignout_ok:     
			// Signing out clears the shared preferences, then explicitly blanks sex and
			// application status, sets login state to false, resets Bimp.is_start and closes this
			// screen.
			SPFUtil.SharedClear(Person_Set.this);
            SPFUtil.setSex(Person_Set.this, "");
            SPFUtil.setApply_stuts(Person_Set.this, "");
            SPFUtil.setLoginState(Person_Set.this, false);
            Bimp.is_start = false;
            signout_pop.dismiss();
            finish();
            break;
        case R.id.homesignout_no:     
        	signout_pop.dismiss();
            break;

		}
	}

	public void Dialog(final Context mcontent, String msg) {

		View v = View.inflate(mcontent, R.layout.layout_dialog_approve, null);
		TextView tipTextView = (TextView) v.findViewById(R.id.dialog_content);
		tipTextView.setText(msg);

		final AlertDialog myDialog;
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown; the custom buttons are then found through the window.
		myDialog = (new AlertDialog.Builder(mcontent)).create();
		myDialog.show();
		myDialog.getWindow().setContentView(v);

		myDialog.getWindow().findViewById(R.id.dialog_layout_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog at once; the quit result is reported separately through the
				// handler.
				myDialog.dismiss();
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The club id is read again from preferences on the worker thread, so the
						// request uses whatever value is saved when the thread runs.
						Log.i("club_id", SPFUtil.getClub_Id(Person_Set.this));
						String result = Class_Json.QuitClub(SPFUtil.getUser_id(Person_Set.this),
								SPFUtil.getClub_Id(Person_Set.this));
						handler.sendMessage(handler.obtainMessage(PERSON_SET, result));

					}
				}).start();
			}
		});
		myDialog.getWindow().findViewById(R.id.dialog_layout_cancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();

					}
				});

	}

	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
            case PERSON_SET:
				
				// A null result is ignored without any message.
				if (msg.obj != null) {
					// Unlike the reset page, success is matched with contains, so any result text
					// that includes "succeed" counts; on success the saved club id is cleared
					// before returning to main.
					if (msg.obj.toString().contains("succeed")) {
						// 退出俱乐部成功
						SPFUtil.clearClub_Id(Person_Set.this);
						ScreenUtils.DialogToMain(Person_Set.this, "退出俱乐部成功");
					} else {
						// 失败或报错了
						ScreenUtils.createAlertDialog(Person_Set.this,
								ScreenUtils.Error_Desc(msg.obj.toString()));
					}
				}
				break;
			}
		};
	};
	
	@SuppressLint("NewApi")
	public void Popview() {
        // Builds the sign-out popup once; it is focusable, so it takes touch and key input while
        // shown.
        pop_signoutview = LayoutInflater.from(this).inflate(R.layout.home_signout, null);
        mhomesignout_ok = (TextView) pop_signoutview.findViewById(R.id.homesignout_ok);
        mhomesignout_no = (TextView) pop_signoutview.findViewById(R.id.homesignout_no);

        signout_pop = new PopupWindow(pop_signoutview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);

        home_signoutlinear = (LinearLayout) pop_signoutview.findViewById(R.id.home_signoutlinear);
        // The inner panel is 70% of the screen width, truncated to an int, with height wrapping
        // the content: a 1080-pixel-wide screen gives 756 pixels.
        RelativeLayout.LayoutParams pop_linear = new RelativeLayout.LayoutParams(
                new ActionBar.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.7),
                		ActionBar.LayoutParams.WRAP_CONTENT));
        home_signoutlinear.setLayoutParams(pop_linear);
    }

}
