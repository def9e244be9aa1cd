/*
 * Stores the app's login, profile, club, payment and device-id values in Android SharedPreferences
 * so screens can read them across launches. Most static methods open the private "Person_KaoQi"
 * file by name and then either write one key and commit at once, or read one key with a default.
 * Login state, apply status and the cid live in their own files ("loginstate", "apply_stuts",
 * "CID"), so SharedClear leaves them untouched. A separate instance form wraps one named file
 * whose long values are staged with putLong and saved only when commit is called. Getters return
 * "" for most missing strings, but null, false or "DEFAULT" for a few keys.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.personkaoqi.enity.User;

public class SPFUtil {
	/**
	 * File chosen by the constructor's name argument; only the instance methods getLong, putLong
	 * and commit use it and mEditor.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * One editor kept for the life of the object, so several putLong calls accumulate and are
	 * written together by commit(); a value put but not yet committed is not visible to getLong.
	 */
	private SharedPreferences.Editor mEditor;
	/**
	 * The text of each constant is the stored key, so changing one makes values saved under the
	 * old text unreadable; IsLogined is used in the "loginstate" file, and the other keys are used
	 * in "Person_KaoQi".
	 */
	private static final String IsLogined = "isLogined";
	private static final String Pwd = "Pwd";
	private static final String Code = "Code";
	private static final String Phone = "Phone";
	private static final String User_id = "User_id";
	private static final String Real_name = "real_name";
	private static final String Club_id = "Club_id";
	private static final String IS_PRESIDENT="is_ president";
	private static final String IS_PERMISSION="Is_Permission";
	private static final String IS_AUTHENTICATION="Is_authentication";
	private static final String IS_ESTABLISH = "Is_Establish";

	/**
	 * Builds a User from nine separate keys in "Person_KaoQi", each defaulting to "", so before
	 * any save it returns a User whose nine fields are empty rather than null. "real_name" is the
	 * same key setReal_name writes, while age and sex come from "age" and "sex", not the "userAge"
	 * and "usersex" keys of setAge and setSex.
	 */
	public static User getUser(Context context) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		User user = new User();
		user.age=preuser.getString("age", "");
		user.card_num=preuser.getString("card_num", "");
		user.mainl=preuser.getString("mainl", "");
		user.real_name=preuser.getString("real_name", "");
		user.play_habir=preuser.getString("play_habir", "");
		user.play_honor=preuser.getString("play_honor", "");
		user.play_style=preuser.getString("play_style", "");
		user.sex=preuser.getString("sex", "");
		user.instructor_code = preuser.getString("instructor_code", "");
		return user;
	}
	/**
	 * Writes the nine keys getUser reads through one editor and one commit, so they are saved
	 * together; a null field makes putString remove that key, and getUser then yields "" for it.
	 * Other keys such as Pwd or Club_id keep their values.
	 */
	public static void setUser(Context context,User user) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		editor.putString("age", user.age);
		editor.putString("card_num", user.card_num);
		editor.putString("mainl", user.mainl);
		editor.putString("play_habir", user.play_habir);
		editor.putString("play_honor", user.play_honor);
		editor.putString("play_style", user.play_style);
		editor.putString("real_name", user.real_name);
		editor.putString("sex", user.sex);
		editor.putString("instructor_code", user.instructor_code);
		editor.commit();
	}

	/**
	 * 设置俱乐部是否已创建
	 * @param context
	 * @param is_establish
	 */
	public static void setIs_Establish(Context context, boolean is_establish) {
		// Stored as a boolean under IS_ESTABLISH in "Person_KaoQi"; no getter in this class reads
		// it, and SharedClear erases it with the rest of that file.
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		editor.putBoolean(IS_ESTABLISH, is_establish);
		editor.commit();
	}

	/**
	 * Opens the named private file and creates its editor immediately; instances built with the
	 * same name work on the same file, so a value committed through one is read by the others.
	 */
	public SPFUtil(Context context, String name) {
		mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}
	/**
	 * The literal "isLogined" matches the IsLogined constant setLoginState writes, and the result
	 * is false until true has been committed; because it lives in "loginstate", SharedClear does
	 * not reset it.
	 */
	public static boolean getLoginState(Context context){
		SharedPreferences sploginstate=context.getSharedPreferences("loginstate", context.MODE_PRIVATE);
		return sploginstate.getBoolean("isLogined", false);
	}
	public static void setLoginState(Context context,boolean isLogin){
		SharedPreferences sploginstate=context.getSharedPreferences("loginstate", context.MODE_PRIVATE);
		sploginstate.edit().putBoolean(IsLogined, isLogin).commit();
	}
	/**
	 * Apply status sits in its own "apply_stuts" file and reads as "" until set; SharedClear does
	 * not reset it.
	 */
	public static String getApply_stuts(Context context){
		SharedPreferences sploginstate=context.getSharedPreferences("apply_stuts", context.MODE_PRIVATE);
		return sploginstate.getString("apply_stuts", "");
	}
	public static void setApply_stuts(Context context,String apply_stuts){
		SharedPreferences sploginstate=context.getSharedPreferences("apply_stuts", context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sploginstate.edit();
		editor.putString("apply_stuts", apply_stuts).commit();
		editor.commit();
	}

	/**
	 * This setter and the single-key setters below open "Person_KaoQi", put one key and commit
	 * synchronously on the calling thread, so each call does its own disk write.
	 */
	public static void setPwd(Context context,String pwd){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString(Pwd, pwd);
		editable.commit();
	}
	public static String getPwd(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString(Pwd, "");
	}

	/**
	 * 存入 code
	 */
	public static void setCode(Context context,String code){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString(Code, code);
		editable.commit();
	}
	/**
	 * 得到 code
	 */
	public static String getCode(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString(Code,"");
	}

	public static void setPhone(Context context,String phone){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString(Phone, phone);
		editable.commit();
	}
	public static String getPhone(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString(Phone, "");
	}
	/**
	 * 清除手机号码
	 */
	public static void PhoneClear(Context context){
		// Stores "" instead of removing the key, so getPhone afterwards returns "", the same as if
		// no phone had been saved.
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		editor.putString(Phone, "");
		editor.commit();
	}
	/**
	 * Saved as given under "User_id"; getUser_id returns "" until a value is stored or after
	 * SharedClear.
	 */
	public static void setUser_id(Context context,String user_id){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString(User_id, user_id);
		editable.commit();
	}
	public static String getUser_id(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString(User_id, "");
	}
	public static void setReal_name(Context context,String real_name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString(Real_name, real_name);
		editable.commit();
	}
	public static String getReal_name(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString(Real_name, "");
	}

	/**
	 * 清空所有的存储信息
	 */
	public static void SharedClear(Context context) {
		// Erases every key in "Person_KaoQi": profile fields, Pwd, Code, Phone, User_id, club id,
		// role flags and payment fields. Afterwards getClub_Id returns "DEFAULT", getIs_president
		// and getIs_authentication return null and getIs_Permission returns false. The
		// "loginstate", "apply_stuts" and "CID" files keep their values.
		SharedPreferences preferencesuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editoruser = preferencesuser.edit();
		editoruser.clear();
		editoruser.commit();
	}

	/**
	 * 设置俱乐部id
	 */
	public static void setClub_Id(Context context,String club_id){
		SharedPreferences preferences = context.getSharedPreferences("Person_KaoQi",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(Club_id, club_id);
		editor.commit();

	}
	/**
	 * 清空俱乐部 id
	 */
	public static void clearClub_Id(Context context){
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		// Writes "" rather than removing the key, so getClub_Id then returns "", not the "DEFAULT"
		// it gives when the key was never saved or after SharedClear.
		editor.putString(Club_id, "");
		editor.commit();
	}
	/**
	 * 获取俱乐部id
	 */
	public static String getClub_Id(Context context){
		SharedPreferences preferences = context.getSharedPreferences("Person_KaoQi",Context.MODE_PRIVATE);
		// A missing key yields "DEFAULT" instead of "", so a caller checking for no club has to
		// handle both that text and the "" left by clearClub_Id.
		return preferences.getString(Club_id,  "DEFAULT");

	}

	/**
	 * The cid is kept in its own "CID" file under key "cid", apart from the user data, so
	 * SharedClear does not remove it; getCId returns "" until saveCId has run.
	 */
	public static void saveCId(Context context,String userId){
		SharedPreferences spuserId=context.getSharedPreferences("CID", Context.MODE_APPEND);
		spuserId.edit().putString("cid", userId).commit();
	}
	public static String getCId(Context context){
		SharedPreferences spuserId=context.getSharedPreferences("CID", Context.MODE_APPEND);
		return spuserId.getString("cid", "");

	}

	/**
	 * Reads only committed contents of this instance's file; it returns defaultValue when the key
	 * is absent and throws ClassCastException if the key holds a non-long value.
	 */
	public long getLong(String key, long defaultValue) {
		return mSharedPreferences.getLong(key, defaultValue);
	}

	/**
	 * Only stages the value in mEditor; commit() must follow or the value is never written.
	 */
	public void putLong(String key, long value) {
		mEditor.putLong(key, value);
	}

	/**
	 * Writes everything staged by putLong since the last commit, synchronously; the same editor
	 * keeps accepting later puts.
	 */
	public void commit() {
		mEditor.commit();
	}

	/**
	 * 缓存 性别
	 */
	public static void setSex(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		// Key "usersex" is separate from the "sex" key used by setUser and getUser, so the two
		// methods never see each other's value.
		editable.putString("usersex", name);
		editable.commit();
	}
	public static String getSex(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("usersex","");
	}

	/**
	 * 缓存 年龄
	 */
	public static void setAge(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		// Key "userAge" is separate from the "age" key used by setUser and getUser.
		editable.putString("userAge", name);
		editable.commit();
	}
	public static String getAge(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("userAge","");
	}

	/**
	 * 缓存 职务
	 */
	public static void setOfficial(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("Official", name);
		editable.commit();
	}
	public static String getOfficial(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("Official","");
	}

	/**
	 * 缓存 rank
	 */
	public static void setRank(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("Rank", name);
		editable.commit();
	}
	public static String getRank(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("Rank","");
	}
	/**
	 * 缓存 HeadUrl
	 */
	public static void setHeadUrl(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		// Stored under "Head", which getHeadUrl reads back; the value is kept as the exact text
		// passed in.
		editable.putString("Head", name);
		editable.commit();
	}
	public static String getHeadUrl(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("Head","");
	}

	/**
	 * 缓存 apply_flow_url
	 */
	public static void setApply_flow_url(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("apply_flow_url", name);
		editable.commit();
	}
	public static String getApply_flow_url(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("apply_flow_url","");
	}


	/***
	 * 设置 is_president,用户是否是创建俱乐部的用户
	 * @param context
	 * @param is_president
	 */
	public static void SetIs_president(Context context, String is_president) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		// The key is IS_PRESIDENT's text exactly as written, and the flag is stored as a string,
		// not a boolean.
		editor.putString(IS_PRESIDENT, is_president);
		editor.commit();
	}

	/*
	 * 获取缓存中的 is_president
	 * @param context
	 */
	public static String getIs_president(Context context) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		// The default is null, not "", so callers get null when the value was never saved or after
		// SharedClear.
		String is_president = preuser.getString(IS_PRESIDENT, null);
		return is_president;
	}

	/*
	 * 用户是否有使用训练功能的权限
	 * @param context
	 */
	public static boolean getIs_Permission(Context context) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		// Defaults to false, so a user with no saved value is treated as not permitted.
		boolean Is_Permission = preuser.getBoolean(IS_PERMISSION,false);
		return Is_Permission;
	}
	public static void setIs_Permission(Context context, boolean Is_Permission) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		editor.putBoolean(IS_PERMISSION,Is_Permission );
		editor.commit();
	}

	/*
	 * 获取缓存中的 Is_authentication
	 * @param context
	 */
	public static String getIs_authentication(Context context) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		// Also returns null when missing, unlike the "" default of most getters here.
		String Is_authentication = preuser.getString(IS_AUTHENTICATION, null);
		return Is_authentication;
	}
	public static void setIs_authentication(Context context, String Is_authentication) {
		SharedPreferences preuser = context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preuser.edit();
		editor.putString(IS_AUTHENTICATION, Is_authentication);
		editor.commit();
	}

	/**
	 * 缓存 支付信息  order_id 订单号, trade_no 交易号, order_total 订单金额, need_pay 应付金额,
	 * Validity_date 有效期, Order_name 订单名称
	 */
	public static void setPayOrder_id(Context context,String name){
		// Each payment field has its own key and its own commit, so a reader running between two
		// setter calls can see a new order_id alongside an older trade_no or amount; amounts are
		// kept as strings exactly as given.
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("order_id", name);
		editable.commit();
	}
	public static String getPayOrder_id(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("order_id","");
	}

	public static void setPayTrade_no(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("trade_no", name);
		editable.commit();
	}
	public static String getPayTrade_no(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("trade_no","");
	}

	public static void setPayOrder_total(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("order_total", name);
		editable.commit();
	}
	public static String getPayOrder_total(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("order_total","");
	}

	public static void setPayNeed_pay(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("need_pay", name);
		editable.commit();
	}
	public static String getPayNeed_pay(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("need_pay","");
	}

	public static void setValidity_date(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("Validity_date", name);
		editable.commit();
	}
	public static String getValidity_date(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		return setshared.getString("Validity_date","");
	}

	public static void setOrder_name(Context context,String name){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editable=setshared.edit();
		editable.putString("Order_name", name);
		editable.commit();
	}
	public static String getOrder_name(Context context){
		SharedPreferences setshared=context.getSharedPreferences("Person_KaoQi", Context.MODE_PRIVATE);
		// Returns "" when no order name has been saved or after SharedClear.
		return setshared.getString("Order_name","");
	}}
