/*
 * Holds one verification record in public fields that callers read and write directly, and can be
 * serialized; toString lists every field by name.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Verify implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public String verify_id;
	public String user_name;
	public String user_id;
	public String verify_message;
	public String head_portrait;
	public String club_name;
	public String description;
	public String sex;
	public String status;
	public String create_date;
	public String user_type;

	
	
	@Override
	public String toString() {
		// Built by string concatenation, so unset fields print as "null".
		return "Verify [verify_id=" + verify_id + ", user_name=" + user_name
				+ ", user_id=" + user_id + ", verify_message="
				+ verify_message + ", head_portrait=" + head_portrait
				+ ", club_name=" + club_name + ", description=" + description
				+ ", sex=" + sex + ", status=" + status + ", create_date="
				+ create_date + ", user_type=" + user_type + "]";
	}

	
	
	
	
}
