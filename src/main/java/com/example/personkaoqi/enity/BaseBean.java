package com.example.personkaoqi.enity;

/**
 * Common part of the backend answers read with gson: result_code "0" means success.
 */
public class BaseBean {

	private String result_code;

	public String getResult_code() {
		return result_code;
	}

}
