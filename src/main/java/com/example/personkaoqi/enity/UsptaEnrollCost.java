/*
 * Wraps a reply whose data holds the fee type, whether dues are paid, the validity period and
 * date, the dues amount, a link describing them and the current application step. Data also
 * carries the applicant's personal details in UsptaInfo. Everything is a String read through
 * getters only, so nothing here converts amounts or dates.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * The member's USPTA fees and where his application stands. Data and UsptaInfo travel in
 * Intents, so this class is Serializable too.
 */
public class UsptaEnrollCost extends BaseBean implements Serializable {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data and UsptaInfo are non-static inner classes with a hidden reference to their outer
	 * object. Serializing either one therefore also serializes the enclosing UsptaEnrollCost,
	 * which is why the outer class must be Serializable as well.
	 */
	public class Data implements Serializable {

		private String cost_type;
		private String is_pay_dues;
		private String validity_period;
		private String validity_date;
		private String dues;
		private String dues_desc_url;
		private String apply_step;
		private UsptaInfo usptaInfo;

		public String getCost_type() {
			return cost_type;
		}

		public String getIs_pay_dues() {
			return is_pay_dues;
		}

		public String getValidity_period() {
			return validity_period;
		}

		public String getValidity_date() {
			return validity_date;
		}

		public String getDues() {
			return dues;
		}

		public String getDues_desc_url() {
			return dues_desc_url;
		}

		public String getApply_step() {
			return apply_step;
		}

		public UsptaInfo getUsptaInfo() {
			return usptaInfo;
		}
	}

	public class UsptaInfo implements Serializable {

		private String real_name;
		private String sex;
		private String contact;
		/**
		 * The ID number and contact are personal data, and they are serialized along with the rest
		 * whenever this object is passed on.
		 */
		private String id_number;
		private String age;

		public String getReal_name() {
			return real_name;
		}

		public String getSex() {
			return sex;
		}

		public String getContact() {
			return contact;
		}

		public String getId_number() {
			return id_number;
		}

		public String getAge() {
			return age;
		}
	}

}
