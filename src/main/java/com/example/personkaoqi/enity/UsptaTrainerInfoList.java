/*
 * Holds a list of TrainerList entries, one per trainer. Each entry gives the trainer's id, name,
 * course, address, head portrait, banner picture, price, service phone and introduction as
 * Strings, read through getters only.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of USPTA trainers. A TrainerList travels in Intents, so this class is Serializable too.
 */
public class UsptaTrainerInfoList extends BaseBean implements Serializable {

	private List<TrainerList> trainer_list;

	public List<TrainerList> getTrainer_list() {
		return trainer_list;
	}

	/**
	 * TrainerList is an inner class, so each entry keeps a reference to its enclosing list object.
	 * Putting a single trainer into an Intent therefore serializes the whole page along with it.
	 */
	public class TrainerList implements Serializable {

		private String trainer_id;
		private String trainer_name;
		private String course_name;
		private String address;
		private String head_portrait;
		private String banner_pic;
		private String price;
		private String kf_telephone;
		private String introduction;

		public String getTrainer_id() {
			return trainer_id;
		}

		public String getTrainer_name() {
			return trainer_name;
		}

		public String getCourse_name() {
			return course_name;
		}

		public String getAddress() {
			return address;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getBanner_pic() {
			return banner_pic;
		}

		public String getPrice() {
			return price;
		}

		public String getKf_telephone() {
			return kf_telephone;
		}

		public String getIntroduction() {
			return introduction;
		}
	}

}
