/*
 * Province record with public name, number, parent number and rank strings, and a toString listing
 * all four.
 */
package com.example.personkaoqi.enity;

/***
 * 
 * 类说明: 省份
 */
 public class Province {
    public String name;
    public String no;
    public String parentNo;
    public String rank;
	@Override
	public String toString() {
		return "Province [name=" + name + ", no=" + no + ", parentNo="
				+ parentNo + ", rank=" + rank + "]";
	}
    
}
