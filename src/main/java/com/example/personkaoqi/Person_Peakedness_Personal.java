/*
 * Personal ranking page: the club page with query type "2".
 */
package com.example.personkaoqi;

/**
 * 排行榜的个人页
 */
public class Person_Peakedness_Personal extends Person_Peakedness_Club {

	@Override
	protected String QueryType() {
		return "2";
	}
}
