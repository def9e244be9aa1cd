/*
 * Custom View showing a circular menu: two rings, a centre image and five icons spaced evenly on
 * an orbit, with a tap reported as the index of the icon hit. The attribute constructor reads the
 * first icon resource id and builds the icons with their angles; onMeasure then derives the centre
 * and radii from the measured size and places each icon; onDraw paints them. Touches go straight
 * to a GestureDetector whose single-tap handler maps the point to an icon and calls the registered
 * listener.
 */
package com.example.personkaoqi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garnetix.koqeeS.R;

public class MyRoundView extends View {
    private int mPointX = 0;
    private int mPointY = 0;
    private int mRadius = 0;
    /**
     * Inner ring radius; mRadius is the outer ring and mRadius3 the orbit on which icon centres
     * sit.
     */
    private int mRadius2 = 0;
    private int mRadius3 = 0;
    private BigStone[] mStones;// 装图片的元素数组
    private static final int STONE_COUNT = 5;// 图标个数
    private Paint mPaint = new Paint();
    private onRoundMenuListener mListener;
    private int mDegreeDelta;
    private GestureDetector mGestureDetector;// 手势识别
    private PaintFlagsDrawFilter pfd;
    /**
     * Resource id of the first icon; the following icons are taken as startMenu+1 to startMenu+4,
     * so the five drawables need consecutive ids.
     */
    private int startMenu;

    public MyRoundView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes, builds the icons and creates the gesture detector.
     */
    @SuppressLint("Recycle")
    public MyRoundView(Context context, AttributeSet attrs) {

        super(context, attrs);
        TypedArray t = null;
        if (attrs != null) {
            // 与属性关联
            t = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.RoundView);
            // Index 0 is the first attribute of the RoundView styleable; 0 is returned when it is
            // unset.
            startMenu = t.getResourceId(0, 0); // 第一个菜单图标的资源id
        }

        // Applied on each icon draw to turn on anti-aliasing and bitmap filtering for scaled
        // images.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true); // 反锯齿边缘
        mPaint.setColor(getResources().getColor(R.color.white)); // 定义画笔的颜色
        mPaint.setStyle(Paint.Style.STROKE); // 定义画笔的风格(空心)
        // style.FILL填充/STROKE空心/Paint.FILL_AND_STROKE空心与填充同在
        mPaint.setStrokeWidth(4f); // 定义画笔的粗细
        // 手势识别
        mGestureDetector = new GestureDetector(getContext(),
                new MyGestureListener());

