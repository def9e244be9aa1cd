/*
 * Reports whether a rating already exists, plus the four ability scores, as public strings that
 * callers read and write directly.
 */
package com.example.personkaoqi.enity;

/**
 * 评论评价的实体类
 * */
public class EvaluateResult {


	public String haveresult;	//haveresult：是否评价过了，0没有评价过1评价过了	
	public String communication;//	沟通能力	
	public String solve_problem;//	解决问题能力	
	public String teach_attitude;//	教学态度	
	public String time_manage;//	时间管理能力	


	@Override
	public String toString() {
		return "EvaluateResult [communication=" + communication
				+ ", solve_problem=" + solve_problem + ", teach_attitude="
				+ teach_attitude + ", time_manage=" + time_manage + "]";
	}

	
	
}
