/*
 * Menu screen for level approval: each of four views opens another screen, and the back icon
 * finishes this one. The flow and problem rows both open Person_LevelFlow, told apart by an
 * Ability_Type of "0" or "1", which picks the title and page there. The standard row and the apply
 * button both open Person_LevelStandard.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;

public class Person_LevelApprove extends Activity implements View.OnClickListener{
	
	private RelativeLayout mtrainer_levelflow=null;
	private RelativeLayout mtrainer_levelstandard=null;
	private RelativeLayout mtrainer_levelproblem=null;
	private Button bt_trainer_level_apply;
	private ImageView train_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_levelapprove);
		SysApplication.getInstance().addActivity(this);
		
		mtrainer_levelflow=(RelativeLayout) findViewById(R.id.trainer_levelflow);
		mtrainer_levelstandard=(RelativeLayout) findViewById(R.id.trainer_levelstandard);
		mtrainer_levelproblem=(RelativeLayout) findViewById(R.id.trainer_levelproblem);
		// This activity is the click listener for every view registered here, and onClick tells
		// them apart by id.
		mtrainer_levelflow.setOnClickListener(this);
		mtrainer_levelstandard.setOnClickListener(this);
		mtrainer_levelproblem.setOnClickListener(this);
		train_back=(ImageView) findViewById(R.id.train_back);
		train_back.setOnClickListener(this);
		bt_trainer_level_apply=(Button) findViewById(R.id.bt_trainer_level_apply);
		bt_trainer_level_apply.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each registered view has its own case; the default branch ignores any other id.
		switch (v.getId()) 
		{
		case R.id.train_back:			
			finish();			
			break;	
		case R.id.trainer_levelflow:
			Intent intent_flow=new Intent(Person_LevelApprove.this, Person_LevelFlow.class);
			// "0" makes Person_LevelFlow show the level-flow title and the ratings page.
			intent_flow.putExtra("Ability_Type", "0");
			startActivity(intent_flow);
			break;
		case R.id.trainer_levelstandard:
			startActivity(new Intent(Person_LevelApprove.this, Person_LevelStandard.class));
			break;
		case R.id.trainer_levelproblem:
			Intent intent=new Intent(Person_LevelApprove.this, Person_LevelFlow.class);
			// "1" makes Person_LevelFlow show the level-problem title and the FAQ page.
			intent.putExtra("Ability_Type", "1");
			startActivity(intent);
			break;
		case R.id.bt_trainer_level_apply:
			// Goes to the same screen as the standard row.
			startActivity(new Intent(Person_LevelApprove.this, Person_LevelStandard.class));
			break;
		default:
			break;
		}
	}
}
