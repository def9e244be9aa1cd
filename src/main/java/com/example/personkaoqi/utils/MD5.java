/*
 * Computes a request signature as the MD5 of content followed by key.
 */
package com.example.personkaoqi.utils;

import java.security.MessageDigest;

public class MD5 {

	/* 签名：content 接上 key 的 MD5，小写十六进制 */
	public static String getSign(String content, String key, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((content + key).getBytes(charset));
			StringBuilder sign = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and formatting with %02x keep leading zeros, giving 32
				// lowercase hex characters.
				sign.append(String.format("%02x", b & 0xff));
			}
			return sign.toString();
		} catch (Exception e) {
			// An unknown charset is rethrown as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
