/*
 * Draws a 140x50 captcha bitmap. createBitmap picks a new 4-character code from the character set
 * and stores it in a static field. It then draws each character in a random dark colour, randomly
 * bold, with a small vertical jitter, and adds three random lines. getCode returns the code from
 * the last createBitmap call, or an empty string before the first, so input must be checked
 * against it after the image is shown.
 */
package com.example.personkaoqi.ui;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：画出 4 位随机字母数字和干扰线，最后一次画出的验证码由 getCode() 取得
 */
public class BPUtil {

	private static final char[] CHARS = { '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'A',
			'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
			'W', 'X', 'Y', 'Z' };
	private static final int CODE_LENGTH = 4;
	private static final int LINE_NUMBER = 3;
	private static final int WIDTH = 140, HEIGHT = 50;
	private static final int FONT_SIZE = 30;

	private static BPUtil bpUtil;
	private static String code = "";
	private Random random = new Random();

	public static BPUtil getInstance() {
		// Lazily creates one shared instance; because code is static, all callers see the most
		// recently drawn code.
		if (bpUtil == null) {
			bpUtil = new BPUtil();
		}
		return bpUtil;
	}

	/* 生成新的验证码图片 */
	public Bitmap createBitmap() {
		Bitmap bp = Bitmap.createBitmap(WIDTH, HEIGHT, Config.ARGB_8888);
		Canvas c = new Canvas(bp);
		code = createCode();
		c.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(FONT_SIZE);
		int padding_left = 10;
		for (int i = 0; i < code.length(); i++) {
			paint.setColor(randomColor());
			paint.setFakeBoldText(random.nextBoolean());
			// Characters start 10 px from the left and step 30 px, so x is 10, 40, 70 and 100. The
			// baseline y is 35 + (0..9) - 5, which ranges from 30 to 39.
			c.drawText(code.charAt(i) + "", padding_left, 35 + random.nextInt(10) - 5, paint);
			padding_left += 30;
		}
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomColor());
			c.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bp;
	}

	public static String getCode() {
		return code;
	}

	private String createCode() {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			buffer.append(CHARS[random.nextInt(CHARS.length)]);
		}
		return buffer.toString();
	}

	private int randomColor() {
		// Each channel stays below 200, so every colour is noticeably darker than the white
		// background.
		return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
	}
}
