/*
 * Carries one review: the reviewer's id, name and portrait, the text and time, and four ability
 * scores, all as strings. It can be built empty and filled through setters, or filled in one step
 * by the ten-argument constructor, and toString prints all ten fields.
 */
package com.example.personkaoqi.enity;

/**
 * 评论评价的实体类
 * */
public class Evaluate {

	private String student_id;//	评论人ID	
	private String student_name;//	姓名	
	private String evaluate_id;// 	评价ID	
	private String head_portrait;//	头像	
	private String evaluate_content;//	评价内容	
	private String evaluate_time;//	评价时间	
	/**
	 * The four scores are kept as text, so averaging or comparing them means parsing first, for
	 * example "4" to 4, and a null or non-numeric score fails there.
	 */
	private String communication;//	沟通能力	
	private String solve_problem;//	解决问题能力	
	private String teach_attitude;//	教学态度	
	private String time_manage;//	时间管理能力	


	
	/**
	 * Leaves every field null until its setter runs, so readers must handle null scores and text.
	 */
	public Evaluate() {
		super();
	}

	/**
	 * All ten parameters are Strings, so the compiler cannot catch a swapped pair. The order is
	 * reviewer id, name, review id, portrait, text and time, then communication, problem solving,
	 * teaching attitude and time management.
	 */
	public Evaluate(String student_id, String student_name,String evaluate_id, String head_portrait,
			String evaluate_content, String evaluate_time,String communication, String solve_problem,
			String teach_attitude, String time_manage) {
		super();

		this.student_id = student_id;
		this.student_name = student_name;
		this.evaluate_id = evaluate_id;
		this.head_portrait = head_portrait;
		this.evaluate_content = evaluate_content;
		this.evaluate_time = evaluate_time;
		this.communication = communication;
		this.solve_problem = solve_problem;
		this.teach_attitude = teach_attitude;
		this.time_manage = time_manage;
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public String getStudent_name() {
		return student_name;
	}

	public void setStudent_name(String student_name) {
		this.student_name = student_name;
	}

	public String getEvaluate_id() {
		return evaluate_id;
	}

	public void setEvaluate_id(String evaluate_id) {
		this.evaluate_id = evaluate_id;
	}

	public String getHead_portrait() {
		return head_portrait;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public String getEvaluate_content() {
		return evaluate_content;
	}

	public void setEvaluate_content(String evaluate_content) {
		this.evaluate_content = evaluate_content;
	}

	public String getEvaluate_time() {
		return evaluate_time;
	}

	public void setEvaluate_time(String evaluate_time) {
		this.evaluate_time = evaluate_time;
	}

	public String getCommunication() {
		return communication;
	}

	public void setCommunication(String communication) {
		this.communication = communication;
	}

	public String getSolve_problem() {
		return solve_problem;
	}

	public void setSolve_problem(String solve_problem) {
		this.solve_problem = solve_problem;
	}

	public String getTeach_attitude() {
		return teach_attitude;
	}

	public void setTeach_attitude(String teach_attitude) {
		this.teach_attitude = teach_attitude;
	}

	public String getTime_manage() {
		return time_manage;
	}

	public void setTime_manage(String time_manage) {
		this.time_manage = time_manage;
	}

	@Override
	public String toString() {
		return "Evaluate [student_id=" + student_id + ", student_name="
				+ student_name + ", evaluate_id=" + evaluate_id
				+ ", head_portrait=" + head_portrait + ", evaluate_content="
				+ evaluate_content + ", evaluate_time=" + evaluate_time
				+ ", communication=" + communication + ", solve_problem="
				+ solve_problem + ", teach_attitude=" + teach_attitude
				+ ", time_manage=" + time_manage + "]";
	}
	
	
}
