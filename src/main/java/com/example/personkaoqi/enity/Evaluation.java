/*
 * Response holder with a result code and description, plus a list of appraisals that each give
 * author, date, text, colour, portrait, rank and sex.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class Evaluation {
	public String result_code;
	public String result_desc;
	public List<Appraise> appraise_list;
	
	public static class Appraise {
		public String user_name;
		public String date;
		public String content;
		public String color_value;
		public String head_portrait;
		public String rank;
		public String sex;

	}
}
