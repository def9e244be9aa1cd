/*
 * Mutable message record with public string fields for the sender's id, name, nickname, sex and
 * avatar, plus the message's title, content, id, status, update time, type and a verify id. With
 * no constructor of its own, every field stays null until assigned, and toString lists all twelve.
 */
package com.example.personkaoqi.enity;

public class News {
       public String user_id;//用户ID
       public String user_name;//用户姓名
       public String nick_name;//用户昵称
       public String sex;//用户性别
       public String  head_portrait;//头像
       public String message_title;//消息标题
       public String message_content;//消息内容
       public String message_id;//消息id
       public String mess_status;//消息修改状态
       public String update_date;//修改时间   
       public String mess_type;
       public String verify_id;
	@Override
	public String toString() {
		return "News [user_id=" + user_id + ", user_name=" + user_name
				+ ", nick_name=" + nick_name + ", sex=" + sex
				+ ", head_portrait=" + head_portrait + ", message_title="
				+ message_title + ", message_content=" + message_content
				+ ", message_id=" + message_id + ", mess_status=" + mess_status
				+ ", update_date=" + update_date + ", mess_type=" + mess_type
				+ ", verify_id=" + verify_id + "]";
	}
       
}
