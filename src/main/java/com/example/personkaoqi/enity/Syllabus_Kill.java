/*
 * Serializable holder pairing a type string with a list of ImageItem entries, used for skill
 * information on evaluations.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Syllabus_Kill implements Serializable {
	private  static final long serialVersionUID = 1L;
	//用户获取评价信息时候的技能信息
	public String type;
	public List<ImageItem> items;
	public Syllabus_Kill() {
		super();
	}
	@Override
	public String toString() {
		return "Syllabus_Kill [type=" + type + ", items=" + items + "]";
	}
	
	
}
