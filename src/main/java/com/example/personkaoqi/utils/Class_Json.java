/*
 * Wraps the app's calls to one JSON service. Most public methods build a JSONObject, stamp it with
 * the shared header fields from Mustmap or Mustmap2, add a service name and its parameters, sign
 * the serialized map with MD5.getSign, and post it through HttpRequest.JsonPost. The response text
 * is then either read by hand with org.json, treating result_code 0 as success, or handed to Gson
 * to fill an entity class. Some methods copy response values into SPFUtil preferences, and later
 * calls such as QueryApproveOrder read the saved user id back. Failures are caught inside each
 * method and become null, an empty object, an empty string or the server's result code, depending
 * on the method.
 */
package com.example.personkaoqi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import com.example.personkaoqi.enity.Club;
import com.example.personkaoqi.enity.Club_Student;
import com.example.personkaoqi.enity.EvaluateResult;
import com.example.personkaoqi.enity.Mien_G;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.enity.Verify;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.example.personkaoqi.enity.Course_Detail;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.enity.Sysllabus;
import java.util.HashMap;
import com.example.personkaoqi.enity.ImageItem;
import com.example.personkaoqi.enity.News;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.enity.Date_list;
import com.example.personkaoqi.enity.PartnerInfo;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.enity.RankList;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.VenuesOrder;
import com.example.personkaoqi.enity.Coach;
import com.example.personkaoqi.enity.CoachFind;
import com.example.personkaoqi.enity.CoachList;
import com.example.personkaoqi.enity.CommentStrategy;
import com.example.personkaoqi.enity.CourseComment;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Pic_url;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.example.personkaoqi.enity.Advicesettlement;
import com.example.personkaoqi.enity.PartnerFind;
import com.example.personkaoqi.enity.PlayPartner;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.enity.Evaluation;
import com.example.personkaoqi.enity.Booking;
import com.example.personkaoqi.enity.BookingDetail;
import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.BookingTennisField;
import com.example.personkaoqi.enity.CarnivalMemberPersonal;
import com.example.personkaoqi.enity.Coupon;
import com.example.personkaoqi.enity.ReserveOrder;
import com.example.personkaoqi.enity.ReserveOrderInfo;
import com.example.personkaoqi.enity.ReserveOrderList;
import com.example.personkaoqi.enity.CouponInfoList;
import com.example.personkaoqi.enity.User;
import com.example.personkaoqi.enity.Uspta;
import com.example.personkaoqi.enity.UsptaAppointment;
import com.example.personkaoqi.enity.UsptaAreaInfo;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.enity.UsptaExamTime;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.enity.UsptaTrainerInfoList;
import com.example.personkaoqi.enity.UsptaUserStatus;
import com.example.personkaoqi.enity.BaseBean;
import com.example.personkaoqi.enity.BindingUspta;
import com.example.personkaoqi.enity.UsptaAptitude;
import com.example.personkaoqi.enity.UsptaDatumList;
import com.example.personkaoqi.enity.UsptaEnrollPayInfo;
import com.example.personkaoqi.enity.UsptaExamItemsList;
import com.example.personkaoqi.enity.UsptaMyAppointment;
import com.example.personkaoqi.enity.UsptaPointDetail;
import com.example.personkaoqi.enity.UsptaPointTrainer;
import com.example.personkaoqi.enity.UsptaScoreList;
import com.example.personkaoqi.enity.AuthenticationInfo;
import com.example.personkaoqi.enity.NewCourseList;
import com.example.personkaoqi.enity.OrderInfo;
import com.example.personkaoqi.enity.OrderList;
import com.example.personkaoqi.enity.OrderTotal;
import com.example.personkaoqi.enity.TourMatch;
import com.example.personkaoqi.enity.UsptaTrainerOrderInfo;
import com.example.personkaoqi.enity.UsptaUpgradeInfoOrderInfo;

/**
 * Every member is static except SubmitCid, so callers normally use the class name and no instance
 * state links one call to the next. Each method is self-contained: it builds its own request,
 * waits for HttpRequest.JsonPost to return the response text, and parses that text before
 * returning.
 */
public class Class_Json {

    private static EvaluateResult evaluateresult;

