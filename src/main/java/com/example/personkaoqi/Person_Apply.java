/*
 * Sends a request to join the club whose id arrives in the "CLUBID" extra, using the typed
 * invitation code and message. The call runs on a worker thread and its string result is posted to
 * the handler, which acts on it on the main thread. On "succeed" the screen closes along with the
 * club list and opens Person_Myclub; any other result is shown in a dialog.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Apply extends Activity {
	private TextView tv_send;
	private EditText minvitation_message = null;
	private EditText minvitation_code = null;
	private ImageView invitation_fh = null;
	/**
	 * The message what value used for the join result; the handler ignores any other what.
	 */
	private final static int TRAINER_APPLY = 1;
	Intent i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_apply);
		i = getIntent();
		SysApplication.getInstance().addActivity(this);
		invitation_fh = (ImageView) findViewById(R.id.invitation_fh);
		minvitation_message = (EditText) findViewById(R.id.invitation_message);
		minvitation_code = (EditText) findViewById(R.id.invitation_code);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts its own thread, so repeated taps send repeated join requests.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String str = Class_Json.JoinClub(Person_Apply.this,
								SPFUtil.getUser_id(Person_Apply.this), i.getStringExtra("CLUBID"),minvitation_code.getText().toString().trim(),minvitation_message.getText().toString().trim());
						handler.sendMessage(handler.obtainMessage(TRAINER_APPLY,
								str));
					}
				}).start();
			}
		});

		invitation_fh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Person_Apply.this.finish();
			}
		});

	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper and its
	 * callback may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRAINER_APPLY:
				if (msg.obj != null) {
					Log.i("msg.obj.toString()", msg.obj.toString());
					if (msg.obj.toString().equals("succeed")) {
						Intent intent = new Intent(Person_Apply.this,
								Person_Myclub.class);
						intent.putExtra("Ability_Id", i.getStringExtra("CLUBID"));
						intent.putExtra("type", true);
						// The club list and this screen are finished before Person_Myclub starts,
						// so back navigation skips both; the "type" extra is passed as true.
						Club_List.clublist.finish();
						Person_Apply.this.finish();
						startActivity(intent);
					}else if(msg.obj.toString().equals("10101014")){
						// This one result code gets a dialog that is given Person_Main2 as its
						// target; every other non-success string gets a dialog with no target.
						ScreenUtils.createKaoqiDialog(Person_Apply.this, "提醒", msg.obj.toString(), Person_Main2.class);
					}else{
						ScreenUtils.createKaoqiDialog(Person_Apply.this, "提醒", msg.obj.toString(), null);
					}
					
					
				}
				break;

			default:
				break;
			}
		}
	};
}
