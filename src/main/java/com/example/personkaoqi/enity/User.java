/*
 * Holds a user profile as public String fields with no accessors, so callers read and write the
 * fields directly. The class is marked Serializable so that instances can be written to a byte
 * stream and read back.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Changing this value makes streams written under the old value fail to read back with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public String card_num;
    public String course;
    public String rank;
    public String user_id;
    public String instructor_code;
    public String blood_type_name;
    public String blood_type_id;
    public String constellation_name;
    public String constellation_id;
    public String nick_name;
    public String real_name;
    public String sex;
    /**
     * Even counts such as age are kept as text, so nothing here parses them or checks their range.
     */
    public String age;
    public String phone;
    public String city;
    public String district;
    public String province;
    public String qq;
    public String address;
    public String qualifications;
    public String honor;
    public String stature;
    public String speciality;
    public String play_style;
    public String play_startdate;
    public String play_honor;
    public String play_habit;
    public String description;
    public String coach_des;
    public String content;
    public String experience;
    public String club_name;
    public String is_authentication;
    public String user_type;
    public String coach_fee;
    public String club_id;
    public String coach_id;
    /**
     * play_habir and play_habit are separate fields, and each keeps its own value.
     */
    public String play_habir;
    public String head_portrait;
    public String login_name;
    /**
     * head_portraint is a separate field from head_portrait, so a value set on one is not seen
     * through the other.
     */
    public String head_portraint;
    public String growth_rank;
    public String student_code;
    public String mainl;
    public String territory;
    public String integral;
    public String play_years;
}