    /**
     * Adds the five header fields that most signed requests start with and returns the same object
     * it was given, so map = Mustmap(map) keeps working on one instance. The timestamp is the
     * current local time as 14 digits: four for the year, then two each for month, day, 24-hour
     * hour, minute and second. These fields must be in place before the signature is taken,
     * because MD5.getSign receives map.toString() and anything added later is not covered. A
     * failing put is only printed, and the fields already set stay in the map.
     */
    @SuppressLint("SimpleDateFormat")
    public static JSONObject Mustmap(JSONObject map) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String d = sim.format(date);
        try {
            map.put("sign_type", "MD5");
            map.put("timestamp", d);
            map.put("system_id", "1.0");
            map.put("version", "1.0");
            map.put("terminal", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;

    }

    /**
     * Identical to Mustmap except that version is 2.0; the partner, carnival, venue, coupon and
     * coach-list calls start from this one. Because JSONObject.put replaces an existing key, a
     * caller can also start from Mustmap and overwrite version afterwards, which is what
     * queryAuthenticationUpgradeStatus does.
     */
    @SuppressLint("SimpleDateFormat")
    public static JSONObject Mustmap2(JSONObject map) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHHmmss");// 当前时间
        Date date = new Date();
        String d = sim.format(date);// 获取系统时间
        try {
            map.put("sign_type", "MD5");
            map.put("timestamp", d);
            map.put("system_id", "1.0");
            map.put("version", "2.0");
            map.put("terminal", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;

    }

    /**
     * The only instance method here, so it needs a Class_Json object to be called. It reports a
     * push token for the user as user type 0. terminal is put again after Mustmap, and because put
     * replaces the key, the request carries 1 instead of 10. The response is only logged: nothing
     * is returned, and any failure is printed and swallowed.
     */
    public void SubmitCid(String token, String user_id) {
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("service", "getPushToken");
            map.put("token", token);
            map.put("user_id", user_id);
            map.put("user_type", "0");
            map.put("terminal", "1");
            // The signature covers the map exactly as serialized at this point and is then added
            // under sign, so every field has to be put before this call; a field put afterwards
            // would travel unsigned. The same order is kept in every signed method below.
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String reault = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            Log.i("-----提交cid结果", reault);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers an account. On result_code 0 it saves the returned user_id, sets the club id to
     * DEFAULT and marks the user as logged in through SPFUtil, then returns succeed. Any other
     * code is returned unchanged, and null comes back when the post or the parsing throws, so
     * callers must treat null as a third outcome next to succeed and an error code.
     */
    public static String Register(Context context, String login_name,
                                  String password, String repassword) {
        String reg = null;
        JSONObject map = new JSONObject();
        try {
            map = Mustmap(map);
            map.put("user_type", "0");
            map.put("login_name", login_name);
            map.put("password", password);
            map.put("repassword", repassword);
            map.put("service", "register");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            // A response that is not a JSON object, or one that has no result_code, throws
            // JSONException here and leaves reg null. No preferences have been written at that
            // point.
            JSONObject jsonobject = new JSONObject(result);
            String result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                String user_id = jsonobject.getString("user_id");
                SPFUtil.setUser_id(context, user_id);
                SPFUtil.setClub_Id(context, "DEFAULT");
                SPFUtil.setLoginState(context, true);
                reg = "succeed";
            } else {
                reg = result_code;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reg;
    }

    //登录
    public static String Login(Context context, String user_name,
                               String password, String third_party, String sex, String nick_name,
                               String head_portrait) {
        // Logs in with either a password or the third-party fields; all seven arguments are sent
        // as given. On code 0 it copies club id, user id, real name, sex, age, rank, president
        // flag and head portrait from data into SPFUtil and returns succeed. Otherwise it returns
        // the code, or null if anything throws. The preference writes happen one at a time, so a
        // key missing from data stops the copying part way and returns null with some values
        // already saved.
        String res = null;
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("user_type", "0");
            map.put("login_name", user_name);
            map.put("password", password);
            map.put("third_party", third_party);
            map.put("sex", sex);
            map.put("nick_name", nick_name);
            map.put("head_portrait", head_portrait);
            map.put("service", "login");
            // 日志中不输出密码
            JSONObject logMap = new JSONObject(map.toString());
            logMap.remove("password");
            Log.i("登录接口", logMap.toString());

            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            String result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                JSONObject jsonObject2 = jsonobject.getJSONObject("data");
                String club_id = jsonObject2.getString("club_id");
                // org.json reads a JSON null back as the text null, so both that and an empty
                // string fall back to the DEFAULT club id, the same value Register stores.
                if (club_id.equals("null") || club_id.equals("")) {
                    SPFUtil.setClub_Id(context, "DEFAULT");
                } else {
                    SPFUtil.setClub_Id(context, club_id);
                }
                String user_id = jsonObject2.getString("user_id");
                SPFUtil.setUser_id(context, user_id);
                SPFUtil.setReal_name(context, jsonObject2.getString("real_name"));
                SPFUtil.setSex(context, jsonObject2.getString("sex"));
                SPFUtil.setAge(context, jsonObject2.getString("age"));
                SPFUtil.setRank(context, jsonObject2.getString("rank"));
                SPFUtil.SetIs_president(context, jsonObject2.getString("is_president"));
                SPFUtil.setHeadUrl(context, jsonObject2.getString("head_portrait"));
                res = "succeed";
            } else {
                res = result_code;
            }
            Log.i("Login", result);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    //查询俱乐部信息
    public static Club Query_Club(String club_id, String user_id) {
        // Fetches one club's details into a Club. The loop creates a new Club for each element of
        // data, so with several elements the last one is returned. With an empty array, a non-zero
        // result_code or a failure before the loop, the result is null. A missing key inside an
        // element throws out of the loop, and the Club created for that element is returned with
        // only the fields read before the failure.
        Club club = null;
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_id", club_id);
            map.put("user_type", "0");
            map.put("service", "queryClubInfo");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            String result_code = jsonobject.getString("result_code");
            Log.i("-----俱乐部列表", result);
            if (result_code.equals("0")) {
                JSONArray jsonArray = jsonobject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    club = new Club();// 俱乐部主题信息
                    club.logo = jsonObject2.getString("logo");// 俱乐部logo
                    club.mien_url = jsonObject2.getString("mien_url");// 风采
                    club.sex = jsonObject2.getString("sex");// 创建者性别
                    club.head_portrait = jsonObject2.getString("head_portrait");// 创建者头像
                    club.club_desc = jsonObject2.getString("club_desc");// 俱乐部描述
                    club.create_date = jsonObject2.getString("create_date");// 创建时间
                    club.age = jsonObject2.getString("age");// 创建者年龄
                    club.real_name = jsonObject2.getString("real_name");// 创建者姓名
                    club.club_name = jsonObject2.getString("club_name");// 俱乐部名字
                    club.total_count = jsonObject2.getString("total_count");// 俱乐部人数
                    club.president_id = jsonObject2.getString("president_id");// 创建者id
                    club.club_id = jsonObject2.getString("club_id");// 俱乐部id
                    club.integral = jsonObject2.getString("integral");// 俱乐部积分
                    club.description = jsonObject2.getString("description");// 俱乐部签名
                    club.growth_rank = jsonObject2.getString("growth_rank");
                }
                return club;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return club;

    }

    /**
     * Lists the coaches of a club one page at a time; current_page and page_size are passed
     * through as strings. Each coach becomes a Train whose first argument is 0, while the student
     * builders pass 1 and the club builders 4. The list is never null: it is empty for a non-zero
     * code, and if an entry throws part way it holds the coaches parsed before that entry.
     */
    public static List<Train> Query_Train(String id, String current_page,
                                          String page_size) {
        String result_code = "";
        List<Train> list_train = new ArrayList<Train>();
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_id", id);
            map.put("current_page", current_page);// 开始位置
            map.put("page_size", page_size);// 返回纪录数
            map.put("service", "queryCoachList");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
            Log.i("------教练列表", result);
            JSONObject jsonobject = new JSONObject(result);
            result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                JSONArray jsonArray = jsonobject.getJSONArray("coach_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    jsonObject2.getString("nick_name");
                    String sex = jsonObject2.getString("sex");
                    String head_portrait = jsonObject2.getString("head_portrait");
                    String description = jsonObject2.getString("description");
                    String real_name = jsonObject2.getString("real_name");
                    String province = jsonObject2.getString("province_name");
                    String fees = jsonObject2.getString("fees");
                    String district = jsonObject2.getString("district_name");
                    String teach_years = jsonObject2.getString("teach_years");
                    String play_habit = jsonObject2.getString("play_habit");
                    String coach_fee = jsonObject2.getString("coach_fee");
                    String city = jsonObject2.getString("city_name");
                    String coach_id = jsonObject2.getString("coach_id");
                    String sales_type = jsonObject2.getString("sales_type");
                    String sales_price = jsonObject2.getString("sales_price");
                    String derate_price = jsonObject2.getString("derate_price");
                    // 直辖市不拼接城市名
                    String address;
                    // For the four municipalities listed, the address is province plus district.
                    // For every other province the three names are joined with no separator, so
                    // 浙江省, 杭州市 and 西湖区 give 浙江省杭州市西湖区, while 北京市 with district 朝阳区 gives 北京市朝阳区.
                    if ("北京市".equals(province) || "上海市".equals(province) || "重庆市".equals(province) || "天津市".equals(province)) {
                        address  = province + district;
                    } else {
                        address = province + city + district;
                    }
                    Train train = new Train(0, head_portrait, coach_id,
                            real_name, address, play_habit,
                            teach_years, description, fees, sex, false, "1",
                            coach_fee, null, jsonObject2.getString("constellation_url"),
                            sales_type, sales_price, derate_price);
                    list_train.add(train);
                }
                return list_train;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_train;
    }

    /**
     * Reads the first page of ten mien posts for a club and show type. Unlike most readers here it
     * does not check result_code and goes straight to mien_list, so a failure response without
     * that key throws and an empty list comes back. Each post keeps its pictures as two-element
     * arrays of url then id, in response order. An exception part way returns the posts completed
     * before it.
     */
    public static List<Mien_G> Query_Mien(String id, String type,
                                          String president_id) {
        List<Mien_G> list_train = new ArrayList<Mien_G>();
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_id", id);
            map.put("show_type", type);
            map.put("president_id", president_id);
            map.put("current_page", "1");
            map.put("page_size", "10");
            map.put("service", "queryMienList");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            JSONArray jsonArray = jsonobject.getJSONArray("mien_list");
            Log.i("------风采", "---" + result);
            for (int i = 0; i < jsonArray.length(); i++) {

                // A new list is created for each post, so pictures never carry over from one post
                // to the next.
                List<String[]> s = new ArrayList<String[]>();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String update_date = jsonObject2.getString("update_date");
                String user_id = jsonObject2.getString("user_id");
                String show_type = jsonObject2.getString("show_type");
                String mien_detail = jsonObject2.getString("mien_detail");
                String mien_title = jsonObject2.getString("mien_title");
                String mien_id = jsonObject2.getString("mien_id");
                JSONArray list_Array = jsonObject2.getJSONArray("pic_list");
                for (int j = 0; j < list_Array.length(); j++) {
                    JSONObject json_list = list_Array.getJSONObject(j);
                    String pic_url = json_list.getString("pic_url");
                    s.add(new String[]{pic_url, json_list.getString("pic_id")});
                }
                Mien_G mien = new Mien_G(update_date, user_id, show_type,
                        mien_detail, mien_title, s, mien_id);
                list_train.add(mien);
            }
            return list_train;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_train;
    }

    //新——课程表查询学员
    public static List<Club_Student> newQuery_Student(String id, String coach_id, List<Club_Student> liststu) {
        // Fetches the students a coach can add to a course and marks the ones already chosen. It
        // returns null rather than an empty list when the code is non-zero, when student_list is
        // empty, or when anything throws, so callers must null-check the result. liststu may be
        // null or empty, and then no student is marked as selected.
        String result_code = "";
        List<Club_Student> listStu = null;
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_id", id);
            map.put("coach_id", coach_id);
            map.put("current_page", "1");// 开始位置
            map.put("page_size", "10");// 返回纪录数
            map.put("service", "queryStudentListForCourse");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            Log.i("-----新——课程表查询学员", "----" + result.toString());
            JSONObject jsonobject = new JSONObject(result);
            result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                JSONArray jsonArray = jsonobject.getJSONArray("student_list");
                // An empty JSONArray prints as [], so an empty student list skips building the
                // list and ends in the null return.
                if (!"[]".equals(jsonArray.toString())) {
                    listStu = new ArrayList<Club_Student>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String student_id = jsonObject2.getString("student_id");
                        boolean is_select = false;
                        if (liststu != null) {
                            int LengthStu = liststu.size();
                            if (LengthStu > 0) {
                                // Every entry of liststu is scanned, and one entry with the same
                                // student_id and is_lastone false is enough to set is_select.
                                for (int j = 0; j < LengthStu; j++) {
                                    if (liststu.get(j).student_id.equals(student_id) && (!liststu.get(j).is_lastone)) {  //学员ID相同，并且不是最后一个
                                        is_select = true;
                                    }
                                }
                            }
                        }
                        boolean is_official = false;
                        // is_official arrives as text. Only the exact string 1 maps to true; any
                        // other value maps to false.
                        if ("1".equals(jsonObject2.getString("is_official"))) {
                            is_official = true;
                        }
                        listStu.add(new Club_Student(student_id, jsonObject2.getString("student_name"), jsonObject2.getString("sex"), jsonObject2.getString("rank"), jsonObject2.getString("play_years"), jsonObject2.getString("head_portrait"), jsonObject2.getString("class_hour"), is_official, is_select));
                    }
                    return listStu;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listStu;
    }

    /**
     * Lists a coach's students in a club for one page. Each student becomes a Train with first
     * argument 1, and student_id is passed in two of its argument positions. Province, city and
     * district are joined with no separator and without the municipality rule used by the
     * three-argument overload. The list is empty on a non-zero code and partial if an entry
     * throws.
     */
    public static List<Train> Query_Student(String id, String coach_id,
                                            String current_page, String page_size) {
        String result_code = "";
        List<Train> list_train = new ArrayList<Train>();
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_id", id);
            map.put("coach_id", coach_id);
            map.put("current_page", current_page);// 开始位置
            map.put("page_size", page_size);// 返回纪录数
            map.put("service", "queryStudentList");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            Log.i("-----查询学员列表", result);
            JSONObject jsonobject = new JSONObject(result);
            result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                JSONArray jsonArray = jsonobject.getJSONArray("student_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String sex = jsonObject2.getString("sex");
                    String city = jsonObject2.getString("city");
                    String student_id = jsonObject2.getString("student_id");
                    jsonObject2.getString("nick_name");
                    String play_years = jsonObject2.getString("play_years");
                    String head_portrait = jsonObject2.getString("head_portrait");
                    String description = jsonObject2.getString("description");
                    String real_name = jsonObject2.getString("real_name");
                    String province = jsonObject2.getString("province");
                    String district = jsonObject2.getString("district");
                    String rank = jsonObject2.getString("rank");
                    Train train = new Train(1, student_id, head_portrait,
                            real_name, province + city + district, description,
                            student_id, rank, play_years, sex, false, "1");
                    list_train.add(train);
                }
                return list_train;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_train;
    }

    /**
     * Deletes several mien posts of a club in one call, sent as user type 1. It returns the
     * server's result_code, or an empty string when the post or the parsing throws, so success is
     * the text 0.
     */
    public static String DeleteMienList(String user_id, List<String> mien_list,
                                        String club_id) {
        String result_code = "";
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("service", "batchDeleteMien");
            map.put("user_type", "1");
            map.put("user_id", user_id);
            map.put("mien_list", mien_list);
            map.put("club_id", club_id);
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            result_code = jsonobject.getString("result_code");
            Log.i("------俱乐部风采删除图集", result);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_code;
    }

    // 风采删除
    public static String DeleteMienImg(String user_id, List<String> pic_list,
                                       String club_id, String mien_id) {
        // Deletes pictures from one mien post. pic_list must hold at least one entry: this log
        // line reads element 0 outside the try block, so an empty or null list throws to the
        // caller instead of being caught. Otherwise it returns result_code, or an empty string if
        // a failure happens inside the try.
        Log.i("------风采删除", "---" + pic_list.size() + "----" + pic_list.get(0));
        String result_code = "";
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("service", "deleteMienPic");
            map.put("user_type", "0");
            map.put("user_id", user_id);
            map.put("pic_list", pic_list);
            map.put("club_id", club_id);
            map.put("mien_id", mien_id);
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            Log.i("------俱乐部风采删除图片map", map.toString());
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            result_code = jsonobject.getString("result_code");
            Log.i("------俱乐部风采删除图片", result);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_code;
    }

    //查询审核信息通用接口
    public static List<Verify> QueryVerifyInfoList(String club_id, String user_type) {
        // Lists the pending verification requests of a club for the given user type. Each Verify
        // is filled field by field from one verify_list element. The list is empty on a non-zero
        // code, and if an entry fails part way the entries already added are returned.
        List<Verify> verifies = new ArrayList<>();
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("service", "queryVerifyInfoList");
            map.put("club_id", club_id);
            map.put("user_type", user_type);
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            JSONObject jsonobject = new JSONObject(result);
            String result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                JSONArray jsonArray = jsonobject.getJSONArray("verify_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Verify verify = new Verify();
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    verify.verify_id = jsonobject2.getString("verify_id");
                    verify.user_name = jsonobject2.getString("user_name");
                    verify.sex = jsonobject2.getString("sex");
                    verify.head_portrait = jsonobject2.getString("head_portrait");
                    verify.create_date = jsonobject2.getString("create_date");
                    verify.user_id = jsonobject2.getString("user_id");
                    verify.verify_message = jsonobject2.getString("verify_message");
                    verify.club_name = jsonobject2.getString("club_name");
                    verify.description = jsonobject2.getString("description");
                    verify.user_type = jsonobject2.getString("user_type");
                    verify.status = jsonobject2.getString("status");
                    verifies.add(verify);
                }
                return verifies;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verifies;
    }

    //创建俱乐部
    public static String EstablishClub(String club_name, String persident_id,
                                       String logo, String signature, String address, String description) {
        // Creates a club. The province, city and district fields are fixed literal values here,
        // and the description goes in as given. On code 0 it returns a message followed by a comma
        // and the new club id, so the id is the text after the comma. The listed error codes map
        // to fixed messages and any other code maps to the generic system-error message. null is
        // returned when the call or the parsing throws.
        String Adopt = null;

        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("club_name", club_name);
            map.put("president_id", persident_id);
            map.put("logo_stream", logo);
            map.put("province", "内你");
            map.put("city", "sfads");
            map.put("district", "sdfas");
            map.put("signature", signature);
            map.put("description", description);// 俱乐部描述
            map.put("service", "setupClubInfo");

            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            Log.i("EstablishClub", club_name + persident_id + signature
                    + description);
            String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            Log.i("main", result);
            JSONObject jsonobject = new JSONObject(result);
            String result_code = jsonobject.getString("result_code");
            if (result_code.equals("0")) {
                String club_id = jsonobject.getString("club_id");
                Adopt = "创建成功!," + club_id;
            } else if (result_code.equals("10101001")) {
                Adopt = "系统异常!";
            } else if (result_code.equals("10101002")) {
                Adopt = "用户信息已存在!";
            } else if (result_code.equals("10101003")) {
                Adopt = "!";
            } else if (result_code.equals("10101004")) {
                Adopt = "系统异常!";
            } else {
                Adopt = "系统异常!";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Adopt;
    }

	/*上传风采图片*/ 
	public static String Uploading_Mine(String mien_title,String mien_detail,String user_id,String club_id,String president_id, List<String> pic_list){
		// Uploads a new mien post with its picture list. It does not start from Mustmap, so the
		// request carries no timestamp, version or other header fields, and the signature covers
		// only the fields put here. Code 0 maps to a success message, ICS10101006 to user not
		// found, and every other code to operation failed. null is returned if anything throws.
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
		// Submits a coach's identification data; the professional_certificate argument is sent
		// under the key pro_certificate. The log tag is the concatenated argument text and the
		// message is the raw response. The result follows Uploading_Mine: a success text for 0,
		// user not found for ICS10101006, operation failed for any other code, and null on an
		// exception.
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
		// Fetches the first page of ten clubs with no filters. Each club becomes a Train with
		// first argument 4 and a comma-joined address. Only Exception is caught, and the list is
		// returned even when it is only partly filled.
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
        			
        			// Two names when province and city are equal, three otherwise. So 北京市, 北京市 and
        			// 朝阳区 give 北京市,朝阳区, while 浙江省, 杭州市 and 西湖区 give 浙江省,杭州市,西湖区.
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
		// Fetches the first page of ten messages for a user in a club, as user type 0. Each News
		// is filled field by field from one message_list element. The list is empty on a non-zero
		// code or a failure before the loop, and holds the messages parsed so far if one entry is
		// missing a key.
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
		// Adds a course for a coach together with a list of student ids. Mustmap is called outside
		// the try because it catches its own errors. The success message is returned only for code
		// 0. Every other outcome, including a non-zero code, gives null, so the server's reason is
		// not passed back to the caller.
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
			map.put("warn_time_coach", warn_time_coach);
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
		// Returns the dates that have courses for a user, as plain strings in response order. The
		// list is empty on a non-zero code or a failure.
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
	
	/*查询一周课表：mondayDate 那周 7 天的日期，和 16 行 × 7 天的课程格子（listmap/time 把开始时间对到行）*/ 
	public static Sysllabus QueryCourseListNew(Context context, String user_id, String mondayDate,
			List<HashMap<String, Integer>> listmap, String[] time){ 
		// Builds one week of the timetable. date_list supplies the column headers, and each course
		// is placed into a flat array of 16 rows by 7 columns, where cell row * 7 + column holds
		// it. The result is null on a non-zero code or on any exception, including a row index
		// from listmap outside 0 to 15, which overflows the array.
		Sysllabus sysllabus = null;
		try {
			JSONObject map = new JSONObject();
			map=Mustmap(map); 
			map.put("service", "queryCourseListNew"); 
			map.put("user_id", user_id);  
			map.put("start_date", mondayDate);  
			map.put("user_type", "0");
	        String sign  = MD5.getSign(map.toString(),"YOUR_SIGN_KEY","UTF-8");
	        map.put("sign", sign);
	        String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
	        Log.i("queryCourseListNew", result+"s");  
	        JSONObject jsonobject = new JSONObject(result);
	        String result_code = jsonobject.getString("result_code");
	        if(result_code.equals("0")){
	        	List<String> datelist = new ArrayList<String>();
	        	JSONArray jsonArray = jsonobject.getJSONArray("date_list");  
        		for (int i = 0; i < jsonArray.length(); i++) { 
        			datelist.add(jsonArray.getString(i));
				}
        		// Every cell starts as an empty Course rather than null, so any cell can be read
        		// without a null check. A cell with no course keeps this placeholder.
        		Object[] object = new Object[16 * 7];
        		for (int i = 0; i < object.length; i++) {
        			object[i] = new Course();
				}
        		JSONArray jsonArray2 = jsonobject.getJSONArray("course_list");  
        		for (int i = 0; i < jsonArray2.length(); i++) { 
        			JSONObject item = jsonArray2.getJSONObject(i); 
        			Course course = new Course(item.getString("course_id"), item.getString("course_title"), 
        					item.getString("course_date"), item.getString("site_id"), item.getString("site_name"), 
        					item.getString("start_time"), item.getString("end_time"), item.getString("is_evaluate"), 
        					item.getString("is_attend"), item.getString("warn_time_coach"), item.getString("warn_time_stu"));
        			// The column is the course date's position in date_list. A date outside the
        			// returned week gives -1, and the check below then drops the course.
        			int column = datelist.indexOf(course.course_date);
        			// Each map in listmap links a start-time string to a row index, and every map
        			// is tried, so a start time present in several maps writes the course into
        			// each row they name. Example: a course on the third listed date (column 2)
        			// whose start time maps to row 3 lands in cell 3 * 7 + 2 = 23. Two courses
        			// that reach the same cell leave only the later one.
        			for (HashMap<String, Integer> row : listmap) {
        				if (column != -1 && row.containsKey(course.start_time)) {
        					object[row.get(course.start_time) * 7 + column] = course;
        				}
        			}
				}
        		// no_comment_count is read last, so a response missing it yields null even though
        		// the grid was built.
        		sysllabus = new Sysllabus(datelist, object, jsonobject.getString("no_comment_count"));
	        }  	        	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		            
		return sysllabus;
	} 
	
	/*查询训练课时*/ 
	public static Course_Detail QueryCourseInfo(String cour_id){
		// Fetches the detail of one course. data is read before result_code is checked, so a
		// failure response without a data array returns null through the JSONException path.
		// Students and content items from every element of data are gathered into the same two
		// lists, and each element builds a new Course_Detail over them. The last one is returned,
		// or null when data is empty.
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
                		// ImageItem is used here as a pair holder: imagePath carries the ability
                		// name and thumbnailPath the training time.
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
		// Lists the ability tags under parent_id. ImageItem is used as a holder: imageId is the
		// ability id, imagePath the name and thumbnailPath the parent id. An item is marked
		// selected when its id equals the imageId of any entry in selected_list, which may be null
		// or empty. The list is empty on failure and partial if an entry throws.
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
		// Lists the goods offered for certification, each as an Order with only goods_id and
		// goods_price set. It returns a list, possibly empty, on success, and null on a non-zero
		// code or any exception. The list being built is local, so an entry that fails part way
		// discards all of it and null is returned.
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
		// Places a certification order and returns an Order filled from top-level keys of the
		// response. The result is null on a non-zero code. Because order is assigned before the
		// reads, a missing key returns the Order with only the fields read before it.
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
		// Sends a club president's decision on a verification request. It returns succeed for code
		// 0, the code otherwise, and null on an exception.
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
		// Returns the unread message count as text. It returns null both for a non-zero code and
		// for a failure, so null does not mean zero.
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
		// Creates a course, possibly repeated until repeat_enddate. It returns a success message
		// for code 0, operation failed for ICS10101001, a generic failure message for other codes,
		// and null on an exception.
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
			// Both lists are sent as the text produced by List.toString, such as [{...}, {...}]
			// with a comma and a space between items, so the server receives a string field rather
			// than a JSON array. A null list throws here and the method returns null.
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
		// Sends the join request as user type 0 with the instructor code and message. It returns
		// succeed for code 0, the server code otherwise, and null when the call or the parsing
		// throws. Nothing is saved locally.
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
		// Leaves a club as user type 0. It returns succeed for code 0, the code otherwise, and
		// null on an exception.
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
		// Only the first element of data is read; extra elements are ignored. Because data is
		// created before the array is read, an empty array or a missing key returns a Person_Data
		// whose fields are set only up to the failure. class_hour is read with getInt, which
		// accepts a number or numeric text and throws otherwise.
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
		// Loads a student's profile and copies real name, sex, rank, official flag and head
		// portrait into SPFUtil. It returns null on a non-zero code, on an empty data object, or
		// on a failure before data is created. After that point an exception returns the partly
		// filled object.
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
				// getString on an object value returns its JSON text, and an empty object prints
				// as {}, which is treated as having no profile.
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
					// address packs display names and codes as names-codes. If the province and
					// city names are equal, only province and district names are used; if the
					// district name is empty, only province and city names are used; otherwise all
					// three. The codes part lists all three codes in every case. Example: names P,
					// C, D with codes p, c, d give P,C,D-p,c,d. An empty province name gives an
					// empty address.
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
						// This loop reuses jsonobject2 for each ability, so every profile field
						// must be read before the loop; a read placed after it would hit the last
						// ability instead of the profile.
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
		// The version 2.0 form of QueryStudentInfo. It parses the same profile and makes the same
		// preference writes, except that the head portrait is not saved. It also reads
		// partner_type and, when that is 1, a PartnerInfo. The partner block has its own try, so a
		// malformed partner_info leaves partnerInfo unset but still returns the profile.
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

					// partner_info is read only when partner_type is exactly 1; any other value
					// leaves data.partnerInfo untouched.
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

							// Each venue becomes a pair of fee then name, the same order
							// CompleteUserInfoNew reads when it sends venues back.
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

							// District pairs are id then name, matching the pairs from
							// queryPartnerInfoConditions.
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
		// Fetches the job and district choices for partner profiles as id-name pairs. The returned
		// object is never null. Its lists stay unset when the code is non-zero or the call fails,
		// and district_list also stays unset if parsing the jobs throws first.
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
		// Lists a user's abilities under a parent ability, with their points and numeric weight.
		// getDouble accepts a number or numeric text; a non-numeric weight ends parsing, and the
		// abilities gathered so far are returned. The list is empty on a non-zero code.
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
		// Fetches the first ten ranking entries of query_type plus the user's own entry. my_data
		// is looped, but each element overwrites the same four fields, so only its last element
		// counts. Unlike most readers here, any exception returns null. A non-zero code returns a
		// RankList with nothing set.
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
		// Updates a user's profile as user type 0. address must be empty or hold two or three
		// comma-separated parts. It returns succeed, the code, or null on an exception, and a null
		// address also ends in null.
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
				// Two parts send an empty district, so 浙江省,杭州市 gives province 浙江省, city 杭州市 and an
				// empty district. Three or more parts use the first three. A single part with no
				// comma falls into the else branch, index 1 throws, and the method returns null.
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


	/**
	 * 完善个人信息接口(新)
	 * 
	 * @param address  省,市[,区] 以逗号分隔
	 * @param venues_list  场馆列表，每项为 {场馆费用, 场馆名称}
	 * */
	public static String CompleteUserInfoNew(String real_name,String sex,
			String user_id,String head_portrait, String address,
			String description,String two_dimensional_code, String rank,
			String play_years, String partner_type, String fees, String age,
			String height, String constellation, String blood_type,
			String play_habit, String job,String district_id,
			List<String[]> venues_list,String start_work_time,String end_work_time,
			String start_week_time,String end_week_time,String rest_date,String is_venues) {
		// Profile update with version 2.0 headers that adds the partner fields. blood_type is sent
		// as blood_type_id, job as job_id, and venues_list becomes an array of objects with
		// venues_name and venues_fee. Address splitting follows the same rules as
		// CompleteUserInfo. It returns succeed, the code, or null on an exception.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap2(map);
			map.put("service", "completeUserInfo");// 服务名称
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("head_portrait", head_portrait);
			map.put("rank", rank);
			map.put("real_name", real_name);
			map.put("play_years", play_years);
			map.put("sex", sex);
			map.put("partner_type", partner_type);
			map.put("fees", fees);
			map.put("age", age);
			map.put("height", height);
			map.put("constellation", constellation);
			Log.i("完善个人信息2.0--constellation",constellation);
			map.put("blood_type_id", blood_type);
			
			map.put("play_habit", play_habit);
			map.put("job_id", job);
			map.put("district_id", district_id);
			
			map.put("start_work_time", start_work_time);
			map.put("end_work_time", end_work_time);
			map.put("start_week_time", start_week_time);
			map.put("end_week_time", end_week_time);
			map.put("rest_date", rest_date);
			map.put("is_venues", is_venues);
			if(venues_list != null && venues_list.size() > 0){		//venues_list是场馆列表
				JSONArray jsonarray = new JSONArray();
				int curlength = venues_list.size() ;
				// Each venue pair holds the fee at index 0 and the name at index 1. An entry that
				// throws, such as a pair shorter than two, is skipped and the other entries are
				// still sent.
				for (int j = 0; j < curlength; j++) {
					JSONObject  mapStu;
					try {
						mapStu = new JSONObject();
						mapStu.put("venues_name", venues_list.get(j)[1].toString());//场馆名称
						mapStu.put("venues_fee", venues_list.get(j)[0].toString());//场馆费用
						jsonarray.put(mapStu);
					} catch (JSONException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				map.put("venues_list", jsonarray); 
				Log.i("-----map", "---"+map.toString());
			}else{
				// An empty array is sent when there are no venues, so the venues_list key is
				// present in every request.
				map.put("venues_list", new JSONArray()); // 球场
			}

			if("".equals(address)){
				map.put("province", "");
				map.put("city", "");
				map.put("district", "");
			}else if(address.split(",").length == 2){
				map.put("province", address.split(",")[0]);
				map.put("city", address.split(",")[1]);
				map.put("district", "");
			}else{
				map.put("province", address.split(",")[0]);
				map.put("city", address.split(",")[1]);
				map.put("district", address.split(",")[2]);
			}
			
			
			map.put("description",description);//描述
			map.put("two_dimensional_code",two_dimensional_code);//二维码
			
		
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			Log.i("------修改教练个人信息map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------修改教练个人信息", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * Updates only the rank, with version 1.0 headers. It returns succeed, the code, or null on an
	 * exception.
	 */
	public static String CompleteUserInfo(String user_id,String rank) {
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "completeUserInfo");// 服务名称
			map.put("user_id", user_id);
			map.put("user_type", "0");
			map.put("rank",rank);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------修改教练个人信息", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * 添加课程老师评价
	 */
	public static String InsertCourseEvaluate(String communication, String solve_problem ,String teach_attitude,String time_manage,String course_id,String student_id,String course_date,String evaluate_content) {
		// Sends a student's four scores and a comment for one course on one date. It returns
		// succeed, the code, or null on an exception.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "insertCourseEvaluate");// 服务名称
			map.put("communication", communication);
			map.put("solve_problem", solve_problem);
			map.put("teach_attitude", teach_attitude);
			map.put("time_manage", time_manage);		
			map.put("course_id", course_id);
			map.put("student_id", student_id);
			map.put("course_date", course_date);
			map.put("evaluate_content",evaluate_content);			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("insertCourseEvaluate", result);
			String result_code = new JSONObject(result).getString("result_code");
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
 * 课程教练评论 (教练订单评论)
 */
public static String insertCoachEvaluate(String communication, String solve_problem ,String teach_attitude,String time_manage,String coach_id,String student_id,String evaluate_content,String order_id) {
	// Sends the same four scores as InsertCourseEvaluate, but rates a coach order, keyed by
	// coach_id and order_id instead of course and date. It logs the outgoing map before posting
	// and returns succeed, the code, or null.
	String res = null;
	try {
		JSONObject map = new JSONObject();// json字符串
		map = Mustmap(map);
		map.put("service", "insertCoachEvaluate");// 服务名称
		map.put("communication", communication);
		map.put("solve_problem", solve_problem);
		map.put("teach_attitude", teach_attitude);
		map.put("time_manage", time_manage);		
		map.put("coach_id", coach_id);
		map.put("student_id", student_id);
		map.put("evaluate_content",evaluate_content);
		map.put("order_id",order_id);	
		String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
		map.put("sign", sign);
		Log.i("添加教练评价接口map", map.toString());
		String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
		Log.i("添加教练评价接口result", result);
		String result_code = new JSONObject(result).getString("result_code");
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
	 * 查询课程评价结果
	 */
	public static EvaluateResult QueryEvaluateResult(String course_id,String student_id,String course_date) {
		// Returns an EvaluateResult that is never null. For code 0, a non-empty data object fills
		// the four scores and sets haveresult to true, while an empty object sets haveresult to
		// false and all four scores to 0. A non-zero code or a failure leaves the fields as a new
		// EvaluateResult has them.
		EvaluateResult evaluateresult = new EvaluateResult();
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryEvaluateResult");// 服务名称	
			map.put("course_id", course_id);
			map.put("student_id", student_id);
			map.put("course_date", course_date);		
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("insertCourseEvaluate", result);
			JSONObject jsonobject = new JSONObject(result);
			if (jsonobject.getString("result_code").equals("0")) {
				JSONObject data = jsonobject.getJSONObject("data");
				if(data.length()>0){
					evaluateresult.haveresult = "true";
					evaluateresult.communication = data.getString("communication");
					evaluateresult.solve_problem = data.getString("solve_problem");
					evaluateresult.teach_attitude = data.getString("teach_attitude");
					evaluateresult.time_manage = data.getString("time_manage");
				}else{
					evaluateresult.haveresult = "false";
					evaluateresult.communication = "0";
					evaluateresult.solve_problem = "0";
					evaluateresult.teach_attitude = "0";
					evaluateresult.time_manage = "0";
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}			
		return evaluateresult;
	}
	
	
	/**
	 * 查询俱乐部列表
	 * 	@param province      省份
	 *  @param city 	     城市
	 *  @param district      区域
	 *  @param keyword  	 查询关键字
	 *  @param user_id   	 用户ID
	 *  @param current_page  当前页数
	 *  @param page_size  	 数据条数
	 * */
	public static List<Train> Query_ClubList(String province,String city,String district,String keyword,String user_id,String current_page,String page_size) {
		// Searches clubs by region and keyword for one page, as user type 0. Each club becomes a
		// Train with first argument 4 that also carries growth_rank and is_apply. The list is
		// empty on failure and partial if an entry throws.
		List<Train> list = new ArrayList<Train>();
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryClubList");// 服务名称
			map.put("province", province);
			map.put("city", city);
			map.put("district", district);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			map.put("keyword",keyword);
			map.put("user_id",user_id);
			map.put("user_type","0");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询俱乐部", "---" + result);
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if(result_code.equals("0")){
				JSONArray jsonArray = jsonobject.getJSONArray("club_list");
				for(int i = 0 ; i < jsonArray.length() ; i++){
					JSONObject clubJson = jsonArray.getJSONObject(i);
					String club_id = clubJson.getString("club_id");
					String club_name = clubJson.getString("club_name");
					String mprovince = clubJson.getString("province_name");
					String mdistrict = clubJson.getString("district_name");
					String mcity = clubJson.getString("city_name");
					String logo = clubJson.getString("logo");
					String create_date = clubJson.getString("create_date");
					String president_id = clubJson.getString("president_id");
					String president_name = clubJson.getString("president_name");
					String description = clubJson.getString("description");
					String total_count = clubJson.getString("total_count");
					String is_apply = clubJson.getString("is_apply");
					String address = "";
					// The city is left out when it equals the province or is empty, so 北京市, 北京市
					// and 朝阳区 give 北京市,朝阳区. A full set of different names gives three
					// comma-separated names.
					if(mprovince.equals(mcity)){
						address = mprovince+","+mdistrict;
					}else if("".equals(mcity)){
						address = mprovince+","+mdistrict;
					}else{
						address = mprovince+","+mcity+","+mdistrict;
					}
					
					Train train = new Train(4, description, logo, club_name,
							 address,total_count,
							president_id, president_name ,create_date, club_id
							, false, clubJson.getString("growth_rank"), is_apply);
					list.add(train);
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
	
	
	
	
	/**
	 * 发送注册验证码接口
	 * 
	 * @param cellphone_num
	 *            手机号码
	 * */
	public static String SendIdentifyCode(String cellphone_num) {
		// Requests a verification code for cellphone_num with service_type 0.
		// SendIdentifyCode_Seek sends the same request with service_type 1. It returns succeed,
		// the code, or null on an exception.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "sendIdentifyCode");// 服务名称
			map.put("cellphone_num", cellphone_num);
			map.put("service_type", "0");// 注册
			map.put("user_type", "0"); // 教练
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("SendIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * 发送找回密码验证码接口
	 * 
	 * @param cellphone_num
	 *            手机号码
	 * */
	public static String SendIdentifyCode_Seek(String cellphone_num) {
		// The same request as SendIdentifyCode, with service_type 1, and the same three possible
		// results.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "sendIdentifyCode");// 服务名称
			map.put("cellphone_num", cellphone_num);
			map.put("service_type", "1");// 找回密码
			map.put("user_type", "0"); // 教练
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("SendIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * 检查验证码接口
	 * 
	 * @param mobile_phone
	 *            手机号码
	 * @param identify_code
	 *            验证码
	 * */
	public static String CheckIdentifyCode(String mobile_phone, String identify_code) {
		// Checks a code for mobile_phone; this service uses that key where the send methods use
		// cellphone_num. It returns succeed, the code, or null.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "checkIdentifyCode");// 服务名称
			map.put("mobile_phone", mobile_phone);
			map.put("identify_code", identify_code);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("CheckIdentifyCode", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * 重置用户密码接口
	 * 
	 * @param login_name  登录别名（登录账号）、
	 * @param password    登录密码 
	 * @param repassword  确认密码 
	 * */
	public static String ResetUserPassword(String login_name, String password, String repassword) {
		// Sets a new password for login_name as user type 0; both password fields are sent as
		// given. It returns succeed, the code, or null.
		String res = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "resetUserPassword");// 服务名称
			map.put("user_type", "0");
			map.put("login_name", login_name);
			map.put("password",password);
			map.put("repassword", repassword);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i(login_name + "===ResetUserPassword", result);
			String result_code = new JSONObject(result).getString("result_code");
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
	 * 查询认证订单
	 * */
	public static List<ApproveOrder> QueryApproveOrder(Context context) {
		// Lists the current user's certification orders, one page of up to 50. The user id comes
		// from SPFUtil, so Login or Register must have saved it first. The result is null on a
		// non-zero code, on an empty order_list (isNull(0) is true for an array with no elements),
		// or on a failure before the list exists. An entry that throws returns the orders parsed
		// before it.
		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryApproveOrderList");// 服务名称
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", "0");
			map.put("current_page", "1");
			map.put("page_size","50");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询认证订单", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray array = jsonobject.getJSONArray("order_list");
				if (!array.isNull(0)) {
					list = new ArrayList<ApproveOrder>();
					int curlength = array.length();
					for (int i = 0; i < curlength; i++) {
						JSONObject item = array.getJSONObject(i);
						list.add(new ApproveOrder(item.getString("order_name"),
								item.getString("approve_address"),
								item.getString("appointment_time"),
								item.getString("approve_name"),
								item.getString("contact_phone"),
								item.getString("price"),
								item.getString("status"),
								item.getString("pay_time"),
								item.getString("order_num"),
								item.getString("order_desc")));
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

	/**
	 * 查询教练订单列表(新)
	 * 
	 * @param current_page  当前页数
	 * @param page_size     数据条数
	 * @param user_type     用户类型
	 * */
	public static List<ApproveOrder> QueryCoachOrderList(Context context,String current_page,String page_size,String user_type) {
		// Lists the current user's orders for one page, with the user id taken from SPFUtil. It
		// returns null on a non-zero code, an empty order_list or a failure before the loop. Each
		// order is parsed in its own try, so an order with a missing key is skipped and the rest
		// are kept.
		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();// json字符串
			map = Mustmap(map);
			map.put("service", "queryCoachOrderList");// 服务名称
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", user_type);
			map.put("current_page", current_page);//当前页数
			map.put("page_size",page_size);//数据条数
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");// 获取签名
			map.put("sign", sign);
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------查询支付订单", result.toString());
			JSONObject jsonobject = new JSONObject(result);
			String result_code = jsonobject.getString("result_code");
			if (result_code.equals("0")) {
				JSONArray array = jsonobject.getJSONArray("order_list");
				if (!array.isNull(0)) {
					list = new ArrayList<ApproveOrder>();
					int curlength = array.length();
					for (int i = 0; i < curlength; i++) {
						try{
							JSONObject item = array.getJSONObject(i);
							ApproveOrder approveOrder = new ApproveOrder();
							PartnerOrder partnerOrder = new PartnerOrder();
							// partner_order must be present, because getJSONObject throws on a
							// missing key and the whole order is then skipped. An empty object
							// gives a null PartnerOrder.
							JSONObject jsonObject2 = item.getJSONObject("partner_order");
							if(jsonObject2!=null && !"{}".equals(jsonObject2.toString())){
								partnerOrder.setPartner_date(jsonObject2.getString("partner_date"));//约会日期
								partnerOrder.setPartner_time(jsonObject2.getString("partner_time"));//约会时间
								partnerOrder.setVenues_addr(jsonObject2.getString("venues_addr"));
								partnerOrder.setPartner_fees(jsonObject2.getString("partner_fees"));
								partnerOrder.setVenues_free(jsonObject2.getString("venues_fees"));//球场费
								partnerOrder.setReservation_name(jsonObject2.getString("reservation_name"));//预约人
								partnerOrder.setPartner_name(jsonObject2.getString("partner_name"));//合伙人姓名
								partnerOrder.setReservation_phone(jsonObject2.getString("reservation_phone"));//预约电话
								partnerOrder.setReservation_type(jsonObject2.getString("reservation_type"));//预约类型
								partnerOrder.setPartner_id(jsonObject2.getString("partner_id"));
								partnerOrder.setSex(jsonObject2.getString("sex"));
								//合伙人
								approveOrder.setPartnerOrder(partnerOrder);
							}else{
								approveOrder.setPartnerOrder(null);
							}
							// These setters read keys with other names: order_num from trade_no,
							// pay_time from create_date, price from order_total and payBakUrl from
							// notify_url.
							approveOrder.setOrder_num(item.getString("trade_no"));
							approveOrder.setStatus(item.getString("status"));
							approveOrder.setOrder_name(item.getString("order_name"));
							approveOrder.setPay_time(item.getString("create_date"));
							approveOrder.setPrice(item.getString("order_total"));
							approveOrder.setPayBakUrl(item.getString("notify_url"));
							approveOrder.setStudent_id(item.getString("student_id"));
							approveOrder.setStudent_name(item.getString("student_name"));
							approveOrder.setCoach_id(item.getString("coach_id"));
							approveOrder.setCoach_name(item.getString("coach_name"));
							approveOrder.setGoods_num(item.getString("goods_num"));
							approveOrder.setContact(item.getString("contact"));
							approveOrder.setGoods_price(item.getString("goods_price"));
							approveOrder.setIs_appraise(item.getString("is_appraise"));
							approveOrder.setDerate_price(item.getString("derate_price"));
							approveOrder.setOrder_type(item.getString("order_type"));
							approveOrder.setOrder_date(item.getString("order_date"));//(订单日期)
							approveOrder.setOrder_id(item.getString("order_id"));
							
							VenuesOrder venuesOrder = new VenuesOrder();//场馆订单
							// Venue details are read only for order type 2; for other types
							// venuesOrder is never set.
							if("2".equals(item.getString("order_type"))){
								JSONObject jsonObject3 = item.getJSONObject("venues_order");
								venuesOrder.setField_name(jsonObject3.getString("field_name"));
								venuesOrder.setVenues_name(jsonObject3.getString("venues_name"));
								venuesOrder.setReservation_name(jsonObject3.getString("reservation_name"));
								venuesOrder.setOrder_date(jsonObject3.getString("order_date"));
								venuesOrder.setReservation_phone(jsonObject3.getString("reservation_phone"));
								approveOrder.setVenuesOrder(venuesOrder);
							}
							list.add(approveOrder);
						}catch(Exception e){
							e.printStackTrace();
						}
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
	

	
	//查询支付订单列表
		public static List<ApproveOrder> queryPartnerOrderList(Context context, String current_page,
				String page_size) {
			// Lists the user's partner orders for one page, with the user id from SPFUtil. It
			// returns null for a non-zero code or an empty list. Unlike QueryCoachOrderList there
			// is no try around each order, so one bad order ends parsing and the orders before it
			// are returned. student_name comes from reservation_name and contact from
			// reservation_phone.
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
			// Reports a payment status for order_num to the server as user type 0. It returns
			// succeed, the code, or null on an exception.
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
			// The course-order form of checkPaymentStatus. It uses service synchronousOrderStatus,
			// sends order_num under the key trade_no, and adds order_type and pay_type. The
			// results are the same as for checkPaymentStatus.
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
		
		/**
		 * Creates a coach order and returns its payment data. The Pay is never null; for a
		 * non-zero code or a failure it has no fields set. pay_type 1 reads the order ids, the
		 * totals and payBakUrl. Any other pay_type reads sign, timestamp, partnerid, noncestr,
		 * prepayid and package_id as well as the ids and totals.
		 */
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
			// Lists a user's courses with their comments, abilities and evaluations for one page.
			// It returns null on a non-zero code or on an exception before the list is created.
			// With code 0 the list is returned: empty for an empty course_list, and partial if a
			// course throws, since one catch covers everything.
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
							// Each course gets new student, ability and evaluation lists, filled
							// from student_list, content_list and evaluate_list. All three keys
							// must be present, or parsing stops and that course and the courses
							// after it are lost.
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
			// Lists guides of data_type 1, one page of ten. It returns the list on code 0. Any
			// JSONException, including a missing key, sets the result to null, while a non-zero
			// code or another exception returns an empty or partial list.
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
						// Information is built from positional arguments; the empty strings fill
						// the positions that are not read from this response.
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
			// Lists a venue's courts as three-element arrays of name, weekday price and gold-time
			// price. The list is empty on failure and partial if an entry throws.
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
			// Lists the comments on a guide, one page of ten. This request has no Mustmap header
			// fields and no sign, and the page numbers go in as JSON numbers rather than strings.
			// result_code is not checked: a missing review_list throws JSONException and the empty
			// or partial list is returned. Only JSONException is caught, so other exceptions reach
			// the caller.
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
			// Posts a comment on a guide, unsigned and without header fields like
			// SelectMethod_Comment. It returns the server's result_desc text rather than a code,
			// and null on a JSONException. No other exception is caught.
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
					// Searches coaches by filter strings, with version 2.0 headers. It returns a
					// CoachList that is never null. On code 0 it holds have_data and a list of
					// Coach objects typed as Object, with fees taken from coach_fee. have_data and
					// the list are set only after the loop, so an entry that throws leaves the
					// CoachList empty, as does a non-zero code.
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
				/**
				 * Maps the whole response onto CoachFind with Gson, without checking result_code,
				 * so the caller reads the outcome from the CoachFind object. It returns null when
				 * the call or the parsing throws, and Gson also gives null for an empty response.
				 */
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



	/**
	 * 查询陪打详细信息接口
	 * 
	 * @param 陪打ID
	 * @return 陪打对象
	 */
	public static PartnerFind queryPlayPartner(String partner_id) {
		// Uses the same Gson pattern as queryCoachInfo for a partner profile, sending the partner
		// id under the key student_id. The result is null on failure or on an empty response.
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
		// Returns district id-name pairs. The result is null when the code is non-zero, the list
		// is empty, or the call fails before the list exists. An entry that throws returns the
		// pairs parsed before it.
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
		// Submits a partner booking from a filled PartnerOrder, reading its public fields
		// directly. The argument is logged before the try, so a null order throws
		// NullPointerException to the caller. On code 0 it returns a Pay built from trade_no,
		// payBakUrl, order_total and order_id; otherwise it returns null.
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
		// Returns a partner's picture urls in reverse response order, so pictures a, b, c come
		// back as c, b, a. The result is null when the code is non-zero, the list is empty, or
		// anything throws before the list exists. An entry that throws returns the urls gathered
		// before it.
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
		// Searches partners by filter strings, using version 1.0 headers unlike the coach search.
		// rank_list, Job_list and constellation_list are sent under the keys rank, job and
		// constellation. The returned CoachList is never null. It holds have_data and PlayPartner
		// entries only when the code is 0 and every entry parses.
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
		// Fetches the coach filter options as string pairs. The id lists are id then name, but the
		// fee and age ranges are max then min, so index 0 is the upper bound. The result is null
		// on a non-zero code or any exception.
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
		// 失败时返回 null，调用处以此判断
		return null;
	}

	/**
	 * 筛选陪打列表接口
	 * 
	 * @param 无
	 * @return 筛选条件List
	 */
	public static CoachConditions queryPartnerConditions() {
		// The same as queryCoachConditions with job_list and height_list added; the height ranges
		// are also max then min. The result is null on a non-zero code or a failure.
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
		// 失败时返回 null，调用处以此判断
		return null;
	}

	/**
	 * 查询结算单列表
	 * 
	 * @param 用户编号、结算状态、当前页码、分页大小
	 * @return 结算单列表
	 */
	public static Advicesettlement querySettlementList(String user_id,
			String bill_status, String current_page, String page_size) {
		// Maps one page of settlement bills filtered by bill_status onto Advicesettlement with
		// Gson, as user type 0. The result is null on failure or on an empty response.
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


  /**
	 * 增加评论信息接口 用于用户对具体评论信息的加入
	 * @param user_id     用户id
	 * @param appraise_id 对象id
	 * @param color_value 颜色值
	 * @param rank        等级
	 * @param content     评论内容
	 * @param trade_no    交易流水号
	 */
	public static String addAppraiseInfo(String user_id,String appraise_id ,
			String color_value,String rank,String content,String trade_no) {
		// Posts a rating and a comment for an object tied to trade_no. It returns the raw
		// result_code, or an empty string if the call fails, so success is the text 0.
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "addAppraiseInfo");
			map.put("user_id", user_id);
			map.put("appraise_id", appraise_id);
			map.put("color_value", color_value);
			map.put("trade_no", trade_no);
			map.put("rank", rank);
			map.put("content", content);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------增加评论信息接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
	 * 增加评论信息接口
	 * @param user_id
	 * @param appraise_id
	 * @param color_value
	 * @param rank
	 * @param content
	 * @param trade_no
	 * @param order_id 订单id
	 */
	public static String addAppraiseInfo(String user_id,String appraise_id ,
			String color_value,String rank,String content,String trade_no,String order_id) {
		// The same as the six-argument overload with order_id added; it also logs the outgoing
		// map.
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "addAppraiseInfo");
			map.put("user_id", user_id);
			map.put("appraise_id", appraise_id);
			map.put("color_value", color_value);
			map.put("trade_no", trade_no);
			map.put("order_id", order_id);
			map.put("rank", rank);
			map.put("content", content);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("------增加评论信息接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------增加评论信息接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
	 * 查询评价信息列表
	 * @param user_id
	 * @param current_page
	 * @param page_size
	 */
	public static Evaluation queryAppraiseList(String user_id,String current_page,String page_size) {
		// Maps one page of a user's ratings onto Evaluation with Gson. The result is null on
		// failure or on an empty response.
		Evaluation evaluation = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryAppraiseList");
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ 查询评价信息列表接口", resString);
			Gson gson = new Gson();
			Type t = new TypeToken<Evaluation>() {
			}.getType();
			evaluation = gson
					.fromJson(resString, t);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return evaluation;
	}
	/**
	 * 查询申请陪打状态接口
	 * @param user_id  用户id
	 */
	public static String queryApplyPartnerStatus(String user_id) {
		// Returns the partner application status from the response key apply_stuts when the code
		// is 0, and an empty string otherwise or on failure. The user id is sent as student_id.
		String apply_stuts = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryApplyPartnerStatus");
			map.put("student_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ 查询申请陪打状态接口口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if("0".equals(result)) {
				apply_stuts = json.getString("apply_stuts");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return apply_stuts;
	}
	/**
	 * 申请陪打接口
	 * @param user_id  用户id
     * @param apply_name   申请姓名
     * @param contact      联系方式
	 */
	public static String applyPartnerInfo(String user_id,String apply_name,String contact) {
		// Applies to become a partner, with the user id sent as student_id. It returns
		// result_code, or an empty string on failure.
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "applyPartnerInfo");
			map.put("student_id", user_id);
			map.put("apply_name", apply_name);
			map.put("contact", contact);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------ \t申请陪打接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	
	/**
     * 用户结算单确认接口
     * @param user_id   用户id
     * @param bill_id   结算单id
     */
	public static String updateSettlementStatus(String user_id,String bill_id) {
		// Confirms a settlement bill as user type 0. It returns result_code, or an empty string if
		// the call fails.
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "updateSettlementStatus");
			map.put("user_id", user_id);
			map.put("bill_id", bill_id);
			map.put("user_type", "0");
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------用户结算单确认接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	
	/**
     * 查询相册列表接口
     * @param student_id   用户id
     */
	public static List<Pic_url> queryPartnerPicList(String student_id) {
		// Returns a user's album as Pic_url objects, each with an id, a url and two false flags.
		// The result is null for a non-zero code, an empty list, a null first entry, or a failure
		// before the list exists. An entry that throws returns the pictures before it.
		List<Pic_url> pic = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap(map);
			map.put("service", "queryPartnerPicList");
			map.put("student_id", student_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----查询相册列表接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray pic_liststr = json.getJSONArray("pic_list");
				if("".equals(pic_liststr.toString())){
	    			return null;
	    		}
	    		if("[]".equals(pic_liststr.toString())){
	    			return null;
	    		}
	    		if(pic_liststr.isNull(0)){
	    			return null;
	    		}
				pic = new ArrayList<Pic_url>();
				int length = pic_liststr.length();
				for(int i=0;i<length;i++){
					JSONObject picobj = pic_liststr.getJSONObject(i);
					Pic_url tmppic = new Pic_url(picobj.getString("pic_id"), picobj.getString("pic_url"),
							false, false);
					pic.add(tmppic);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		return pic;
	}
	
	/**
	 * 批量增加相册接口 批量增加相册
	 * 输入参数
	 *   user_id - 用户id
   	 *   head_portrait - 头像
  	 *   back_stream
  	 *   pic_list - 相册列表
	 */
	public static String addPicsList(String user_id,String head_portrait,String back_stream,List<String> pic_list) {
		// Uploads a head portrait, a background and album pictures, without Mustmap header fields.
		// A null or empty pic_list is sent as an empty string rather than an empty array. It
		// returns result_code, or an empty string on failure.
		String result_code = "";
		JSONObject map = new JSONObject();
		try {
			map.put("service", "addPicsList");
			map.put("user_id", user_id);
			map.put("head_portrait", head_portrait);
			map.put("back_stream", back_stream);
			if(pic_list != null && pic_list.size() >0){
				map.put("pic_list", pic_list);
			}else{
				map.put("pic_list", "");
			}
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----批量增加相册接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**批量删除相册列表接口
     * student_id - 用户id
     * pic_ids 相册id列表
     */
	public static String deletePicInfo(String student_id,String pic_ids) {
		// Deletes album pictures, with pic_ids sent as one string formatted by the caller and no
		// header fields. It returns result_code, or an empty string on failure.
		String result_code = "";
		JSONObject map = new JSONObject();
		try {
			map.put("service", "deletePicInfo");
			map.put("student_id", student_id);
			map.put("pic_ids", pic_ids);
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----批量删除相册列表接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}
	/**
     * 查询嘉年华列表接口
     * user_id - 用户id
     * status 嘉年华状态
     */
	public static List<Carnival> queryCarnivalList(String user_id,String status,
			String current_page, String page_size) {
		// Lists carnivals with a given status for one page. The result is null on a non-zero code,
		// an empty list or a failure. Each entry is parsed in its own try, so entries with missing
		// keys are skipped.
		List<Carnival> carnival_list = null;
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryCarnivalList");
			map.put("status", status);
			map.put("user_id", user_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------查询嘉年华列表接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询嘉年华列表接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray carnival_listtr = json.getJSONArray("carnival_list");
	    		if(carnival_listtr.isNull(0)){
	    			return null;
	    		}
	    		carnival_list = new ArrayList<Carnival>();
				for(int i=0;i<carnival_listtr.length();i++){
					JSONObject Carnivalobj;
					try {
						Carnivalobj = carnival_listtr.getJSONObject(i);
						Carnival carnival = new Carnival();
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setShare_down_url(Carnivalobj.getString("share_down_url"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setDetail_type(Carnivalobj.getString("detail_type"));
						carnival_list.add(carnival);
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
		return carnival_list;
	}
	
	/**
     * 查询我的嘉年华列表接口
     * user_id - 用户id
     * coach_id- 教练id
     * enroll_type 报名类型
     */
	public static List<Carnival> queryMyCarnivalList(String user_id, String coach_id,String enroll_type,
			String current_page, String page_size) {
		// Lists the carnivals entered by a user or coach, filtered by enroll_type. The null and
		// skipping rules are the same as in queryCarnivalList, and share_down_url is not read.
		List<Carnival> carnival_list = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap2(map);
			map.put("service", "queryMyCarnivalList");
			map.put("enroll_type", enroll_type);
			map.put("user_id", user_id);
			map.put("coach_id", coach_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("--------查询我的嘉年华列表接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华列表接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONArray carnival_listtr = json.getJSONArray("carnival_list");
	    		if(carnival_listtr.isNull(0)){
	    			return null;
	    		}
	    		carnival_list = new ArrayList<Carnival>();
				for(int i=0;i<carnival_listtr.length();i++){
					JSONObject Carnivalobj;
					try {
						Carnivalobj = carnival_listtr.getJSONObject(i);
						Carnival carnival = new Carnival();
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setDetail_type(Carnivalobj.getString("detail_type"));
						carnival_list.add(carnival);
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
		return carnival_list;
	}
	
	/**
     * 查询嘉年华详情接口
     * user_id - 用户id
     * carnival_id- 嘉年华id
     */
	public static Carnival queryCarnivalInfo(String carnival_id, String user_id) {
		// Returns a Carnival that is never null. On code 0 the fields are copied in order inside
		// one try, so a missing key stops the copy and the fields set before it are kept;
		// user_count comes from enroll_count. On failure the Carnival stays empty as constructed.
		Carnival carnival = new Carnival();
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryCarnivalInfo");
			map.put("carnival_id", carnival_id);
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询嘉年华详情接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONObject Carnivalobj = json.getJSONObject("data");
				if(Carnivalobj != null) {
					try {
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setCarnival_type(Carnivalobj.getString("carnival_type"));
						carnival.setCarnival_form(Carnivalobj.getString("carnival_form"));
						carnival.setEnroll_start_date(Carnivalobj.getString("enroll_start_date"));
						carnival.setEnroll_end_date(Carnivalobj.getString("enroll_end_date"));
						carnival.setEnroll_form(Carnivalobj.getString("enroll_form"));
						carnival.setPerson_num(Carnivalobj.getString("person_num"));
						carnival.setDescription(Carnivalobj.getString("description"));
						carnival.setDetail_pic(Carnivalobj.getString("detail_pic"));
						carnival.setDetail_url(Carnivalobj.getString("detail_url"));
						carnival.setResult_pic(Carnivalobj.getString("result_pic"));
						carnival.setResult_url(Carnivalobj.getString("result_url"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setUser_count(Carnivalobj.getString("enroll_count"));
						carnival.setIs_enroll(Carnivalobj.getString("is_enroll"));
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
		return carnival;
	}
	
	/**
     * 查询我的嘉年华详情接口
     * user_id - 用户id
     * carnival_id- 嘉年华id
     */
	public static Carnival queryMyCarnivalInfo(String carnival_id, String user_id) {
		// The same as queryCarnivalInfo for the user's own entry, without detail_url, result_url
		// and is_enroll. It never returns null and keeps the same partial-copy rule.
		Carnival carnival = new Carnival();
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "queryMyCarnivalInfo");
			map.put("carnival_id", carnival_id);
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);

			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("--------查询我的嘉年华详情接口", resString.toString());
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			if(result.equals("0")){
				JSONObject Carnivalobj = json.getJSONObject("data");
				if(Carnivalobj != null) {
					try {
						carnival.setCarnival_id(Carnivalobj.getString("carnival_id"));
						carnival.setCarnival_name(Carnivalobj.getString("carnival_name"));
						carnival.setStart_date(Carnivalobj.getString("start_date"));
						carnival.setEnd_date(Carnivalobj.getString("end_date"));
						carnival.setFirst_pic(Carnivalobj.getString("first_pic"));
						carnival.setCarnival_type(Carnivalobj.getString("carnival_type"));
						carnival.setCarnival_form(Carnivalobj.getString("carnival_form"));
						carnival.setEnroll_start_date(Carnivalobj.getString("enroll_start_date"));
						carnival.setEnroll_end_date(Carnivalobj.getString("enroll_end_date"));
						carnival.setEnroll_form(Carnivalobj.getString("enroll_form"));
						carnival.setPerson_num(Carnivalobj.getString("person_num"));
						carnival.setDescription(Carnivalobj.getString("description"));
						carnival.setDetail_pic(Carnivalobj.getString("detail_pic"));
						carnival.setResult_pic(Carnivalobj.getString("result_pic"));
						carnival.setStatus(Carnivalobj.getString("status"));
						carnival.setUser_count(Carnivalobj.getString("enroll_count"));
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
		return carnival;
	}
	
	/**
     *嘉年华报名接口
     * carnival_id - 嘉年华ID
     * enroll_form - 报名形式
     * link_man - 联系人
     * contact  联系电话 
     * proposer  提议人
     * club_id - 俱乐部ID
     * president_id - 未发送
     * 循环学员列表(student_list)
     * 	student_id - 学员报名ID
     */
	public static String enrollCarnival(String carnival_id,
			String enroll_form, String link_man, String contact,
			List<String> student_list,String club_id,String president_id,String proposer) {
		// Enters students in a carnival as user type 0. Each id in student_list becomes an object
		// with a single student_id key, and an empty array is sent when the list is null or empty.
		// It returns result_code, or an empty string on failure.
		String result_code = "";
		try {
			JSONObject map = new JSONObject();
			map = Class_Json.Mustmap2(map);
			map.put("service", "enrollCarnival");
			map.put("carnival_id", carnival_id);
			map.put("enroll_form", enroll_form);
			map.put("link_man", link_man);
			map.put("user_type", "0");
			map.put("contact", contact);
			map.put("proposer", proposer);
			map.put("club_id", club_id);
			if(student_list != null && student_list.size() >0){
				JSONArray student_listarr = new JSONArray();
				for(int i=0,length = student_list.size(); i<length; i++){

					JSONObject student_listtr = new JSONObject();
					try {
						student_listtr.put("student_id", student_list.get(i).toString());
						student_listarr.put(student_listtr);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
				}
				map.put("student_list", student_listarr);
			}else{
				map.put("student_list", new JSONArray());
			}
			
			String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
			map.put("sign", sign);
			Log.i("----嘉年华报名接口map", map.toString());
			String resString = HttpRequest.JsonPost(
					"http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("----嘉年华报名接口", resString);
			JSONObject json = new JSONObject(resString);
			String result = json.getString("result_code");
			result_code = result;
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		
		return result_code;
	}


	/**
	 * Lists the entrants of an individual carnival from data.user_list. The result is null for a
	 * non-zero code, an empty list or a failure, and entries that throw are skipped.
	 */
	public static List<CarnivalMemberPersonal> queryCarnivalInfoForUser(String carnival_id, String user_id, String current_page,  String page_size){
		List<CarnivalMemberPersonal> carNivalUserList = null;
		try {
			JSONObject map = new JSONObject(); map=Mustmap2(map);
			map.put("service", "queryCarnivalInfoForUser");
			map.put("user_id", user_id);
			map.put("carnival_id", carnival_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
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
	
	/**
	 * Lists the clubs entered in a club carnival, each with its members. The list is never null:
	 * it is empty for a non-zero code, an empty club_list or a failure. A club with an empty
	 * user_list keeps user_list unset, and a member or club that throws is skipped.
	 */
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
		// Confirms a lesson by setting the order with trade_no to status 5. It returns
		// result_code, or an empty string if the call fails.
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
	
	/**
	 * Creates a club from an address of province,city,district or province,district. It returns
	 * succeed followed by a comma and the club id, the code, or null on an exception.
	 */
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
	
	/**
	 * Replaces a club's logo with logo_stream through the updateClubInfo service. It returns
	 * succeed, the code, or null.
	 */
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
	
	/**
	 * Uses the same updateClubInfo service as UpdateClubLogon to change only the description. It
	 * returns succeed, the code, or null.
	 */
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
	
/**
 * Lists venues for one page. The result is null for a non-zero code, an empty list or a failure,
 * and venues that throw are skipped.
 */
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
	
	
 /**
  * Returns a BookingDetail that is never null. On code 0 it fills the venue fields, the picture
  * urls, and each court with its time slots. There is no try around each item, so a missing key
  * stops the filling and the partly filled detail is returned.
  */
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
        		// Each slot is stamped with its court's field_id and starts unselected, so a slot
        		// still knows its court once it is taken out of the court's list.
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
 
 /**
  * Parses courts and slots the same way as queryVenuesInfo, for one order_date, without the venue
  * description or pictures; only venues_id is set at the top level. The detail is never null.
  */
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
 


	/**
	 * Books venue slots. Each selected slot becomes an object with its order_time and field_price,
	 * and a null or empty list sends an empty array. On code 0 it returns a Pay built from
	 * trade_no, payBakUrl, order_total and order_id; otherwise null.
	 */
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
		// Lists the coupons usable for order_total; the response key is couponsList. The list is
		// empty on failure and partial if a coupon throws.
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
		// Redeems a coupon number. It returns a success message for code 0, the server's
		// result_desc otherwise, and an empty string if the call fails.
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
		// Lists a coach's evaluations for one page, with the four scores as text. The list is
		// empty on failure or a non-zero code and partial if an entry throws.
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
		// Fetches nearby open orders and notices for one page, sending latitude and longitude. The
		// result holds two lists filled separately: orders from order_list and notices from
		// notice_list. It is null when the code is non-zero, when both lists are empty, or when a
		// failure happens before either list is built.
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
				// An empty order_list leaves reserveOrderList null here; it is created later only
				// if notices exist. Orders that throw are skipped.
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
				// With no notices the method returns here, and the result is null when order_list
				// was also empty.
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
				// The container is created here when only notices came back.
				if (reserveOrderList == null) {
					reserveOrderList = new ReserveOrderList();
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
	/**
	 * Publishes an order with time, rank, age and location requirements, sending every argument
	 * unchanged. On code 0 it returns a Pay built from the data object; otherwise null.
	 */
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
	/**
	 * Tries to take an order and returns result_code and result_desc as a two-element array. The
	 * array is created after the response is parsed, so a missing key leaves null entries in it,
	 * while a failed call or parse returns null.
	 */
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
	/**
	 * Returns a ReserveOrderInfo that is never null. On code 0 it sets the Pay from order_info
	 * first, then builds the ReserveOrder. user_info and appraise_info must both be present as
	 * objects: a missing one leaves the Pay set but no ReserveOrder.
	 */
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
		           
		           // A non-empty user_info replaces user_phone, which was first set from the
		           // order's phone key.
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
	


	/**
	 * Lists the current user's own orders for one page, with the user id from SPFUtil. The result
	 * is null for a non-zero code, an empty list, or a failure before the list exists, and orders
	 * that throw are skipped. An order whose user_info is an empty object is marked as having no
	 * counterpart.
	 */
	public static List<ApproveOrder> queryMyReserveOrderList(Context context, String order_type, String current_page,
			String page_size) {

		List<ApproveOrder> list = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryMyReserveOrderList");
			map.put("user_id", SPFUtil.getUser_id(context));
			map.put("user_type", "0");
			map.put("order_type", order_type);
			map.put("current_page", current_page);
			map.put("page_size", page_size);

			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------2.91\t查询我的约单列表接口result", result.toString());

			JSONObject response = new JSONObject(result);
			String result_code = response.getString("result_code");
			if (!result_code.equals("0")) {
				return null;
			}
			JSONArray array = response.getJSONArray("order_list");
			if (array.isNull(0)) {
				return null;
			}
			list = new ArrayList<ApproveOrder>();
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject jobj = array.getJSONObject(i);
					ApproveOrder order = new ApproveOrder();
					order.setOrder_num(jobj.getString("trade_no"));
					order.setOrder_id(jobj.getString("order_id"));
					order.setStatus(jobj.getString("order_status"));
					order.setIs_appraise(jobj.getString("is_appraise"));
					order.setPay_time(jobj.getString("create_date"));
					order.setOrder_type(jobj.getString("order_type"));
					order.setPayBakUrl(jobj.getString("payBakUrl"));
					order.setPrice(jobj.getString("order_total"));
					order.setReservation_addr(jobj.getString("reservation_addr"));
					order.setReservation_date(jobj.getString("reservation_date"));
					order.setCoordinate_name(jobj.getString("coordinate_name"));

					JSONObject jsonObject2 = jobj.getJSONObject("user_info");
					Log.i("jsonObject2.toString()", jsonObject2.toString());
					if (jsonObject2 == null || "{}".equals(jsonObject2.toString())) {// 判断没有会员
						order.setHaveReserveOrder(false);
					} else {// 判断有会员
						ReserveOrder reserve_order = new ReserveOrder();
						reserve_order.setUser_name(jsonObject2.getString("user_name"));
						reserve_order.setUser_type(jsonObject2.getString("user_type"));
						// The counterpart's sex comes from user_sex and is stored with setSex.
						reserve_order.setSex(jsonObject2.getString("user_sex"));
						reserve_order.setHead_portrait(jsonObject2.getString("head_portrait"));
						reserve_order.setUser_phone(jsonObject2.getString("user_phone"));
						// The counterpart's user_id is read only for order type 1; other types
						// leave it unset.
						if ("1".equals(order_type)) {
							reserve_order.setUser_id(jsonObject2.getString("user_id"));
						}
						order.setReserveOrder(reserve_order);
						order.setHaveReserveOrder(true);
					}
					list.add(order);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the refund reasons as id-name pairs. The list is never null: it is empty for a
	 * non-zero code or a failure.
	 */
	public static List<String[]> queryRefundReasonTypeList(String user_id) {
		List<String[]> reason_type_list = new ArrayList<String[]>();
		try {
			// 服务名称为：queryRefundReasonTypeList
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryRefundReasonTypeList");
			map.put("user_type", "0");
			map.put("user_id", user_id);
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);
			Log.i("------查询退款理由类型列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------查询退款理由类型列表接口result", result);
			JSONObject x = new JSONObject(result);

			if ("0".equals(x.getString("result_code").toString())) {
				JSONArray array = x.getJSONArray("reason_type_list");
				String[] rs;
				for (int i = 0; i < array.length(); i++) {
					rs = new String[] { array.getJSONObject(i).getString("reason_type_id"),
							array.getJSONObject(i).getString("type_name") };
					reason_type_list.add(rs);
				}
				return reason_type_list;
			} else {
				return reason_type_list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reason_type_list;
	}

	/**
	 * 
	 * @param user_id
	 * @param order_id
	 * @param alipay_account
	 * @param alipay_name
	 * @param telephone
	 * @param reason_type_id
	 * @param reason
	 * @return 成功时返回"退款成功"，否则返回result_desc字符串
	 */
	public static String refund(String user_id, String order_id, String alipay_account, String alipay_name,
			String telephone, String reason_type_id, String reason) {
		// Requests a refund to the given account, with alipay_type fixed at 1. It returns the
		// fixed success text for code 0, result_desc otherwise, and null on failure.
		String result_desc = null;
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "refund");
			map.put("user_type", "0");
			map.put("user_id", user_id);
			map.put("order_id", order_id);
			map.put("alipay_account", alipay_account);
			map.put("alipay_name", alipay_name);
			map.put("telephone", telephone);
			map.put("reason_type_id", reason_type_id);
			map.put("reason", reason);
			map.put("alipay_type", "1");
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);
			Log.i("------2.94\t申请退款接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.94\t申请退款接口result", result);

			JSONObject x = new JSONObject(result);
			if ("0".equals(x.getString("result_code").toString())) {
				result_desc = "退款成功";
			} else {
				result_desc = x.getString("result_desc").toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result_desc;
	}

	/**
	 * 
	 * @param coach_id
	 *            根据教练id查询教练信息
	 */
	public static User queryCoachInfoForCenter(String coach_id) {

		// Loads a coach's profile for the personal centre into a User. The result is null for a
		// non-zero code or a failure before the User is created, and a missing key later returns
		// the partly filled User. address uses the same names-codes format as QueryStudentInfo.
		User user = null;

		try {
			Log.i("coach_id", coach_id);
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryCoachInfoForCenter");
			map.put("coach_id", coach_id);

			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("---------个人中心", result.toString());

			JSONObject response = new JSONObject(result);
			String result_code = response.getString("result_code");
			if (!result_code.equals("0")) {
				return user;
			}

			JSONObject jobj = response.getJSONObject("data");
			user = new User();

			user.sex = jobj.getString("sex");
			user.head_portraint = jobj.getString("head_portrait");
			user.club_id = jobj.getString("club_id");
			user.description = jobj.getString("description");
			user.real_name = jobj.getString("real_name");
			user.growth_rank = jobj.getString("growth_rank");
			user.club_name = jobj.getString("club_name");
			user.play_years = jobj.getString("play_years");
			user.coach_fee = jobj.getString("coach_fee");
			user.is_authentication = jobj.getString("is_authentication");
			user.instructor_code = jobj.getString("instructor_code");

			String province_name = jobj.getString("province_name");
			String city_name = jobj.getString("city_name");
			String district_name = jobj.getString("district_name");

			String province_no = jobj.getString("province");
			String city_no = jobj.getString("city");
			String district_no = jobj.getString("district");

			if (!province_name.equals("")) {

				if (province_name.equals(city_name)) {
					user.address = province_name + "," + district_name + "-" + province_no + "," + city_no + ","
							+ district_no;
				} else if ("".equals(district_name)) {
					user.address = province_name + "," + city_name + "-" + province_no + "," + city_no + ","
							+ district_no;
				} else {
					user.address = province_name + "," + city_name + "," + district_name + "-" + province_no + ","
							+ city_no + "," + district_no;
				}

			} else {
				user.address = "";
			}

			user.age = jobj.getString("age");
			user.play_habit = jobj.getString("play_habit");
			user.constellation_id = jobj.getString("constellation_id");
			user.constellation_name = jobj.getString("constellation_name");
			user.blood_type_name = jobj.getString("blood_type_name");

			user.coach_des = jobj.getString("coach_des");
			user.qualifications = jobj.getString("qualifications");
			user.honor = jobj.getString("honor");
			user.course = jobj.getString("course");
			user.content = jobj.getString("content");
			user.speciality = jobj.getString("speciality");
			user.territory = jobj.getString("territory");
			user.experience = jobj.getString("experience");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 2.1	查询uspta首页信息
	 */
	public static Uspta queryUspta(String query_type){
		// Maps the home page response for query_type onto Uspta with Gson. The new Uspta is kept
		// if the call or the parsing throws, and Gson gives null for an empty response, so the
		// result can be null.
		Uspta uspta = new Uspta();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryUspta");
			map.put("query_type", query_type);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------2.1\t查询uspta首页信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.1\t查询uspta首页信息接口result", result);
			
			Gson gson=new Gson();
			uspta=gson.fromJson(result, Uspta.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uspta;
	}
	/**
	 * 2.2	查询uspta会员报名费用信息
	 */
	public static UsptaEnrollCost queryUsptaEnrollCost(String user_id){
		// Maps the enrolment cost for a user onto UsptaEnrollCost with Gson. The new instance is
		// returned on failure, and null for an empty response.
		UsptaEnrollCost usptaEnrollCost = new UsptaEnrollCost();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryUsptaEnrollCost");
			map.put("user_id", user_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------2.2\t查询uspta会员报名费用信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------2.2\t查询uspta会员报名费用信息接口result", result);
			
			Gson gson=new Gson();
			usptaEnrollCost=gson.fromJson(result, UsptaEnrollCost.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaEnrollCost;
	}
	
	/**
	 * 3.2	查询会员认证升级状态
	 */
	public static UsptaUserStatus queryAuthenticationUpgradeStatus(String user_id){
		// Maps the user's certification upgrade status onto UsptaUserStatus with Gson. The new
		// instance is kept on failure.
		UsptaUserStatus usptaUserStatus = new UsptaUserStatus();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAuthenticationUpgradeStatus");
			map.put("user_id", user_id);
			// This overwrites the version set by Mustmap, so the request goes out with version
			// 2.0. The sign is taken afterwards, so it covers the new value.
			map.put("version", "2.0");
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.2\t查询会员认证升级状态接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.2\t查询会员认证升级状态接口result", result);
			
			Gson gson=new Gson();
			usptaUserStatus=gson.fromJson(result, UsptaUserStatus.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaUserStatus;
	}
	
	/**
	 * 3.3	考点区域信息查询接口
	 */
	public static UsptaAreaInfo queryAreaInfo(){
		// Maps the exam region data onto UsptaAreaInfo with Gson. The request has only the header
		// fields and the service name, and the new instance is returned on failure.
		UsptaAreaInfo usptaAreaInfo = new UsptaAreaInfo();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAreaInfo");
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.3\t考点区域信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.3\t考点区域信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaAreaInfo=gson.fromJson(result, UsptaAreaInfo.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaAreaInfo;
	}
	
	/**
	 * 3.4	考点信息查询接口
	 */
	public static UsptaExaminationAddress queryExaminationAddress(String province_id,
			String city_id,String district_id,String current_page,String page_size){
		// Maps one page of exam points filtered by province, city and district ids onto
		// UsptaExaminationAddress with Gson. The new instance is kept on failure.
		UsptaExaminationAddress usptaExaminationAddress = new UsptaExaminationAddress();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryExaminationAddress");
			map.put("province_id", province_id);
			map.put("city_id", city_id);
			map.put("district_id", district_id);
			map.put("page_size", page_size);
			map.put("current_page", current_page);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.4\t考点信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.4\t考点信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaExaminationAddress=gson.fromJson(result, UsptaExaminationAddress.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaExaminationAddress;
	}
	
	/**
	 * 3.14	培训师列表接口
	 */
	public static UsptaTrainerInfoList queryTrainerInfoList(String province_id,
			String city_id,String district_id,String current_page,String page_size){
		// Maps one page of trainers filtered by region ids onto UsptaTrainerInfoList with Gson.
		// The new instance is kept on failure.
		UsptaTrainerInfoList usptaTrainerInfoList = new UsptaTrainerInfoList();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryTrainerInfoList");
			map.put("province_id", province_id);
			map.put("city_id", city_id);
			map.put("district_id", district_id);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.14\t培训师列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.14\t培训师列表接口result", result);
			
			Gson gson=new Gson();
			usptaTrainerInfoList=gson.fromJson(result, UsptaTrainerInfoList.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaTrainerInfoList;
	}
	//查询优惠券列表
	public static CouponInfoList queryCouponInfoList(String user_id,String status,String current_page,String page_size){
		// Maps one page of the user's coupons with a given status onto CouponInfoList with Gson.
		// The new instance is kept on failure.
		CouponInfoList cList = new CouponInfoList();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryCouponInfoList");
			map.put("user_id", user_id);
			map.put("status", status);
			map.put("current_page", current_page);
			map.put("page_size", page_size);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.15\t优惠券列表接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.15\t优惠券列表接口result", result);
			
			Gson gson=new Gson();
			cList=gson.fromJson(result, CouponInfoList.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cList;
	}

	/**
	 * 3.5	考点时间信息查询接口
	 */
	public static UsptaExamTime queryExamTime(String exam_point_id){
		// Maps the available exam times of an exam point onto UsptaExamTime with Gson. The new
		// instance is kept on failure.
		UsptaExamTime usptaExamTime = new UsptaExamTime();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryExamTime");
			map.put("exam_point_id", exam_point_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.5\t考点时间信息查询接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.5\t考点时间信息查询接口result", result);
			
			Gson gson=new Gson();
			usptaExamTime=gson.fromJson(result, UsptaExamTime.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usptaExamTime;
	}
	
	/**
	 * 3.6	查询预约单信息接口
	 */
	public static UsptaAppointment queryAppointment(String user_id){
		// Maps the user's exam appointment data onto UsptaAppointment with Gson. The new instance
		// is kept on failure.
		UsptaAppointment appointment = new UsptaAppointment();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "queryAppointment");
			map.put("user_id", user_id);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.6\t查询预约单信息接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.6\t查询预约单信息接口result", result);
			
			Gson gson=new Gson();
			appointment=gson.fromJson(result, UsptaAppointment.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appointment;
	}
	
	/**
	 * 3.7	预约考试接口
	 */
	public static UsptaAppointment makeAppointment(String user_id,String reserve_exam_id,String exam_point_id, String exam_date,
			String exam_time){
		// Books an exam at a point, date and time for reserve_exam_id, then maps the response onto
		// UsptaAppointment with Gson. The new instance is kept on failure.
		UsptaAppointment appointment = new UsptaAppointment();
		try {
			JSONObject map = new JSONObject();
			map = Mustmap(map);
			map.put("service", "makeAppointment");
			map.put("user_id", user_id);
			map.put("reserve_exam_id", reserve_exam_id);
			map.put("exam_point_id", exam_point_id);
			map.put("exam_date", exam_date);
			map.put("exam_time", exam_time);
			
			String sign = MD5.getSign(map.toString(), "SIGN_KEY_PLACEHOLDER", "UTF-8");
			map.put("sign", sign);

			Log.i("------3.7\t预约考试接口map", map.toString());
			String result = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2", map);
			Log.i("------3.7\t预约考试接口result", result);
			
			Gson gson=new Gson();
			appointment=gson.fromJson(result, UsptaAppointment.class); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appointment;
	}






	/*******************************************查询考试内容**********************************************/
	/**
	 * 查询考试内容
	 */
	public static UsptaExamItemsList queryExamItemsList(String user_id) {
		// Maps the user's exam items onto UsptaExamItemsList with Gson. Those items, with their
		// isSelect flags, are what upgradeInfo later sends. The new instance is kept on failure.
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
		// Maps one page of the user's reading-bank entries onto UsptaDatumList with Gson. The new
		// instance is kept on failure.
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
		// Maps one page of the user's appointments onto UsptaMyAppointment with Gson. The new
		// instance is kept on failure.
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
		// Maps one page of the user's exam scores onto UsptaScoreList with Gson. The new instance
		// is kept on failure.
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
		// Books a trainer with an optional coupon and maps the response onto Pay with Gson. The
		// new Pay is kept on failure, and Gson gives null for an empty response.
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
		// Marks a bank entry as read for the user and maps the response onto BaseBean with Gson.
		// The new instance is kept on failure.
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
		// Maps one exam point's details onto UsptaPointDetail with Gson. The new instance is kept
		// on failure.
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
		// Maps one trainer's details at an exam point onto UsptaPointTrainer with Gson. The new
		// instance is kept on failure.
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
		// Pays for an upgrade that covers the chosen exam items, and maps the response onto Pay
		// with Gson; the new Pay is kept on failure. A null or empty item list sends an empty
		// array.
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
						// Only items whose isSelect is true are sent, and only their getItems_type
						// values. Items of types 1, 2 and 3 with the second one unselected send
						// [1, 3].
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
		// Enrols a user with personal, contact and payment details and maps the response onto Pay
		// with Gson. Every argument is sent as given, and the new Pay is kept on failure.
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
		// The fuller enrolment form, which adds education, experience, exam date, exam point and
		// user type fields to the payment details. The response is mapped onto Pay with Gson, and
		// the new Pay is kept on failure.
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
		// Maps the user's enrolment payment data onto UsptaEnrollPayInfo with Gson. The new
		// instance is kept on failure.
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
		// Looks up qualification data by query_content and maps it onto UsptaAptitude with Gson.
		// The new instance is kept on failure.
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
		// Looks up binding data for the user by query_content and maps it onto BindingUspta with
		// Gson. The new instance is kept on failure.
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
		// Binds a membership id to the user using identify_code, as sent by sendUsptaIdentifyCode,
		// and maps the response onto BaseBean with Gson. The new instance is kept on failure.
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
		// Removes the binding made by bindingUsptaInfo and maps the response onto BaseBean with
		// Gson. The new instance is kept on failure.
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
		// Requests the code that bindingUsptaInfo needs, for cellphone_num, and maps the response
		// onto BaseBean with Gson. The new instance is kept on failure.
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


	
	/**
	 * 2.9查询订单列表
	 * @param user_id             用户编号
	 * @param current_page        当前页
	 * @param page_size           每页显示个数
	 */
	public static OrderList queryOrderList(String user_id,String current_page,String page_size){
		// Maps one page of the user's orders onto OrderList with Gson. The new instance is kept on
		// failure.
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
		// Maps one order's details onto OrderInfo with Gson. The new instance is kept on failure.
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
		// Maps one page of the user's certifications onto OrderList, the same class as
		// queryOrderList, with Gson. The new instance is kept on failure.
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
		// Maps one certification order's details onto AuthenticationInfo with Gson. The new
		// instance is kept on failure.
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
		// Maps one trainer booking's details onto UsptaTrainerOrderInfo with Gson. The new
		// instance is kept on failure.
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
		// Maps one upgrade order's details onto UsptaUpgradeInfoOrderInfo with Gson. The new
		// instance is kept on failure.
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
		// Maps the user's course list onto NewCourseList with Gson. The new instance is kept on
		// failure.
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
		// Requests payment data again for an existing order and maps it onto Pay with Gson. The
		// new Pay is kept on failure.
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

	/**
	 * Submits coach identification from a User plus two picture lists, with the phone number from
	 * SPFUtil as contact. play_habit comes from user.play_habir, description from play_honor and
	 * email from mainl. Code 0 returns succeed and stores the response's is_authentication. Code
	 * 10101014 also returns succeed but stores 0. Any other code is returned unchanged, and an
	 * exception gives null.
	 */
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
	
	/**
	 * Profile update with version 2.0 headers for user type 1, carrying the coach's profile texts;
	 * coach_fee is sent under the key fees. The address rules are the same as in CompleteUserInfo.
	 * It returns succeed, the code, or null.
	 */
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
	
	/**
	 * Lists a coach's first ten students in a club. A student is marked selected when its id
	 * appears in tr; unlike newQuery_Student there is no is_lastone condition. The list is never
	 * null: it is empty on failure and partial if an entry throws.
	 */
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
	
	/**
	 * A profile query with no Context: it writes no preferences, builds no address and has no
	 * empty-data check. Because data is created before the fields are read, an empty data object
	 * throws on the first key and a Person_Data with no fields set is returned. The result is null
	 * only for a non-zero code or a failure before that point.
	 */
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
		// Asks the server to compute the enrolment fee for an exam date, user type and exam point,
		// and maps the result onto OrderTotal with Gson. The new instance is kept on failure.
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
		// Maps the tour-match entrance data onto TourMatch with Gson. The request has only the
		// header fields and the service name, and the new instance is kept on failure.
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
