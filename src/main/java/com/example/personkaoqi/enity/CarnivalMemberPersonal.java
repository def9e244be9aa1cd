/*
 * Mutable bean for one member: id, type, name, signature, sex, portrait and rank strings. Only
 * name, signature and head_portrait have getters; user_id, user_type, sex and rank can be set but
 * have no getters here.
 */
package com.example.personkaoqi.enity;

/**
 * A carnival member, alone or as one of a club's enrolled members.
 */
public class CarnivalMemberPersonal {

	private String user_id;
	private String user_type;
	private String user_name;
	private String signature;
	private String sex;
	private String head_portrait;
	private String rank;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHead_portrait() {
		return head_portrait;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

}
