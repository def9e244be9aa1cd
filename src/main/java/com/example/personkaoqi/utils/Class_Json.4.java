package com.example.personkaoqi.utils;
import android.content.Context;
import android.util.Log;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.EvaluateResult;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.enity.VenuesOrder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：json
 */
public class Class_Json {
	/**
	 * 完善个人信息接口(新)
	 * 
	 * @param address  省,市[,区] 以逗号分隔
	 * @param venues_list  场馆列表，每项为 {场馆费用, 场馆名称}
	 * */
	public static String CompleteUserInfoNew(String real_name,String sex,
			String user_id,String head_portrait, String address,
			String description,String two_dimensional_code, String rank,
			String play_years, String partner_type, String fees, String age,
			String height, String constellation, String blood_type,
			String play_habit, String job,String district_id,
			List<String[]> venues_list,String start_work_time,String end_work_time,
			String start_week_time,String end_week_time,String rest_date,String is_venues) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap2(map);
			map.put("service", "completeUserInfo");// 服务名称
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("head_portrait", head_portrait);
			map.put("rank", rank);
			map.put("real_name", real_name);
			map.put("play_years", play_years);
			map.put("sex", sex);
			map.put("partner_type", partner_type);
			map.put("fees", fees);
			map.put("age", age);
			map.put("height", height);
			map.put("constellation", constellation);
			Log.i("完善个人信息2.0--constellation",constellation);
			map.put("blood_type_id", blood_type);
			
			map.put("play_habit", play_habit);
			map.put("job_id", job);
			map.put("district_id", district_id);
			
