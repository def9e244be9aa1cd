package com.example.personkaoqi.utils;
import android.content.Context;
import android.util.Log;
import com.example.personkaoqi.enity.Course_Detail;
import com.example.personkaoqi.enity.ImageItem;
import com.example.personkaoqi.enity.News;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.enity.Train;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {
	/*上传风采图片*/ 
	public static String Uploading_Mine(String mien_title,String mien_detail,String user_id,String club_id,String president_id, List<String> pic_list){
		JSONObject map = new JSONObject(); 
		String result_message = null;
		try {
			map.put("mien_title", mien_title); 
			map.put("mien_detail", mien_detail);
			map.put("user_id", user_id);
			map.put("club_id", club_id);
			map.put("president_id", president_id);
			map.put("pic_list", pic_list);
			map.put("service", "uploadMienPicture");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	result_message = "成功";
	        }else if(result_code.equals("ICS10101006")){ 
	        	result_message = "用户信息不存在";
			}else if(result_code.equals("ICS10101001")){   
				result_message = "操作失败";
			}else{ 
				result_message = "操作失败";
			}
        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result_message;
	}
	/*basic user approve 基本用户，认证信息*/ 
	public static String Approve(Context context,String coach_id,String real_name,String sex,String age,String play_style,String play_habit,String card_pic,String certificate,String professional_certificate,String koqee_code){
		String result_message = null;
		try {
			JSONObject map = new JSONObject(); 
			map=Mustmap(map);
			map.put("coach_id", coach_id);
			map.put("real_name", real_name);
			map.put("sex", sex);
			map.put("age", age);
			map.put("play_style", play_style);
			map.put("play_habit", play_habit);
			map.put("card_pic", card_pic);
			map.put("certificate", certificate);
			map.put("pro_certificate", professional_certificate);
			map.put("koqee_code", koqee_code);
			map.put("service", "identification");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i(coach_id+real_name+sex+age+play_style+play_habit+koqee_code, result);  
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	result_message = "成功";
	        }else if(result_code.equals("ICS10101006")){ 
	        	result_message = "用户信息不存在";
			}else if(result_code.equals("ICS10101001")){   
				result_message = "操作失败";
			}else{ 
				result_message = "操作失败";
			}
        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result_message;
	}
	/*查询俱乐部列表 */ 
	public static List<Train> Query_ClubList(){
		List<Train> list = new ArrayList<Train>();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map);
			map.put("service", "queryClubList"); 
			map.put("current_page", "1"); 
			map.put("page_size", "10");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i("Query_ClubList", result+"s");  
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	JSONArray jsonArray = jsonobject.getJSONArray("club_list");
	        	for (int i = 0; i < jsonArray.length(); i++) {
        			JSONObject jsonobject2  = jsonArray.getJSONObject(i); 
        			String president_name  = jsonobject2.getString("president_name");
        			String create_date  = jsonobject2.getString("create_date");
        			String club_id  = jsonobject2.getString("club_id");
        			String club_name  = jsonobject2.getString("club_name");
        			String mprovince  = jsonobject2.getString("province_name");
        			String mdistrict  = jsonobject2.getString("district_name");
        			String mcity  = jsonobject2.getString("city_name");
        			String logo  = jsonobject2.getString("logo");
        			String description  = jsonobject2.getString("description");
        			String president_id  = jsonobject2.getString("president_id");
        			String total_count  = jsonobject2.getString("total_count"); 
        			jsonobject2.getString("integral");
        			String address = null;
        			
        			if(mprovince.equals(mcity)){
        				address = mprovince +","+ mdistrict;
        			}else{
        				address = mprovince +","+ mcity +"," + mdistrict;
        			}
        			Train train = new  Train(4, description,logo, 
        					club_name, address, total_count,president_id,president_name,create_date,club_id,false,"1");
        		    list.add(train); 
				} 
	        }  	        	
		} catch (Exception e) {
			e.printStackTrace();
		}
		            
		return list;
	}
	/*消息列表*/ 
	public static List<News> QueryMyMessageList(String user_id,String club_id){
		List<News> list = new ArrayList<News>();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryMyMessageList");
			map.put("user_type", "0");  
			map.put("user_id", user_id);
			map.put("club_id", club_id);
			map.put("current_page", "1"); 
			map.put("page_size", "10");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
	        Log.i("QueryMyMessageList", result.toString());
	        JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
	        	JSONArray jsonArray = jsonobject.getJSONArray("message_list"); 
        		for (int i = 0; i < jsonArray.length(); i++) {
        			News news = new News();
        			JSONObject jsonobject2  = jsonArray.getJSONObject(i); 
        			news.verify_id  = jsonobject2.getString("verify_id");
        			news.message_title  = jsonobject2.getString("message_title");
        			news.nick_name  = jsonobject2.getString("nick_name");
        			news. user_name = jsonobject2.getString("user_name");
        			news.user_id  = jsonobject2.getString("user_id"); 
        			news.mess_type  = jsonobject2.getString("mess_type");
        			news.sex  = jsonobject2.getString("sex");
        			news.update_date  = jsonobject2.getString("update_date");
        			news.head_portrait  = jsonobject2.getString("head_portrait");
        			news.message_content = jsonobject2.getString("message_content"); 
        			news.mess_status = jsonobject2.getString("mess_status"); 
        			news.message_id = jsonobject2.getString("message_id");
        		    list.add(news);   
				}               	 
	        } 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}   
		return list;
	}
	
	/*教练增加课表*/  
	public static String CreateSyllabus(String coach_id,String coach_name,String course_title,String course_content,
			String course_date,String start_time,String end_time,String course_price,String site_id,String site_name,String warn_time_coach,String is_repeat,String warn_time_stu,List<String> stu_list){
		String result_desc = null;
		JSONObject map = new JSONObject(); 
		map=Mustmap(map); 
		try {
			map.put("service", "insertCourseInfo");
			map.put("coach_id", coach_id);
			map.put("coach_name", coach_name); 
			map.put("course_title", course_title);
			map.put("course_content", course_content);
			map.put("course_date", course_date);
			map.put("start_time", start_time);
			map.put("end_time", end_time);
			map.put("course_price", course_price);
			map.put("site_id", site_id);
			map.put("site_name", site_name);  
			map.put("is_repeat", is_repeat);
			map.put("warn_time_stu", warn_time_stu);
			map.put("stu_list", stu_list);
			String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);  
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i("Query_ClubList", result+"s");   
	        JSONObject jsonobject = new JSONObject(result); 
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){ 
	        	result_desc = "创建成功!";
	        }  	        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		            
		return result_desc;
	} 
	
	/*查询课表列表*/ 
	public static List<String> QueryCourseInfoList(String user_id){ 
		List<String> list_date = new ArrayList<String>();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "queryCourseInfoList"); 
			map.put("user_id", user_id);  
			map.put("user_type", "0");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
	        Log.i("queryCourseInfoList", result+"s");  
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	JSONArray jsonArray = jsonobject.getJSONArray("date_list");  
        		for (int i = 0; i < jsonArray.length(); i++) { 
        			list_date.add(jsonArray.getString(i));
				}
	        }  	        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		            
		return list_date;
	} 
	
	/*查询训练课时*/ 
	public static Course_Detail QueryCourseInfo(String cour_id){
		List<Student> students = new ArrayList<Student>();
		List<ImageItem> kills = new ArrayList<ImageItem>();
		Course_Detail course_Detail = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "queryCourseInfo");  
			map.put("course_id", cour_id);  
			map.put("user_type", "0");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i("queryCourseInfo", result);  
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        JSONArray jsonArray = jsonobject.getJSONArray("data");
	        if(result_code.equals("0")){
        		for (int i = 0; i < jsonArray.length(); i++) {  
        			JSONObject jsonobject2 = jsonArray.getJSONObject(i); 
        			String end_date = jsonobject2.getString("end_date");
        			String create_date = jsonobject2.getString("create_date"); 
        			String end_time = jsonobject2.getString("end_time");
        			String course_title = jsonobject2.getString("course_title");
        			String course_price = jsonobject2.getString("course_price"); 
        			String site_id = jsonobject2.getString("site_id");
        			String start_time = jsonobject2.getString("start_time");
        			String site_name = jsonobject2.getString("site_name");
        			String start_date = jsonobject2.getString("start_date");
        			String course_id = jsonobject2.getString("course_id");
        			String is_paid = jsonobject2.getString("is_paid");
                	JSONArray jsonArray2 = jsonobject2.getJSONArray("stu_list");  
        			for(int k=0;k<jsonArray2.length();k++){
        				JSONObject jsonobject3 = jsonArray2.getJSONObject(k); 
    					String student_name = jsonobject3.getString("student_name");
    					String student_id = jsonobject3.getString("student_id");
    					String head_portrait = jsonobject3.getString("head_portrait");
    					Student student = new Student(student_name,head_portrait, null, null, null,student_id);
    					students.add(student); 
        			}
                	JSONArray jsonArray3 = jsonobject2.getJSONArray("content_list");   
                	for(int j=0;j<jsonArray3.length();j++){ 
                		ImageItem imageItem = new ImageItem(); 
                		JSONObject jsonobject4 = jsonArray3.getJSONObject(j); 
                		imageItem.imagePath = jsonobject4.getString("ability_name"); 
                		imageItem.thumbnailPath = jsonobject4.getString("training_time");
                		kills.add(imageItem);
                	}
                	course_Detail = new Course_Detail(end_date, kills, create_date, end_time, course_title, course_price, is_paid, site_id, start_time, 
        				course_id, site_name, start_date, students);
				} 
             
	        }  	        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		            
		return course_Detail; 
	} 
	/*查询能力标签列表*/ 
	public static List<ImageItem> QueryAbilityList(String ability_id,List<ImageItem> selected_list){
		List<ImageItem> list_Items = new ArrayList<ImageItem>();
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "queryAbilityList"); 
			map.put("parent_id", ability_id);
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);   
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code"); 
	        if(result_code.equals("0")){  
	        	JSONArray jsonArray = jsonobject.getJSONArray("ability_list"); 
        		for (int i = 0; i < jsonArray.length(); i++) {
        			ImageItem imageItem = new ImageItem();
        			JSONObject jsonobject2  = jsonArray.getJSONObject(i); 
        			imageItem.imageId = jsonobject2.getString("ability_id"); 
        			imageItem.imagePath = jsonobject2.getString("ability_name");
        			imageItem.thumbnailPath = jsonobject2.getString("parent_id");
        			if(selected_list!=null&&selected_list.size()>0){
	    		  		for(int j=0;j<selected_list.size();j++){ 
	    		  			if(imageItem.imageId .equals(selected_list.get(j).imageId)){ 
	    		  				imageItem.isSelected = true; 
				    	  	} 
	    		  		}
        			}
        		    list_Items.add(imageItem);  
				} 
	        } 	        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		             
		return list_Items;
	}
	/*申请认证 查询申请认证信息列表*/ 
	public static List<Order> QueryApproveList(){
		List<Order> list = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "queryApproveList");   
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        JSONObject jsonobject = new JSONObject(result); 
	        Log.i("QueryApproveList", result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	List<Order> listorder = new ArrayList<Order>();
	        	JSONArray jsonArray = jsonobject.getJSONArray("goods_list"); 
        		for (int i = 0; i < jsonArray.length(); i++) {
        			JSONObject jsonobject2  = jsonArray.getJSONObject(i); 
        			Order order = new Order();
        			order.goods_id = jsonobject2.getString("goods_id");
        			order.goods_price =  jsonobject2.getString("goods_price"); 
        			listorder.add(order);
				}
	        	return listorder;  
	        }  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;   
	}
	
	/*申请认证 添加认证下单*/ 
	public static Order AddApproveOrder(String user_id,String goods_id,String approve_name,String approve_address,String contact_phone,String appointment_time){
		Order order = null; 
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "addApproveOrder");  
			map.put("user_type", "0"); 
			map.put("user_id", user_id);
			map.put("goods_id", goods_id);
			map.put("approve_name", approve_name);
			map.put("approve_address", approve_address);
			map.put("contact_phone", contact_phone);
			map.put("appointment_time", appointment_time);
			map.put("current_page", "1"); 
			map.put("page_size", "10");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign); 
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i("AddApproveOrder", result);
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	order = new Order();
	        	order.goods_brief = jsonobject.getString("goods_brief");
	        	order.goods_name = jsonobject.getString("goods_name");
	        	order.goods_price = jsonobject.getString("goods_price");
	        	order.notify_url = jsonobject.getString("notify_url");
	        	order.order_num = jsonobject.getString("order_num");
	        	order.approve_address = jsonobject.getString("approve_address");
	        	order.contact_phone = jsonobject.getString("contact_phone");
	        	order.approve_name = jsonobject.getString("approve_name");
	        	order.appointment_time = jsonobject.getString("appointment_time");
	        } 
	        return order;		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		             
		return order;
	}
	/*处理消息*/ 
	public static String VerifyClubMember(String club_id,String president_id,String verify_id,String verify_result){
		String res = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "verifyClubMember"); 
			map.put("club_id", club_id);
			map.put("president_id", president_id);
			map.put("verify_id", verify_id);
			map.put("verify_result", verify_result);
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map); 
	        Log.i("VerifyClubMember", result);
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	res = "succeed";
	        }else{
	        	res = result_code;  
	        }    		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		             
		return res;
	}
	/*获取未读消息数*/ 
	public static String QueryUnreadMessageNum(String user_id,String club_id){
		String unread_message_num = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryUnreadMessageNum");
			map.put("user_type", "0");  
			map.put("user_id", user_id);
			map.put("club_id", club_id);  
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
	        Log.i("QueryUnreadMessageNum", result.toString());
	        JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				unread_message_num = jsonobject.getString("unread_message_num");
	        }else{
	        	unread_message_num = null;
	        } 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}   
		return unread_message_num;
	}
	
	/*教练增加课表*/ 
	public static String  InsertCourseInfo(String coach_id,String coach_name,String course_title,String start_time,String end_time,String course_price,
			String site_name,String warn_time_coach,String is_repeat,String warn_time_stu,String repeat_enddate,String start_date,String end_date,List<JSONObject> stu_list,
			List<JSONObject> content_list){
		String result_message = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "insertCourseInfo"); 
			map.put("coach_id", coach_id);
			map.put("coach_name", coach_name);
			map.put("course_title", course_title); 
			map.put("start_time", start_time);
			map.put("end_time", end_time);
			map.put("course_price", course_price);
			map.put("site_name", site_name);
			map.put("warn_time_coach", warn_time_coach);
			map.put("is_repeat", is_repeat);
			map.put("warn_time_stu", warn_time_stu);
			map.put("repeat_enddate", repeat_enddate);
			map.put("start_date", start_date);
			map.put("end_date", end_date);
			map.put("student_list", stu_list.toString());
			map.put("content_list", content_list.toString());
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);  
	        Log.i("InsertCourseInfo", "coach_id="+coach_id+",coach_name="+coach_name+",course_title="+course_title+",start_time="+start_time+",end_time="+end_time+",course_price="+course_price+",site_name="+site_name+
	        		",warn_time_coach="+warn_time_coach+",is_repeat="+is_repeat+",warn_time_stu="+warn_time_stu+",repeat_enddate="+repeat_enddate+",start_date="+start_date+",end_date="+end_date+
	        		",student_list="+stu_list.toString()+",content_list="+content_list.toString());
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
	        Log.i("InsertCourseInfomain", result.toString());
	        JSONObject jsonobject = new JSONObject(result); 
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
				result_message = "成功!";
			}else if(result_code.equals("ICS10101001")){
				result_message =  "操作失败!";
			}else{ 
				result_message =  "失败!";
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		return result_message;
	}
	
}
