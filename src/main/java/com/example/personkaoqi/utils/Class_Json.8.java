package com.example.personkaoqi.utils;

import android.util.Log;

import com.example.personkaoqi.enity.Booking;
import com.example.personkaoqi.enity.BookingDetail;
import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.BookingTennisField;
import com.example.personkaoqi.enity.CarnivalMemberPersonal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_Json {

	public static List<CarnivalMemberPersonal> queryCarnivalInfoForUser(String carnival_id, String user_id, String current_page,  String page_size){
		List<CarnivalMemberPersonal> carNivalUserList = null;
		try {
			JSONObject map = new JSONObject(); map=Mustmap2(map);
			map.put("service", "queryCarnivalInfoForUser");
			map.put("user_id", user_id);
			map.put("carnival_id", carnival_id);
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			Log.i("--------查询我的嘉年华个人赛详情接口map", map.toString());
			String result = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华个人赛详情接口", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONObject data =  jsonobject.getJSONObject("data");
				JSONArray userarr = data.getJSONArray("user_list");
				if (userarr.isNull(0)) {
					return null;
				}
				carNivalUserList=new ArrayList<CarnivalMemberPersonal>();
				for (int i = 0; i < userarr.length(); i++) {
					try {
						JSONObject userobj = userarr.getJSONObject(i);
						CarnivalMemberPersonal carNivalUser=new CarnivalMemberPersonal();
						carNivalUser.setUser_id(userobj.getString("user_id"));
						carNivalUser.setUser_type(userobj.getString("user_type"));
						carNivalUser.setUser_name(userobj.getString("user_name"));
						carNivalUser.setSignature(userobj.getString("signature"));
						carNivalUser.setSex(userobj.getString("sex"));
						carNivalUser.setHead_portrait(userobj.getString("head_portrait"));
						carNivalUser.setRank(userobj.getString("rank"));
						carNivalUserList.add(carNivalUser);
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
		return carNivalUserList;
	}
	
	public static List<com.example.personkaoqi.enity.Club> queryCarnivalInfoForCoach(String carnival_id){
		List<com.example.personkaoqi.enity.Club> list=new ArrayList<com.example.personkaoqi.enity.Club>();
		try {
			JSONObject map = new JSONObject(); map=Mustmap2(map);
			map.put("service", "queryCarnivalInfoForCoach");
			map.put("carnival_id", carnival_id);
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			Log.i("--------查询我的嘉年华俱乐部赛详情接口map", map.toString());
			String result = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华俱乐部赛详情接口", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONObject data = jsonobject.getJSONObject("data");
				JSONArray clubarr = data.getJSONArray("club_list");
				if (clubarr.isNull(0)) {
					return list;
				}
				for (int i = 0; i < clubarr.length(); i++) {
					try {
						JSONObject clubobj = clubarr.getJSONObject(i);
						com.example.personkaoqi.enity.Club club=new com.example.personkaoqi.enity.Club();
						club.setClub_id(clubobj.getString("club_id"));
						club.setClub_name(clubobj.getString("club_name"));
						club.setHead_portrait(clubobj.getString("head_portrait"));
						
						JSONArray userarr = clubobj.getJSONArray("user_list");
						if (!userarr.isNull(0)) {
							List<CarnivalMemberPersonal> user_list=new ArrayList<CarnivalMemberPersonal>();
							for (int j = 0; j < userarr.length(); j++) {
								try {
									JSONObject userobj = userarr.getJSONObject(j);
									CarnivalMemberPersonal user=new CarnivalMemberPersonal();
									user.setUser_name(userobj.getString("user_name"));
									user.setHead_portrait(userobj.getString("head_portrait"));
									user_list.add(user);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							club.setUser_list(user_list);
						}						
						list.add(club);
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
		return list;
	}
	
	/**
	 * 确认上课
	 * @param trade_no
	 * @return
	 */
	public static String updateOrderStatus(String trade_no){
		String res="";
		try {
			JSONObject map = new JSONObject(); map=Mustmap(map);
			map.put("service", "updateOrderStatus");
			map.put("trade_no", trade_no);
			map.put("order_status", "5");
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("-----上课以确认", trade_no+"---"+result);
			//解析json数据格式  
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			res=result_code;		
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static String EstablishClub(String club_name,String persident_id,String logo,String address,String description){
		String Adopt=null;
		Log.i("main", address);
		try {
			JSONObject map = new JSONObject(); map=Mustmap(map);
			map.put("club_name", club_name);
			map.put("president_id", persident_id);
			map.put("logo_stream", logo);
			map.put("user_type","0");
			//省+市+县
			if (address.split(",").length==3) {
				map.put("province", address.split(",")[0]);
				map.put("city", address.split(",")[1]);
				map.put("district", address.split(",")[2]);
			}else if (address.split(",").length==2) {
				map.put("province", address.split(",")[0]);
				map.put("city", "");
				map.put("district", address.split(",")[1]);
			}
			map.put("description", description);
			map.put("service", "setupClubInfo");
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			//解析json数据格式  
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			Log.i("------创建俱乐部", result);
			if (result_code.equals("0")) {
				String club_id = jsonobject.getString("club_id");
				return "succeed,"+club_id;
			}else{
				return result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return Adopt;
	}
	
	public static String UpdateClubLogon(String club_id,String logo_stream){
		String res=null;
		try {
			JSONObject map = new JSONObject(); map=Mustmap(map);
			map.put("service", "updateClubInfo");
			map.put("club_id", club_id);
			map.put("logo_stream", logo_stream);
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------我的俱乐部头像", "----"+result);
			//解析json数据格式  
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				res="succeed";
			}else{
				res=result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static String UpdateClubInfo(String club_id,String description){
		String res=null;
		try {
			JSONObject map = new JSONObject(); map=Mustmap(map);
			map.put("service", "updateClubInfo");
			map.put("club_id", club_id);
			map.put("description", description);
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("UpdateClubInfo", result);
			//解析json数据格式  
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				res="succeed";
			}else{
				res=result_code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
public static List<Booking> queryVenuesInfoList(String user_id, String current_page,  String page_size){
		
		List<Booking> bookList = null;
		try {
			JSONObject map = new JSONObject(); map=Mustmap2(map);
			map.put("service", "queryVenuesInfoList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign",md5);
			Log.i("--------查询场馆列表信息map", map.toString());
			String result = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map);
			Log.i("--------查询场馆列表信息", result.toString());
			//解析json数据格式  
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			
			if (result_code.equals("0")) {
				JSONArray venuesarr = jsonobject.getJSONArray("venues_list");
				if (venuesarr.isNull(0)) {
					return null;
				}
				bookList=new ArrayList<Booking>();
				for (int i = 0; i < venuesarr.length(); i++) {
					try {
						JSONObject venuesobj = venuesarr.getJSONObject(i);
						Booking book=new Booking();
						book.setVenues_id(venuesobj.getString("venues_id"));
						book.setVenues_name(venuesobj.getString("venues_name"));
						book.setAddress(venuesobj.getString("address"));
						book.setLowest_price(venuesobj.getString("lowest_price"));
						book.setFirst_pic(venuesobj.getString("first_pic"));
						
						bookList.add(book);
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
		
		return bookList;
	}
	
	
 public static BookingDetail queryVenuesInfo(String user_id,String venues_id){
	BookingDetail bookDetail=new BookingDetail();
  try{	 
	JSONObject map = new JSONObject(); map=Mustmap2(map);
	map.put("service", "queryVenuesInfo");
	map.put("user_id", user_id);
	map.put("venues_id",venues_id);
	map.put("user_type","0");
	String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
	map.put("sign",md5);
	Log.i("--------查询场馆详情信息map", map.toString());
	String result = HttpRequest.JsonPost(
			"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
			map);
	Log.i("--------查询场馆详情信息result", result.toString());
	//解析json数据格式  
	JSONObject jsonobject = new JSONObject(result);
	String result_code = jsonobject.getString("result_code");
	if (result_code.equals("0")) {
		 JSONObject data = jsonobject.getJSONObject("data");
         bookDetail.setVenues_id(data.getString("venues_id"));
         bookDetail.setVenues_name(data.getString("venues_name"));
         bookDetail.setAddress(data.getString("address"));
         bookDetail.setPhone(data.getString("phone"));
         bookDetail.setVenues_desc(data.getString("venues_desc"));
         
  //添加图片列表
        JSONArray venues_pic_list =data.getJSONArray("venues_pic_list");
        List<String>picList=new ArrayList<String>();
        for(int i=0;i<venues_pic_list.length();i++){
        	JSONObject venuesObj = venues_pic_list.getJSONObject(i);
        	picList.add(venuesObj.getString("pic_url"));
        }
         
        bookDetail.setVenues_pic_list(picList);
        JSONArray tennis_field_list=data.getJSONArray("tennis_field_list");
        List<BookingTennisField>ltennis_field_list=new ArrayList<BookingTennisField>();
        for(int i=0;i<tennis_field_list.length();i++){
        	BookingTennisField field=new BookingTennisField();
        	JSONObject fieldobj=tennis_field_list.getJSONObject(i);
        	field.setField_name(fieldobj.getString("field_name"));
        	field.setField_id(fieldobj.getString("field_id"));
        	JSONArray field_price_list=fieldobj.getJSONArray("field_price_list");
        	List<BookingFieldPrice> lfieldprice=new ArrayList<BookingFieldPrice>();
        	for(int j=0;j<field_price_list.length();j++){
        		BookingFieldPrice fieldprice=new BookingFieldPrice();
        		JSONObject fieldpriceObj=field_price_list.getJSONObject(j);
        		fieldprice.setOrder_time(fieldpriceObj.getString("order_time"));
        		fieldprice.setField_price(fieldpriceObj.getString("field_price"));
        		fieldprice.setIs_order(fieldpriceObj.getString("is_order"));
        		fieldprice.setIs_time_end(fieldpriceObj.getString("is_time_end"));  
        		fieldprice.setField_id(fieldobj.getString("field_id"));
        		fieldprice.setIs_selected(false);
        		lfieldprice.add(fieldprice);
        	}
        	field.setField_price_list(lfieldprice);
        	ltennis_field_list.add(field);
        }
        
        bookDetail.setTennis_field_list(ltennis_field_list);
        return bookDetail;//返回
     }	
	}catch (JSONException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return bookDetail;
 }
 
 public static BookingDetail queryFieldPriceList(String user_id,String venues_id,String order_date){
	BookingDetail bookDetail=new BookingDetail();
 try{	 
	JSONObject map = new JSONObject(); map=Mustmap2(map);
	map.put("service", "queryFieldPriceList");
	map.put("user_id", user_id);
	map.put("venues_id",venues_id);
	map.put("user_type","0");
	map.put("order_date", order_date);
	String md5 = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
	map.put("sign",md5);
	Log.i("--------查询场地价格列表map", map.toString());
	String result = HttpRequest.JsonPost(
			"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
			map);
	Log.i("--------查询场地价格列表result", result.toString());
	//解析json数据格式  
	JSONObject jsonobject = new JSONObject(result);
	String result_code = jsonobject.getString("result_code");
	if (result_code.equals("0")) {
		 JSONObject data = jsonobject.getJSONObject("data");
         bookDetail.setVenues_id(data.getString("venues_id"));
       JSONArray tennis_field_list=data.getJSONArray("tennis_field_list");
       List<BookingTennisField>ltennis_field_list=new ArrayList<BookingTennisField>();
       for(int i=0;i<tennis_field_list.length();i++){
       	BookingTennisField field=new BookingTennisField();
       	JSONObject fieldobj=tennis_field_list.getJSONObject(i);
       	field.setField_name(fieldobj.getString("field_name"));
       	field.setField_id(fieldobj.getString("field_id"));
       	JSONArray field_price_list=fieldobj.getJSONArray("field_price_list");
       	List<BookingFieldPrice> lfieldprice=new ArrayList<BookingFieldPrice>();
       	for(int j=0;j<field_price_list.length();j++){
       		BookingFieldPrice fieldprice=new BookingFieldPrice();
       		JSONObject fieldpriceObj=field_price_list.getJSONObject(j);
       		fieldprice.setOrder_time(fieldpriceObj.getString("order_time"));
       		fieldprice.setField_price(fieldpriceObj.getString("field_price"));
       		fieldprice.setIs_order(fieldpriceObj.getString("is_order"));
       		fieldprice.setIs_time_end(fieldpriceObj.getString("is_time_end"));
       		fieldprice.setField_id(fieldobj.getString("field_id"));
       		fieldprice.setIs_selected(false);
       		lfieldprice.add(fieldprice);
       	}
       	field.setField_price_list(lfieldprice);
       	ltennis_field_list.add(field);
       }
       
       bookDetail.setTennis_field_list(ltennis_field_list);
       return bookDetail;
     }	
	}catch (JSONException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return bookDetail;
 }
 
}
