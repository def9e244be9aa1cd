package com.example.personkaoqi.enity;

/**
 * Carries one user's status values as Strings with paired getters and setters, on top of whatever
 * BaseBean adds. Nothing is validated or converted here, so each field stays null until a setter
 * is called and amounts are handed back exactly as text.
 */
public class UsptaUserStatus extends BaseBean {
	private String student_dues;
	private String dues;
	private String dues_desc_url;
	private String user_status;
	private String uspta_rank;

	public String getStudent_dues() {
		return student_dues;
	}

	public void setStudent_dues(String student_dues) {
		this.student_dues = student_dues;
	}

	public String getDues() {
		return dues;
	}

	public void setDues(String dues) {
		this.dues = dues;
	}

	public String getDues_desc_url() {
		return dues_desc_url;
	}

	public void setDues_desc_url(String dues_desc_url) {
		this.dues_desc_url = dues_desc_url;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public String getUspta_rank() {
		return uspta_rank;
	}

	public void setUspta_rank(String uspta_rank) {
		this.uspta_rank = uspta_rank;
	}

}
