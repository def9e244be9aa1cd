/*
 * Serializable record for one training offer. It holds a type code, image path, id, name, venue,
 * habit, price, content, training type, sex, apply state, a checked flag, a grade, a coach fee, a
 * constellation image URL and sales pricing fields. Four constructors fill growing subsets of
 * these, and whatever a constructor skips keeps its default. Some fields are public and others sit
 * behind getters and setters, and toString prints only the core fields.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * changing fields makes earlier serialized instances unreadable.
 */
public class Train implements Serializable{
	private int type;
	public String train_path;
	private String train_id;
	public String train_name;// 名称
	private String train_address;// 场馆名称
	/**
	 * This field is public with no getter and is set only by the fifteen- and eighteen-argument
	 * constructors.
	 */
	public String constellation_url;// 星座
	private String train_habit;// 吸球习惯
	/**
	 * The price is a string, like the sales prices, so no numeric parsing or range check happens
	 * in this class.
	 */
	private String train_price;// 价格
	/**
	 * sales_price, derate_price and sales_type have no getters and are set only by the
	 * eighteen-argument constructor or by direct assignment.
	 */
	public String sales_price;
	public String derate_price;
	public String sales_type;
	
	
	private String train_content;// 内容
	private String train_type;// 训练类型
	private String sex;// 性别
	private String is_apply;// 是否报名
	/**
	 * Because the field is named isChecked, its accessors follow JavaBeans boolean naming as
	 * isChecked and setChecked.
	 */
	private boolean isChecked;
	private String growth_rank;//教练等级
	private String coach_fee;
	
	public Train(){}
	public String getCoach_fee() {
		return coach_fee;
	}
	public void setCoach_fee(String coach_fee) {
		this.coach_fee = coach_fee;
	}
	public String getGrowth_rank() {
		return growth_rank;
	}
	public void setGrowth_rank(String growth_rank) {
		this.growth_rank = growth_rank;
	}

	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * Takes thirteen arguments, with train_id before train_path. coach_fee, constellation_url and
	 * the sales fields stay null.
	 */
	public Train(int type, String train_id, String train_path,
			String train_name, String train_address, String train_habit,
			String train_price, String train_content, String train_type,
			String sex, boolean isChecked, String growth_rank,
			String is_apply) {
		super();
		this.type = type;
		this.train_id = train_id;
		this.train_path = train_path;
		this.train_name = train_name;
		this.train_address = train_address;
		this.train_habit = train_habit;
		this.train_price = train_price;
		this.train_content = train_content;
		this.train_type = train_type;
		this.sex = sex;
		this.isChecked = isChecked;
		this.growth_rank = growth_rank;
		this.is_apply = is_apply;
	}
	/**
	 * Takes twelve arguments in the same order as the thirteen-argument form but without is_apply.
	 * That field, coach_fee, constellation_url and the sales fields stay null.
	 */
	public Train(int type, String train_id, String train_path,
			String train_name, String train_address, String train_habit,
			String train_price, String train_content, String train_type,
			String sex, boolean isChecked,String growth_rank) {
		super();
		this.type = type;
		this.train_id = train_id;
		this.train_path = train_path;
		this.train_name = train_name;
		this.train_address = train_address;
		this.train_habit = train_habit;
		this.train_price = train_price;
		this.train_content = train_content;
		this.train_type = train_type;
		this.sex = sex;
		this.isChecked = isChecked;
		this.growth_rank = growth_rank;
	}
	/**
	 * Takes fifteen arguments, with train_path before train_id, the reverse of the twelve- and
	 * thirteen-argument forms. Both are Strings, so a mix-up compiles. For example, passing "a",
	 * "b" after the type stores "a" as train_id in the thirteen-argument form but as train_path
	 * here. The sales fields stay null.
	 */
	public Train(int type, String train_path, String train_id,
			String train_name, String train_address, String train_habit,
			String train_price, String train_content, String train_type,
			String sex, boolean isChecked, String growth_rank,
			String coach_fee,String is_apply,String constellation_url) {
		super();
		this.type = type;
		this.train_path = train_path;
		this.train_id = train_id;
		this.train_name = train_name;
		this.train_address = train_address;
		this.train_habit = train_habit;
		this.train_price = train_price;
		this.train_content = train_content;
		this.train_type = train_type;
		this.sex = sex;
		this.isChecked = isChecked;
		this.growth_rank = growth_rank;
		this.coach_fee = coach_fee;
		this.is_apply = is_apply;
		this.constellation_url = constellation_url;
	}
	
	/**
	 * Takes the same fifteen arguments as the form above, followed by sales_type, sales_price and
	 * the derate price, in that order.
	 */
	public Train(int type, String train_path, String train_id,
			String train_name, String train_address, String train_habit,
			String train_price, String train_content, String train_type,
			String sex, boolean isChecked, String growth_rank,
			String coach_fee,String is_apply,String constellation_url,
			String sales_type,String sales_price,String mderate_price) {
		super();
		this.type = type;
		this.train_path = train_path;
		this.train_id = train_id;
		this.train_name = train_name;
		this.train_address = train_address;
		this.train_habit = train_habit;
		this.train_price = train_price;
		this.train_content = train_content;
		this.train_type = train_type;
		this.sex = sex;
		this.isChecked = isChecked;
		this.growth_rank = growth_rank;
		this.coach_fee = coach_fee;
		this.is_apply = is_apply;
		this.constellation_url = constellation_url;
		
		this.sales_type  = sales_type;
		this.sales_price = sales_price;
		this.derate_price = mderate_price;
	}
	
	
	/**
	 * Leaves out growth_rank, coach_fee, is_apply, constellation_url and the three sales fields.
	 */
	@Override
	public String toString() {
		return "Train [type=" + type + ", train_path=" + train_path
				+ ", train_id=" + train_id + ", train_name=" + train_name
				+ ", train_address=" + train_address + ", train_habit="
				+ train_habit + ", train_price=" + train_price
				+ ", train_content=" + train_content + ", train_type="
				+ train_type + ", sex=" + sex + ", isChecked=" + isChecked
				+ "]";
	}
	public String getIs_apply() {
		return is_apply;
	}
	public void setIs_apply(String is_apply) {
		this.is_apply = is_apply;
	}
	public String getTrain_id() {
		return train_id;
	}
	public void setTrain_id(String train_id) {
		this.train_id = train_id;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTrain_habit() {
		return train_habit;
	}

	public void setTrain_habit(String train_habit) {
		this.train_habit = train_habit;
	}

	public String getTrain_address() {
		return train_address;
	}
	public void setTrain_address(String train_address) {
		this.train_address = train_address;
	}
	public String getTrain_path() {
		return train_path;
	}
	public void setTrain_path(String train_path) {
		this.train_path = train_path;
	}
	public String getTrain_name() {
		return train_name;
	}
	public void setTrain_name(String train_name) {
		this.train_name = train_name;
	}
	public String getTrain_type() {
		return train_type;
	}
	public void setTrain_type(String train_type) {
		this.train_type = train_type;
	}
	public String getTrain_content() {
		return train_content;
	}
	public void setTrain_content(String train_content) {
		this.train_content = train_content;
	}
	public String getTrain_price() {
		return train_price;
	}
	public void setTrain_price(String train_price) {
		this.train_price = train_price;
	}

}
