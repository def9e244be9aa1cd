package com.example.personkaoqi.enity;

/**
 * The USPTA member found for binding; uspta_id is empty when none was found and user_status
 * says whether he is bound to this user ("0"), free ("1") or bound to someone else ("2").
 */
public class BindingUspta extends BaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public class Data {

		private String uspta_id;
		private String user_name;
		private String sex;
		private String id_number;
		private String age;
		private String certificate_id;
		private String contact;
		private String user_status;

		public String getUspta_id() {
			return uspta_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getSex() {
			return sex;
		}

		public String getId_number() {
			return id_number;
		}

		public String getAge() {
			return age;
		}

		public String getCertificate_id() {
			return certificate_id;
		}

		public String getContact() {
			return contact;
		}

		public String getUser_status() {
			return user_status;
		}
	}

}
