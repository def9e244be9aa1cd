/*
 * Sends JSON requests by HTTP POST to one fixed service endpoint and turns the JSON replies into
 * result codes, SquareEntiy topics and SquareReview lists. Each public method builds a JSONObject
 * whose "service" key names the server operation, passes it to JsonPost, and parses the returned
 * string. JsonPost also broadcasts an Intent whose boolean "msg" extra tells listeners whether an
 * I/O exception was caught. The calls block the calling thread. JSONException is caught and
 * printed, so callers get whatever the result variable held when parsing stopped.
 */
package com.example.personkaoqi.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.enity.SquareReview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互数据工具类
 *
 */
public class HttpUrlConnect {

	/**
	 * 使用HttpUrlConnection请求数据
	 *
	 * @param path
	 *                   URL路径
	 * @param json
	 *                   JSON字符串
	 * @param pConText
	 *                   用于发送广播的上下文
	 *
	 * @return 服务器返回的内容，失败时为空字符串
	 */
	public static String JsonPost(String path, JSONObject json, Context pConText) {
		// Stays empty unless the status is 200 and a body is read. Callers test isEmpty() on it to
		// tell a failed request from a reply.
		String result = "";
		// One broadcast is sent after the finally block, for success and for each caught exception
		// alike.
		Intent sendintent = new Intent();// 网络请求结果广播
		sendintent.setAction("com.garnetix.server.Review");
		OutputStream outputStream = null;
		BufferedReader in = null;
		try {
			URL url = new URL(path);

			// A null json argument becomes the text "null" through String.valueOf.
			String text = String.valueOf(json);
			// 1.利用URL地址，打开一个HTTP连接
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// 2.设置连接的超时时间
			connection.setConnectTimeout(10000);
			// Each phase is limited to 10000 ms, so a stalled server ends in
			// SocketTimeoutException after about 10 seconds.
			connection.setReadTimeout(10000);
			// 3.1允许向连接写入请求数据
			connection.setDoOutput(true);
			// 3.2设置连接请求数据的方式GET/POST
			connection.setRequestMethod("POST");
			connection.setRequestProperty("ser-Agent", "Fiddler");
			connection.setRequestProperty("Content-Type", "application/json");

			// Getting the output stream connects and sends the headers, so every request property
			// must be set before this line.
			outputStream = connection.getOutputStream();

			// getBytes() uses the platform default charset, which is UTF-8 on Android.
			outputStream.write(text.getBytes());
			outputStream.flush();
			// 4.2得到获取数据的输入流
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			// 获取返回的json数据
			// 4.5判断是否响应成功
			if (connection.getResponseCode() == 200) {
				// 如果响应码为200说明响应成功，可以获取数据
				String line = null;
				// The input stream is opened before the status check, and HttpURLConnection throws
				// IOException there for error statuses, so those reach the IOException branch.
				// Lines are joined without their line breaks.
				while ((line = in.readLine()) != null) {
					result += line;
				}
			}
			// false means only that no exception was caught. A non-200 success status still gives
			// an empty result.
			sendintent.putExtra("msg", false);// 无异常

		} catch (SocketTimeoutException e) {
			// This catch must stay ahead of the IOException catch, because SocketTimeoutException
			// is its subclass and Java rejects a subclass catch placed after its superclass. The
			// same holds for MalformedURLException and ProtocolException.
			sendintent.putExtra("msg", true);// 发送异常广播
		} catch (MalformedURLException e) {
			// 捕捉非法的URL
			e.printStackTrace();
			sendintent.putExtra("msg", true);// 发送异常广播
		} catch (ProtocolException e) {
			e.printStackTrace();
			sendintent.putExtra("msg", true);// 发送异常广播
		} catch (IOException e) {
			e.printStackTrace();
			sendintent.putExtra("msg", true);// 发送异常广播
		} finally {
			// Each stream is closed on its own null check, and a failed close is only printed.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (in != null) {

					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		pConText.sendBroadcast(sendintent);
		return result;
	}

	/**
	 * 链接网络，上传数据
	 *
	 */
	@SuppressLint("NewApi")
	public static String deleteTopicInfo(Activity activity, String userID,
										 String poster,String delete_type,String review_id, String language) {
		JSONObject map = new JSONObject();
		// Returned unchanged when the reply is empty or has no result_code. The parsing methods
		// treat "0" as success.
		String result_code = "1";// 接口结果编号
		try {
			String message = ""; // 接收结果
			map.put("service", "deleteTopicInfo");// 服务名称
			map.put("user_id", userID);// 用户uid
			map.put("topic_id", poster); // 广场主键
			map.put("delete_type", delete_type); // 删除类型
			// org.json's put removes the key when given null, so a null review_id sends no
			// review_id at all.
			map.put("review_id", review_id); // 删除评论或点赞时需要传递此值
			Log.i("删除广场信息map", map.toString());

			message = JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map, activity);

			// 对接后解析
			if (!message.isEmpty()) {
				JSONObject jsonObject = new JSONObject(message);
				// A missing result_code throws JSONException, which is caught, so "1" is returned.
				result_code = jsonObject.getString("result_code");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result_code;
	}

	/**
	 * 链接网络，上传数据
	 *
	 */
	@SuppressLint("NewApi")
	public static SquareEntiy deleteTopicInfoDetail(Activity activity, String userID,
										 String poster,String delete_type,String review_id, String languageString) {
		// Stays null unless the reply parses and result_code is "0".
		SquareEntiy squarelist = null;
		JSONObject map = new JSONObject();
		try {
			String message = ""; // 接收结果
			map.put("service", "deleteTopicInfo");// 服务名称
			map.put("user_id", userID);// 用户uid
			map.put("topic_id", poster); // 广场主键
			map.put("delete_type", delete_type); // 删除类型
			map.put("review_id", review_id); // 删除评论或点赞时需要传递此值
			Log.i("删除广场信息map", map.toString());

			message = JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map, activity);
			Log.i("-------广场信息", "" + message);
			// 对接后解析
			if (!message.isEmpty()) {
				JSONObject jsonObject = new JSONObject(message);
				String result_code = jsonObject.getString("result_code");
				if (result_code.equals("0")) {
					JSONObject data = jsonObject.getJSONObject("data"); // 结果数据集
					
					// If parsing throws after this point, the caller gets this empty SquareEntiy
					// instead of null. The full object built below replaces it on success.
					squarelist = new SquareEntiy();
					List<String> piclist = new ArrayList<String>();
					List<SquareReview> squreviewlist = new ArrayList<SquareReview>();
					List<String> praise_list = new ArrayList<String>();
						JSONArray object_piclist = data.getJSONArray("pic_list");
						JSONArray object_squreviewlist = data.getJSONArray("review_list");
						// Comparing the text to "[]" only skips an empty array, where the loop
						// would do nothing anyway.
						if (!"[]".equals(object_piclist.toString())) {
							for (int j = 0; j < object_piclist.length(); j++) {
								JSONObject object_pic = object_piclist.getJSONObject(j);
								piclist.add(object_pic.getString("pic_url"));
							}
						} 
						// mhaspraise becomes true when the user has a status-1 entry. hasrelation
						// drops to 0 only when review_list is empty.
						boolean mhaspraise = false;
						int hasrelation = 1;
						// Entries are split by status. Status 1 adds review_name to praise_list,
						// status 0 becomes a SquareReview, and any other status is ignored.
						// Example: a list holding {status "1", review_person equal to userID,
						// review_name "A"} and one status-0 entry gives praise_list ["A"], one
						// review, mhaspraise true and hasrelation 1.
						if (!"[]".equals(object_squreviewlist.toString())) {
							praise_list = new ArrayList<String>();
							for (int k = 0; k < object_squreviewlist.length(); k++) {
								JSONObject object_squreview = object_squreviewlist.getJSONObject(k);
								// Integer.valueOf throws NumberFormatException on a non-numeric
								// status. That is not a JSONException, so it leaves this method.
								if(1 == Integer.valueOf(object_squreview.getString("status"))){
									if(userID.equals(object_squreview.getString("review_person"))){
										mhaspraise = true;
									}
									praise_list.add(object_squreview.getString("review_name"));
								} else if(Integer.valueOf(object_squreview.getString("status")) == 0){
																		squreviewlist.add(new SquareReview(object_squreview.getString("review_id")
								,object_squreview.getString("is_current_user"),object_squreview.getString("review_content")
								,object_squreview.getString("review_person"),object_squreview.getString("review_name")
								,object_squreview.getString("review_time"),object_squreview.getString("relation_person")
								,object_squreview.getString("relation_name"),Integer.valueOf(object_squreview.getString("status")),""));
								}
								
							}
						}else{
							hasrelation = 0;
						}
						// Most fields come from "data", but unread_review_num is read from the top
						// level of the reply.
						squarelist = new SquareEntiy(data.getString("topic_id"),data.getString("topic_info")
								,data.getString("user_id"),data.getString("nick_name"),data.getString("head_portrait")
								,data.getString("create_date"),data.getString("relation_person"),
								data.getString("relation_name"),piclist,squreviewlist,praise_list,
								Integer.valueOf(jsonObject.getString("unread_review_num"))
								, mhaspraise,hasrelation);
						
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return squarelist;
	}
	@SuppressLint("NewApi")
	public static List<SquareEntiy> GetSquare(Activity activity,int pageindex, String newLanguage, String userID) {
		// Null on an empty reply, a parse error or a non-zero result_code. An empty topic_list
		// gives an empty list instead.
		List<SquareEntiy> squarelist = null;
		try {
			String message = ""; // 接收结果
			JSONObject map = new JSONObject();
			map.put("service", "queryTopicList");
			map.put("user_id", userID);
			// Paging values are sent as strings, with a fixed size of 10 per page.
			map.put("current_page", pageindex + ""); // 当前页数
			map.put("page_size", "10"); // 每页长度

			message = JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map, activity);
			Log.i("-------广场信息", "" + message);
			if (!message.isEmpty()) {
				JSONObject jsonObject = new JSONObject(message);
				String result_code = jsonObject.getString("result_code");
				if (result_code.equals("0")) {
					JSONArray array = jsonObject.getJSONArray("topic_list");
					squarelist = new ArrayList<SquareEntiy>();
					for (int i = 0; i < array.length(); i++) {
						Log.i("-------广场信息item" + i, ""
								+ array.getJSONObject(i));
						// Each topic is parsed the same way as the single topic in
						// deleteTopicInfoDetail. An error on any item drops the whole page,
						// because the exception escapes the loop.
						JSONObject topic = array.getJSONObject(i); // 根据位置得到信息
						List<String> piclist = new ArrayList<String>();
						List<SquareReview> squreviewlist = new ArrayList<SquareReview>();
						List<String> praise_list = new ArrayList<String>();
							JSONArray object_piclist = topic.getJSONArray("pic_list");
							JSONArray object_squreviewlist = topic.getJSONArray("review_list");
							if (!"[]".equals(object_piclist.toString())) {
								for (int j = 0; j < object_piclist.length(); j++) {
									JSONObject object_pic = object_piclist.getJSONObject(j);
									piclist.add(object_pic.getString("pic_url"));
								}
							} 
							boolean mhaspraise = false;
							int hasrelation = 1;
							if (!"[]".equals(object_squreviewlist.toString())) {
								praise_list = new ArrayList<String>();
								for (int k = 0; k < object_squreviewlist.length(); k++) {
									JSONObject object_squreview = object_squreviewlist.getJSONObject(k);
									if(1 == Integer.valueOf(object_squreview.getString("status"))){
										if(userID.equals(object_squreview.getString("review_person"))){
											mhaspraise = true;
										}
										praise_list.add(object_squreview.getString("review_name"));
									} else if(Integer.valueOf(object_squreview.getString("status")) == 0){
										squreviewlist.add(new SquareReview(object_squreview.getString("review_id")
												,object_squreview.getString("is_current_user"),object_squreview.getString("review_content")
												,object_squreview.getString("review_person"),object_squreview.getString("review_name")
												,object_squreview.getString("review_time"),object_squreview.getString("relation_person")
												,object_squreview.getString("relation_name"),Integer.valueOf(object_squreview.getString("status")),""));
									}
									
								}
							}else{
								hasrelation = 0;
							}
							// unread_review_num comes from the top level of the reply, so every
							// topic in one page gets the same count.
							squarelist.add(new SquareEntiy(topic.getString("topic_id"),topic.getString("topic_info")
									,topic.getString("user_id"),topic.getString("nick_name"),topic.getString("head_portrait")
									,topic.getString("create_date"),topic.getString("relation_person"),
									topic.getString("relation_name"),piclist,squreviewlist,praise_list,
									Integer.valueOf(jsonObject.getString("unread_review_num"))
									, mhaspraise,hasrelation));
							
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return squarelist;
	}
	
	/**
	 * 添加留言
	 *
	 */
	public static String addAquareMes(Activity activity, String tmp_squaremsg,
									  String language,List<String> image_file_stream_list,
									  String relation_person,String relation_name) {
		List<String> Image = null;
		List<String> ImageName = null;
		// With a null image list both lists stay null, and put with null then leaves the picture
		// keys out of the request.
		if (image_file_stream_list != null) {
			 Image = new ArrayList<String>();
			 ImageName = new ArrayList<String>();
			for (int i = 0; i < image_file_stream_list.size(); i++) {
				 // Each element goes through SubmitImage.bitmapToString. Its result is stored at
				 // the same index as its generated name.
				 String bitString = SubmitImage.bitmapToString(
						 image_file_stream_list.get(i), null);
				 Image.add(bitString);
				 // Names are built from the index, for example "0image.jpg" and "1image.jpg" for
				 // two images.
				 ImageName.add(i+"image.jpg");
				}
			
		}
		
		String result = null;
		try {
			JSONObject map = new JSONObject();
			map.put("service", "addTopicInfo");// 服务名称
			map.put("topic_info", tmp_squaremsg); // 消息内容
			// The user id comes from SPFUtil storage, not from a parameter.
			map.put("user_id", SPFUtil.getUser_id(activity)); // 用户uid
			map.put("pic_name_list", ImageName); // 图片名称
			map.put("image_file_stream_list", Image); // 图片流
			map.put("relation_person",relation_person);
			map.put("relation_name",relation_name);
			result = JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map,
					activity); // 访问网络
			Log.i("--------添加广场信息", "" + result);
			// An empty reply makes this throw, and "" is returned. A reply without result_code
			// throws after the reset below, and null is returned.
			JSONObject json = new JSONObject(result);
			result = null;
			result = json.getString("result_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 *  添加评论或点赞
	 *
	 */
	public static String addComment(Activity activity, SquareReview aquare) {
		String result = null;
		try {
			JSONObject map = new JSONObject();
			map.put("service", "addTopicReview");// 服务名称
			// The SquareReview's review_id field is sent as the topic_id key.
			map.put("topic_id", aquare.review_id); // 广场主键
			map.put("review_content", aquare.review_content); // 消息内容
			map.put("review_person", aquare.review_person); // 用户uid
			map.put("review_name", aquare.review_name);
			map.put("relation_person", aquare.relation_person);
			map.put("relation_name",aquare.relation_name);
			// status goes as a string. The parsing methods here read 1 as a praise entry and 0 as
			// a comment.
			map.put("status",aquare.status+"");
			result = JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map,
					activity);
			Log.i("--------添加评论或点赞", "" + result);
			// The return value follows the same pattern as in addAquareMes: "" for an empty reply,
			// null for a reply without result_code.
			JSONObject json = new JSONObject(result);
			result = null;
			result = json.getString("result_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询未读消息列表
	 *
	 */
	public static List<SquareReview> GetUnread(int page_size,int pageIndex,Context pContext) {
		// Null unless result_code is "0". An empty reply makes the JSONObject constructor throw
		// and so also gives null.
		List<SquareReview> reviewlist = null;
		try {
			JSONObject map = new JSONObject();
			map.put("service", "queryMyReviewMessageList");
			map.put("user_id", SPFUtil.getUser_id(pContext));
			map.put("current_page", pageIndex + "");
			map.put("page_size",page_size+"");

			String result = JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map, pContext);
			Log.i("--------查询未读消息接口", "" + result);
			JSONObject json = new JSONObject(result);
			result = json.getString("result_code");
			if("0".equals(result)){
				reviewlist = new ArrayList<SquareReview>();
				JSONArray array = json.getJSONArray("review_list");
				if(!"[]".equals(array)){
					for(int i = 0 ;i < array.length() ; i++){
						JSONObject review = array.getJSONObject(i);
						// All entries are kept whatever their status. This constructor takes
						// topic_id and head_portrait at the end and no is_current_user field.
						reviewlist.add(new SquareReview(review.getString("review_id"),
								review.getString("review_content")
								,review.getString("review_person")
								,review.getString("review_name")
								,review.getString("review_time"),review.getString("relation_person")
								,review.getString("relation_name")
								,Integer.valueOf(review.getString("status")),review.getString("topic_id"),
								review.getString("head_portrait")));
					}
				}
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reviewlist;
	}
	/**
	 * 查看广场信息详情
	 *
	 */
	@SuppressLint("NewApi")
	public static SquareEntiy GetSquareDetail(Context pContext,String topic_id) {
		SquareEntiy squaredetail = null;
		// Read once and used to set mhaspraise when the current user has a status-1 entry.
		String user_id = SPFUtil.getUser_id(pContext);
		try {
			JSONObject map = new JSONObject();
			map.put("service", "queryTopicDetail");
			map.put("topic_id", topic_id);
			
			String result = JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2",
					map, pContext);
			Log.i("-------查询广场信息详情", "" + result);
			if (!result.isEmpty()) {
				// The detail fields are read from the top level of the reply, not from a "data"
				// object.
				JSONObject jsonObject = new JSONObject(result);
				String result_code = jsonObject.getString("result_code");
				if (result_code.equals("0")) {
					
					List<String> piclist = new ArrayList<String>();
					List<SquareReview> squreviewlist = new ArrayList<SquareReview>();
					List<String> praise_list = new ArrayList<String>();
						JSONArray object_piclist = jsonObject.getJSONArray("pic_list");
						JSONArray object_squreviewlist = jsonObject.getJSONArray("review_list");
						if (!"[]".equals(object_piclist.toString())) {
							for (int j = 0; j < object_piclist.length(); j++) {
								JSONObject object_pic = object_piclist.getJSONObject(j);
								piclist.add(object_pic.getString("pic_url"));
							}
						} 
						boolean mhaspraise = false;
						int hasrelation = 1;
						if (!"[]".equals(object_squreviewlist.toString())) {
							praise_list = new ArrayList<String>();
							for (int k = 0; k < object_squreviewlist.length(); k++) {
								JSONObject object_squreview = object_squreviewlist.getJSONObject(k);
								if(1 == Integer.valueOf(object_squreview.getString("status"))){
									if(user_id.equals(object_squreview.getString("review_person"))){
										mhaspraise = true;
									}
									praise_list.add(object_squreview.getString("review_name"));
								} else if(Integer.valueOf(object_squreview.getString("status")) == 0){
									// Unlike the list parsers, this call has no is_current_user
									// argument.
									squreviewlist.add(new SquareReview(object_squreview.getString("review_id")
											,object_squreview.getString("review_content")
											,object_squreview.getString("review_person"),object_squreview.getString("review_name")
											,object_squreview.getString("review_time"),object_squreview.getString("relation_person")
											,object_squreview.getString("relation_name"),Integer.valueOf(object_squreview.getString("status")),""));
								}
								
							}
						}else{
							hasrelation = 0;
						}
						// topic_id is passed as "" and the unread count as 0, because the reply is
						// not read for either.
						squaredetail = new SquareEntiy("",jsonObject.getString("topic_info"),
								jsonObject.getString("user_id"),jsonObject.getString("nick_name"),jsonObject.getString("head_portrait")
								,jsonObject.getString("create_date"),jsonObject.getString("relation_person"),
								jsonObject.getString("relation_name"),piclist,squreviewlist,praise_list,
							0, mhaspraise,hasrelation);
						
				}
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return squaredetail;
	}
}
