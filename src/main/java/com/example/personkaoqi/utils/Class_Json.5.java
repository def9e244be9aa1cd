package com.example.personkaoqi.utils;
import android.content.Context;
import android.util.Log;

import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.Coach;
import com.example.personkaoqi.enity.CoachFind;
import com.example.personkaoqi.enity.CoachList;
import com.example.personkaoqi.enity.CommentStrategy;
import com.example.personkaoqi.enity.CourseComment;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.enity.Student;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {
	
	//查询支付订单列表
		public static List<ApproveOrder> queryPartnerOrderList(Context context, String current_page,
				String page_size) {
			List<ApproveOrder> list = null;
			try {
				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "queryPartnerOrderList");
				map.put("user_id", SPFUtil.getUser_id(context));
				map.put("user_type", "0");
				map.put("current_page", current_page);
				map.put("page_size", page_size);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
				Log.i("---------查询支付订单", result.toString());
				JSONObject jsonobject = new JSONObject(result);
				String result_code = jsonobject.getString("result_code");
				if (result_code.equals("0")) {
					JSONArray array = jsonobject
							.getJSONArray("order_list");
					if (!array.isNull(0)) {
						list = new ArrayList<ApproveOrder>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject2 = array.getJSONObject(i);
							ApproveOrder approve = new ApproveOrder();
							approve.setOrder_num(jsonObject2
									.getString("trade_no"));
							approve.setOrder_id(jsonObject2.getString("order_id"));
							approve.setStatus(jsonObject2.getString("status"));
							approve.setOrder_name(jsonObject2.getString("order_name"));
							approve.setPay_time(jsonObject2.getString("create_date"));
							approve.setPrice(jsonObject2.getString("order_total"));
							approve.setPayBakUrl(jsonObject2.getString("payBakUrl"));
							approve.setStudent_name(jsonObject2
									.getString("reservation_name"));
							approve.setContact(jsonObject2.getString("reservation_phone"));
							list.add(approve);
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
		
		//确认支付结果
		public static String checkPaymentStatus(String user_id,String order_num,String order_status) {
			String res=null;
			try {
				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "checkPaymentStatus");
				map.put("user_id", user_id);
				map.put("order_num",order_num);
				map.put("user_type", "0");
				map.put("order_status", order_status);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				Log.i("---认证订单同步通知发送", map.toString());
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
				Log.i("---认证订单同步通知", result.toString());
				JSONObject jsonobject = new JSONObject(result);
				String result_code = jsonobject.getString("result_code");
				if (result_code.equals("0")) {
					res="succeed";
				}else{
					res=result_code;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}
		
		//我的课程确认支付结果
		public static String checkPaymentStatusSallabus(String user_id,String order_num,String order_status,String order_type,String pay_type) {
			String res=null;
			try {
				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "synchronousOrderStatus");
				map.put("user_id", user_id);
				map.put("trade_no",order_num);
				map.put("user_type", "0");
				map.put("order_status", order_status);
				map.put("order_type", order_type);
				map.put("pay_type", pay_type);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				Log.i("---认证订单同步通知发送", map.toString());
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
				Log.i("---认证订单同步通知", result.toString());
				JSONObject jsonobject = new JSONObject(result);
				String result_code = jsonobject.getString("result_code");
				if (result_code.equals("0")) {
					res="succeed";
				}else{
					res=result_code;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}
		
		public static Pay createOrder(String coach_id, String coach_name,
				String student_id, String student_name, String order_type,
				String goods_num, String order_name, String contact,String order_date,String pay_type){
			Pay pay = new Pay();
			try {
				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "createOrder");
				map.put("coach_id", coach_id);
				map.put("coach_name", coach_name);
				map.put("student_id", student_id);
				map.put("student_name", student_name);
				map.put("order_type", order_type);
				map.put("goods_num", goods_num);
				map.put("order_name", order_name);
				map.put("order_date", order_date);
				map.put("pay_type", pay_type);
				map.put("contact", contact);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				Log.i("---提交订单接口发送", map.toString());
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
				Log.i("---提交订单接口", result.toString());
				JSONObject jsonobject = new JSONObject(result);
				String result_code = jsonobject.getString("result_code");
				if (result_code.equals("0")) {
					JSONObject jsonObject2 = jsonobject.getJSONObject("data");
					if ("1".equals(pay_type)) {
						pay.setOrder_id(jsonObject2.getString("trade_no"));
						pay.setDerate_count(jsonObject2.getString("derate_count"));
						pay.setOrder_total(jsonObject2.getString("order_total"));
						pay.setTrade_no(jsonObject2.getString("order_id"));
						pay.setPayBakUrl(jsonObject2.getString("payBakUrl"));
					}else{
					pay.setSign(jsonObject2.getString("sign"));
					pay.setTimestamp(jsonObject2.getString("timestamp"));
					pay.setPartnerid(jsonObject2.getString("partnerid"));
					pay.setNoncestr(jsonObject2.getString("noncestr"));
					pay.setPrepayid(jsonObject2.getString("prepayid"));
					pay.setPackage_id(jsonObject2.getString("package_id"));
					pay.setOrder_id(jsonObject2.getString("trade_no"));
					pay.setDerate_count(jsonObject2.getString("derate_count"));
					pay.setOrder_total(jsonObject2.getString("order_total"));
					pay.setTrade_no(jsonObject2.getString("order_id"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return pay;
		}
		
		// 查询课程评语
		public static List<CourseComment> QueryCourseEvaluationList(String user_id,
				String course_id, String current_page, String page_size) {
			List<CourseComment> courseComments = null;
			try {
				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "queryCourseEvaluationList");
				map.put("user_id", user_id);
				map.put("current_page", current_page);
				map.put("page_size", page_size);
				map.put("user_type", "0");// 1教练；0 学员
				map.put("course_id", course_id);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",
						map);
				Log.i("-----查询课程评语", "----" + result);
				JSONObject jsonobject = new JSONObject(result);
				String result_code = jsonobject.getString("result_code");
				if (result_code.equals("0")) {
					courseComments = new ArrayList<CourseComment>();
					JSONArray jsonArray = jsonobject.getJSONArray("course_list");
					if (!"[]".equals(jsonArray.toString())) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							CourseComment courseComment = new CourseComment();
							courseComment.setCourse_id(jsonObject
									.getString("course_id"));
							courseComment.setCourse_title(jsonObject
									.getString("course_title"));
							courseComment.setStart_date(jsonObject
									.getString("start_date"));
							courseComment.setSite_id(jsonObject
									.getString("site_id"));
							courseComment.setSite_name(jsonObject
									.getString("site_name"));
							courseComment.setStart_time(jsonObject
									.getString("start_time"));
							courseComment.setEnd_time(jsonObject
									.getString("end_time"));
							courseComment.setIs_comment(jsonObject
									.getString("is_comment"));
							courseComment.setIs_evaluate(jsonObject
									.getString("is_evaluate"));
							List<Student> student_list = new ArrayList<Student>();
							JSONArray jsonArrayStudent = jsonObject
									.getJSONArray("student_list");
							if (!"[]".equals(jsonArrayStudent)) {
								for (int j = 0; j < jsonArrayStudent.length(); j++) {
									JSONObject objectStudent = jsonArrayStudent
											.getJSONObject(j);
									Student student = new Student();
									student.setStudent_name(objectStudent
											.getString("student_name"));
									student.setStudent_id(objectStudent
											.getString("student_id"));
									student.setHeadimg(objectStudent
											.getString("head_portrait"));
									student.setComment_id(objectStudent
											.getString("comment_id"));
									student.setComment_content(objectStudent
											.getString("comment_content"));
									student.setComment_time(objectStudent
											.getString("comment_time"));
									student_list.add(student);
								}
								courseComment.setStudent(student_list);
							}
							List<Ability> ability_list = new ArrayList<Ability>();
							JSONArray jsonArrayAbility = jsonObject
									.getJSONArray("content_list");
							if (!"[]".equals(jsonArrayAbility)) {
								for (int j = 0; j < jsonArrayAbility.length(); j++) {
									JSONObject objectAbility = jsonArrayAbility
											.getJSONObject(j);
									Ability ability = new Ability();
									ability.setAbility_id(objectAbility
											.getString("ability_id"));
									ability.setAbility_name(objectAbility
											.getString("ability_name"));
									ability_list.add(ability);
								}
								courseComment.setAbility(ability_list);
							}
							List<Evaluate> evaluate_list = new ArrayList<Evaluate>();
							JSONArray jsonArrayEvaluate = jsonObject
									.getJSONArray("evaluate_list");
							if (!"[]".equals(jsonArrayEvaluate)) {
								for (int j = 0; j < jsonArrayEvaluate.length(); j++) {
									JSONObject objectEvaluate = jsonArrayEvaluate
											.getJSONObject(j);
									Evaluate evaluate = new Evaluate();
									evaluate.setStudent_id(objectEvaluate.getString("student_id"));
									evaluate.setStudent_name(objectEvaluate.getString("student_name"));
									evaluate.setEvaluate_id(objectEvaluate
											.getString("evaluate_id"));
									evaluate.setHead_portrait(objectEvaluate
											.getString("head_portrait"));
									evaluate.setEvaluate_content(objectEvaluate
											.getString("evaluate_content"));
									evaluate.setEvaluate_time(objectEvaluate
											.getString("evaluate_time"));
									evaluate.setCommunication(objectEvaluate
											.getString("communication"));
									evaluate.setSolve_problem(objectEvaluate
											.getString("solve_problem"));
									evaluate.setTeach_attitude(objectEvaluate
											.getString("teach_attitude"));
									evaluate.setTime_manage(objectEvaluate
											.getString("time_manage"));
									evaluate_list.add(evaluate);
								}
								courseComment.setEvaluate(evaluate_list);
							}
							courseComments.add(courseComment);
						}
						return courseComments;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return courseComments;
		}
		
		/**
		 * 查询攻略列表
		 * 
		 * @param current_page
		 *            页码
		 */
		public static List<Information> AnalyticMethod(String type_content,
				int current_page) {
			ArrayList<Information> list = new ArrayList<Information>();

			try {

				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "queryInformationList");
				map.put("current_page", String.valueOf(current_page));
				map.put("page_size", "10");
				map.put("data_type", "1");
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",
						map);
				Log.i("2.11	攻略列表接口result", result);
				JSONObject jsonObject = new JSONObject(result);
				String result_code = jsonObject.getString("result_code");
				if (result_code.equals("0")) {
					JSONArray jsonArray = jsonObject
							.getJSONArray("information_list");
					for (int i = 0; i < jsonArray.length(); i++) {
						// 循环创建多个图片集合
						List<Pic_url> pic_urls = new ArrayList<Pic_url>();
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						String upload_person = jsonObject2
								.getString("upload_person");
						String information_id = jsonObject2
								.getString("information_id");
						String title = jsonObject2.getString("title");
						String content = jsonObject2.getString("content");
						String create_date = jsonObject2
								.getString("create_date");
						String update_date = jsonObject2
								.getString("update_date");
						String upload_name = jsonObject2
								.getString("upload_name");
						String praise_num = jsonObject2
								.getString("praise_num");
						String review_num = jsonObject2
								.getString("review_num");
						String is_recommend = jsonObject2
								.getString("is_recommend");
						String phone = jsonObject2.getString("phone");
						String address = jsonObject2.getString("address");
						String lowest_price = jsonObject2
								.getString("lowest_price");

						JSONArray arraypic_list = jsonObject2
								.getJSONArray("pic_list");
						for (int j = 0; j < arraypic_list.length(); j++) {
							JSONObject jsonObject3 = arraypic_list
									.getJSONObject(j);
							String path = jsonObject3.getString("pic_url");
							String pathid = jsonObject3
									.getString("information_id");
							Pic_url pic_url = new Pic_url(pathid, path);
							pic_urls.add(pic_url);
						}
						Information person = new Information(information_id,
								title, content, "", "", upload_person,
								upload_name, praise_num, review_num, "",
								is_recommend, "", create_date, update_date,
								pic_urls,phone,address,lowest_price);
						Log.i("2.11	攻略列表接口person", person.toString());
						list.add(person);
					}
					return list;
				}
			} catch (JSONException e) {
				list = null;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
		
		/**
		 * 查询攻略详情信息（场馆名称、平日价格、黄金时段价格）
		 */
		public static List<String[]> queryInformationInfo(String venues_id) {
			List<String[]> list = new ArrayList<String[]>();

			try {

				JSONObject map = new JSONObject();
				map = Class_Json.Mustmap(map);
				map.put("service", "queryInformationInfo");
				map.put("venues_id", venues_id);
				String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
				map.put("sign", sign);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",
						map);
				Log.i("2.11	查询攻略详情信息接口result", result);
				JSONObject jsonObject = new JSONObject(result);
				String result_code = jsonObject.getString("result_code");
				if (result_code.equals("0")) {
					JSONArray jsonArray = jsonObject
							.getJSONArray("venues_list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						String name = jsonObject2.getString("name");
						String weekday_price = jsonObject2.getString("weekday_price");
						String gold_price = jsonObject2.getString("gold_price");
						String[] venue = new String[]{name,weekday_price,gold_price};
						list.add(venue);
						
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	
		/**
		 * 查询攻略评论 回复
		 * 
		 * @param information
		 *            攻略ID
		 * @param current_page
		 *            页码
		 */
		public static ArrayList<CommentStrategy> SelectMethod_Comment(
				String information, int current_page) {
			ArrayList<CommentStrategy> list = new ArrayList<CommentStrategy>();

			try {

				JSONObject map = new JSONObject();
				map.put("service", "queryReviewList");
				map.put("project_id", "1");
				map.put("information_id", information);
				map.put("current_page", current_page);
				map.put("review_type", 0);
				map.put("page_size", 10);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",
						map);
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("review_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					String review_person = jsonObject2
							.getString("review_person");
					String review_id = jsonObject2.getString("review_id");
					String review_content = jsonObject2
							.getString("review_content");
					String review_time = jsonObject2.getString("review_time");
					String information_id = jsonObject2
							.getString("information_id");
					CommentStrategy comm = new CommentStrategy(review_id,
							information_id, review_content, review_person,
							review_time);

					list.add(comm);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;

		}
		/**
		 * 添加攻略评论
		 * 
		 * @param information_id
		 *            攻略id
		 * @param review_content
		 *            评论内容
		 * @param review_person
		 *            评论人ID
		 */
		public static String AddMethod_Comment(String information_id,
				String review_content, String review_person) {
			String result_desc = null;
			try {
				JSONObject map = new JSONObject();
				map.put("service", "addReviewInfo");
				map.put("project_id", "1");
				map.put("review_type", 0);
				map.put("information_id", information_id);
				map.put("review_content", review_content);
				map.put("review_person", review_person);
				String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",
						map);
				JSONObject jsonObject = new JSONObject(result);
				result_desc = jsonObject.getString("result_desc");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result_desc;
		}
		//查询教练列表

				public static CoachList queryCoachList(String current_page,
						String page_size, String sex, String rank,
						String play_habit, String max_fees, String min_fees,
						String max_age, String min_age, String constellation,
						String blood_type, String province, String city,
						String district) {
					CoachList coachList = new CoachList();
					ArrayList<Object> list_coach = new ArrayList<Object>();
					try {
						JSONObject map = new JSONObject();
						map = Class_Json.Mustmap2(map);
						map.put("service", "queryCoachList");
						map.put("current_page", current_page);
						map.put("page_size", page_size);
						map.put("sex", sex);
						map.put("rank", rank);
						map.put("play_habit", play_habit);
						map.put("max_fees", max_fees);
						map.put("min_fees", min_fees);
						map.put("max_age", max_age);
						map.put("min_age", min_age);
						map.put("constellation", constellation);
						map.put("blood_type", blood_type);
						map.put("province", province);
						map.put("city", city);
						map.put("district", district);
						String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
						map.put("sign", sign);
						String result = HttpRequest.JsonPost(
								"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
						Log.i("------教练列表", result);
						JSONObject jsonobject = new JSONObject(result);
						String result_code = jsonobject.getString("result_code");
						if (result_code.equals("0")) {
							String have_data = jsonobject.getString("have_data");
							JSONArray jsonArray = jsonobject
									.getJSONArray("coach_list");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = jsonArray.getJSONObject(i);
								Coach coach = new Coach();
								coach.setCoach_id(jsonObject2.getString("coach_id"));
								coach.setReal_name(jsonObject2.getString("real_name"));
								coach.setSales_type(jsonObject2.getString("sales_type"));
								coach.setFees(jsonObject2.getString("coach_fee"));
								coach.setCover_url(jsonObject2.getString("cover_url"));
								coach.setSex(jsonObject2.getString("sex"));
								list_coach.add(coach);
							}

							coachList.setHave_data(have_data);
							coachList.setList_coach(list_coach);
							return coachList;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return coachList;
				} 
				public static CoachFind queryCoachInfo(String coach_id) {
					CoachFind coach = null;
					try {
						JSONObject map = new JSONObject();
						map = Class_Json.Mustmap2(map);
						map.put("service", "queryCoachInfo");
						map.put("coach_id", coach_id);
						String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
						map.put("sign", sign);
						String result = HttpRequest.JsonPost(
								"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
						Log.i("------查询教练详细信息接口", result);
						Gson gson = new Gson();
						Type type = new TypeToken<CoachFind>() {
						}.getType();
						coach = gson.fromJson(result, type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return coach;
				}	

}
