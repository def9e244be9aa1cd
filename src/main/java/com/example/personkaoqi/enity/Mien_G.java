/*
 * Serializable data holder for one record with an update date, user id, show type, detail text,
 * title, a list of string arrays for pictures and an id, all as strings. The constructor sets
 * every field except check. toString prints every field except mien_id and check.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Mien_G implements Serializable {
    /**
     * A fixed serial version keeps serialized instances compatible as long as the field set stays
     * the same.
     */
    private static final long serialVersionUID = 1L;
    private String update_date;
    private String user_id;
    private String show_type;
    private String mien_detail;
    private String mien_title;
    /**
     * Each element is a String array whose shape this class does not fix. Because List.toString
     * prints arrays by identity, toString shows these as type-and-hash text, not their contents.
     */
    private List<String[]> pic_list;
    private String mien_id;//风采id 
    /**
     * The constructor does not set this field, so it stays false until setCheck is called.
     */
    private boolean check;
      
    public Mien_G(String update_date, String user_id, String show_type,
			String mien_detail, String mien_title, List<String[]> pic_list,
			String mien_id) {
		super();
		this.update_date = update_date;
		this.user_id = user_id;
		this.show_type = show_type;
		this.mien_detail = mien_detail;
		this.mien_title = mien_title;
		this.pic_list = pic_list;
		this.mien_id = mien_id;
	}
    
	@Override
	public String toString() {
		return "Mien_G [update_date=" + update_date + ", user_id=" + user_id
				+ ", show_type=" + show_type + ", mien_detail=" + mien_detail
				+ ", mien_title=" + mien_title + ", pic_list=" + pic_list + "]";
	}
    
	public String getMien_id() {
		return mien_id;
	}
	public void setMien_id(String mien_id) {
		this.mien_id = mien_id;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getShow_type() {
		return show_type;
	}
	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}
	public String getMien_detail() {
		return mien_detail;
	}
	public void setMien_detail(String mien_detail) {
		this.mien_detail = mien_detail;
	}
	public String getMien_title() {
		return mien_title;
	}
	public void setMien_title(String mien_title) {
		this.mien_title = mien_title;
	}
	public List<String[]> getPic_list() {
		return pic_list;
	}
	public void setPic_list(List<String[]> pic_list) {
		this.pic_list = pic_list;
	}
}
