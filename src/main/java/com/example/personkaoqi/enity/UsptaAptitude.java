/*
 * Exposes a reply's user_list as UserList items, each holding certificate id, name, head portrait,
 * rank picture, validity date and status as Strings. Only getters exist and the fields are
 * private, so the values can be set only through reflection. getUser_list() returns null until
 * then.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * The certified members found by an aptitude query.
 */
public class UsptaAptitude extends BaseBean {

	private List<UserList> user_list;

	public List<UserList> getUser_list() {
		return user_list;
	}

	/**
	 * UserList is a non-static inner class, so each item keeps a reference to its enclosing
	 * UsptaAptitude.
	 */
	public class UserList {

		private String certificate_id;
		private String user_name;
		private String head_portrait;
		private String rank_pic_url;
		private String validity_date;
		private String user_status;

		public String getCertificate_id() {
			return certificate_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getRank_pic_url() {
			return rank_pic_url;
		}

		public String getValidity_date() {
			return validity_date;
		}

		public String getUser_status() {
			return user_status;
		}
	}

}
