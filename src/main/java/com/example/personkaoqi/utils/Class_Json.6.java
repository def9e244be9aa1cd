package com.example.personkaoqi.utils;
import android.util.Log;
import com.example.personkaoqi.enity.Advicesettlement;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.enity.CoachList;
import com.example.personkaoqi.enity.PartnerFind;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.PlayPartner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {

	/**
	 * 查询陪打详细信息接口
	 * 
	 * @param 陪打ID
	 * @return 陪打对象
	 */
	public static PartnerFind queryPlayPartner(String partner_id) {
		PartnerFind partner = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "querySparringPartnerInfo");
			map.put("student_id", partner_id);
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------陪打详细信息接口", result);
			Gson gson = new Gson();
			Type type = new TypeToken<PartnerFind>() {
			}.getType();
			partner = gson.fromJson(result, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return partner;
	}

	/**
	 * 查询商圈列表接口
	 * 
	 * @param user_id
	 *            用户ID
	 * @return 商圈List
	 */
	public static List<String[]> queryDistrictList(String user_id) {
		List<String[]> strList = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryDistrictList");
			map.put("user_id", user_id);
			String key = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", key);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询商圈列表接口", result);
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONArray jsonArray = jsonobject.getJSONArray("district_list");
				if (jsonArray != null && jsonArray.length() > 0) {
					strList = new ArrayList<String[]>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						strList.add(new String[] {
								jsonObject2.getString("district_id"),
								jsonObject2.getString("district_name") });
					}
					return strList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strList;
	}

	/**
	 * 预约陪打提交订单
	 * 
	 * @param PartnerOrder
	 *            订单对象
	 * @return 支付对象
	 */
	public static Pay createOrder(PartnerOrder partnerorder) {
		Pay pay = null;
		Log.i("------预约陪打提交订单", partnerorder.toString());
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "createOrder");
			map.put("student_id", partnerorder.student_id);// 用户编号
			map.put("student_name", partnerorder.student_name);// 用户姓名
			map.put("order_type", partnerorder.order_type);//订单类型
			map.put("order_name", partnerorder.order_name);//订单名称
			map.put("order_total", partnerorder.order_total);//订单金额
			map.put("goods_num", partnerorder.goods_num);//订单商品数量
			map.put("reservation_type", partnerorder.reservation_type);//预约类型
			map.put("reservation_name", partnerorder.reservation_name);//预约人
			map.put("reservation_phone", partnerorder.reservation_phone);//预约联系方式
			map.put("venues_addr", partnerorder.venues_addr);//训练地点
			map.put("district_id", partnerorder.district_id);//   商圈ID
			map.put("district_name", partnerorder.district_name);//      商圈名称
			map.put("partner_id", partnerorder.partner_id);//      陪打编号
			map.put("partner_name", partnerorder.partner_name);//      陪打名称
			map.put("partner_date", partnerorder.partner_date);//      陪打日期
			map.put("start_time", partnerorder.start_time);//      开始时间
			map.put("end_time", partnerorder.end_time);//      结束时间
			map.put("partner_fees", partnerorder.partner_fees);//      陪打费用
			map.put("venues_id", partnerorder.venues_id);//      场馆编号
			map.put("venues_free", partnerorder.venues_free);//      场地费
			map.put("desc", partnerorder.desc);//      描述
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------预约陪打提交订单result", result);
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.getString("result_code").toString())) {
				JSONObject json2 = json.getJSONObject("data");
				pay = new Pay(json2.getString("trade_no"),
						json2.getString("payBakUrl"),
						json2.getString("order_total"),
						json2.getString("order_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}

	/**
	 * 查询陪打的相册
	 * 
	 * @param 陪打ID
	 * @return 图片URL列表（倒序）
	 */
	public static List<String> queryPhoto(String student_id) {
		List<String> piclist = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryPartnerPicList");
			map.put("student_id", student_id);
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------陪打人的相册", result);
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONArray jsonArray = jsonobject.getJSONArray("pic_list");
				if (!"[]".equals(jsonArray) && !"".equals(jsonArray)
						&& jsonArray.length() > 0) {
					piclist = new ArrayList<String>();
					for (int i = jsonArray.length() - 1; i >= 0; i--) {
						piclist.add(jsonArray.getJSONObject(i).getString(
								"pic_url"));
					}
					return piclist;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return piclist;
	}

	/**
	 * 查询陪打列表信息接口
	 * 
	 * @param 页码、大小、性别、段位、职业、身高、价格、年龄、星座、血型、打球习惯、商圈
	 * @return 陪打List
	 */
	public static CoachList querySparringPartnerList(String current_page,
			String page_size, String sex, String rank_list, String Job_list,
			String height_start, String height_end, String fees_start,
			String fees_end, String age_start, String age_end,
			String constellation_list, String blood_type, String play_habit,
			String district_id) {
		CoachList coachList = new CoachList();
		ArrayList<Object> list_playPartner = new ArrayList<Object>();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "querySparringPartnerList");
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			map.put("sex", sex);
			map.put("rank", rank_list);
			map.put("job", Job_list);
			map.put("height_start", height_start);
			map.put("height_end", height_end);
			map.put("fees_start", fees_start);
			map.put("fees_end", fees_end);
			map.put("age_start", age_start);
			map.put("age_end", age_end);
			map.put("constellation", constellation_list);
			map.put("blood_type", blood_type);
			map.put("play_habit", play_habit);
			map.put("district_id", district_id);
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询陪打列表信息接口", result);
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				String have_data = jsonobject.getString("have_data");
				JSONArray jsonArray = jsonobject.getJSONArray("data_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					PlayPartner playPartner = new PlayPartner();
					playPartner
							.setReal_name(jsonObject2.getString("real_name"));
					playPartner.setRank(jsonObject2.getString("rank"));
					playPartner.setSex(jsonObject2.getString("sex"));
					playPartner.setFees(jsonObject2.getString("fees"));
					playPartner.setPic_url(jsonObject2.getString("cover_url"));
					playPartner.setConstellation(jsonObject2
							.getString("constellation"));
					playPartner.setColor_value(jsonObject2
							.getString("color_value"));
					playPartner.setUser_id(jsonObject2.getString("user_id"));
					playPartner.setIs_official(jsonObject2
							.getString("is_official"));
					list_playPartner.add(playPartner);
				}
				coachList.setHave_data(have_data); 
				coachList.setList_coach(list_playPartner);
				return coachList;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coachList;
	}

	/**
	 * 筛选教练列表接口
	 * 
	 * @param 无
	 * @return 筛选条件List
	 */
	public static CoachConditions queryCoachConditions() {
		CoachConditions coachConditions = new CoachConditions();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryCoachConditions");
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------筛选教练列表接口", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code =  jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray jsonArraySex = jsonobject.getJSONArray("sex_list");
				List<String[]> sexList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArraySex.length(); i++) {
					JSONObject jsonObject2 = jsonArraySex.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("sex_id"), jsonObject2.getString("sex_name")};
					sexList.add(sexs);
				}
				coachConditions.setSex_list(sexList); 
				
				
				JSONArray jsonArrayRank = jsonobject.getJSONArray("rank_list");
				List<String[]> rankList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayRank.length(); i++) {
					JSONObject jsonObject2 = jsonArrayRank.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("rank_id"), jsonObject2.getString("rank_name")};
					rankList.add(sexs);
				}
				coachConditions.setRank_list(rankList); 
				
				JSONArray jsonArrayPlayhabit = jsonobject.getJSONArray("play_habit_list");
				List<String[]> palyHabitList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayPlayhabit.length(); i++) {
					JSONObject jsonObject2 = jsonArrayPlayhabit.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("play_habit_id"), jsonObject2.getString("play_habit_name")};
					palyHabitList.add(sexs);
				}
				coachConditions.setPlay_habit_list(palyHabitList); 
				
				JSONArray jsonArrayFees = jsonobject.getJSONArray("fees_list");
				List<String[]> feesList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayFees.length(); i++) {
					JSONObject jsonObject2 = jsonArrayFees.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("max_fees"), jsonObject2.getString("min_fees")};
					feesList.add(sexs);
				}
				coachConditions.setFees_list(feesList); 
				
				JSONArray jsonArrayAge = jsonobject.getJSONArray("age_list");
				List<String[]> ageList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayAge.length(); i++) {
					JSONObject jsonObject2 = jsonArrayAge.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("max_age"), jsonObject2.getString("min_age")};
					ageList.add(sexs);
				}
				coachConditions.setAge_list(ageList); 
				
				JSONArray jsonArrayConstellation = jsonobject.getJSONArray("constellation_list");
				List<String[]> constellationList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayConstellation.length(); i++) {
					JSONObject jsonObject2 = jsonArrayConstellation.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("constellation_id"), jsonObject2.getString("constellation_name")};
					constellationList.add(sexs);
				}
				coachConditions.setConstellation_list(constellationList); 
				
				JSONArray jsonArrayBloodType = jsonobject.getJSONArray("blood_type_list");
				List<String[]> bloodTypeList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayBloodType.length(); i++) {
					JSONObject jsonObject2 = jsonArrayBloodType.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("blood_type_id"), jsonObject2.getString("blood_type_name")};
					bloodTypeList.add(sexs);
				}
				coachConditions.setBlood_type_list(bloodTypeList); 
				
				JSONArray jsonArrayDistrict = jsonobject.getJSONArray("district_list");
				List<String[]> districtTypeList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayDistrict.length(); i++) {
					JSONObject jsonObject2 = jsonArrayDistrict.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("district_id"), jsonObject2.getString("district_name")};
					districtTypeList.add(sexs);
				}
				coachConditions.setDistrict_list(districtTypeList); 
				
				return coachConditions;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coachConditions;
	}

	/**
	 * 筛选陪打列表接口
	 * 
	 * @param 无
	 * @return 筛选条件List
	 */
	public static CoachConditions queryPartnerConditions() {
		CoachConditions coachConditions = new CoachConditions();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryPartnerConditions");
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------筛选陪打列表接口", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code =  jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray jsonArraySex = jsonobject.getJSONArray("sex_list");
				List<String[]> sexList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArraySex.length(); i++) {
					JSONObject jsonObject2 = jsonArraySex.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("sex_id"), jsonObject2.getString("sex_name")};
					sexList.add(sexs);
				}
				coachConditions.setSex_list(sexList); 
				
				
				JSONArray jsonArrayRank = jsonobject.getJSONArray("rank_list");
				List<String[]> rankList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayRank.length(); i++) {
					JSONObject jsonObject2 = jsonArrayRank.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("rank_id"), jsonObject2.getString("rank_name")};
					rankList.add(sexs);
				}
				coachConditions.setRank_list(rankList); 
				
				JSONArray jsonArrayPlayhabit = jsonobject.getJSONArray("play_habit_list");
				List<String[]> palyHabitList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayPlayhabit.length(); i++) {
					JSONObject jsonObject2 = jsonArrayPlayhabit.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("play_habit_id"), jsonObject2.getString("play_habit_name")};
					palyHabitList.add(sexs);
				}
				coachConditions.setPlay_habit_list(palyHabitList); 
				
				JSONArray jsonArrayJob = jsonobject.getJSONArray("job_list");
				List<String[]> jobList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayJob.length(); i++) {
					JSONObject jsonObject2 = jsonArrayJob.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("job_id"), jsonObject2.getString("job_name")};
					jobList.add(sexs);
				}
				coachConditions.setJob_list(jobList); 
				
				JSONArray jsonArrayFees = jsonobject.getJSONArray("fees_list");
				List<String[]> feesList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayFees.length(); i++) {
					JSONObject jsonObject2 = jsonArrayFees.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("max_fees"), jsonObject2.getString("min_fees")};
					feesList.add(sexs);
				}
				coachConditions.setFees_list(feesList); 
				
				JSONArray jsonArrayHeight = jsonobject.getJSONArray("height_list");
				List<String[]> heightList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayHeight.length(); i++) {
					JSONObject jsonObject2 = jsonArrayHeight.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("max_height"), jsonObject2.getString("min_height")};
					heightList.add(sexs);
				}
				coachConditions.setHeight_list(heightList); 
				
				JSONArray jsonArrayAge = jsonobject.getJSONArray("age_list");
				List<String[]> ageList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayAge.length(); i++) {
					JSONObject jsonObject2 = jsonArrayAge.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("max_age"), jsonObject2.getString("min_age")};
					ageList.add(sexs);
				}
				coachConditions.setAge_list(ageList); 
				
				JSONArray jsonArrayConstellation = jsonobject.getJSONArray("constellation_list");
				List<String[]> constellationList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayConstellation.length(); i++) {
					JSONObject jsonObject2 = jsonArrayConstellation.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("constellation_id"), jsonObject2.getString("constellation_name")};
					constellationList.add(sexs);
				}
				coachConditions.setConstellation_list(constellationList); 
				
				JSONArray jsonArrayBloodType = jsonobject.getJSONArray("blood_type_list");
				List<String[]> bloodTypeList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayBloodType.length(); i++) {
					JSONObject jsonObject2 = jsonArrayBloodType.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("blood_type_id"), jsonObject2.getString("blood_type_name")};
					bloodTypeList.add(sexs);
				}
				coachConditions.setBlood_type_list(bloodTypeList); 
				
				JSONArray jsonArrayDistrict = jsonobject.getJSONArray("district_list");
				List<String[]> districtTypeList = new ArrayList<String[]>();
				for (int i = 0; i < jsonArrayDistrict.length(); i++) {
					JSONObject jsonObject2 = jsonArrayDistrict.getJSONObject(i);
					String[] sexs = new String[]{jsonObject2.getString("district_id"), jsonObject2.getString("district_name")};
					districtTypeList.add(sexs);
				}
				coachConditions.setDistrict_list(districtTypeList); 
				
				return coachConditions;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coachConditions;
	}

	/**
	 * 查询结算单列表
	 * 
	 * @param 用户编号、结算状态、当前页码、分页大小
	 * @return 结算单列表
	 */
	public static Advicesettlement querySettlementList(String user_id,
			String bill_status, String current_page, String page_size) {
		Advicesettlement advice= null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "querySettlementList");
			map.put("user_id", user_id);
			map.put("user_type", "0");// 固定0
			map.put("bill_status", bill_status);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String kk0 = MD5.getSign(map.toString(),
					"SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", kk0);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询结算单列表", result);
			Gson gson = new Gson();
			Type type = new TypeToken<Advicesettlement>() {
			}.getType();
			advice= gson.fromJson(result, type);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return advice;
	}

}
