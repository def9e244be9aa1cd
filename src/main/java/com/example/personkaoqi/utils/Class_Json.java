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

public class Class_Json {

    private static EvaluateResult evaluateresult;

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

    public void SubmitCid(String token, String user_id) {
        try {
            JSONObject map = new JSONObject();
            map = Mustmap(map);
            map.put("service", "getPushToken");
            map.put("token", token);
            map.put("user_id", user_id);
            map.put("user_type", "0");
            map.put("terminal", "1");
            String sign = MD5.getSign(map.toString(), "YOUR_SIGN_KEY", "UTF-8");
            map.put("sign", sign);
            String reault = HttpRequest.JsonPost("http://203.0.113.10:18088/interface/dateService.do?returntype=2",map);
            Log.i("-----提交cid结果", reault);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                                for (int j = 0; j < LengthStu; j++) {
                                    if (liststu.get(j).student_id.equals(student_id) && (!liststu.get(j).is_lastone)) {  //学员ID相同，并且不是最后一个
                                        is_select = true;
                                    }
                                }
                            }
                        }
                        boolean is_official = false;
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
}
