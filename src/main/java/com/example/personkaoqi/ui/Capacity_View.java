/*
 * Custom View that draws a skill progress card: a background bitmap, a gradient rounded bar whose
 * length follows num, a centred rank label from type, and the percentage num*100. The constructor
 * loads the bitmap and prepares two paints, onMeasure sizes the view to that bitmap, and onDraw
 * picks one of two hard-coded coordinate sets by device model. Callers set num (expected as a
 * fraction, where 1 means full) and type, then the next draw shows them.
 */
package com.example.personkaoqi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

public class Capacity_View extends View {
    private Paint paint;
    private Paint paint2;
    /**
     * Default 1 makes the bar full-length and the text "100%" until setNum is called.
     */
    private double num = 1;// 设置的一个比率
    private Bitmap bmp;
    private String type = "";
    private Context context;
    private Rect target, targetRect;
    /**
     * Stays 0, because the constructor computes its ratio into a local of the same name.
     */
    private float RATIO; // 比例缩放
    private float OFFSET_LEFT; // 向左偏移
    private float OFFSET_TOP; // 向上偏移

    // 构造函数
    public Capacity_View(Context context) {
        super(context);
        this.context = context;
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.p);

        int w = ScreenUtils.getScreenWidth(context);// 获得屏幕宽度
        int h = context.getResources().getDisplayMetrics().heightPixels;// 获得屏幕高度
        // Ratios against a 480x800 layout; for example 720x1280 gives RATIO_W 1.5 and RATIO_H 1.6.
        float RATIO_W = w / 480f; // 宽比率
        float RATIO_H = h / 800f; // 高率

        // 局部变量，遮蔽同名字段
        float RATIO = Math.min(RATIO_W, RATIO_H);
        // When both ratios are equal neither offset is set and both stay 0; otherwise the smaller
        // ratio decides the axis that gets centred.
        if (RATIO_W != RATIO_H) {
            if (RATIO == RATIO_W) {
                OFFSET_LEFT = 0;
                // With 720x1280: RATIO is 1.5, so OFFSET_TOP = round((1280 - 1200) / 2) = 40 and
                // OFFSET_LEFT = 0.
                OFFSET_TOP = Math.round((h - (800f * RATIO)) / 2);
            } else {
                OFFSET_LEFT = Math.round((w - (480f * RATIO)) / 2);
                OFFSET_TOP = 0;
            }
        }

        paint = new Paint();
        // Uses the local ratio, so 720x1280 gives a 7.5 px stroke.
        paint.setStrokeWidth(5 * RATIO); // 定义画笔的粗细
        paint.setColor(Color.rgb(127, 186, 255));// 定义画笔的颜色
        paint.setStyle(Paint.Style.FILL); // 定义画笔的风格

        paint2 = new Paint();
        paint2.setStrokeWidth(10 * RATIO); // 定义画笔的粗细
        paint2.setColor(Color.rgb(240, 240, 240));// 定义画笔的颜色
        paint2.setStyle(Paint.Style.FILL); // 定义画笔的风格
        paint2.setTextSize(40);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The model is read on every draw; "GT-N7108" and any model containing "HM" use the
        // smaller coordinate set below.
        String model = Build.MODEL;// 获取手机型号
        Log.i("model", model);
        canvas.drawBitmap(bmp, 10, 10, null); // 默认的背景框
        // 根据机型进行调整
        if ("GT-N7108".equals(model) || model.contains("HM")) {

            // The right edge is num times a fixed width, so num 0.5 puts it at 108 here and at 157
            // on the other branch.
            RectF rect = new RectF(27, 207, (int) (getNum() * 216), 232);
            // The gradient repeats every 10 px along the diagonal, giving a striped fill rather
            // than one sweep across the bar.
            Shader mShader = new LinearGradient(0, 0, 10, 10, new int[]{
                    Color.rgb(26, 127, 255), Color.rgb(122, 180, 235)},
                    null, Shader.TileMode.REPEAT); // 一个材质,打造出一个线性梯度沿著一条线。
            paint.setShader(mShader);
            canvas.drawRoundRect(rect, 12, 12, paint);
        } else {
            RectF rect = new RectF(41, 308, (int) (getNum() * 315), 340);
            Shader mShader = new LinearGradient(0, 0, 10, 10, new int[]{
                    Color.rgb(26, 127, 255), Color.rgb(122, 180, 235)},
                    null, Shader.TileMode.REPEAT); // 一个材质,打造出一个线性梯度沿著一条线。
            paint.setShader(mShader);
            canvas.drawRoundRect(rect, 15, 15, paint);

        }

        // 绘制段位文字
        if ("GT-N7108".equals(model) || model.contains("HM")) {
            targetRect = new Rect(-100, 0, 350, 200);
        } else {
            targetRect = new Rect(0, 60, 350, 200);// 设置框的大小
        }

        Paint p3 = new Paint(Paint.ANTI_ALIAS_FLAG);// 画笔
        p3.setStrokeWidth(10);
        p3.setTextSize(context.getResources().getDimension(R.dimen.text_size_skill));// 字体大小
        p3.setColor(Color.TRANSPARENT);// 设置颜色
        // Transparent paint, so this rectangle only marks the text box and draws nothing visible.
        canvas.drawRect(targetRect, p3);// 绘制矩形区域
        // 设置画笔相关属性
        p3.setColor(Color.WHITE);
        // 需要确保bounds变量是矩形区域的宽高组成的区域对象
        Paint.FontMetricsInt fontMetrics = p3.getFontMetricsInt();
        // Centres the text vertically in the box: half of the box height minus the text height,
        // offset by the negative ascent fm.top. With box 60..200 and metrics top -40, bottom 10:
        // 60 + (140 - 50) / 2 + 40 = 145.
        int baseline = targetRect.top + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top) / 2
                - fontMetrics.top; // 减去底部和头部留下面只有文字
        p3.setTextAlign(Paint.Align.CENTER);// 左右居中
        canvas.drawText(getType(), targetRect.centerX(), baseline, p3);// 段位文字

        // 绘制百分比文字
        if ("GT-N7108".equals(model) || model.contains("HM")) {
            target = new Rect(-100, 60, 350, 200);// 设置框的大小-使用百分比自行调整
        } else {
            target = new Rect(0, 140, 350, 200);// 设置框的大小-使用百分比自行调整
        }
        Paint p4 = new Paint(Paint.ANTI_ALIAS_FLAG);// 画笔
        p4.setStrokeWidth(10);
        p4.setTextSize(context.getResources().getDimension(R.dimen.text_size_skill));// 字体大小
        p4.setColor(Color.TRANSPARENT);// 设置颜色
        canvas.drawRect(target, p4);// 绘制矩形区域

        // 设置画笔相关属性
        p4.setColor(Color.WHITE);
        // 需要确保bounds变量是矩形区域的宽高组成的区域对象
        Paint.FontMetricsInt fontMetrics2 = p4.getFontMetricsInt();
        int baseline2 = target.top + (target.bottom - target.top - fontMetrics2.bottom + fontMetrics2.top) / 2
                - fontMetrics2.top; // 减去底部和头部留下面只有文字
        p4.setTextAlign(Paint.Align.CENTER);// 左右居中
        // Truncates rather than rounds: num 0.456 shows "45%".
        canvas.drawText((int) (getNum() * 100) + "%", target.centerX(), baseline2, p4);// 百分比
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always takes the background bitmap's size.
        setMeasuredDimension(bmp.getWidth(), bmp.getHeight());
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
