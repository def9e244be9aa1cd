/*
 * Describes one review of a piece of content. It links the review id, the target information_id,
 * the author, the text and the time, plus a community info id and an integer review_type. Values
 * arrive through the five-argument constructor or the setters, and there is no no-argument
 * constructor.
 */
package com.example.personkaoqi.enity;

public class CommentStrategy {

    
	private static final long serialVersionUID = 1L;
    private String communityinfo_id;
    
	private int review_type;
	private String review_id;
	private String information_id;    // 评论目标id
	private String review_content;  // 内容
    private String review_person;    // 创建人
    public String getCommunityinfo_id() {
		return communityinfo_id;
	}

	public void setCommunityinfo_id(String communityinfo_id) {
		this.communityinfo_id = communityinfo_id;
	}

	public int getReview_type() {
		return review_type;
	}

	public void setReview_type(int review_type) {
		this.review_type = review_type;
	}

	public String getReview_id() {
		return review_id;
	}

	public void setReview_id(String review_id) {
		this.review_id = review_id;
	}

	public String getInformation_id() {
		return information_id;
	}

	public void setInformation_id(String information_id) {
		this.information_id = information_id;
	}

	public String getReview_content() {
		return review_content;
	}

	public void setReview_content(String review_content) {
		this.review_content = review_content;
	}

	public String getReview_person() {
		return review_person;
	}

	public void setReview_person(String review_person) {
		this.review_person = review_person;
	}

	public String getReview_time() {
		return review_time;
	}

	public void setReview_time(String review_time) {
		this.review_time = review_time;
	}

	/**
	 * Declared after the accessors but initialised like any other instance field: it is null until
	 * the constructor or setReview_time assigns it.
	 */
	private String review_time;  // 创建时间
    
    

    /**
     * Leaves communityinfo_id null and review_type at 0, so a caller that needs either must call
     * its setter after construction.
     */
    public CommentStrategy(String review_id, String information_id,
			String review_content, String review_person, String review_time) {
		super();
		this.review_id = review_id;
		this.information_id = information_id;
		this.review_content = review_content;
		this.review_person = review_person;
		this.review_time = review_time;
	}

	 @Override
	    public String toString() {
	        return "Comment [review_id=" + review_id + ", information_id="
	                + information_id + ", review_content=" + review_content
	                + ", review_person=" + review_person + ", review_time="
	                + review_time + "]";
	    }
}
