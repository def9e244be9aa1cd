package com.example.personkaoqi.utils;

import android.content.Context;
import android.util.Log;

import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.AuthenticationInfo;
import com.example.personkaoqi.enity.Club_Student;
import com.example.personkaoqi.enity.NewCourseList;
import com.example.personkaoqi.enity.OrderInfo;
import com.example.personkaoqi.enity.OrderList;
import com.example.personkaoqi.enity.OrderTotal;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.enity.TourMatch;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.enity.User;
import com.example.personkaoqi.enity.UsptaTrainerOrderInfo;
import com.example.personkaoqi.enity.UsptaUpgradeInfoOrderInfo;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds signed requests to the backend service and parses the replies.
 */
public class Class_Json {
	
	/**
	 * 2.9查询订单列表
	 * @param user_id             用户编号
	 * @param current_page        当前页
	 * @param page_size           每页显示个数
	 */
	public static OrderList queryOrderList(String user_id,String current_page,String page_size){
		OrderList orderList = new OrderList();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryOrderList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.9\t查询订单列表接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.9\t查询订单列表接口result",result);
			
			Gson gson = new Gson();
			orderList = gson.fromJson(result, OrderList.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return orderList;
	}
	
	/**
	 * 2.10	查询uspata订单详情接口
	 * @param user_id             用户编号
	 * @param order_id            订单编号
	 */
	public static OrderInfo queryOrderInfo(String user_id,String order_id){
		OrderInfo orderInfo = new OrderInfo();
		try{
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryOrderInfo");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.10\t查询uspata订单详情接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.10\t查询uspata订单详情接口result",result);
			
			Gson gson = new Gson();
			orderInfo = gson.fromJson(result, OrderInfo.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return orderInfo;
	}
	
	/**
	 * 2.13	查询我的认证列表接口
	 * @param user_id              用户编号
	 * @param current_page         当前页
	 * @param page_size            每页显示个数
	 */
	public static OrderList queryAuthenticationList(String user_id,String current_page,String page_size){
		OrderList orderList = new OrderList();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryAuthenticationList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.13\t查询我的认证列表接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.13\t查询我的认证列表接口result",result);
			
			Gson gson = new Gson();
			orderList = gson.fromJson(result, OrderList.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return orderList;
	}
	
	/**
	 * 2.14	查询uspata认证详情接口
	 * @param user_id             用户编号
	 * @param order_id            订单编号
	 */
	public static AuthenticationInfo queryAuthenticationInfo(String user_id,String order_id){
		AuthenticationInfo authenticationInfo = new AuthenticationInfo();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryAuthenticationInfo");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.14\t查询uspata认证详情接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.14\t查询uspata认证详情接口result",result);
			
			Gson gson = new Gson();
			authenticationInfo = gson.fromJson(result, AuthenticationInfo.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return authenticationInfo;
	}
	
	/**
	 * 3.18	查询培训师预约详情接口
	 * @param user_id            用户编号
	 * @param order_id           订单编号
	 */
	public static UsptaTrainerOrderInfo queryTrainerOrderInfo(String user_id,String order_id){
		UsptaTrainerOrderInfo usptaTrainerOrderInfo = new UsptaTrainerOrderInfo();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryTrainerOrderInfo");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------3.18\t查询培训师预约详情接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.18\t查询培训师预约详情接口result",result);
			
			Gson gson = new Gson();
			usptaTrainerOrderInfo = gson.fromJson(result, UsptaTrainerOrderInfo.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return usptaTrainerOrderInfo;
	}
	
	/**
	 * 3.19	查询uspata会员升级订单详情接口
	 * @param user_id           用户编号
	 * @param order_id          订单编号
	 */
	public static UsptaUpgradeInfoOrderInfo queryUpgradeInfoOrderInfo(String user_id,String order_id){
		UsptaUpgradeInfoOrderInfo usptaUpgradeInfoOrderInfo = new UsptaUpgradeInfoOrderInfo();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryUpgradeInfoOrderInfo");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------3.19\t查询uspata会员升级订单详情接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.19\t查询uspata会员升级订单详情接口result",result);
			
			Gson gson = new Gson();
			usptaUpgradeInfoOrderInfo = gson.fromJson(result, UsptaUpgradeInfoOrderInfo.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return usptaUpgradeInfoOrderInfo;
	}
	
	/**
	 * 2.11	查询课程列表接口
	 * @param user_id                用户编号
	 */
	public static NewCourseList queryNewCourseList(String user_id){
		NewCourseList newCourseList = new NewCourseList();
		try{
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryNewCourseList");
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.11\t查询课程列表接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.11\t查询课程列表接口result",result);
			
			Gson gson = new Gson();
			newCourseList = gson.fromJson(result, NewCourseList.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return newCourseList;
	}
	
	/**
	 * 2.4	二次支付接口
	 * @param user_id                用户编号
	 * @param order_id               订单编号
	 */
	public static Pay payOrderInfo(String user_id,String order_id){
		Pay pay = new Pay();
		try{
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "payOrderInfo");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------2.4\t二次支付接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.4\t二次支付接口result",result);
			
			Gson gson = new Gson();
			pay = gson.fromJson(result, Pay.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return pay;
	}

	public static String Approve(Context context,String coach_id, User user,List<String> card_pic,List<String> certificate){
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service", "identification");
			map.put("coach_id", coach_id);//教练
			map.put("real_name", user.real_name);
			map.put("sex", user.sex);
			map.put("age", user.age);
			map.put("play_style",user.play_style);
			map.put("play_habit",user.play_habir);
			map.put("card_pic_list",card_pic);
			map.put("certificate_list",certificate);
			map.put("koqee_code",user.instructor_code);
			map.put("description",user.play_honor);
			map.put("email",user.mainl);
			map.put("contact",SPFUtil.getPhone(context));
			map.put("card_num",user.card_num);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("ssssss",result.toString()+"aaaaaa");
			
			JSONObject jsonobject = new JSONObject(result); 
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				res = "succeed";
				String is_authentication = jsonobject.getString("is_authentication");
				SPFUtil.setIs_authentication(context, is_authentication);
			}else if(result_code.equals("10101014")){
				res = "succeed";
				SPFUtil.setIs_authentication(context, "0");
			}else{
				res = result_code;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace(); 
		}
		return res;
	}
	
	public static String CompleteUserInfo(String user_id, String head_portrait, String address, String description, String two_dimensional_code,
			String play_years, String coach_fee, String age, String constellation, String blood_type_id, String coach_des, String qualifications,
			String honor, String course, String content, String speciality, String territory, String experience){
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap2(map);
			map.put("service", "completeUserInfo");
			map.put("user_id", user_id);
			map.put("user_type","1");
			map.put("head_portrait", head_portrait);
			map.put("play_years",play_years);
			map.put("fees",coach_fee);
			map.put("age",age);
			map.put("constellation",constellation);
			map.put("blood_type_id",blood_type_id);
			map.put("coach_des",coach_des);
			map.put("qualifications",qualifications);
			map.put("honor",honor);
			map.put("course",course);
			map.put("content",content);
			map.put("speciality",speciality);
			map.put("territory",territory);
			map.put("experience",experience);
			
			// address is "province,city" or "province,city,district"
			if("".equals(address)){
				map.put("province","");
				map.put("city","");
				map.put("district","");
			}else if(address.split(",").length==2){
				map.put("province",address.split(",")[0]);
				map.put("city",address.split(",")[1]);
				map.put("district","");
			}else{
				map.put("province",address.split(",")[0]);
				map.put("city",address.split(",")[1]);
				map.put("district",address.split(",")[2]);
			}
			map.put("description",description);
			map.put("two_dimensional_code",two_dimensional_code);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			Log.i("------修改教练个人信息map",map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------修改教练个人信息",result);
			
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				res = "succeed";
			}else{
				res = result_code;
			}

		}catch (JSONException e) {
			e.printStackTrace(); 
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}
	
	public static List<Train> Query_Student(String id,String coach_id,List<Club_Student> tr) {
		List<Train> list_train = new ArrayList<Train>();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("club_id",id );
			map.put("coach_id",coach_id );
			map.put("current_page","1");
			map.put("page_size","10");
			map.put("service", "queryStudentList");
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("-----课程表查询学员","----"+result.toString());
			
			JSONObject jsonobject = new JSONObject(result); 
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				JSONArray jsonArray = jsonobject.getJSONArray("student_list");
	 			for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					String sex = jsonObject2.getString("sex"); 
					String city = jsonObject2.getString("city_name");
					String student_id = jsonObject2.getString("student_id");
					String nick_name = jsonObject2.getString("nick_name");
					String play_years = jsonObject2.getString("play_years");
					String head_portrait = jsonObject2.getString("head_portrait");
					jsonObject2.getString("club_id");
					String description = jsonObject2.getString("description");
					String real_name = jsonObject2.getString("real_name");
					String province = jsonObject2.getString("province_name");
					String district = jsonObject2.getString("district_name");
					String play_style = jsonObject2.getString("play_style");
					String rank = jsonObject2.getString("rank");
					// mark students already in the given list as selected
					boolean is_select = false;
					if(tr!=null&&tr.size()>0){
						for (int j = 0; j < tr.size(); j++) {
							if(tr.get(j).student_id.equals(student_id)){
								is_select = true;
							}
						}
					}
					
					// municipalities leave the city out of the address
					String address;
					if("北京市".equals(province)||"天津市".equals(province)||"上海市".equals(province)||"重庆市".equals(province)){
						address = province+district;
					}else{
						address = province+city+district;
					}
					Train train = new Train(1,student_id,head_portrait,real_name,address,rank,nick_name,play_style,play_years,sex,is_select,description,jsonObject2.getString("is_official"));

					list_train.add(train);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return list_train;
	}
	
	public static Person_Data QueryStudentInfo(String id) {
		Person_Data data = null;
		List<Ability> abilities = new ArrayList<Ability>();
		try{
			JSONObject map=new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryStudentInfo");
			map.put("student_id",id );
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			JSONObject jsonobject = new JSONObject(result); 
			String result_code = jsonobject.getString("result_code");
			Log.i("queryStudentInfo", result.toString());
			if(result_code.equals("0")){
				data = new Person_Data();

				JSONObject jsonObject2 = jsonobject.getJSONObject("data");
				data.rank = jsonObject2.getString("rank");
				data.sex = jsonObject2.getString("sex");
				data.head_portrait = jsonObject2.getString("head_portrait");
				data.next_rank = jsonObject2.getString("next_rank");
				data.current_point = jsonObject2.getString("current_point");
				data.student_name = jsonObject2.getString("student_name");
				data.student_id = jsonObject2.getString("student_id");
				data.class_hour = jsonObject2.getInt("class_hour");
				data.goup_point = jsonObject2.getString("goup_point");
				data.growth_rank = jsonObject2.getString("growth_rank");

				JSONArray jsonArray = jsonObject2.getJSONArray("ability_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject2 = jsonArray.getJSONObject(i);
					Ability ability = new Ability();
					ability.point = jsonobject2.getString("point");
					ability.ability_name = jsonobject2.getString("ability_name");
					ability.weight = jsonobject2.getDouble("weight");
					ability.ability_id = jsonobject2.getString("ability_id");
					abilities.add(ability);
				}
				data.ability_list = abilities;
				data.is_official = jsonObject2.getString("is_official");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 3.22	计算新会员报名费用接口
	 * @param user_id                 用户编号
	 * @param exam_date               考级日期
	 * @param user_type               用户类型
	 * @param exam_point_id           考级点编号
	 */
	public static OrderTotal computeEntryFee(String user_id,String exam_date,String user_type,String exam_point_id){
		OrderTotal orderTotal = new OrderTotal();
		try{
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "computeEntryFee");
			map.put("user_id", user_id);
			map.put("exam_date", exam_date);
			map.put("user_type", user_type);
			map.put("exam_point_id", exam_point_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------3.22\t计算新会员报名费用接口map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.22\t计算新会员报名费用接口result",result);
			
			Gson gson = new Gson();
			orderTotal = gson.fromJson(result, OrderTotal.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return orderTotal;
	}
	
	/**
	 * 查询中网青少年巡回赛地址接口
	 */
	public static TourMatch queryZWEntranceUrl(){
		TourMatch tourMatch = new TourMatch();
		try{
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryZWEntranceUrl");
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);// JSON数据Map的值
			
			Log.i("------查询中网青少年巡回赛地址map",map.toString());
			
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
			Log.i("------查询中网青少年巡回赛地址result",result);
			
			Gson gson = new Gson();
			tourMatch = gson.fromJson(result, TourMatch.class);

		}catch(Exception e){
			e.printStackTrace();
		}
		return tourMatch;
	}

	
}
