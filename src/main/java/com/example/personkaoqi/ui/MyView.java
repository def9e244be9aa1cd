/*
 * Draws a fixed pentagon backdrop centred in the view: a filled pentagon of radius width/2, a
 * thicker outlined pentagon of radius 0.52 × width, and five spokes from the centre to its
 * corners. Nothing in it depends on data, and onMeasure sizes it from the screen rather than from
 * its parent.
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

public class MyView extends View {

    private Path path;
    private Paint paint;

    private Path path2;
    private Paint paint2;

    private Paint paint3;
    private Context context;

    int color;


    public MyView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        paint=new Paint();
        paint.setStrokeWidth(5);
        paint.setColor(Color.rgb(127, 186, 255));
        paint.setStyle(Paint.Style.STROKE);

        paint2=new Paint();
        paint2.setStrokeWidth(10);
        paint2.setColor(Color.rgb(127, 186, 255));
        paint2.setStyle(Paint.Style.STROKE);

        paint3=new Paint();
        paint3.setStrokeWidth(10);
        paint3.setColor(Color.rgb(204, 227, 255));
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        color = context.getResources().getColor(R.color.lucency_white);
        path2=new Path();
        path=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
        // Vertices use the angle 2π·index/20 with index 1, 5, 9, 13 and 17, i.e. 18°, 90°, 162°,
        // 234° and 306°, so one corner points straight up. y subtracts the sine because screen y
        // grows downward, and the radius comes from the width only, even on the vertical axis.
        float f1=(float) (this.getWidth()/2+(this.getWidth()/2)*Math.cos(2*(1/20.0)*Math.PI));
        float f2=(float) (this.getHeight()/2-(this.getWidth()/2)*Math.sin(2*(1/20.0)*Math.PI));
        path2.moveTo(f1, f2);
        for(int i=1;i<5;i++){
            int index=i*4+1;
            f1=(float) (this.getWidth()/2+(this.getWidth()/2)*Math.cos(2*(index/20.0)*Math.PI));
            f2=(float) (this.getHeight()/2-(this.getWidth()/2)*Math.sin(2*(index/20.0)*Math.PI));
            path2.lineTo(f1, f2);
        }
        path2.close();
        canvas.drawPath(path2, paint3);
        float x1=(float) (this.getWidth()/2+(this.getWidth()*0.52)*Math.cos(2*(1/20.0)*Math.PI));
        float y1=(float) (this.getHeight()/2-(this.getWidth()*0.52)*Math.sin(2*(1/20.0)*Math.PI));
        path.moveTo(x1, y1);
        for(int i=1;i<5;i++){
            int index=i*4+1;
            x1=(float) (this.getWidth()/2+(this.getWidth()*0.52)*Math.cos(2*(index/20.0)*Math.PI));
            y1=(float) (this.getHeight()/2-(this.getWidth()*0.52)*Math.sin(2*(index/20.0)*Math.PI));
            path.lineTo(x1, y1);
        }
        path.close();
        canvas.drawPath(path, paint2);

        // The spokes are appended to path, which still holds the outer outline, so the final
        // drawPath strokes that outline again with the thinner paint along with the spokes.
        for(int i=0;i<5;i++){
            int index=i*4+1;
            path.moveTo(this.getWidth()/2, this.getHeight()/2);
            path.lineTo((float) (this.getWidth()/2+this.getWidth()*0.52*Math.cos(2*(index/20.0)*Math.PI)), (float) (this.getHeight()/2-this.getWidth()*0.52*Math.sin(2*(index/20.0)*Math.PI)));
        }
        path.close();
        canvas.drawPath(path, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and is always half the screen width by a third of the screen
        // height, e.g. 540 × 640 on a 1080 × 1920 screen.
        this.setMeasuredDimension(ScreenUtils.getScreenWidth(context)/2, ScreenUtils.getScreenHeight(context)/3);
    }

}
