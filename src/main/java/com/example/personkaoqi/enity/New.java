/*
 * Mutable message record with public fields, built empty or from all five values passed as id,
 * title, content, date and state.
 */
package com.example.personkaoqi.enity;

public class New{
	public String message_id;//消息ID
	public String message_content;//消息内容
	public String update_date;//修改时间
	public String message_title;//消息标题
    public String state;
    public New(){};
    
	public New(String mmessage_id, String mmessage_title,
			String mmessage_content, String mupdate_date,String mstate) {
		super();
		message_id = mmessage_id;
		message_content = mmessage_content;
		update_date = mupdate_date;
		message_title = mmessage_title;
		state=mstate;
	}

}
