package com.example.personkaoqi.utils;

/**
 * 全局设置
 */
public class Config {

	/* 是否第三方登录（微信、QQ、微博授权前置为 true） */
	public static boolean isThirdLogin = false;
}
