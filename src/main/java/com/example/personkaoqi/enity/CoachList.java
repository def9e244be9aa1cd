/*
 * Pairs a have_data string with an untyped list of coach entries; the elements are Object, so a
 * reader must cast each one to whatever type was stored.
 */
package com.example.personkaoqi.enity;

import java.util.ArrayList;

public class CoachList {

	private String have_data;
	private ArrayList<Object> list_coach;

	public CoachList() {
		super();
	}

	public CoachList(String have_data, ArrayList<Object> list_coach) {
		super();
		this.have_data = have_data;
		this.list_coach = list_coach;
	}

	public String getHave_data() {
		return have_data;
	}

	public void setHave_data(String have_data) {
		this.have_data = have_data;
	}

	public ArrayList<Object> getList_coach() {
		return list_coach;
	}

	public void setList_coach(ArrayList<Object> list_coach) {
		this.list_coach = list_coach;
	}

}
