/*
 * Draws a vertical progress track of totalnum evenly spaced rows. Rows before holdnum get short
 * grey ticks. The holdnum row gets a longer tick with the bitmap sitting on it, and later rows get
 * blue ticks. Callers set totalnum and holdnum through the setters and onDraw reads them,
 * recoloring two shared paints on every row, so each draw call uses whatever colour was set just
 * before it.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garnetix.koqeeS.R;

public class MyGrade extends View {

    /**
     * Recolored inside the loop for each row: paintLine draws the horizontal ticks and the bitmap,
     * and paintLine2 draws the vertical track at x = 0.
     */
    private Paint paintLine;
    private Paint paintLine2;
    //总节点个数
    private int totalnum=1;

    //已经完成的节点个数
    private int holdnum=1;

    private Bitmap bitmap;

    private int color;

    public MyGrade(Context contex, AttributeSet attrs) {
        super(contex, attrs);
        paintLine=new Paint();
        paintLine.setStrokeJoin(Paint.Join.ROUND);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintLine.setStrokeWidth(10);
        paintLine2=new Paint();
        paintLine2.setStrokeJoin(Paint.Join.ROUND);
        paintLine2.setStrokeCap(Paint.Cap.ROUND);
        paintLine2.setStrokeWidth(15);
        bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.kaoqi);
        color = contex.getResources().getColor(R.color.lucency_white);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
        //上下边界 距离
        int margintop=150;
        // The integer division happens before Math.ceil, so the remainder is dropped: height 1000
        // and totalnum 4 give 850 / 4 = 212, putting rows at y = 362, 574, 786 and 998. totalnum
        // must stay above zero or this division throws.
        int row_height=(int) Math.ceil((this.getHeight()-margintop)/totalnum);
        for (int i = 1; i <= totalnum; i++) {
            //没有开始
            if(i>=holdnum){
                if(i==holdnum){
                    //最后一天
                    if(i==totalnum) paintLine.setColor(Color.rgb(204, 206, 206));

                    else paintLine.setColor(Color.rgb(0, 116, 255));
                    paintLine2.setColor(Color.rgb(204, 206, 206));
                    //当最后一的时候
                    canvas.drawLine(20,row_height*i+margintop, 120, row_height*i+margintop, paintLine);
                    //画图片
                    canvas.drawBitmap(bitmap, 20, row_height*i+margintop-bitmap.getHeight(), paintLine);
                }
                else{
                    paintLine.setColor(Color.rgb(0, 116, 255));
                    paintLine2.setColor(Color.rgb(0, 116, 255));
                    canvas.drawLine(20,row_height*i+margintop, 70, row_height*i+margintop, paintLine);
                }
                // Drawn again on every row from holdnum onward, so the colour left by the last of
                // those rows is the one that shows.
                canvas.drawLine(0,holdnum*row_height+margintop, 0, totalnum*row_height+margintop, paintLine2);
            }
            else{
                paintLine.setColor(Color.rgb(204, 206, 206));
                paintLine2.setColor(Color.rgb(204, 206, 206));
                canvas.drawLine(20,row_height*i+margintop, 70, row_height*i+margintop,paintLine);
                canvas.drawLine(0, row_height+margintop, 0, holdnum*row_height+margintop,paintLine2);
            }

        }

    }
    public int getTotalnum() {
        return totalnum;
    }
    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }
    public int getHoldnum() {
        return holdnum;
    }
    public void setHoldnum(int holdnum) {
        this.holdnum = holdnum;
    }



}
