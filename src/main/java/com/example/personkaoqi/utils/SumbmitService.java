/*
 * Submits square posts and comments on background threads and reports each outcome on the thread
 * that created this object. Each public submit method stores its arguments in fields, asks
 * getRunnable for the task matching flag 3, 4 or 5 and starts a new Thread. The task calls a
 * static HttpUrlConnect method, stores its reply in result and sends an empty message with the
 * same flag. The handler treats a result of "0" as success and otherwise shows a toast. All
 * submissions share the result, run and thread fields.
 */
package com.example.personkaoqi.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.enity.SquareReview;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场发表状态的服务类(发表状态，评论状态)
 */
public class SumbmitService {
    /*发表状态的内容*/
    String topic_info;
    /*发表状态的图片的路径*/
    List<String> image_file_stream_list;
    /*用户的id*/
    String userid;
    /***
     * 记录点击了哪个条目的 "评论"
     */
    int itemPosition;
    /*
     * 广场适配器
     */
    CustomAdapter<SquareEntiy> square;
    /*
     * 评论实体类
     */
    SquareReview aquare;
    /*
     * 发表状态的语言
     */
    String language;
    /*
     * 与谁关系
     */
    String relation_person;
    /*
     *关系
     */
    String relation_name;
    String result;
    Thread thread;
    Activity activity;
    Runnable run = null;
    String oldpwd;
    String newpwd;
    String cofpwd;
    String value;
    String key;
    String sign;
    String third_status;//第三方的状态
    String third_party;//第三方客户端编号
    String identify_code;//第三方验证id
    String login_name;//登录账号
    String password;//登录密码
    String cellphone_num;//手机号码
    String phoneNumber;

    HttpUrlConnect connect;
    /**
     * Created with the no-argument Handler constructor, so handleMessage runs on the Looper of the
     * thread that constructs this service; that thread must have a Looper, and it is where the
     * activity and adapter are updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    //发送留言
                    if ("0".equals(result)) {
                        // After a successful post the calling activity is finished; on failure it
                        // stays open and shows a toast.
                        handler.removeCallbacks(run);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "发送失败!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    //广场评论
                    if ("0".equals(result)) {
                        //评论成功
                        square.getItem(itemPosition).review_list.add(aquare);
                        square.notifyDataSetChanged();
                        handler.removeCallbacks(run);
                    } else {
                        //评论失败
                        Toast.makeText(activity, "评论失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    //不刷新列表的评论
                    if ("0".equals(result)) {
                        //评论成功
                        handler.removeCallbacks(run);
                    } else {
                        //评论失败
                        Toast.makeText(activity, "评论失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }

    };

    public SumbmitService(Activity mactivity) {
        this.activity = mactivity;
        connect = new HttpUrlConnect();
    }

    /**
     * 根据标志返回对应的提交线程任务
     *
     * @param falg 3 发表状态，4 广场评论，5 评论
     * @return 对应的 Runnable
     */
    public Runnable getRunnable(int falg) {
        // Builds a new Runnable for flag 3, 4 or 5 and stores it in run; any other flag leaves run
        // unchanged and returns the last task built, or null if none has been built yet.
        switch (falg) {
            //发送留言启动线程
            case 3:
                run = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the worker thread; result is set before the message is sent, so
                        // the handler reads this reply when it handles message 3.
                        result = HttpUrlConnect.addAquareMes(activity, topic_info, language, image_file_stream_list, relation_person, relation_name);
                        handler.sendEmptyMessage(3);

                    }
                };
                break;
            //广场评论
            case 4:
                run = new Runnable() {

                    @Override
                    public void run() {
                        result = HttpUrlConnect.addComment(activity, aquare);
                        handler.sendEmptyMessage(4);
                    }
                };
                break;
            //不刷新列表的评论
            case 5:
                run = new Runnable() {

                    @Override
                    public void run() {
                        // Same request as flag 4, but message 5 leaves the list unchanged on
                        // success.
                        result = HttpUrlConnect.addComment(activity, aquare);
                        handler.sendEmptyMessage(5);
                    }
                };
                break;
            default:
                break;
        }
        return run;
    }


    /**
     * 这个方法是发表状态的方法
     * topic_info 发表状态的内容
     * image_file_stream_list 发表状态需要发表的图片列表
     */

    public void sendMes(String mtopic_info, List<String> mimage_file_stream_list, String mlanguage, String mrelation_person, String mrelation_name) {
        topic_info = mtopic_info;
        // Copies the list so later changes by the caller do not alter what the thread uploads; a
        // null list stays null.
        image_file_stream_list = mimage_file_stream_list == null ? null : new ArrayList<String>(mimage_file_stream_list);
        language = mlanguage;
        relation_person = mrelation_person;
        relation_name = mrelation_name;
        //开启发表状态的线程
        thread = new Thread(getRunnable(3));
        thread.start();

    }

    /**
     * 这个方法是提交广场评论状态的方法
     * maquare 评论的内容
     * square 广场适配器
     * itemPosition 用户评论的条目位置
     */
    public void addComment(SquareReview maquare, CustomAdapter<SquareEntiy> square, int itemPosition) {
        this.square = square;
        this.itemPosition = itemPosition;
        aquare = maquare;
        //开启评论的线程
        thread = new Thread(getRunnable(4));
        thread.start();

    }

    /*
     * 这个方法是提交评论、不刷新列表的方法
     * maquare 评论的内容
     */
    public void addComment(SquareReview maquare) {
        this.aquare = maquare;
        //开启评论的线程
        thread = new Thread(getRunnable(5));
        thread.start();

    }
}
