package com.example.personkaoqi.utils;
import android.util.Log;
import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.Coupon;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.ReserveOrder;
import com.example.personkaoqi.enity.ReserveOrderInfo;
import com.example.personkaoqi.enity.ReserveOrderList;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {

	public   static   Pay  createVenuesOrder(String user_id,String venues_id,String  order_date,
			String  order_name,String order_total,	String  goods_num,String  reservation_name,String  reservation_phone,String field_id,String coupons_id,
			List<BookingFieldPrice> fieldPriceSelectList) {
		Pay pay = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			
			map.put("service","createVenuesOrder");
			map.put("user_type","0");
			map.put("user_id", user_id);
			map.put("venues_id",venues_id);
			map.put("order_date", order_date);
			
			map.put("order_name", order_name);
			
			map.put("order_total", order_total);
			map.put("goods_num", goods_num);
			map.put("reservation_name", reservation_name);
			map.put("reservation_phone", reservation_phone);
			map.put("field_id", field_id);
			map.put("coupons_id", coupons_id);
			
            if(fieldPriceSelectList!=null && fieldPriceSelectList.size()>0){
				JSONArray jsonarray = new JSONArray();
				int curlength = fieldPriceSelectList.size();
				for (int j = 0; j < curlength; j++) {
					JSONObject mapField = new JSONObject();
					try {
						mapField.put("order_time", fieldPriceSelectList.get(j).getOrder_time());
						mapField.put("field_price",fieldPriceSelectList.get(j).getField_price());
						jsonarray.put(mapField);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				map.put("field_price_list",jsonarray);
			}else{
				map.put("field_price_list",new JSONArray());
			}
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------增加预约场馆订单接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------增加预约场馆订单接口result", result);
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.getString("result_code").toString())) {
				JSONObject jsonObject = json.getJSONObject("data");
				pay = new Pay(jsonObject.getString("trade_no"), jsonObject.getString("payBakUrl"), jsonObject.getString("order_total"),
						jsonObject.getString("order_id"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}
	/************************************************************************
	 * 查询优惠券列表
	 * 
	 */
	public static List<Coupon> queryCouponsList(String user_id,String order_total) {
		List<Coupon>  couponList   = new ArrayList<Coupon>();
		 try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryCouponsList");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("order_total", order_total);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			
			Log.i("--------查询优惠券列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			
			Log.i("--------查询优惠券列表接口result", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			if(jsonobject.getString("result_code").equals("0")){
				JSONArray jsonArray = jsonobject.getJSONArray("couponsList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Coupon coupon = new Coupon();
					coupon.setCoupons_id(jsonObject.getString("coupons_id"));
					coupon.setEnd_date(jsonObject.getString("end_date"));
					coupon.setCoupons_num(jsonObject.getString("coupons_num"));
					coupon.setStart_date(jsonObject.getString("start_date"));
					coupon.setDerate_price(jsonObject.getString("derate_price"));
					coupon.setIs_overdue(jsonObject.getString("is_overdue"));
					coupon.setSales_price(jsonObject.getString("sales_price"));
					couponList.add(coupon);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return couponList;
	}
	/************************************************************************
	 * 2.83 兑换优惠券
	 * 
	 */
	public static String exchangeCoupons(String user_id, String coupons_num) {
		String result_desc = "";
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "exchangeCoupons");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("coupons_num", coupons_num);

			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			Log.i("--------2.83\t兑换优惠券接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------2.83\t兑换优惠券接口result", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				result_desc = "兑换成功!";
			} else {
				result_desc = jsonobject.getString("result_desc");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result_desc;
	}
	/************************************************************************
	 * 	2.86	查询教练评语列表接口 
	 * 
	 */
	public static List<Evaluate> queryCoachEvaluationList(String user_id, String coach_id, String current_page, String page_size) {
		List<Evaluate> evaluate_list = new ArrayList<Evaluate>();

		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryCoachEvaluationList");
			map.put("user_id", user_id);
			map.put("coach_id", coach_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			map.put("user_type", "0");

			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------2.86\t查询教练评语列表接口（新）map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------2.86\t查询教练评语列表接口（新）result", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONArray jsonArrayEvaluate = jsonobject.getJSONArray("evaluate_list");
				if (!"[]".equals(jsonArrayEvaluate)) {
					for (int j = 0; j < jsonArrayEvaluate.length(); j++) {
						JSONObject objectEvaluate = jsonArrayEvaluate.getJSONObject(j);
						Evaluate evaluate = new Evaluate();
						evaluate.setStudent_id(objectEvaluate.getString("student_id"));
						evaluate.setStudent_name(objectEvaluate.getString("student_name"));
						evaluate.setEvaluate_id(objectEvaluate.getString("evaluate_id"));
						evaluate.setHead_portrait(objectEvaluate.getString("head_portrait"));
						evaluate.setEvaluate_content(objectEvaluate.getString("evaluate_content"));
						evaluate.setEvaluate_time(objectEvaluate.getString("evaluate_time"));
						evaluate.setCommunication(objectEvaluate.getString("communication"));
						evaluate.setSolve_problem(objectEvaluate.getString("solve_problem"));
						evaluate.setTeach_attitude(objectEvaluate.getString("teach_attitude"));
						evaluate.setTime_manage(objectEvaluate.getString("time_manage"));
						evaluate_list.add(evaluate);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return evaluate_list;
	}
	/**
	 * 
	 *2.89	查询约单列表 
	 */
	public static ReserveOrderList queryReserveOrderList(String user_id, String order_type, String current_page, String page_size, String latitude,
			String longitude) {
		ReserveOrderList reserveOrderList = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryReserveOrderList");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("order_type", order_type);
			
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			map.put("latitude", latitude);
			map.put("longitude", longitude);
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------2.89\t查询约单列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------2.89\t查询约单列表接口result", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONArray array = jsonobject.getJSONArray("order_list");
				if (!array.isNull(0)) {
					reserveOrderList = new ReserveOrderList();
					List<ReserveOrder> reserveOrderList1 = new ArrayList<ReserveOrder>();
					for (int i = 0; i < array.length(); i++) {
						try {
							JSONObject object2 = array.getJSONObject(i);
							ReserveOrder reserveOrder = new ReserveOrder();
							reserveOrder.setOrder_type(object2.getString("order_type"));
							reserveOrder.setOrder_total(object2.getString("order_total"));
							reserveOrder.setReserve_date(object2.getString("reserve_date"));
							reserveOrder.setAddress(object2.getString("address"));
							reserveOrder.setIs_reserve(object2.getString("is_reserve"));
							reserveOrder.setHead_portrait(object2.getString("head_portrait"));
							reserveOrder.setUser_name(object2.getString("user_name"));
							reserveOrder.setUser_sex(object2.getString("user_sex"));
							reserveOrder.setUser_phone(object2.getString("phone"));
							reserveOrder.setStart_time(object2.getString("start_time"));
							reserveOrder.setEnd_time(object2.getString("end_time"));
							reserveOrder.setSex(object2.getString("sex"));
							reserveOrder.setStart_rank(object2.getString("start_rank"));
							reserveOrder.setEnd_rank(object2.getString("end_rank"));
							reserveOrder.setStart_age(object2.getString("start_age"));
							reserveOrder.setEnd_age(object2.getString("end_age"));
							reserveOrder.setAppraise(object2.getString("appraise"));
							reserveOrder.setWeek(object2.getString("week"));
							reserveOrder.setOrder_id(object2.getString("order_id"));
							reserveOrder.setLatitude(object2.getString("latitude"));
							reserveOrder.setLongitude(object2.getString("longitude"));
							reserveOrder.setDistance(object2.getString("distance"));
							reserveOrder.setCoordinate_name(object2.getString("coordinate_name"));
							reserveOrderList1.add(reserveOrder);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					reserveOrderList.setReserveOrderList(reserveOrderList1);

				}
				JSONArray arraNotice = jsonobject.getJSONArray("notice_list");
				if (arraNotice.isNull(0)) {
					return reserveOrderList;
				}
				List<ReserveOrder> reserveOrderList1 = new ArrayList<ReserveOrder>();
				for (int i = 0; i < arraNotice.length(); i++) {
					try {
						JSONObject object2 = arraNotice.getJSONObject(i);
						ReserveOrder reserveOrder = new ReserveOrder();
						reserveOrder.setNotice_type(object2.getString("notice_type"));
						// notice_type "1" carries full order details, other types only an id and content
						if ("1".equals(object2.getString("notice_type"))) {
							reserveOrder.setOrder_type(object2.getString("order_type"));
							reserveOrder.setOrder_total(object2.getString("order_total"));
							reserveOrder.setReserve_date(object2.getString("reserve_date"));
							reserveOrder.setAddress(object2.getString("address"));
							reserveOrder.setIs_reserve(object2.getString("is_reserve"));
							reserveOrder.setHead_portrait(object2.getString("head_portrait"));
							reserveOrder.setUser_name(object2.getString("user_name"));
							reserveOrder.setUser_sex(object2.getString("user_sex"));
							reserveOrder.setUser_phone(object2.getString("phone"));
							reserveOrder.setStart_time(object2.getString("start_time"));
							reserveOrder.setEnd_time(object2.getString("end_time"));
							reserveOrder.setSex(object2.getString("sex"));
							reserveOrder.setStart_rank(object2.getString("start_rank"));
							reserveOrder.setEnd_rank(object2.getString("end_rank"));
							reserveOrder.setStart_age(object2.getString("start_age"));
							reserveOrder.setEnd_age(object2.getString("end_age"));
							reserveOrder.setAppraise(object2.getString("appraise"));
							reserveOrder.setWeek(object2.getString("week"));
							reserveOrder.setOrder_id(object2.getString("order_id"));
							reserveOrder.setContent(object2.getString("content"));
							reserveOrder.setCoordinate_name(object2.getString("coordinate_name"));
						} else {
							reserveOrder.setOrder_id(object2.getString("order_id"));
							reserveOrder.setContent(object2.getString("content"));
						}
						reserveOrderList1.add(reserveOrder);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				reserveOrderList.setReserveNoticeList(reserveOrderList1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reserveOrderList;
	}
	public static Pay addReserveInfo(String user_id, String order_type,String order_name,String goods_num,String order_total,
  String reservation_phone,String reservation_addr,String reservation_date,String start_time,String end_time,String sex,String start_rank,String end_rank,String start_age,
  String end_age,String appraise,String latitude,String longitude,String coordinate_name) {
		Pay pay = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service","addReserveInfo");
			map.put("user_type","0");
			map.put("user_id", user_id);
			map.put("order_type", order_type);
			
			map.put("order_name", order_name);
			
			map.put("goods_num", goods_num);
			map.put("order_total", order_total);
			
			map.put("reservation_phone", reservation_phone);
			map.put("reservation_addr", reservation_addr);
			map.put("reservation_date", reservation_date);
			 
			map.put("start_time", start_time);
			map.put("end_time", end_time);
			map.put("sex", sex);
			map.put("start_rank", start_rank);
			map.put("end_rank", end_rank);
			map.put("start_age", start_age);
			map.put("end_age", end_age);
			map.put("appraise", appraise);
			map.put("latitude", latitude);
			map.put("longitude", longitude);
			map.put("coordinate_name", coordinate_name);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------2.90\t发布约单信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.90\t发布约单信息接口result", result);
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.getString("result_code").toString())) {
				JSONObject jsonObject = json.getJSONObject("data");
				pay = new Pay(jsonObject.getString("trade_no"), jsonObject.getString("payBakUrl"), jsonObject.getString("order_total"),
						jsonObject.getString("order_id"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}
	public static String[] robOrderInfo(String user_id, String order_id) {
		String[] resultS = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service","robOrderInfo");
			
			map.put("user_type","0");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------2.92\t抢单接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.92\t抢单接口result", result);
			JSONObject json = new JSONObject(result);
			resultS=new String[2];
			resultS[0]=json.getString("result_code").toString();
			resultS[1]=json.getString("result_desc").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultS;
	}
	public static ReserveOrderInfo queryReserveOrderInfo(String user_id, String order_type, String order_id) {
		ReserveOrderInfo reserveOrderInfo = new ReserveOrderInfo();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service","queryReserveOrderInfo");
			map.put("user_type","0");
			map.put("user_id", user_id);
			map.put("order_type", order_type);
			map.put("order_id", order_id);
			
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------2.93\t查询约单信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.93\t查询约单信息接口result", result);
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.getString("result_code").toString())) {
				JSONObject jsonObject = json.getJSONObject("order_info");
				Pay pay = new Pay(jsonObject.getString("trade_no"), jsonObject.getString("payBakUrl"), jsonObject.getString("order_total"),
						jsonObject.getString("order_id"));
				reserveOrderInfo.setPay(pay);
				ReserveOrder reserveOrder = new ReserveOrder();
		           reserveOrder.setOrder_type(jsonObject.getString("order_type"));
		           reserveOrder.setOrder_total(jsonObject.getString("order_total"));
		           reserveOrder.setReservation_addr(jsonObject.getString("reservation_addr"));
		           reserveOrder.setCoordinate_name(jsonObject.getString("coordinate_name"));
		           reserveOrder.setReservation_date(jsonObject.getString("reservation_date"));
		           reserveOrder.setOrder_id(jsonObject.getString("order_id"));
		           reserveOrder.setStart_time(jsonObject.getString("start_time"));
		           reserveOrder.setEnd_time(jsonObject.getString("end_time"));
		           reserveOrder.setWeek(jsonObject.getString("week"));
		           reserveOrder.setUser_phone(jsonObject.getString("phone"));
		           reserveOrder.setSex(jsonObject.getString("sex"));
		           reserveOrder.setStart_rank(jsonObject.getString("start_rank"));
		           reserveOrder.setEnd_rank(jsonObject.getString("end_rank"));
		           reserveOrder.setStart_age(jsonObject.getString("start_age"));
		           reserveOrder.setEnd_age(jsonObject.getString("end_age"));
		           reserveOrder.setAppraise(jsonObject.getString("appraise"));
		           reserveOrder.setOrder_status(jsonObject.getString("order_status"));
		           reserveOrder.setIs_appraise(jsonObject.getString("is_appraise"));
		         
		           
		           JSONObject jsonObject2 = json.getJSONObject("user_info");
		           
		           if( jsonObject2!=null && !"{}".equals(jsonObject2.toString())){
		        	   reserveOrder.setUser_name(jsonObject2.getString("user_name"));
		              reserveOrder.setUser_phone(jsonObject2.getString("user_phone"));
		              reserveOrder.setUser_id(jsonObject2.getString("user_id"));
		              reserveOrder.setUser_sex(jsonObject2.getString("user_sex"));
		              reserveOrder.setHead_portrait(jsonObject2.getString("head_portrait"));
		           }
		           
		         
		           JSONObject jsonObject3 = json.getJSONObject("appraise_info");
		           if( jsonObject3!=null && !"{}".equals(jsonObject3.toString())){
		        	   reserveOrder.setAppraise_value(jsonObject3.getString("appraise_value"));
		              reserveOrder.setContent(jsonObject3.getString("content"));
		           }
		            reserveOrderInfo.setReserveOrder(reserveOrder);
		            
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reserveOrderInfo;
	}
	
}
