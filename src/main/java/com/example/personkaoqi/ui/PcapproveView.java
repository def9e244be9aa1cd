/*
 * Draws a five-axis radar chart in a square at the top of the view. It has an outline pentagon of
 * radius width/2, a green pentagon whose size follows n, a thicker polygon whose five corners
 * follow num, and five spokes. Everything is centred at (width/2, width/2), so the height never
 * affects the drawing. Callers set n and num, and the new values show on the next onDraw.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

public class PcapproveView extends View {

    private Path path;
    private Paint paint;

    private Path path2;
    private Paint paint2;

    /**
     * 数据
     */
    private double[] num={0,0,0,0,0};

    /**
     * 签到数量线
     */
    private Path path3;
    private Paint paint3;

    /**
     * Screen scale against a 480 × 800 reference, taken as the smaller of the two axis ratios;
     * here it only scales the stroke widths.
     */
    private float RATIO;
    private float OFFSET_LEFT;
    private float OFFSET_TOP;
    private int n;
    private int color;

    public PcapproveView(Context context,AttributeSet attrs) {
        super(context,attrs);

        //	取得窗口大小

        int screen_x = ScreenUtils.getScreenWidth(context);
        int screen_y = context.getResources().getDisplayMetrics().heightPixels;

        //	スクリーン比率を求める。
        float x_ratio = screen_x / 480f;
        float y_ratio = screen_y / 800f;
        RATIO = Math.min(x_ratio, y_ratio);

        // When the axes scale differently, the offset centres a 480 × 800 area along the longer
        // axis. A 1080 × 1920 screen gives ratios 2.25 and 2.4, so RATIO is 2.25 and OFFSET_TOP =
        // round((1920 − 1800) / 2) = 60.
        if(x_ratio != y_ratio){
            if(RATIO == x_ratio){
                OFFSET_LEFT = 0;
                OFFSET_TOP = Math.round((screen_y - 800f*RATIO)/2);
            }else{
                OFFSET_LEFT = Math.round((screen_x - 480f*RATIO)/2);
                OFFSET_TOP = 0;
            }
        }

        paint=new Paint();
        paint.setStrokeWidth(3*RATIO);
        paint.setColor(Color.rgb(127, 186, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint3=new Paint();
        paint3.setStrokeWidth(3*RATIO);
        paint3.setColor(Color.rgb(47, 177, 62));
        paint3.setStyle(Paint.Style.STROKE);

        paint2=new Paint();
        paint2.setStrokeWidth(6*RATIO);
        paint2.setColor(Color.rgb(127, 186, 255));
        paint2.setStyle(Paint.Style.STROKE);

        path=new Path();
        path2=new Path();
        path3=new Path();
        color = context.getResources().getColor(R.color.lucency_white);
    }


    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }

    public double[] getNum() {
        return num;
    }

    public void setNum(double[] num) {
        // Keeps the caller's array itself, so later writes to it show up on the next draw.
        this.num = num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
        //画图形
        float f1=(float) (this.getWidth()/2+(this.getWidth()*0.5)*Math.cos(2*(1/20.0)*Math.PI));
        float f2=(float) (this.getWidth()/2-(this.getWidth()*0.5)*Math.sin(2*(1/20.0)*Math.PI));
        // Each polygon path is reset before it is rebuilt, so shapes from earlier draws don't pile
        // up.
        path.reset();
        path.moveTo(f1, f2);
        for(int i=1;i<5;i++){
            int index=i*4+1;
            f1=(float) (this.getWidth()/2+(this.getWidth()*0.5)*Math.cos(2*(index/20.0)*Math.PI));
            f2=(float) (this.getWidth()/2-(this.getWidth()*0.5)*Math.sin(2*(index/20.0)*Math.PI));
            path.lineTo(f1, f2);
        }
        path.close();
        canvas.drawPath(path, paint);
        //签到数量
        float x3=(float) (this.getWidth()/2+(this.getWidth()*(1/30.0)*this.getN())*Math.cos(2*(1/20.0)*Math.PI));
        // The radius is width × n / 30, so n = 15 meets the outline and any larger n draws outside
        // it.
        float y3=(float) (this.getWidth()/2-(this.getWidth()*(1/30.0)*this.getN())*Math.sin(2*(1/20.0)*Math.PI));
        path3.reset();
        path3.moveTo(x3, y3);
        for(int i=1;i<5;i++){
            int index=i*4+1;
            x3=(float) (this.getWidth()/2+(this.getWidth()*(1/30.0)*this.getN())*Math.cos(2*(index/20.0)*Math.PI));
            y3=(float) (this.getWidth()/2-(this.getWidth()*(1/30.0)*this.getN())*Math.sin(2*(index/20.0)*Math.PI));
            path3.lineTo(x3, y3);
        }
        path3.close();
        canvas.drawPath(path3, paint3);
        //画分布图
        float x1=(float) (this.getWidth()/2+(this.getWidth()*0.4*getNum()[0])*Math.cos(2*(1/20.0)*Math.PI));
        // Corner i lies on the spoke at 18° + 72°·i, so num needs at least five entries; a value
        // of 1.0 reaches 80 % of the outline radius.
        float y1=(float) (this.getWidth()/2-(this.getWidth()*0.4*getNum()[0])*Math.sin(2*(1/20.0)*Math.PI));
        path2.reset();
        path2.moveTo(x1, y1);
        for(int i=1;i<5;i++){
            int index=i*4+1;
            x1=(float) (this.getWidth()/2+(this.getWidth()*0.4*getNum()[i])*Math.cos(2*(index/20.0)*Math.PI));
            y1=(float) (this.getWidth()/2-(this.getWidth()*0.4*getNum()[i])*Math.sin(2*(index/20.0)*Math.PI));
            path2.lineTo(x1, y1);
        }
        path2.close();
        canvas.drawPath(path2, paint2);
        //画线
        for(int i=0;i<5;i++){
            int index=i*4+1;
            // The spokes are added to path after its outline, so this drawPath strokes the outline
            // a second time along with them.
            path.moveTo(this.getWidth()/2, this.getWidth()/2);
            path.lineTo((float) (this.getWidth()/2+this.getWidth()*0.5*Math.cos(2*(index/20.0)*Math.PI)), (float) (this.getWidth()/2-this.getWidth()*0.5*Math.sin(2*(index/20.0)*Math.PI)));
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
