/*
 * Serializable picture entry pairing an id with a URL, plus two selection flags that start false.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Pic_url implements Serializable{
	/**
	 * 图片实体类
	 */
	
	private static final long serialVersionUID = 1L;
	/**
	 * Both flags are public and are set only by the four-argument constructor or by direct
	 * assignment. The two-argument constructor leaves them false.
	 */
	public boolean isfirst = false;//是否是第一次选中
	public boolean isSelect = false;	//选中的图片
	private String pic_url;//地址
	private String urlid;//图片地址的id

	public Pic_url(){};
	
 public Pic_url(String pathid , String path){
	 this.urlid = pathid;
	 this.pic_url = path;
 }
 
 public Pic_url(String pathid , String path,boolean isfirst ,boolean isSelect){
	 this.urlid = pathid;
	 this.pic_url = path;
	 this.isfirst = isfirst;
	 this.isSelect = isSelect;
 }


public String getUrlid() {
		return urlid;
	}

	public void setUrlid(String urlid) {
		this.urlid = urlid;
	}

	public String getPic_url() {
	return pic_url;
}

public void setPic_url(String pic_url) {
	this.pic_url = pic_url;
}
/**
 * Prints only the id and URL, not the two selection flags.
 */
@Override
public String toString() {
	return "Pic_url [urlid=" + urlid + ", pic_url=" + pic_url + "]";
}
  
}
