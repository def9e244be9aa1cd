/*
 * Serializable response holding a result code, a description and a list of photos, each with an id
 * and URL in a nested serializable class; toString prints all three outer fields.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Partnerphoto implements Serializable{
public String result_code;
public String result_desc;
public List<Photo> pic_list;

public static class Photo implements Serializable{
	public String pic_id;
	public String pic_url;
}

@Override
public String toString() {
	return "Partnerphoto [result_code=" + result_code + ", result_desc="
			+ result_desc + ", pic_list=" + pic_list + "]";
}

}