        setupStones();
        if (t != null) {
            t.recycle();
        }
    }

    public MyRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 测量widthMeasureSpec代表宽度，heightMeasureSpec代表高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth获取了宽度，getMeasuredHeight获取了高度
        mPointX = getMeasuredWidth() / 2; // 圆心
        mPointY = getMeasuredHeight() / 2;
        // All radii scale from a tenth of half the width: width 600 gives RADIUS 30, so rings of
        // 255 and 165 and an orbit of 225.
        final int RADIUS = mPointX / 10;
        mRadius = (int) (8.5 * RADIUS);
        mRadius2 = (int) (5.5 * RADIUS);
        mRadius3 = (int) (7.5 * RADIUS);
        // Icon positions depend on the centre and orbit just computed, so they are recomputed on
        // every measure.
        computeCoordinates();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mPointX, mPointY, mRadius, mPaint);

        //画个白圈
        canvas.drawCircle(mPointX, mPointY, mRadius2, mPaint);// 绘制圆圈，小圆

        // 绘制中心圆形位置照片
        Object[] s = null;
        // The centre image is decoded again on every draw.
        s = getRadius(R.drawable.main_menu_center);
        drawInCenter(canvas, (Bitmap) s[0], mPointX, mPointY, (Integer) s[1]);
        for (int i = 0; i < STONE_COUNT; i++) {
            if (mStones[i].isVisible) {
                drawInCenter(canvas, mStones[i].bitmap, mStones[i].x,
                        mStones[i].y, mStones[i].radius);
            }
        }
    }

    // x,y是圆心坐标
    private void drawInCenter(Canvas canvas, Bitmap b, float x, float y, int r) {
        Rect rect = new Rect();
        // 所需要雕刻在canvas上的面积是图片的外接矩形，不在此范围内的都不在被雕刻
        rect.left = (int) (x - r);
        rect.right = (int) (x + r);
        rect.top = (int) (y - r);
        rect.bottom = (int) (y + r);
        canvas.setDrawFilter(pfd); // 抗抖动防锯齿
        canvas.drawBitmap(b, null, rect, mPaint);
    }

    // 初始化装图片的资料
    public void setupStones() {
        mStones = new BigStone[STONE_COUNT];// 装图片的容器
        int a = 0;
        // 360 / 5 gives 72 degrees between icons.
        mDegreeDelta = 360 / STONE_COUNT;
        // 270 degrees points straight up because screen y grows downward, so icons run clockwise
        // from the top.
        int beigin = 270;
        a = beigin;
        for (int i = 0; i < STONE_COUNT; i++) {
            BigStone b = new BigStone();
            // 设置角度，需要计算让其平分圆周上的位置
            // 顺时针计算圆周
            if (a >= 360) { // 0～359
                a -= 360;
            } else if (a < 0) {
                a += 360;
            }
            b.angle = a;
            //找到存在于容器中的图片
            Object obj[] = null;
            obj = getRadius(startMenu + i);// 第几个当前图标的游标
            // getRadius always returns a new array, so this branch is always taken.
            if (obj != null) {
                b.bitmap = (Bitmap) obj[0]; //把对应的图片数组和半径存在图片对象中
                b.radius = (Integer) obj[1];
            }
            a += mDegreeDelta;// 位移角度计算偏移距离（72度）
            mStones[i] = b;
        }

    }

    // 计算装图片变量的中心坐标
    private void computeCoordinates() {
        double angle;
        BigStone s;

        for (int i = 0; i < STONE_COUNT; i++) {
            s = mStones[i]; //得到存放图片的对象存放在变量s里面
            angle = s.angle; //角度给对象
            // 圆心坐标x0+r*cos(角度),y0+r*sin(角度)
            s.x = (float) mPointX
                    + (float) (mRadius3 * Math.cos(Math.toRadians(angle))); //里面的是弧度所以要转
            s.y = (float) mPointY
                    + (float) (mRadius3 * Math.sin(Math.toRadians(angle)));
        }
    }

    //找到存在容器中的图
    public Object[] getRadius(int image) {
        // Always returns a two-element array: the decoded bitmap and half its decoded width as the
        // radius.
        Object[] obj = new Object[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size into outWidth, without allocating pixels.
        options.inJustDecodeBounds = true;

        // 通过具体的资源id，先只读取图片尺寸
        BitmapFactory.decodeResource(getResources(), image, options);
        // Sample size 1 decodes at full resolution, so the second pass's outWidth matches the
        // first.
        options.inSampleSize =1;

        options.inJustDecodeBounds = false;

        obj[0] = BitmapFactory.decodeResource(getResources(), image, options);// 图
        obj[1] = options.outWidth / 2;// 半径
        return obj;
    }

    //菜单单击事件
    public interface onRoundMenuListener {
        void onSingleTapUp(int which);
    }

    // 菜单事件实现
    public void setOnRoundMenuListener(onRoundMenuListener l) {
        mListener = l;
    }

    // 重写分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Consumes every event, so the View's own onTouchEvent and click handling never run; only
        // the gesture detector sees touches.
        return true;// true会让View事件内部消化掉，下面的方法不执行
    }

    //触摸判断
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returns false on a miss so the tap is not reported as handled.
            int which = getInCircle((int) e.getX(), (int) e.getY());
            if (which != -1) {
                if (mListener != null) {
                    mListener.onSingleTapUp(which);
                }
                return true;
            }
            return false;
        }
    }

    // 判断以触摸点是否在任一小圆内，如果在返回小圆序号
    private int getInCircle(int x, int y) {
        int i = 0, mx, my;
        BigStone s;
        for (i = 0; i < STONE_COUNT; i++) {
            s = mStones[i];// 得到第i张图片
            mx = (int) s.x;// 小圆圆心
            my = (int) s.y;
            // 平面上一点符合这个公式 (x-x0)*(x-x0)+(y-y0)*(y-y0)=r*r;
            if (((x - mx) * (x - mx) + (y - my) * (y - my)) < (s.radius * s.radius)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Per-icon state: the bitmap and radius are set in setupStones, x and y in computeCoordinates;
     * isVisible defaults to true and nothing here changes it.
     */
    class BigStone {
        public Bitmap bitmap;
        public int radius;
        public boolean isVisible = true;
        public int angle = 0;
        public float x, y;
    }
}
