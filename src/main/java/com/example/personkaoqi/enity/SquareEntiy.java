/*
 * Mutable post record for a shared feed. It holds the topic id and text, the author's id, nickname
 * and avatar, a creation date, a linked person, picture URLs, reviews, the list of praisers, an
 * unread review count and praise flags. It can be built empty or with fourteen values in one call.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class SquareEntiy {
	  public  String praise_state;//点赞状态
      public int isfirst =0;
	  public String create_date;//创建时间
	  public boolean haspraise = false;//是否点赞
      public String topic_info;//内容
      public String topic_id;//主题id
      public List<String> pic_list;
      public List<SquareReview> review_list;
      public int unread_review_num;//未读评论数
      public String user_id;
      public String nick_name;//昵称
      public String head_portrait;//头像地址
      public String relation_person;//关联人ID
      public String relation_name;//关联人名称
      public int hasrelation;
      public List<String>  praise_list;//获赞人列表
      public SquareEntiy(){};
	/**
	 * praise_state and isfirst are not parameters, so after this constructor they keep their
	 * defaults, null and 0. The lists are stored by reference, not copied.
	 */
	public SquareEntiy(String mtopic_id, String mtopic_info,String muser_id ,String mnick_name,
			String mhead_portrait, String mcreate_date,
			String mrelation_person, String mrelation_name,
			List<String> mpic_list, List<SquareReview> mreview_list,List<String>  mpraise_list, int munread_review_num ,boolean mhaspraise,int mhasrelation) {
		super();
		topic_id = mtopic_id;
		topic_info = mtopic_info;
		user_id = muser_id;
		nick_name = mnick_name;
		head_portrait = mhead_portrait;
		create_date = mcreate_date;
		relation_person = mrelation_person;
		relation_name = mrelation_name;
		pic_list = mpic_list;
		review_list = mreview_list;
		praise_list = mpraise_list;
		unread_review_num = munread_review_num;
		haspraise = mhaspraise;
		hasrelation=mhasrelation;
		
	}

}
