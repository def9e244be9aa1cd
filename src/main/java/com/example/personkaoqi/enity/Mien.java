/*
 * Plain data holder for one item with two integer type codes, a head image path, a list of image
 * paths and several text fields, including a publish date and an activity date kept as strings.
 * The single constructor fills every field at once. Each field also has a getter and setter with
 * no checks, so null values pass through unchanged.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class Mien {

	private int type;
	private int newtype;
	private String headpath;//头像地址
	private List<String> path;
	private String name;
	private String description;
	private String uploading;
	private String date;//发布的日期
	private String  activitydate;
	/**
	 * Parameter order differs from field order: the path list comes third and headpath fourth, so
	 * swapping them fails to compile only because their types differ.
	 */
	public Mien(int type, int newtype, List<String> path,String headpath, String name,
			String description, String uploading, String date, String activitydate) {
		super();
		this.type = type;
		this.newtype = newtype;
		this.headpath = headpath;
		this.path = path;
		this.name = name;
		this.description = description;
		this.uploading = uploading;
		this.date = date;
		this.activitydate = activitydate;
	}
	
	public String getHeadpath() {
		return headpath;
	}
	public void setHeadpath(String headpath) {
		this.headpath = headpath;
	}
	public String getActivitydate() {
		return activitydate;
	}
	public void setActivitydate(String activitydate) {
		this.activitydate = activitydate;
	}
    
	public int getNewtype() {
		return newtype;
	}
	public void setNewtype(int newtype) {
		this.newtype = newtype;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public List<String> getPath() {
		return path;
	}
	public void setPath(List<String> path) {
		this.path = path;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUploading() {
		return uploading;
	}
	public void setUploading(String uploading) {
		this.uploading = uploading;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
}
