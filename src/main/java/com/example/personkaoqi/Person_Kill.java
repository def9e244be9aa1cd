/*
 * Shows a grid of ability gauges for the ability id passed in the "parent_id" extra. A worker
 * thread queries the abilities for that id and the stored user id, then posts PERSON_KILL. The
 * handler sets Adapter_grid only when the list is non-empty. Adapter_grid reads the abilities
 * field directly and makes one Capacity_View per item from its name and its weight divided by 100.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.ui.Capacity_View;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.List;

public class Person_Kill extends Activity{
	private static final int PERSON_KILL=1;
	private GridView person_kill_grid=null;
	private ImageView mperson_kill_back=null;
	private List<Ability> abilities=null;
	private String ability_id=null;
	private String user_id=null;
	Handler handler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case PERSON_KILL:
				// A null or empty result leaves the grid without an adapter, so it stays blank.
				if(abilities!=null&&abilities.size()>0)
				{
					person_kill_grid.setAdapter(new Adapter_grid());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_kill);
		SysApplication.getInstance().addActivity(this);
		person_kill_grid=(GridView) findViewById(R.id.person_kill_grid);
		mperson_kill_back=(ImageView) findViewById(R.id.person_kill_back);
		// The extra is passed to the query as is, including when it is missing and therefore null.
		ability_id=getIntent().getStringExtra("parent_id");
		new Thread(new Runnable(){
			public void run() {
				// abilities is assigned before the message, so the handler on the main thread sees
				// the result.
				abilities=Class_Json.QueryAbilityDetail(ability_id,SPFUtil.getUser_id(Person_Kill.this));
				handler.sendEmptyMessage(PERSON_KILL);
			};
		}).start();
		mperson_kill_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Reads the outer abilities field on every call, so it reflects whatever list that field
	 * holds.
	 */
	class Adapter_grid extends BaseAdapter{

		@Override
		public int getCount() {
			// Reports 0 rows while abilities is null.
			return abilities==null?0:abilities.size();
		}

		@Override
		public Object getItem(int arg0) {
			return abilities.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
				// Every call builds a new Capacity_View; the recycled view argument is not used.
				Capacity_View capacity_View=new Capacity_View(Person_Kill.this);
				Log.i("abilities.get(arg0).ability_name", abilities.get(arg0).ability_name);
				capacity_View.setType(abilities.get(arg0).ability_name);
				Log.i("ssss", abilities.get(arg0).weight+"");
				// Dividing by 100.0 keeps the fraction, so a weight of 75 becomes 0.75.
				capacity_View.setNum(abilities.get(arg0).weight / 100.0);
				return capacity_View;
			}
	}
}
