/*
 * Ranking record with an id, name, image URL and position as public strings, plus a list of
 * Date_list entries; toString prints every field.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class RankList {
	//榜单ID
	public String related_id ;
	//榜单名称
	public String related_name ;
	//图片地址
	public String related_url ;
	//榜单上名次
	public String related_rank ;
	//数据列表
	public List<Date_list> data_list ;
	@Override
	public String toString() {
		return "RankList [related_id=" + related_id + ", related_name="
				+ related_name + ", related_url=" + related_url
				+ ", related_rank=" + related_rank + ", data_list="
				+ data_list + "]";
	}

}
