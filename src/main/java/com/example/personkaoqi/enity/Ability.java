/*
 * Serializable ability entry holding an id, a name, a parent id, a point string and a numeric
 * weight, plus isSelected and lastOne flags. toString prints id, name, point and weight but leaves
 * out the parent id and both flags.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Ability implements Serializable{

	/**
	 * A fixed serialVersionUID keeps stored or passed forms readable after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 1L;
	public String ability_id;
	public String ability_name;
	public String parent_id;
	public String point;
	public double weight;
	public boolean isSelected = false;
	public boolean lastOne = false;
	
	public Ability(){
		super();
	}
	
	/**
	 * Only the id, name, parent id and the two flags are assigned; point stays null and weight 0.
	 */
	public Ability(String ability_id, String ability_name, String parent_id, boolean isSelected, boolean lastOne) {
		super();
		this.ability_id = ability_id;
		this.ability_name = ability_name;
		this.parent_id = parent_id;
		this.isSelected = isSelected;
		this.lastOne = lastOne;
	}
	
	/**
	 * Sets only lastOne; every string stays null, isSelected false and weight 0.
	 */
	public Ability(boolean lastOne) {
		this.lastOne = lastOne;
	}

	@Override
	public String toString() {
		return "Ability [ability_id=" + ability_id + ", ability_name="
				+ ability_name + ", point=" + point + ", weight=" + weight
				+ "]";
	}

	public String getAbility_id() {
		return ability_id;
	}
	public void setAbility_id(String ability_id) {
		this.ability_id = ability_id;
	}
	public String getAbility_name() {
		return ability_name;
	}
	public void setAbility_name(String ability_name) {
		this.ability_name = ability_name;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	
}
