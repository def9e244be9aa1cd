package com.example.personkaoqi.utils;

import android.util.Log;

import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.enity.Evaluation;
import com.example.personkaoqi.enity.Pic_url;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Builds signed JSON requests for appraisal, partner, picture and carnival
 * operations, sends them over HTTP, and parses the replies.
 */
public class Class_Json {
  /**
	 * 增加评论信息接口 用于用户对具体评论信息的加入
	 * @param user_id     用户id
	 * @param appraise_id 对象id
	 * @param color_value 颜色值
	 * @param rank        等级
	 * @param content     评论内容
	 * @param trade_no    交易流水号
	 */
	public static String addAppraiseInfo(String user_id,String appraise_id ,
			String color_value,String rank,String content,String trade_no) {
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "addAppraiseInfo");
			map.put("user_id", user_id);
			map.put("appraise_id", appraise_id);
			map.put("color_value", color_value);
			map.put("trade_no", trade_no);
			map.put("rank", rank);
			map.put("content", content);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------增加评论信息接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
	 * 增加评论信息接口
	 * @param user_id
	 * @param appraise_id
	 * @param color_value
	 * @param rank
	 * @param content
	 * @param trade_no
	 * @param order_id 订单id
	 */
	public static String addAppraiseInfo(String user_id,String appraise_id ,
			String color_value,String rank,String content,String trade_no,String order_id) {
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "addAppraiseInfo");
			map.put("user_id", user_id);
			map.put("appraise_id", appraise_id);
			map.put("color_value", color_value);
			map.put("trade_no", trade_no);
			map.put("order_id", order_id);
			map.put("rank", rank);
			map.put("content", content);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------增加评论信息接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------增加评论信息接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
	 * 查询评价信息列表
	 * @param user_id
	 * @param current_page
	 * @param page_size
	 */
	public static Evaluation queryAppraiseList(String user_id,String current_page,String page_size) {
		Evaluation evaluation = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryAppraiseList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ 查询评价信息列表接口", resString);
			Gson gson = new Gson();
			Type t = new TypeToken<Evaluation>() {
			}.getType();
			evaluation = gson
					.fromJson(resString, t);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return evaluation;
	}
	/**
	 * 查询申请陪打状态接口
	 * @param user_id  用户id
	 */
	public static String queryApplyPartnerStatus(String user_id) {
		String apply_stuts = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryApplyPartnerStatus");
			map.put("student_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ 查询申请陪打状态接口口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if("0".equals(result)) {
				apply_stuts = json.getString("apply_stuts");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return apply_stuts;
	}
	/**
	 * 申请陪打接口
	 * @param user_id  用户id
     * @param apply_name   申请姓名
     * @param contact      联系方式
	 */
	public static String applyPartnerInfo(String user_id,String apply_name,String contact) {
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "applyPartnerInfo");
			map.put("student_id", user_id);
			map.put("apply_name", apply_name);
			map.put("contact", contact);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ \t申请陪打接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	
	/**
     * 用户结算单确认接口
     * @param user_id   用户id
     * @param bill_id   结算单id
     */
	public static String updateSettlementStatus(String user_id,String bill_id) {
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "updateSettlementStatus");
			map.put("user_id", user_id);
			map.put("bill_id", bill_id);
			map.put("user_type", "0");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------用户结算单确认接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	
	/**
     * 查询相册列表接口
     * @param student_id   用户id
     */
	public static List<Pic_url> queryPartnerPicList(String student_id) {
		List<Pic_url> pic = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryPartnerPicList");
			map.put("student_id", student_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----查询相册列表接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray pic_liststr = json.getJSONArray("pic_list");
				if("".equals(pic_liststr.toString())){
	    			return null;
	    		}
	    		if("[]".equals(pic_liststr.toString())){
	    			return null;
	    		}
	    		if(pic_liststr.isNull(0)){
	    			return null;
	    		}
				pic = new ArrayList<Pic_url>();
				int length = pic_liststr.length();
				for(int i=0;i<length;i++){
					JSONObject picobj = pic_liststr.getJSONObject(i);
					Pic_url tmppic = new Pic_url(picobj.getString("pic_id"), picobj.getString("pic_url"),
							false, false);
					pic.add(tmppic);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return pic;
	}
	
	/**
	 * 批量增加相册接口 批量增加相册
	 * 输入参数
	 *   user_id - 用户id
   	 *   head_portrait - 头像
  	 *   back_stream
  	 *   pic_list - 相册列表
	 */
	public static String addPicsList(String user_id,String head_portrait,String back_stream,List<String> pic_list) {
		String result_code = "";
		JSONObject map = new JSONObject();
		try {
			map.put("service", "addPicsList");
			map.put("user_id", user_id);
			map.put("head_portrait", head_portrait);
			map.put("back_stream", back_stream);
			if(pic_list != null && pic_list.size() >0){
				map.put("pic_list", pic_list);
			}else{
				map.put("pic_list", "");
			}
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----批量增加相册接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**批量删除相册列表接口
     * student_id - 用户id
     * pic_ids 相册id列表
     */
	public static String deletePicInfo(String student_id,String pic_ids) {
		String result_code = "";
		JSONObject map = new JSONObject();
		try {
			map.put("service", "deletePicInfo");
			map.put("student_id", student_id);
			map.put("pic_ids", pic_ids);
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----批量删除相册列表接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
     * 查询嘉年华列表接口
     * user_id - 用户id
     * status 嘉年华状态
     */
	public static List<Carnival> queryCarnivalList(String user_id,String status,
			String current_page, String page_size) {
		List<Carnival> carnival_list = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryCarnivalList");
			map.put("status", status);
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------查询嘉年华列表接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询嘉年华列表接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray carnival_listtr = json.getJSONArray("carnival_list");
	    		if(carnival_listtr.isNull(0)){
	    			return null;
	    		}
	    		carnival_list = new ArrayList<Carnival>();
				for(int i=0;i<carnival_listtr.length();i++){
					JSONObject Carnivalobj;
					try {
						Carnivalobj = carnival_listtr.getJSONObject(i);
						Carnival carnival = new Carnival();
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setShare_down_url(Carnivalobj.getString("share_down_url"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setDetail_type(Carnivalobj.getString("detail_type"));
						carnival_list.add(carnival);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return carnival_list;
	}
	
	/**
     * 查询我的嘉年华列表接口
     * user_id - 用户id
     * coach_id- 教练id
     * enroll_type 报名类型
     */
	public static List<Carnival> queryMyCarnivalList(String user_id, String coach_id,String enroll_type,
			String current_page, String page_size) {
		List<Carnival> carnival_list = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryMyCarnivalList");
			map.put("enroll_type", enroll_type);
			map.put("user_id", user_id);
			map.put("coach_id", coach_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------查询我的嘉年华列表接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华列表接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray carnival_listtr = json.getJSONArray("carnival_list");
	    		if(carnival_listtr.isNull(0)){
	    			return null;
	    		}
	    		carnival_list = new ArrayList<Carnival>();
				for(int i=0;i<carnival_listtr.length();i++){
					JSONObject Carnivalobj;
					try {
						Carnivalobj = carnival_listtr.getJSONObject(i);
						Carnival carnival = new Carnival();
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setDetail_type(Carnivalobj.getString("detail_type"));
						carnival_list.add(carnival);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return carnival_list;
	}
	
	/**
     * 查询嘉年华详情接口
     * user_id - 用户id
     * carnival_id- 嘉年华id
     */
	public static Carnival queryCarnivalInfo(String carnival_id, String user_id) {
		Carnival carnival = new Carnival();
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryCarnivalInfo");
			map.put("carnival_id", carnival_id);
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询嘉年华详情接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONObject Carnivalobj = json.getJSONObject("data");
				if(Carnivalobj != null) {
					try {
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setCarnival_type(Carnivalobj.getString("carnival_type"));
						carnival.setCarnival_form(Carnivalobj.getString("carnival_form"));
						carnival.setEnroll_start_date(Carnivalobj.getString("enroll_start_date"));
						carnival.setEnroll_end_date(Carnivalobj.getString("enroll_end_date"));
						carnival.setEnroll_form(Carnivalobj.getString("enroll_form"));
						carnival.setPerson_num(Carnivalobj.getString("person_num"));
						carnival.setDescription(Carnivalobj.getString("description"));
						carnival.setDetail_pic(Carnivalobj.getString("detail_pic"));
						carnival.setDetail_url(Carnivalobj.getString("detail_url"));
						carnival.setResult_pic(Carnivalobj.getString("result_pic"));
						carnival.setResult_url(Carnivalobj.getString("result_url"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setUser_count(Carnivalobj.getString("enroll_count"));
						carnival.setIs_enroll(Carnivalobj.getString("is_enroll"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return carnival;
	}
	
	/**
     * 查询我的嘉年华详情接口
     * user_id - 用户id
     * carnival_id- 嘉年华id
     */
	public static Carnival queryMyCarnivalInfo(String carnival_id, String user_id) {
		Carnival carnival = new Carnival();
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryMyCarnivalInfo");
			map.put("carnival_id", carnival_id);
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华详情接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONObject Carnivalobj = json.getJSONObject("data");
				if(Carnivalobj != null) {
					try {
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setCarnival_type(Carnivalobj.getString("carnival_type"));
						carnival.setCarnival_form(Carnivalobj.getString("carnival_form"));
						carnival.setEnroll_start_date(Carnivalobj.getString("enroll_start_date"));
						carnival.setEnroll_end_date(Carnivalobj.getString("enroll_end_date"));
						carnival.setEnroll_form(Carnivalobj.getString("enroll_form"));
						carnival.setPerson_num(Carnivalobj.getString("person_num"));
						carnival.setDescription(Carnivalobj.getString("description"));
						carnival.setDetail_pic(Carnivalobj.getString("detail_pic"));
						carnival.setResult_pic(Carnivalobj.getString("result_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setUser_count(Carnivalobj.getString("enroll_count"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return carnival;
	}
	
	/**
     *嘉年华报名接口
     * carnival_id - 嘉年华ID
     * enroll_form - 报名形式
     * link_man - 联系人
     * contact  联系电话 
     * proposer  提议人
     * club_id - 俱乐部ID
     * president_id - 未发送
     * 循环学员列表(student_list)
     * 	student_id - 学员报名ID
     */
	public static String enrollCarnival(String carnival_id,
			String enroll_form, String link_man, String contact,
			List<String> student_list,String club_id,String president_id,String proposer) {
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "enrollCarnival");
			map.put("carnival_id", carnival_id);
			map.put("enroll_form", enroll_form);
			map.put("link_man", link_man);
			map.put("user_type", "0");
			map.put("contact", contact);
			map.put("proposer", proposer);
			map.put("club_id", club_id);
			if(student_list != null && student_list.size() >0){
				JSONArray student_listarr = new JSONArray();
				for(int i=0,length = student_list.size(); i<length; i++){

					JSONObject student_listtr = new JSONObject();
					try {
						student_listtr.put("student_id", student_list.get(i).toString());
						student_listarr.put(student_listtr);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
				}
				map.put("student_list", student_listarr);
			}else{
				map.put("student_list", new JSONArray());
			}
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("----嘉年华报名接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----嘉年华报名接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
}
