/*
 * Coach ranking page: query type "1", and the shared own-rank views are left untouched.
 */
package com.example.personkaoqi;

/**
 * 排行榜的教练页：学员不在教练榜上，所以不显示自己的名次（界面在这一页隐藏 train_peake_relative）
 */
public class Person_Peakedness_Trainer extends Person_Peakedness_Club {

	@Override
	protected String QueryType() {
		return "1";
	}

	@Override
	protected void ShowMine() {
	}
}
