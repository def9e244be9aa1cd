package com.example.personkaoqi.utils;
import android.content.Context;
import android.util.Log;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.CouponInfoList;
import com.example.personkaoqi.enity.ReserveOrder;
import com.example.personkaoqi.enity.User;
import com.example.personkaoqi.enity.Uspta;
import com.example.personkaoqi.enity.UsptaAppointment;
import com.example.personkaoqi.enity.UsptaAreaInfo;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.enity.UsptaExamTime;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.enity.UsptaTrainerInfoList;
import com.example.personkaoqi.enity.UsptaUserStatus;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Network helper methods that build a signed JSON request, send it, and parse
 * the reply into entity objects.
 */
public class Class_Json {

	public static List<ApproveOrder> queryMyReserveOrderList(Context context, String order_type, String current_page,
			String page_size) {

		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryMyReserveOrderList");
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", "0");
			map.put("order_type", order_type);
			map.put("current_page", current_page);
			map.put("page_size", page_size);

			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------2.91\t查询我的约单列表接口result", result.toString());

			JSONObject response = new JSONObject(result);
			String result_code = response.getString("result_code");
			if (!result_code.equals("0")) {
				return null;
			}
			JSONArray array = response.getJSONArray("order_list");
			if (array.isNull(0)) {
				return null;
			}
			list = new ArrayList<ApproveOrder>();
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject jobj = array.getJSONObject(i);
					ApproveOrder order = new ApproveOrder();
					order.setOrder_num(jobj.getString("trade_no"));
					order.setOrder_id(jobj.getString("order_id"));
					order.setStatus(jobj.getString("order_status"));
					order.setIs_appraise(jobj.getString("is_appraise"));
					order.setPay_time(jobj.getString("create_date"));
					order.setOrder_type(jobj.getString("order_type"));
					order.setPayBakUrl(jobj.getString("payBakUrl"));
					order.setPrice(jobj.getString("order_total"));
					order.setReservation_addr(jobj.getString("reservation_addr"));
					order.setReservation_date(jobj.getString("reservation_date"));
					order.setCoordinate_name(jobj.getString("coordinate_name"));

					JSONObject jsonObject2 = jobj.getJSONObject("user_info");
					Log.i("jsonObject2.toString()", jsonObject2.toString());
					if (jsonObject2 == null || "{}".equals(jsonObject2.toString())) {// 判断没有会员
						order.setHaveReserveOrder(false);
					} else {// 判断有会员
						ReserveOrder reserve_order = new ReserveOrder();
						reserve_order.setUser_name(jsonObject2.getString("user_name"));
						reserve_order.setUser_type(jsonObject2.getString("user_type"));
						reserve_order.setSex(jsonObject2.getString("user_sex"));
						reserve_order.setHead_portrait(jsonObject2.getString("head_portrait"));
						reserve_order.setUser_phone(jsonObject2.getString("user_phone"));
						if ("1".equals(order_type)) {
							reserve_order.setUser_id(jsonObject2.getString("user_id"));
						}
						order.setReserveOrder(reserve_order);
						order.setHaveReserveOrder(true);
					}
					list.add(order);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<String[]> queryRefundReasonTypeList(String user_id) {
		List<String[]> reason_type_list = new ArrayList<String[]>();
		try {
			// 服务名称为：queryRefundReasonTypeList
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryRefundReasonTypeList");
			map.put("user_type", "0");
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);
			Log.i("------查询退款理由类型列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询退款理由类型列表接口result", result);
			JSONObject x = new JSONObject(result);

			if ("0".equals(x.getString("result_code").toString())) {
				JSONArray array = x.getJSONArray("reason_type_list");
				String[] rs;
				for (int i = 0; i < array.length(); i++) {
					rs = new String[] { array.getJSONObject(i).getString("reason_type_id"),
							array.getJSONObject(i).getString("type_name") };
					reason_type_list.add(rs);
				}
				return reason_type_list;
			} else {
				return reason_type_list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reason_type_list;
	}

	/**
	 * 
	 * @param user_id
	 * @param order_id
	 * @param alipay_account
	 * @param alipay_name
	 * @param telephone
	 * @param reason_type_id
	 * @param reason
	 * @return 成功时返回"退款成功"，否则返回result_desc字符串
	 */
	public static String refund(String user_id, String order_id, String alipay_account, String alipay_name,
			String telephone, String reason_type_id, String reason) {
		String result_desc = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "refund");
			map.put("user_type", "0");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			map.put("alipay_account", alipay_account);
			map.put("alipay_name", alipay_name);
			map.put("telephone", telephone);
			map.put("reason_type_id", reason_type_id);
			map.put("reason", reason);
			map.put("alipay_type", "1");
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);
			Log.i("------2.94\t申请退款接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.94\t申请退款接口result", result);

			JSONObject x = new JSONObject(result);
			if ("0".equals(x.getString("result_code").toString())) {
				result_desc = "退款成功";
			} else {
				result_desc = x.getString("result_desc").toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result_desc;
	}

	/**
	 * 
	 * @param coach_id
	 *            根据教练id查询教练信息
	 */
	public static User queryCoachInfoForCenter(String coach_id) {

		User user = null;

		try {
			Log.i("coach_id", coach_id);
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryCoachInfoForCenter");
			map.put("coach_id", coach_id);

			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------个人中心", result.toString());

			JSONObject response = new JSONObject(result);
			String result_code = response.getString("result_code");
			if (!result_code.equals("0")) {
				return user;
			}

			JSONObject jobj = response.getJSONObject("data");
			user = new User();

			user.sex = jobj.getString("sex");
			user.head_portraint = jobj.getString("head_portrait");
			user.club_id = jobj.getString("club_id");
			user.description = jobj.getString("description");
			user.real_name = jobj.getString("real_name");
			user.growth_rank = jobj.getString("growth_rank");
			user.club_name = jobj.getString("club_name");
			user.play_years = jobj.getString("play_years");
			user.coach_fee = jobj.getString("coach_fee");
			user.is_authentication = jobj.getString("is_authentication");
			user.instructor_code = jobj.getString("instructor_code");

			String province_name = jobj.getString("province_name");
			String city_name = jobj.getString("city_name");
			String district_name = jobj.getString("district_name");

			String province_no = jobj.getString("province");
			String city_no = jobj.getString("city");
			String district_no = jobj.getString("district");

			if (!province_name.equals("")) {

				if (province_name.equals(city_name)) {
					user.address = province_name + "," + district_name + "-" + province_no + "," + city_no + ","
							+ district_no;
				} else if ("".equals(district_name)) {
					user.address = province_name + "," + city_name + "-" + province_no + "," + city_no + ","
							+ district_no;
				} else {
					user.address = province_name + "," + city_name + "," + district_name + "-" + province_no + ","
							+ city_no + "," + district_no;
				}

			} else {
				user.address = "";
			}

			user.age = jobj.getString("age");
			user.play_habit = jobj.getString("play_habit");
			user.constellation_id = jobj.getString("constellation_id");
			user.constellation_name = jobj.getString("constellation_name");
			user.blood_type_name = jobj.getString("blood_type_name");

			user.coach_des = jobj.getString("coach_des");
			user.qualifications = jobj.getString("qualifications");
			user.honor = jobj.getString("honor");
			user.course = jobj.getString("course");
			user.content = jobj.getString("content");
			user.speciality = jobj.getString("speciality");
			user.territory = jobj.getString("territory");
			user.experience = jobj.getString("experience");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 2.1	查询uspta首页信息
	 */
	public static Uspta queryUspta(String query_type){
		Uspta uspta = new Uspta();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryUspta");
			map.put("query_type", query_type);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------2.1\t查询uspta首页信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.1\t查询uspta首页信息接口result", result);
			
			Gson gson=new Gson();
			uspta=gson.fromJson(result, Uspta.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uspta;
	}
	/**
	 * 2.2	查询uspta会员报名费用信息
	 */
	public static UsptaEnrollCost queryUsptaEnrollCost(String user_id){
		UsptaEnrollCost usptaEnrollCost = new UsptaEnrollCost();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryUsptaEnrollCost");
			map.put("user_id", user_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------2.2\t查询uspta会员报名费用信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.2\t查询uspta会员报名费用信息接口result", result);
			
			Gson gson=new Gson();
			usptaEnrollCost=gson.fromJson(result, UsptaEnrollCost.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaEnrollCost;
	}
	
	/**
	 * 3.2	查询会员认证升级状态
	 */
	public static UsptaUserStatus queryAuthenticationUpgradeStatus(String user_id){
		UsptaUserStatus usptaUserStatus = new UsptaUserStatus();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAuthenticationUpgradeStatus");
			map.put("user_id", user_id);
			map.put("version", "2.0");
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.2\t查询会员认证升级状态接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.2\t查询会员认证升级状态接口result", result);
			
			Gson gson=new Gson();
			usptaUserStatus=gson.fromJson(result, UsptaUserStatus.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaUserStatus;
	}
	
	/**
	 * 3.3	考点区域信息查询接口
	 */
	public static UsptaAreaInfo queryAreaInfo(){
		UsptaAreaInfo usptaAreaInfo = new UsptaAreaInfo();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAreaInfo");
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.3\t考点区域信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.3\t考点区域信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaAreaInfo=gson.fromJson(result, UsptaAreaInfo.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaAreaInfo;
	}
	
	/**
	 * 3.4	考点信息查询接口
	 */
	public static UsptaExaminationAddress queryExaminationAddress(String province_id,
			String city_id,String district_id,String current_page,String page_size){
		UsptaExaminationAddress usptaExaminationAddress = new UsptaExaminationAddress();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryExaminationAddress");
			map.put("province_id", province_id);
			map.put("city_id", city_id);
			map.put("district_id", district_id);
			map.put("page_size", page_size);
			map.put("current_page", current_page);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.4\t考点信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.4\t考点信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaExaminationAddress=gson.fromJson(result, UsptaExaminationAddress.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaExaminationAddress;
	}
	
	/**
	 * 3.14	培训师列表接口
	 */
	public static UsptaTrainerInfoList queryTrainerInfoList(String province_id,
			String city_id,String district_id,String current_page,String page_size){
		UsptaTrainerInfoList usptaTrainerInfoList = new UsptaTrainerInfoList();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryTrainerInfoList");
			map.put("province_id", province_id);
			map.put("city_id", city_id);
			map.put("district_id", district_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.14\t培训师列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.14\t培训师列表接口result", result);
			
			Gson gson=new Gson();
			usptaTrainerInfoList=gson.fromJson(result, UsptaTrainerInfoList.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaTrainerInfoList;
	}
	//查询优惠券列表
	public static CouponInfoList queryCouponInfoList(String user_id,String status,String current_page,String page_size){
		CouponInfoList cList = new CouponInfoList();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryCouponInfoList");
			map.put("user_id", user_id);
			map.put("status", status);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.15\t优惠券列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.15\t优惠券列表接口result", result);
			
			Gson gson=new Gson();
			cList=gson.fromJson(result, CouponInfoList.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cList;
	}

	/**
	 * 3.5	考点时间信息查询接口
	 */
	public static UsptaExamTime queryExamTime(String exam_point_id){
		UsptaExamTime usptaExamTime = new UsptaExamTime();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryExamTime");
			map.put("exam_point_id", exam_point_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.5\t考点时间信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.5\t考点时间信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaExamTime=gson.fromJson(result, UsptaExamTime.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaExamTime;
	}
	
	/**
	 * 3.6	查询预约单信息接口
	 */
	public static UsptaAppointment queryAppointment(String user_id){
		UsptaAppointment appointment = new UsptaAppointment();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAppointment");
			map.put("user_id", user_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.6\t查询预约单信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.6\t查询预约单信息接口result", result);
			
			Gson gson=new Gson();
			appointment=gson.fromJson(result, UsptaAppointment.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appointment;
	}
	
	/**
	 * 3.7	预约考试接口
	 */
	public static UsptaAppointment makeAppointment(String user_id,String reserve_exam_id,String exam_point_id, String exam_date,
			String exam_time){
		UsptaAppointment appointment = new UsptaAppointment();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "makeAppointment");
			map.put("user_id", user_id);
			map.put("reserve_exam_id", reserve_exam_id);
			map.put("exam_point_id", exam_point_id);
			map.put("exam_date", exam_date);
			map.put("exam_time", exam_time);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.7\t预约考试接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.7\t预约考试接口result", result);
			
			Gson gson=new Gson();
			appointment=gson.fromJson(result, UsptaAppointment.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appointment;
	}




}
