/*
 * Serializable response wrapper with a result code, a result description and a list of settlement
 * bill entries.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Advicesettlement implements Serializable {

	/**
	 * The constructor fills dates, total price, total count and settlement date but not bill_id or
	 * bill_type, which stay null unless set directly.
	 */
	public static class adviceSettlement implements Serializable {
				public String bill_id;
				public String bill_type;
				public String start_date;
				public String end_date;
				public String total_price;
				public String total_num;
				public String settlement_date;
				
				public adviceSettlement(String start_date, String end_date,
						String total_price, String total_num,
						String settlement_date) {
					super();
					this.start_date = start_date;
					this.end_date = end_date;
					this.total_price = total_price;
					this.total_num = total_num;
					this.settlement_date = settlement_date;
				}
	}

	public String result_code;
	public String result_desc;
	public List<adviceSettlement> bill_list;
	
	public Advicesettlement() {
		super();
	}
	public Advicesettlement(String result_code, String result_desc,
			List<adviceSettlement> bill_list) {
		super();
		this.result_code = result_code;
		this.result_desc = result_desc;
		this.bill_list = bill_list;
	}
	/**
	 * Prints the list through its own toString; the nested class defines none, so each entry shows
	 * in the default object form.
	 */
	@Override
	public String toString() {
		return "Advicesettlement [result_code=" + result_code
				+ ", result_desc=" + result_desc + ", bill_list=" + bill_list
				+ "]";
	}
	

}
