package com.example.personkaoqi.utils;

import android.util.Log;
import com.example.personkaoqi.enity.BaseBean;
import com.example.personkaoqi.enity.BindingUspta;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaAptitude;
import com.example.personkaoqi.enity.UsptaDatumList;
import com.example.personkaoqi.enity.UsptaEnrollPayInfo;
import com.example.personkaoqi.enity.UsptaExamItemsList;
import com.example.personkaoqi.enity.UsptaMyAppointment;
import com.example.personkaoqi.enity.UsptaPointDetail;
import com.example.personkaoqi.enity.UsptaPointTrainer;
import com.example.personkaoqi.enity.UsptaScoreList;
import com.google.gson.Gson;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Class_Json {

	/*******************************************查询考试内容**********************************************/
	/**
	 * 查询考试内容
	 */
	public static UsptaExamItemsList queryExamItemsList(String user_id) {
		UsptaExamItemsList usptaExamItemsList = new UsptaExamItemsList();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryExamItemsList");
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.11\t查询考试内容列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.11\t查询考试内容列表接口result", result);
					
			Gson gson = new Gson();
			usptaExamItemsList = gson.fromJson(result,UsptaExamItemsList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaExamItemsList;

	}
	/*******************************************获取资料库列表**********************************************/
	/**
	 * 资料库
	 */
	public static UsptaDatumList queryDatumList(String user_id,String current_page, String page_size) {
		UsptaDatumList usptaDatumList = new UsptaDatumList();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryDatumList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.8\t资料库列表查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.8\t资料库列表查询接口result", result);		
			Gson gson = new Gson();
			usptaDatumList = gson.fromJson(result,UsptaDatumList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaDatumList;
	}

	/*******************************************查询我的预约列表**********************************************/
	/**
	 * 我的预约列表
	 */
	public static UsptaMyAppointment queryMyAppointment(String user_id,String current_page, String page_size) {
		UsptaMyAppointment usptaMyAppointment = new UsptaMyAppointment();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryMyAppointment");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.10\t我的预约列表查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.10\t我的预约列表查询接口result", result);		
			Gson gson = new Gson();
			usptaMyAppointment = gson.fromJson(result,UsptaMyAppointment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaMyAppointment;
	}

	/*******************************************查询我的成绩列表**********************************************/
	/**
	 * 我的成绩列表
	 */
	public static UsptaScoreList queryScoreList(String user_id,String current_page, String page_size) {
		UsptaScoreList usptaScoreList = new UsptaScoreList();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryScoreList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.9\t我的成绩查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.9\t我的成绩查询接口result", result);		
			Gson gson = new Gson();
			usptaScoreList = gson.fromJson(result,UsptaScoreList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaScoreList;
	}
	
	/*******************************************预约培训师**********************************************/
	/**
	 * 预约培训师
	 */
	public static Pay reserveTrainer(String user_id,String user_name,String contact, String trainer_id,String coupon_id, String order_name, String order_total, String pay_type) {
		Pay pay = new Pay();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","reserveTrainer");
			map.put("user_id", user_id);
			map.put("user_name", user_name);
			map.put("contact", contact);
			map.put("trainer_id", trainer_id);
			map.put("coupon_id", coupon_id);
			map.put("order_name", order_name);
			map.put("order_total", order_total);
			map.put("pay_type", pay_type);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.16\t预约培训师接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.16\t预约培训师接口result", result);		
			Gson gson = new Gson();
			pay=gson.fromJson(result, Pay.class);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}
	
	/*******************************************阅读资料库**********************************************/
	
	/**
	 * 阅读资料库
	 */
	public static BaseBean  readUserBank(String user_id, String bank_id) {
		BaseBean baseBean  = new BaseBean();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","readUserBank");
			map.put("user_id", user_id);
			map.put("bank_id", bank_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.13\t阅读资料库接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.13\t阅读资料库接口result", result);		
			Gson gson = new Gson();
			baseBean = gson.fromJson(result,BaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseBean;
	}
	

	/*******************************************查询考点信息**********************************************/
	/**
	 * 查询考点信息
	 */
	public static UsptaPointDetail queryPointDetail(String exam_point_id) {
		UsptaPointDetail usptaPointDetail = new UsptaPointDetail();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryPointDetail");
			map.put("exam_point_id", exam_point_id);			
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.20\t查询考点信息详情接口 map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.20\t查询考点信息详情接口 result", result);		
			Gson gson = new Gson();
			usptaPointDetail = gson.fromJson(result,UsptaPointDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaPointDetail;
		
	}
	/*******************************************查询培训师信息详情**********************************************/
	
	/**
	 * 查询培训师信息详情
	 */
	public static UsptaPointTrainer queryPointTrainer(String exam_point_id, String trainer_id) {
		UsptaPointTrainer usptaPointTrainer = new UsptaPointTrainer();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryPointTrainer");
			map.put("exam_point_id", exam_point_id);
			map.put("trainer_id", trainer_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------3.21\t查询培训师详情接口 map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------3.21\t查询培训师详情接口  result", result);		
			Gson gson = new Gson();
			usptaPointTrainer = gson.fromJson(result,UsptaPointTrainer.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaPointTrainer;
	}


	/*******************************************USPTA会员 信息升级支付**********************************************/
	/**
	 *  USPTA会员 信息升级支付
	 */
	
	public static  Pay upgradeInfo(String user_id, List<UsptaExamItemsList.ExamItemsList> exam_items_list,String  order_name, 
			String   order_total,  String  pay_type) {
		Pay pay = new Pay();

		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "upgradeInfo");
			map.put("user_id", user_id);
			map.put("order_name", order_name);
			map.put("order_total", order_total);
			map.put("pay_type", pay_type);
			if (exam_items_list != null && exam_items_list.size() > 0) {
				JSONArray jsonarray = new JSONArray();
				int curlength = exam_items_list.size();
				// only the types of the selected items are sent
				for (int j = 0; j < curlength; j++) {
					new JSONObject();
					try {
						if (exam_items_list.get(j).isSelect()) {
							jsonarray.put(exam_items_list.get(j).getItems_type());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				map.put("exam_items_list", jsonarray);
			} else {
				JSONArray itemlist = new JSONArray();
				map.put("exam_items_list", itemlist);
			}
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------3.11\t查询考试内容列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.11\t查询考试内容列表接口result", result);
			Gson gson = new Gson();
			pay = gson.fromJson(result, Pay.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}
	
	
	
	
	/*******************************************uspta会员报名业务**********************************************/
	/**
	 * uspta会员报名业务
	 */

	public static Pay enrollUsptaUser(String user_id, String enroll_type,String real_name, String sex, 
			String id_number,  String age,  String contact, String mailing_address,
			String order_name, String order_total, String pay_type) {
		Pay pay = new Pay();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","enrollUsptaUser");
			map.put("user_id", user_id);
			map.put("enroll_type", enroll_type);
			map.put("real_name", real_name);
			map.put("sex", sex);
			map.put("id_number", id_number);
			map.put("age", age);
			map.put("contact", contact);
			map.put("mailing_address", mailing_address);
			map.put("order_name", order_name);
			map.put("order_total", order_total);
			map.put("pay_type", pay_type);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("-----2.3\tuspta会员报名接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.3\tuspta会员报名接口result", result);		
			Gson gson = new Gson();
			pay=gson.fromJson(result, Pay.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}

	/*******************************************新会员报名接口**********************************************/
	/**
	 * 新会员报名接口
	 */
	
	public static  Pay enrollUsptaInfo(String user_id,
			String real_name,String sex,String id_number,
			String birthdate, String contact, String qq, String email,
			String permanent_address, String mailing_address, String postcode, String education, String training_years,
			String teaching_years, String work_unit,
			String training_experience, String certification_experience,
			String order_name, String order_total, String pay_type,String enroll_type,String user_type,String student_no,String exam_date,String exam_point_id) {
		Pay pay = new Pay();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "enrollUsptaInfo");
			map.put("user_id", user_id);
			map.put("real_name", real_name);
			map.put("sex", sex);
			map.put("id_number", id_number);
			map.put("birthdate", birthdate);
			map.put("contact", contact);
			map.put("qq", qq);
			map.put("email", email);
			map.put("permanent_address", permanent_address);
			map.put("mailing_address", mailing_address);
			map.put("postcode", postcode);
			map.put("education", education);
			map.put("training_years", training_years);
			map.put("teaching_years", teaching_years);
			map.put("work_unit", work_unit);
			map.put("training_experience", training_experience);
			map.put("certification_experience", certification_experience);
			map.put("order_name", order_name);
			map.put("order_total", order_total);
			map.put("pay_type", pay_type);
			map.put("enroll_type", enroll_type);
			map.put("user_type", user_type);
			map.put("student_no", student_no);
			map.put("exam_date", exam_date);
			map.put("exam_point_id", exam_point_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("-----3.1\t新会员报名接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2", map);
			Log.i("-----3.1\t新会员报名接口result", result);
			Gson gson = new Gson();
			pay = gson.fromJson(result, Pay.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay;
	}

	/*******************************************查询uspta会员报名缴费接口**********************************************/
	/**
	 * 查询uspta会员报名缴费接口
	 */
	public static UsptaEnrollPayInfo queryUsptaEnrollPayInfo(String user_id) {
		UsptaEnrollPayInfo usptaEnrollPayInfo = new UsptaEnrollPayInfo();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryUsptaEnrollPayInfo");
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.8\t查询uspta会员报名缴费接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.8\t查询uspta会员报名缴费接口result", result);		
			Gson gson = new Gson();
			usptaEnrollPayInfo = gson.fromJson(result,UsptaEnrollPayInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaEnrollPayInfo;
	}
	/*******************************************查询uspta会员资质信息接口**********************************************/
	/**
	 * 查询uspta会员资质信息接口
	 */
	public static UsptaAptitude queryUsptaAptitude(String query_content) {
		UsptaAptitude usptaAptitude = new UsptaAptitude();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryUsptaAptitude");
			map.put("query_content", query_content);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.5\t查询uspta会员资质信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.5\t查询uspta会员资质信息接口result", result);	
					
			Gson gson = new Gson();
			usptaAptitude = gson.fromJson(result,UsptaAptitude.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaAptitude;
	}
	/*******************************************查询uspta会员绑定信息接口**********************************************/
	/**
	 * 查询uspta会员绑定信息接口 
	 */
	public static BindingUspta queryBindingUspta(String user_id, String query_content) {
		BindingUspta bindingUspta = new BindingUspta();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","queryBindingUspta");
			map.put("user_id", user_id);
			map.put("query_content", query_content);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.6\t查询uspta会员绑定信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.6\t查询uspta会员绑定信息接口result", result);	
					
			Gson gson = new Gson();
			bindingUspta = gson.fromJson(result,BindingUspta.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bindingUspta;
	}
	/*******************************************绑定uspta会员信息接口**********************************************/
	/**
	 * 绑定uspta会员信息接口 
	 */
	public static BaseBean bindingUsptaInfo(String user_id, String uspta_id,String identify_code) {
		BaseBean baseBean= new BaseBean();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","bindingUsptaInfo");
			map.put("user_id", user_id);
			map.put("uspta_id", uspta_id);
			map.put("identify_code", identify_code);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.7\t绑定uspta会员信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.7\t绑定uspta会员信息接口result", result);	
					
			Gson gson = new Gson();
			baseBean = gson.fromJson(result,BaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseBean;
	}
	/*******************************************解除绑定uspta会员信息接口**********************************************/
	/**
	 * 解除绑定uspta会员信息接口  
	 */
	public static BaseBean unbundlingUsptaInfo(String user_id, String uspta_id) {
		BaseBean baseBean= new BaseBean();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","unbundlingUsptaInfo");
			map.put("user_id", user_id);
			map.put("uspta_id", uspta_id);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.15\t解除绑定uspta会员信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.15\t解除绑定uspta会员信息接口result", result);	
					
			Gson gson = new Gson();
			baseBean = gson.fromJson(result,BaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseBean;
	}
	/*******************************************发送绑定uspata短信验证码接口**********************************************/
	/**
	 * 发送绑定uspata短信验证码接口  
	 */
	public static BaseBean sendUsptaIdentifyCode(String user_id, String cellphone_num) {
		BaseBean baseBean= new BaseBean();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service","sendUsptaIdentifyCode");
			map.put("user_id", user_id);
			map.put("cellphone_num", cellphone_num);
			String sign = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
			map.put("sign", sign);
			Log.i("------2.12\t发送绑定uspata短信验证码接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.1:18088/interface/dateService.do?returntype=2",map);
			Log.i("------2.12\t发送绑定uspata短信验证码接口result", result);	
					
			Gson gson = new Gson();
			baseBean = gson.fromJson(result,BaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseBean;
	}

}