			map.put("start_work_time", start_work_time);
			map.put("end_work_time", end_work_time);
			map.put("start_week_time", start_week_time);
			map.put("end_week_time", end_week_time);
			map.put("rest_date", rest_date);
			map.put("is_venues", is_venues);
			if(venues_list != null && venues_list.size() > 0){		//venues_list是场馆列表
				JSONArray jsonarray = new JSONArray();
				int curlength = venues_list.size() ;
				for (int j = 0; j < curlength; j++) {
					JSONObject  mapStu;
					try {
						mapStu = new JSONObject();
						mapStu.put("venues_name", venues_list.get(j)[1].toString());//场馆名称
						mapStu.put("venues_fee", venues_list.get(j)[0].toString());//场馆费用
						jsonarray.put(mapStu);
					} catch (JSONException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				map.put("venues_list", jsonarray); 
				Log.i("-----map", "---"+map.toString());
			}else{
				map.put("venues_list", new JSONArray()); // 球场
			}

			if("".equals(address)){
				map.put("province", "");
				map.put("city", "");
				map.put("district", "");
			}else if(address.split(",").length == 2){
				map.put("province", address.split(",")[0]);
				map.put("city", address.split(",")[1]);
				map.put("district", "");
			}else{
				map.put("province", address.split(",")[0]);
				map.put("city", address.split(",")[1]);
				map.put("district", address.split(",")[2]);
			}
			
			
			map.put("description",description);//描述
			map.put("two_dimensional_code",two_dimensional_code);//二维码
			
		
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			Log.i("------修改教练个人信息map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------修改教练个人信息", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	
	
	
	


	public static String CompleteUserInfo(String user_id,String rank) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "completeUserInfo");// 服务名称
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("rank",rank);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------修改教练个人信息", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	

	/**
	 * 添加课程老师评价
	 */
	public static String InsertCourseEvaluate(String communication, String solve_problem ,String teach_attitude,String time_manage,String course_id,String student_id,String course_date,String evaluate_content) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "insertCourseEvaluate");// 服务名称
			map.put("communication", communication);
			map.put("solve_problem", solve_problem);
			map.put("teach_attitude", teach_attitude);
			map.put("time_manage", time_manage);		
			map.put("course_id", course_id);
			map.put("student_id", student_id);
			map.put("course_date", course_date);
			map.put("evaluate_content",evaluate_content);			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("insertCourseEvaluate", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";			
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}



/**
 * 课程教练评论 (教练订单评论)
 */
public static String insertCoachEvaluate(String communication, String solve_problem ,String teach_attitude,String time_manage,String coach_id,String student_id,String evaluate_content,String order_id) {
	String res = null;
	try {
		JSONObject map = new JSONObject();// json字符串
		map = Mustmap(map);
		map.put("service", "insertCoachEvaluate");// 服务名称
		map.put("communication", communication);
		map.put("solve_problem", solve_problem);
		map.put("teach_attitude", teach_attitude);
		map.put("time_manage", time_manage);		
		map.put("coach_id", coach_id);
		map.put("student_id", student_id);
		map.put("evaluate_content",evaluate_content);
		map.put("order_id",order_id);	
		String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
		map.put("sign", sign);
		Log.i("添加教练评价接口map", map.toString());
		String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
		Log.i("添加教练评价接口result", result);
		String result_code = new JSONObject(result).getString("result_code");
		if (result_code.equals("0")) {
			res = "succeed";			
		} else {
			res = result_code;
		}
	} catch (JSONException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	return res;
}


	
	
	/**
	 * 查询课程评价结果
	 */
	public static EvaluateResult QueryEvaluateResult(String course_id,String student_id,String course_date) {
		EvaluateResult evaluateresult = new EvaluateResult();
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryEvaluateResult");// 服务名称	
			map.put("course_id", course_id);
			map.put("student_id", student_id);
			map.put("course_date", course_date);		
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("insertCourseEvaluate", result);
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONObject data = jsonobject.getJSONObject("data");
				if(data.length()>0){
					evaluateresult.haveresult = "true";
					evaluateresult.communication = data.getString("communication");
					evaluateresult.solve_problem = data.getString("solve_problem");
					evaluateresult.teach_attitude = data.getString("teach_attitude");
					evaluateresult.time_manage = data.getString("time_manage");
				}else{
					evaluateresult.haveresult = "false";
					evaluateresult.communication = "0";
					evaluateresult.solve_problem = "0";
					evaluateresult.teach_attitude = "0";
					evaluateresult.time_manage = "0";
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}			
		return evaluateresult;
	}
	
	
	/**
	 * 查询俱乐部列表
	 * 	@param province      省份
	 *  @param city 	     城市
	 *  @param district      区域
	 *  @param keyword  	 查询关键字
	 *  @param user_id   	 用户ID
	 *  @param current_page  当前页数
	 *  @param page_size  	 数据条数
	 * */
	public static List<Train> Query_ClubList(String province,String city,String district,String keyword,String user_id,String current_page,String page_size) {
		List<Train> list = new ArrayList<Train>();
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryClubList");// 服务名称
			map.put("province", province);
			map.put("city", city);
			map.put("district", district);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			map.put("keyword",keyword);
			map.put("user_id",user_id);
			map.put("user_type","0");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询俱乐部", "---" + result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				JSONArray jsonArray = jsonobject.getJSONArray("club_list");
				for(int i = 0 ; i < jsonArray.length() ; i++){
					JSONObject clubJson = jsonArray.getJSONObject(i);
					String club_id = clubJson.getString("club_id");
					String club_name = clubJson.getString("club_name");
					String mprovince = clubJson.getString("province_name");
					String mdistrict = clubJson.getString("district_name");
					String mcity = clubJson.getString("city_name");
					String logo = clubJson.getString("logo");
					String create_date = clubJson.getString("create_date");
					String president_id = clubJson.getString("president_id");
					String president_name = clubJson.getString("president_name");
					String description = clubJson.getString("description");
					String total_count = clubJson.getString("total_count");
					String is_apply = clubJson.getString("is_apply");
					String address = "";
					if(mprovince.equals(mcity)){
						address = mprovince+","+mdistrict;
					}else if("".equals(mcity)){
						address = mprovince+","+mdistrict;
					}else{
						address = mprovince+","+mcity+","+mdistrict;
					}
					
					Train train = new Train(4, description, logo, club_name,
							 address,total_count,
							president_id, president_name ,create_date, club_id
							, false, clubJson.getString("growth_rank"), is_apply);
					list.add(train);
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
	
	
	
	
	/**
	 * 发送注册验证码接口
	 * 
	 * @param cellphone_num
	 *            手机号码
	 * */
	public static String SendIdentifyCode(String cellphone_num) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "sendIdentifyCode");// 服务名称
			map.put("cellphone_num", cellphone_num);
			map.put("service_type", "0");// 注册
			map.put("user_type", "0"); // 教练
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("SendIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	
	/**
	 * 发送找回密码验证码接口
	 * 
	 * @param cellphone_num
	 *            手机号码
	 * */
	public static String SendIdentifyCode_Seek(String cellphone_num) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "sendIdentifyCode");// 服务名称
			map.put("cellphone_num", cellphone_num);
			map.put("service_type", "1");// 找回密码
			map.put("user_type", "0"); // 教练
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("SendIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	
	/**
	 * 检查验证码接口
	 * 
	 * @param mobile_phone
	 *            手机号码
	 * @param identify_code
	 *            验证码
	 * */
	public static String CheckIdentifyCode(String mobile_phone, String identify_code) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "checkIdentifyCode");// 服务名称
			map.put("mobile_phone", mobile_phone);
			map.put("identify_code", identify_code);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("CheckIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	
	/**
	 * 重置用户密码接口
	 * 
	 * @param login_name  登录别名（登录账号）、
	 * @param password    登录密码 
	 * @param repassword  确认密码 
	 * */
	public static String ResetUserPassword(String login_name, String password, String repassword) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "resetUserPassword");// 服务名称
			map.put("user_type", "0");
			map.put("login_name", login_name);
			map.put("password",password);
			map.put("repassword", repassword);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i(login_name + "===ResetUserPassword", result);
			String result_code = new JSONObject(result).getString("result_code");
			if (result_code.equals("0")) {
				res = "succeed";
			} else {
				res = result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	
	
	/**
	 * 查询认证订单
	 * */
	public static List<ApproveOrder> QueryApproveOrder(Context context) {
		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryApproveOrderList");// 服务名称
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", "0");
			map.put("current_page", "1");
			map.put("page_size","50");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询认证订单", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray array = jsonobject.getJSONArray("order_list");
				if (!array.isNull(0)) {
					list = new ArrayList<ApproveOrder>();
					int curlength = array.length();
					for (int i = 0; i < curlength; i++) {
						JSONObject item = array.getJSONObject(i);
						list.add(new ApproveOrder(item.getString("order_name"),
								item.getString("approve_address"),
								item.getString("appointment_time"),
								item.getString("approve_name"),
								item.getString("contact_phone"),
								item.getString("price"),
								item.getString("status"),
								item.getString("pay_time"),
								item.getString("order_num"),
								item.getString("order_desc")));
					}

					return list;

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 查询教练订单列表(新)
	 * 
	 * @param current_page  当前页数
	 * @param page_size     数据条数
	 * @param user_type     用户类型
	 * */
	public static List<ApproveOrder> QueryCoachOrderList(Context context,String current_page,String page_size,String user_type) {
		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryCoachOrderList");// 服务名称
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", user_type);
			map.put("current_page", current_page);//当前页数
			map.put("page_size",page_size);//数据条数
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询支付订单", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray array = jsonobject.getJSONArray("order_list");
				if (!array.isNull(0)) {
					list = new ArrayList<ApproveOrder>();
					int curlength = array.length();
					for (int i = 0; i < curlength; i++) {
						try{
							JSONObject item = array.getJSONObject(i);
							ApproveOrder approveOrder = new ApproveOrder();
							PartnerOrder partnerOrder = new PartnerOrder();
							JSONObject jsonObject2 = item.getJSONObject("partner_order");
							if(jsonObject2!=null && !"{}".equals(jsonObject2.toString())){
								partnerOrder.setPartner_date(jsonObject2.getString("partner_date"));//约会日期
								partnerOrder.setPartner_time(jsonObject2.getString("partner_time"));//约会时间
								partnerOrder.setVenues_addr(jsonObject2.getString("venues_addr"));
								partnerOrder.setPartner_fees(jsonObject2.getString("partner_fees"));
								partnerOrder.setVenues_free(jsonObject2.getString("venues_fees"));//球场费
								partnerOrder.setReservation_name(jsonObject2.getString("reservation_name"));//预约人
								partnerOrder.setPartner_name(jsonObject2.getString("partner_name"));//合伙人姓名
								partnerOrder.setReservation_phone(jsonObject2.getString("reservation_phone"));//预约电话
								partnerOrder.setReservation_type(jsonObject2.getString("reservation_type"));//预约类型
								partnerOrder.setPartner_id(jsonObject2.getString("partner_id"));
								partnerOrder.setSex(jsonObject2.getString("sex"));
								//合伙人
								approveOrder.setPartnerOrder(partnerOrder);
							}else{
								approveOrder.setPartnerOrder(null);
							}
							approveOrder.setOrder_num(item.getString("trade_no"));
							approveOrder.setStatus(item.getString("status"));
							approveOrder.setOrder_name(item.getString("order_name"));
							approveOrder.setPay_time(item.getString("create_date"));
							approveOrder.setPrice(item.getString("order_total"));
							approveOrder.setPayBakUrl(item.getString("notify_url"));
							approveOrder.setStudent_id(item.getString("student_id"));
							approveOrder.setStudent_name(item.getString("student_name"));
							approveOrder.setCoach_id(item.getString("coach_id"));
							approveOrder.setCoach_name(item.getString("coach_name"));
							approveOrder.setGoods_num(item.getString("goods_num"));
							approveOrder.setContact(item.getString("contact"));
							approveOrder.setGoods_price(item.getString("goods_price"));
							approveOrder.setIs_appraise(item.getString("is_appraise"));
							approveOrder.setDerate_price(item.getString("derate_price"));
							approveOrder.setOrder_type(item.getString("order_type"));
							approveOrder.setOrder_date(item.getString("order_date"));//(订单日期)
							approveOrder.setOrder_id(item.getString("order_id"));
							
							VenuesOrder venuesOrder = new VenuesOrder();//场馆订单
							if("2".equals(item.getString("order_type"))){
								JSONObject jsonObject3 = item.getJSONObject("venues_order");
								venuesOrder.setField_name(jsonObject3.getString("field_name"));
								venuesOrder.setVenues_name(jsonObject3.getString("venues_name"));
								venuesOrder.setReservation_name(jsonObject3.getString("reservation_name"));
								venuesOrder.setOrder_date(jsonObject3.getString("order_date"));
								venuesOrder.setReservation_phone(jsonObject3.getString("reservation_phone"));
								approveOrder.setVenuesOrder(venuesOrder);
							}
							list.add(approveOrder);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
