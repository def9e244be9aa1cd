/*
 * Mutable comment record for a topic. It holds ids for the review and topic, the author's id and
 * name, content, time, a linked person, an int status, a language, a current-user marker and an
 * avatar. Four constructors fill different subsets of these, and any field a constructor skips
 * stays null, or 0 for status.
 */
package com.example.personkaoqi.enity;

public class SquareReview {
	
	  public String review_id;//评论id
	  public String topic_id;//主题id
      public String review_person;//发布评论的人
      public String review_name;//评论人名称
      public String review_content;
      public String review_time;//评论时间
      public String relation_person;//关联人ID
      public String relation_name;//关联人名称
      public int status;
      public String language;
      public String is_current_user;
      public String head_portrait;//头像地址
      public SquareReview(){};
	/**
	 * Leaves topic_id, is_current_user and head_portrait null.
	 */
	public SquareReview(String mreview_id, String mreview_content,
			String mreview_person, String mreview_name, String mreview_time,
			String mrelation_person, String mrelation_name, int mstatus,String mlanguage) {
		super();
		review_id = mreview_id;
		review_content = mreview_content;
		review_person = mreview_person;
		review_name = mreview_name;
		review_time = mreview_time;
		relation_person = mrelation_person;
		relation_name = mrelation_name;
		status = mstatus;
		language = mlanguage;
	}
	
	
	/**
	 * Same as the first constructor, with is_current_user as the second argument. topic_id and
	 * head_portrait stay null.
	 */
	public SquareReview(String mreview_id, String mis_current_user,String mreview_content,
			String mreview_person, String mreview_name, String mreview_time,
			String mrelation_person, String mrelation_name, int mstatus,String mlanguage) {
		super();
		review_id = mreview_id;
		is_current_user = mis_current_user;
		review_content = mreview_content;
		review_person = mreview_person;
		review_name = mreview_name;
		review_time = mreview_time;
		relation_person = mrelation_person;
		relation_name = mrelation_name;
		status = mstatus;
		language = mlanguage;
	}
	/**
	 * Takes the topic id and avatar in place of language and the current-user marker, so those two
	 * stay null.
	 */
	public SquareReview(String mreview_id, String mreview_content,
			String mreview_person, String mreview_name, String mreview_time,
			String mrelation_person, String mrelation_name, int mstatus,String mtopic_id, String mhead_portrait) {
		super();
		review_id = mreview_id;
		review_content = mreview_content;
		review_person = mreview_person;
		review_name = mreview_name;
		review_time = mreview_time;
		relation_person = mrelation_person;
		relation_name = mrelation_name;
		status = mstatus;
		topic_id = mtopic_id;
		head_portrait = mhead_portrait;
	}
	/**
	 * Sets only the review id, linked person and current-user marker. Content, author, time,
	 * language, topic and avatar stay null, and status stays 0.
	 */
	public SquareReview(String mreview_id,String mrelation_person, String mrelation_name,String mis_current_user) {
		super();
		review_id = mreview_id;
		relation_person = mrelation_person;
		relation_name = mrelation_name;
		is_current_user = mis_current_user;
	}

}
