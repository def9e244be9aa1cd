/*
 * Models one content item: its identity, title and body, the community it belongs to, the
 * uploader, praise and review counts, type and recommendation flags, creation and update dates,
 * attached pictures, and contact details with a lowest price. Every instance field is a String
 * except pic_url, a list of Pic_url. Objects are built empty and filled by setters, or mostly
 * filled at once through the eighteen-argument constructor.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯的实体类
 * */
public class Information implements Serializable{

	
	/**
	 * A fixed version id keeps previously serialized objects readable after compatible changes
	 * such as an added field. Serialization also requires the list assigned to pic_url, and its
	 * elements, to be serializable.
	 */
	private static final long serialVersionUID = 1L;
	private String information_id;
	private String title;
	private String content;
	private String communtity_id;
	private String community; // 社区名称
	private String upload_person; 
	private String upload_name;
	/**
	 * Counts are held as text, so incrementing one means parsing, e.g. "12" to 12, adding 1 and
	 * storing "13" through the setter; a null or non-numeric count fails to parse.
	 */
	private String praise_num;   // 点赞数
	private String review_num;
	private String information_type;
	private String is_recommend;
	private String content_type;
	private String create_date;
	/**
	 * Both dates are plain strings; no format is checked or enforced here.
	 */
	private String update_date;
	private List<Pic_url> pic_url;
	private String phone;
	private String address;
	private String lowest_price;
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLowest_price() {
		return lowest_price;
	}
	public void setLowest_price(String lowest_price) {
		this.lowest_price = lowest_price;
	}
	/**
	 * Declared apart from the other fields and not a constructor parameter, so it stays null until
	 * setCommunityinfo_id runs.
	 */
	private String communityinfo_id;
	
	public String getCommunityinfo_id() {
		return communityinfo_id;
	}
	public void setCommunityinfo_id(String communityinfo_id) {
		this.communityinfo_id = communityinfo_id;
	}
	/**
	 * Returns the stored list itself. A list passed to setPic_url or the constructor is kept
	 * without copying, so later changes by the caller are visible here.
	 */
	public List<Pic_url> getPic_url() {
		return pic_url;
	}
	public void setPic_url(List<Pic_url> pic_url) {
		this.pic_url = pic_url;
	}
	public String getInformation_id() {
		return information_id;
	}
	public void setInformation_id(String information_id) {
		this.information_id = information_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCommuntity_id() {
		return communtity_id;
	}
	public void setCommuntity_id(String communtity_id) {
		this.communtity_id = communtity_id;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getUpload_person() {
		return upload_person;
	}
	public void setUpload_person(String upload_person) {
		this.upload_person = upload_person;
	}
	public String getUpload_name() {
		return upload_name;
	}
	public void setUpload_name(String upload_name) {
		this.upload_name = upload_name;
	}
	public String getPraise_num() {
		return praise_num;
	}
	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}
	public String getReview_num() {
		return review_num;
	}
	public void setReview_num(String review_num) {
		this.review_num = review_num;
	}
	public String getInformation_type() {
		return information_type;
	}
	public void setInformation_type(String information_type) {
		this.information_type = information_type;
	}
	public String getIs_recommend() {
		return is_recommend;
	}
	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
	
	/**
	 * Leaves every field null, for filling through the setters.
	 */
	public Information() {
		super();
	}
	/**
	 * Fourteen String arguments come before pic_url and three follow it, so only pic_url's
	 * position is type-checked. Two swapped strings, such as praise_num and review_num, still
	 * compile and land in each other's fields. communityinfo_id is not set here.
	 */
	public Information(String information_id, String title, String content,
			String communtity_id, String community, String upload_person,
			String upload_name, String praise_num, String review_num,
			String information_type, String is_recommend, String content_type,
			String create_date, String update_date, List<Pic_url> pic_url, String phone, String address, String lowest_price) {
		super();
		this.information_id = information_id;
		this.title = title;
		this.content = content;
		this.communtity_id = communtity_id;
		this.community = community;
		this.upload_person = upload_person;
		this.upload_name = upload_name;
		this.praise_num = praise_num;
		this.review_num = review_num;
		this.information_type = information_type;
		this.is_recommend = is_recommend;
		this.content_type = content_type;
		this.create_date = create_date;
		this.update_date = update_date;
		this.pic_url = pic_url;
		this.phone = phone;
		this.address = address;
		this.lowest_price = lowest_price;
	}
	@Override
	public String toString() {
		return "Information [information_id=" + information_id + ", title="
				+ title + ", content=" + content + ", communtity_id="
				+ communtity_id + ", community=" + community
				+ ", upload_person=" + upload_person + ", upload_name="
				+ upload_name + ", praise_num=" + praise_num + ", review_num="
				+ review_num + ", information_type=" + information_type
				+ ", is_recommend=" + is_recommend + ", content_type="
				+ content_type + ", create_date=" + create_date
				+ ", update_date=" + update_date
				+ ", pic_url=" + pic_url
				+ "]";
	}
	

	
	
}
