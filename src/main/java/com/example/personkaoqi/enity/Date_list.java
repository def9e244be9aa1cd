/*
 * Serializable entry with id, name, url, city, related rating, lifting mark and growth value, all
 * as public strings. The fixed serialVersionUID keeps stored forms readable after compatible field
 * changes.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Date_list implements Serializable{
	private static final long serialVersionUID = 1L;
	public String date_id;
	public String date_name;
	public String date_url;
	public String date_city;
	public String related_rating;// 关联能力
	public String lifting_mark;// 提分印记
	public String growth_value;
	
	@Override
	public String toString() {
		return "Date_list [date_id=" + date_id + ", date_name=" + date_name
				+ ", date_url=" + date_url + ", date_city=" + date_city
				+ ", growth_value=" + growth_value + "]";
	}
}
