package com.example.personkaoqi.utils;
import android.content.Context;
import android.util.Log;

import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.enity.Date_list;
import com.example.personkaoqi.enity.PartnerInfo;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.enity.RankList;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {
	/**
	 * 加入俱乐部
	 * 
	 * @param context
	 * @param user_id
	 *            用户id
	 * @param id
	 *            俱乐部id
	 * @param instructor_code
	 * @param verify_message
	 *            申请信息
	 * @return
	 */
	public static String JoinClub(Context context, String user_id, String id,
			String instructor_code, String verify_message) {
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "joinClub");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("club_id", id);
			map.put("instructor_code", instructor_code);
			map.put("verify_message", verify_message);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------申请俱乐部", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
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
	 * 退出俱乐部
	 * 
	 * @param user_id
	 *            用户id
	 * @param club_id
	 *            俱乐部id
	 * @return
	 */
	public static String QuitClub(String user_id, String club_id) {
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "quitClub");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("club_id", club_id);

			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("QuitClub", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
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
	 * 查询课程学员信息
	 * 
	 * @param student_id
	 *            学员id
	 * @return
	 */

	public static Person_Data QueryStudentInfoForCourse(String student_id) {
		Person_Data data = null;

		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryStudentInfoForCourse");
			map.put("student_id", student_id);

			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			Log.i("queryStudentInfoForCourse=" + student_id, result.toString());

			if (result_code.equals("0")) {
				data = new Person_Data();
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				JSONObject jsonobject2 = jsonarray.getJSONObject(0);
				data.rank = jsonobject2.getString("rank");
				data.sex = jsonobject2.getString("sex");
				data.head_portrait = jsonobject2.getString("head_portrait");
				data.next_rank = jsonobject2.getString("next_rank");
				data.student_name = jsonobject2.getString("student_name");
				data.student_id = jsonobject2.getString("student_id");
				data.class_hour = jsonobject2.getInt("class_hour");
				data.is_official = jsonobject2.getString("is_official");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 查询学员信息
	 * 
	 * @param student_id
	 * @return
	 */
	public static Person_Data QueryStudentInfo(Context mcontext,
			String student_id) {
		Person_Data data = null;
		Context context = mcontext;
		List<Ability> abilities = new ArrayList<Ability>();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryStudentInfo");
			map.put("student_id", student_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			Log.i("查询个人信息------" + student_id, result.toString());
			if (result_code.equals("0")) {
				if (!"{}".equals(jsonobject.getString("data").toString())) {
					data = new Person_Data();
					JSONObject jsonobject2 = jsonobject
							.getJSONObject("data");
					data.rank = jsonobject2.getString("rank");
					data.sex = jsonobject2.getString("sex");
					data.head_portrait = jsonobject2
							.getString("head_portrait");
					SPFUtil.setHeadUrl(mcontext,
							jsonobject2.getString("head_portrait"));
					data.next_rank = jsonobject2.getString("next_rank");
					data.growth_rank = jsonobject2.getString("growth_rank");
					data.play_years = jsonobject2.getString("play_years");
					data.current_point = jsonobject2.getString("current_point");
					data.student_name = jsonobject2.getString("student_name");
					data.description = jsonobject2.getString("description");
					data.province = jsonobject2.getString("province_name");
					data.city = jsonobject2.getString("city_name");
					data.district = jsonobject2.getString("district_name");

					String province_name = jsonobject2
							.getString("province_name");
					String city_name = jsonobject2.getString("city_name");
					String district_name = jsonobject2
							.getString("district_name");
					String province_no = jsonobject2.getString("province");
					String city_no = jsonobject2.getString("city");
					String district_no = jsonobject2.getString("district");
					if (!province_name.equals("")) {
						if (province_name.equals(city_name)) {
							data.address = province_name + "," + district_name
									+ "-" + province_no + "," + city_no + ","
									+ district_no;

						} else {
							if ("".equals(district_name)) {
								data.address = province_name + "," + city_name
										+ "-" + province_no + "," + city_no
										+ "," + district_no;
							} else {
								data.address = province_name + "," + city_name
										+ "," + district_name + "-"
										+ province_no + "," + city_no + ","
										+ district_no;
							}

						}
					} else {
						data.address = "";
					}

					SPFUtil.setReal_name(context,
							jsonobject2.getString("student_name"));
					SPFUtil.setSex(context, jsonobject2.getString("sex"));
					SPFUtil.setRank(context, jsonobject2.getString("rank"));
					SPFUtil.setOfficial(context,
							jsonobject2.getString("is_official"));

					data.student_id = jsonobject2.getString("student_id");
					data.class_hour = jsonobject2.getInt("class_hour");
					data.goup_point = jsonobject2.getString("goup_point");
					data.is_official = jsonobject2.getString("is_official");
					JSONArray jsonarray = jsonobject2
							.getJSONArray("ability_list");
					for (int i = 0; i < jsonarray.length(); i++) {
						jsonobject2 = jsonarray.getJSONObject(i);
						Ability ability = new Ability();
						ability.point = jsonobject2.getString("point");
						ability.ability_name = jsonobject2
								.getString("ability_name");
						ability.weight = jsonobject2.getDouble("weight");

						ability.ability_id = jsonobject2
								.getString("ability_id");
						abilities.add(ability);
					}
					data.ability_list = abilities;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 查询个人信息新接口
	 * 
	 * @param student_id
	 * @return
	 */
	public static Person_Data QueryStudentInfoNew(Context mcontext,
			String student_id) {
		Person_Data data = null;
		Context context = mcontext;
		List<Ability> abilities = new ArrayList<Ability>();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryStudentInfo");
			map.put("student_id", student_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			Log.i("查询个人信息新接口------" + student_id, result.toString());
			if (result_code.equals("0")) {
				if (!"{}".equals(jsonobject.getString("data").toString())) {
					data = new Person_Data();
					JSONObject jsonobject2 = jsonobject
							.getJSONObject("data");
					data.rank = jsonobject2.getString("rank");
					data.sex = jsonobject2.getString("sex");
					data.head_portrait = jsonobject2
							.getString("head_portrait");
					data.next_rank = jsonobject2.getString("next_rank");
					data.growth_rank = jsonobject2.getString("growth_rank");
					data.play_years = jsonobject2.getString("play_years");
					data.current_point = jsonobject2.getString("current_point");
					data.student_name = jsonobject2.getString("student_name");
					data.description = jsonobject2.getString("description");
					data.province = jsonobject2.getString("province_name");
					data.city = jsonobject2.getString("city_name");
					data.district = jsonobject2.getString("district_name");
					data.partner_type = jsonobject2.getString("partner_type");

					String province_name = jsonobject2
							.getString("province_name");
					String city_name = jsonobject2.getString("city_name");
					String district_name = jsonobject2
							.getString("district_name");
					String province_no = jsonobject2.getString("province");
					String city_no = jsonobject2.getString("city");
					String district_no = jsonobject2.getString("district");
					if (!province_name.equals("")) {
						if (province_name.equals(city_name)) {
							data.address = province_name + "," + district_name
									+ "-" + province_no + "," + city_no + ","
									+ district_no;

						} else {
							if ("".equals(district_name)) {
								data.address = province_name + "," + city_name
										+ "-" + province_no + "," + city_no
										+ "," + district_no;
							} else {
								data.address = province_name + "," + city_name
										+ "," + district_name + "-"
										+ province_no + "," + city_no + ","
										+ district_no;
							}

						}
					} else {
						data.address = "";
					}

					SPFUtil.setReal_name(context,
							jsonobject2.getString("student_name"));
					SPFUtil.setSex(context, jsonobject2.getString("sex"));
					SPFUtil.setRank(context, jsonobject2.getString("rank"));
					SPFUtil.setOfficial(context,
							jsonobject2.getString("is_official"));

					data.student_id = jsonobject2.getString("student_id");
					data.class_hour = jsonobject2.getInt("class_hour");
					data.goup_point = jsonobject2.getString("goup_point");
					data.is_official = jsonobject2.getString("is_official");
					JSONArray jsonarray = jsonobject2
							.getJSONArray("ability_list");
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobject3 = jsonarray.getJSONObject(i);
						Ability ability = new Ability();
						ability.point = jsonobject3.getString("point");
						ability.ability_name = jsonobject3
								.getString("ability_name");
						ability.weight = jsonobject3.getDouble("weight");
						ability.ability_id = jsonobject3
								.getString("ability_id");
						abilities.add(ability);
					}
					data.ability_list = abilities;

					if ("1".equals(jsonobject2
							.getString("partner_type"))) {
						// 陪打信息
						try {
							PartnerInfo partnerInfo = new PartnerInfo();
							JSONObject jsonobject3 = jsonobject2
									.getJSONObject("partner_info");
							partnerInfo.setPartner_fee(jsonobject3
									.getString("partner_fee"));
							partnerInfo.setAge(jsonobject3.getString("age"));
							partnerInfo.setHeight(jsonobject3
									.getString("height"));
							partnerInfo
									.setConstellation_id(jsonobject3
											.getString("constellation_id"));
							partnerInfo.setConstellation_name(jsonobject3
									.getString("constellation_name"));
							partnerInfo.setBlood_type_id(jsonobject3
									.getString("blood_type_id"));
							partnerInfo.setBlood_type_name(jsonobject3
									.getString("blood_type_name"));
							partnerInfo.setPlay_habit_id(jsonobject3
									.getString("play_habit_id"));
							partnerInfo.setPlay_habit_name(jsonobject3
									.getString("play_habit_name"));
							partnerInfo.setJob_id(jsonobject3
									.getString("job_id"));
							partnerInfo.setJob_name(jsonobject3
									.getString("job_name"));

							partnerInfo
									.setStart_work_time(jsonobject3
											.getString("start_work_time"));
							partnerInfo
									.setEnd_work_time(jsonobject3
											.getString("end_work_time"));
							partnerInfo
									.setStart_week_time(jsonobject3
											.getString("start_week_time"));
							partnerInfo.setEnd_week_time(jsonobject3
									.getString("end_week_time"));
							partnerInfo.setRest_date(jsonobject3
									.getString("rest_date"));

							partnerInfo.setIs_venues(jsonobject3
									.getString("is_venues"));

							JSONArray jsonarray2 = jsonobject3
									.getJSONArray("venues_list");
							List<String[]> venues_list = new ArrayList<String[]>();
							for (int i = 0; i < jsonarray2.length(); i++) {
								JSONObject jsonobject4 = jsonarray2.getJSONObject(i);
								String venues[] = new String[2];
								venues[0] = jsonobject4.getString("venues_fee");
								venues[1] = jsonobject4.getString("venues_name");
								venues_list.add(venues);
							}
							partnerInfo.setVenues_list(venues_list);

							jsonarray2 = jsonobject3
									.getJSONArray("district_list");
							List<String[]> district_list = new ArrayList<String[]>();
							for (int i = 0; i < jsonarray2.length(); i++) {
								JSONObject jsonobject4 = jsonarray2.getJSONObject(i);
								String district[] = new String[2];
								district[0] = jsonobject4.getString("district_id");
								district[1] = jsonobject4
										.getString("district_name");
								district_list.add(district);
							}
							partnerInfo.setDistrict_list(district_list);

							data.partnerInfo = partnerInfo;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 查询陪打详情筛选信息接口(职业和区域)
	 * 
	 */
	public static CoachConditions queryPartnerInfoConditions() {
		CoachConditions coachConditions = new CoachConditions();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryPartnerInfoConditions");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询赔打详情筛选信息接口", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {

				JSONArray jsonarray = jsonobject.getJSONArray("job_list");
				List<String[]> job_list = new ArrayList<String[]>();
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject2 = jsonarray.getJSONObject(i);
					String sexs[] = new String[2];
					sexs[0] = jsonobject2.getString("job_id");
					sexs[1] = jsonobject2.getString("job_name");
					job_list.add(sexs);
				}
				coachConditions.setJob_list(job_list);

				jsonarray = jsonobject.getJSONArray("district_list");
				List<String[]> district_type_list = new ArrayList<String[]>();
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject2 = jsonarray.getJSONObject(i);
					String ages[] = new String[2];
					ages[0] = jsonobject2.getString("district_id");
					ages[1] = jsonobject2.getString("district_name");
					district_type_list.add(ages);
				}
				coachConditions.setDistrict_list(district_type_list);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coachConditions;
	}

	/*
	 * 查询个人技能详情
	 */
	public static List<Ability> QueryAbilityDetail(String parent_id,
			 String user_id) {
		List<Ability> abilities = new ArrayList<Ability>();

		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryPersonalSkillDetails");
			map.put("parent_id", parent_id);
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			Log.i("result_code", result.toString());
			if (result_code.equals("0")) {
				JSONArray jsonarray = jsonobject.getJSONArray("ability_list");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject2 = jsonarray.getJSONObject(i);
					Ability ability = new Ability();
					ability.ability_id = jsonobject2.getString("ability_id");
					ability.ability_name = jsonobject2
							.getString("ability_name");
					ability.point = jsonobject2.getString("point");

					ability.weight = jsonobject2.getDouble("weight");

					String weightText = jsonobject2.getString("weight");
					Log.i(weightText + "ffffff", jsonobject2.getDouble("weight")
							+ "====");
					abilities.add(ability);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return abilities;

	}

	/*
	 * 查询排行榜
	 */
	public static RankList QueryRankList(String user_id, String query_type) {
		List<Date_list> date_lists = new ArrayList<Date_list>();
		RankList rankList = new RankList();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryRankList");
			map.put("user_type", "0");
			map.put("user_id", user_id);
			map.put("query_type", query_type);
			Log.i("query_type", query_type);
			map.put("current_page", "1");
			map.put("page_size", "10");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("QueryRankList", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray jsonarray2 = jsonobject.getJSONArray("my_data");
				for (int j = 0; j < jsonarray2.length(); j++) {
					JSONObject jsonobject3 = jsonarray2.getJSONObject(j);
					rankList.related_id = jsonobject3.getString("related_id");
					rankList.related_name = jsonobject3
							.getString("related_name");
					rankList.related_url = jsonobject3.getString("related_url");
					rankList.related_rank = jsonobject3
							.getString("related_rank");
				}
				JSONArray jsonarray = jsonobject.getJSONArray("data_list");
				for (int i = 0; i < jsonarray.length(); i++) {
					Date_list datelist = new Date_list();
					JSONObject jsonobject2 = jsonarray.getJSONObject(i);
					datelist.date_id = jsonobject2.getString("date_id");
					datelist.date_name = jsonobject2.getString("date_name");
					datelist.date_url = jsonobject2.getString("date_url");
					datelist.date_city = jsonobject2.getString("date_city");
					datelist.growth_value = jsonobject2
							.getString("growth_value");

					date_lists.add(datelist);
				}
				rankList.data_list = date_lists;

			}
		} catch (JSONException e) {
			e.printStackTrace();
			rankList = null;
		} catch (Exception e) {
			e.printStackTrace();
			rankList = null;
		}
		return rankList;

	}

	/*
	 * 完善个人信息
	 */
	public static String CompleteUserInfo(String real_name, String sex,
			String user_id, String head_portrait, String address,
			String description, String two_dimensional_code, String rank,
			String play_years) {
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "completeUserInfo");
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("head_portrait", head_portrait);
			map.put("rank", rank);
			map.put("real_name", real_name);
			map.put("play_years", play_years);
			map.put("sex", sex);
			// address 格式: 省,市[,区]
			if ("".equals(address)) {
				map.put("province", "");
				map.put("city", "");
				map.put("district", "");
			} else {
				if (address.split(",").length == 2) {
					map.put("province", address.split(",")[0]);
					map.put("city", address.split(",")[1]);
					map.put("district", "");
				} else {
					map.put("province", address.split(",")[0]);
					map.put("city", address.split(",")[1]);
					map.put("district", address.split(",")[2]);
				}

			}

			map.put("description", description);
			map.put("two_dimensional_code", two_dimensional_code);

			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY",
					"UTF-8");
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------修改教练个人信息", result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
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

}
