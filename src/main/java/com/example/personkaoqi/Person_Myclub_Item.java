/*
 * Hosts one section of a club, chosen by the "Ability_Type" extra: "0" trainers, "1" mien, "2"
 * students. Each fragment receives the "Ability_Id" club id in its arguments, and the trainer
 * fragment also gets "FROM". For the mien of the user's own club, a menu opens the upload screen.
 * onRestart rebuilds the mien fragment's view after the user comes back.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.SPFUtil;

public class Person_Myclub_Item  extends FragmentActivity {
	private Bundle bundle ;
	public static boolean ismyclub = false;
	private FragmentManager fragmentmanager = null;
	private TextView train_club_item_title = null;
	private FragmentTransaction tran = null;
	private ImageView train_club_item_menu = null;
	
	private String sign = null;
	private String club_id = null;
	
	/**
	 * Kept only when the mien section is shown, so onRestart can rebuild it. It stays null for the
	 * other sections.
	 */
	private Person_Myclub_Mienframent Mienframent = null;
	
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_myclub_item);
		
		fragmentmanager = getSupportFragmentManager();
		tran = fragmentmanager.beginTransaction();
		
		sign = getIntent().getStringExtra("Ability_Type") ; 
		club_id = getIntent().getStringExtra("Ability_Id") ;
		train_club_item_title = (TextView)findViewById(R.id.train_club_item_title);
		bundle = new Bundle();
		bundle.putString("Ability_Id", club_id);
		// Any other type adds no fragment and sets no title, so an empty transaction is committed.
		if("0".equals(sign)){
			// 教练
			train_club_item_title.setText("教练");
			Person_Myclub_Trainerframent t = new Person_Myclub_Trainerframent() ; 
			bundle.putString("FROM", getIntent().getStringExtra("FROM"));
			t.setArguments(bundle);
			tran.add(R.id.Trainer_Myclub2_view, t);
		}else if("1".equals(sign)){
			// 风采
			Mienframent = new Person_Myclub_Mienframent();
			Mienframent.setArguments(bundle);
			train_club_item_title.setText("风采");
			tran.add(R.id.Trainer_Myclub2_view, Mienframent);
			// 自己俱乐部的风采：菜单打开发表风采
			if (club_id.equals(SPFUtil.getClub_Id(this))) {
				// Visible only when the club id equals the stored club id, which means it is the
				// user's own club.
				train_club_item_menu = (ImageView) findViewById(R.id.train_club_item_menu);
				train_club_item_menu.setVisibility(View.VISIBLE);
				train_club_item_menu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Person_Myclub_Item.this, Person_Myclub_Uploadingmien.class));
					}
				});
			}
		}else if("2".equals(sign)){
			// 学员
			Person_Myclub_Studentfragment s = new Person_Myclub_Studentfragment();
			s.setArguments(bundle);
			train_club_item_title.setText("学员");
			tran.add(R.id.Trainer_Myclub2_view, s);
		}
		tran.commit();
		
	}



	@Override
	protected void onRestart() {
		super.onRestart();
		// 发表回来后重新加载风采
		if (Mienframent != null) {
			// Detaching and then attaching the same instance destroys and recreates its view, so
			// the fragment keeps its arguments. commitAllowingStateLoss avoids a throw if the
			// state was already saved.
			fragmentmanager.beginTransaction().detach(Mienframent).attach(Mienframent).commitAllowingStateLoss();
		}
	}

	public void back(View v) {
		finish();
	}
}
