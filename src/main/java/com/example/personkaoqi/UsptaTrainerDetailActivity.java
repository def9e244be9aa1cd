/*
 * Shows the details of one trainer's course, which are passed in through the launching Intent, and
 * routes a tap on "apply" through two server queries. Tapping apply starts a background thread
 * that fetches the user's upgrade status. The handler then either shows the fees popup or opens
 * the pay screen. Tapping apply inside that popup runs a second query for the association fees,
 * and its result decides which membership screen opens. Worker threads store each result in a
 * field before posting a message, and the handler reads that field on the main thread.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.enity.UsptaTrainerInfoList;
import com.example.personkaoqi.enity.UsptaUserStatus;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 上课地点页面
 *
 */
public class UsptaTrainerDetailActivity extends BaseAct implements View.OnClickListener
{
    /**
     * Built in initViews and used for the banner image: it decodes with in-sample scaling and
     * RGB_565, and shows the default trainer background when the URI is empty.
     */
    private DisplayImageOptions options;
    
    private ImageView iv_back, iv_alert_finish, iv_uspta_trainer_bg;
    private TextView tv_uspta_new_member_apply, tv_alert_apply, tv_uspta_trainer_price, tv_uspta_trainer_course_name,
        tv_uspta_trainer_name, tv_uspta_trainer_address, tv_uspta_trainer_kf_telephone, tv_uspta_trainer_introduction;
    private LinearLayout ll_uspta_member_fees_pop;
    
    /**
     * Read from the "TrainerList" extra in initDatas, then passed to the pay screen under the
     * lowercase key "trainerList".
     */
    private UsptaTrainerInfoList.TrainerList trainerList;
    /**
     * Written by runQueryAuthenticationUpgradeStatus on its worker thread and read by the handler
     * once QUERYAUTHENTICATIONUPGRADESTATUS arrives; it is null if the query returned nothing.
     */
    private UsptaUserStatus usptaUserStatus;
    /**
     * Written by runQueryUsptaEnrollCost on its worker thread and read by the handler once
     * QUERYUSPTAENROLLCOST arrives.
     */
    private UsptaEnrollCost usptaEnrollCost;
    private UsptaEnrollCost.Data dataEnrollCost;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uspta_trainer_detail);
        
        SysApplication.getInstance().addActivityPay(this);
        
        // initViews has to run first, because initDatas writes into the views it looks up.
        initViews();
        initDatas();
    }
    
    @Override
    protected void initViews()
    {
        
        options =
            new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.uspta_trainer_bg).bitmapConfig(Bitmap.Config.RGB_565).build();
        
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_alert_finish = (ImageView)findViewById(R.id.iv_alert_finish);
        iv_alert_finish.setOnClickListener(this);
        tv_uspta_new_member_apply = (TextView)findViewById(R.id.tv_uspta_new_member_apply);
        tv_uspta_new_member_apply.setOnClickListener(this);
        tv_alert_apply = (TextView)findViewById(R.id.tv_alert_apply);
        tv_alert_apply.setOnClickListener(this);
        
        iv_uspta_trainer_bg = (ImageView)findViewById(R.id.iv_uspta_trainer_bg);
        tv_uspta_trainer_price = (TextView)findViewById(R.id.tv_uspta_trainer_price);
        tv_uspta_trainer_course_name = (TextView)findViewById(R.id.tv_uspta_trainer_course_name);
        tv_uspta_trainer_name = (TextView)findViewById(R.id.tv_uspta_trainer_name);
        tv_uspta_trainer_address = (TextView)findViewById(R.id.tv_uspta_trainer_address);
        tv_uspta_trainer_kf_telephone = (TextView)findViewById(R.id.tv_uspta_trainer_kf_telephone);
        tv_uspta_trainer_introduction = (TextView)findViewById(R.id.tv_uspta_trainer_introduction);
        
        ll_uspta_member_fees_pop = (LinearLayout)findViewById(R.id.ll_uspta_member_fees_pop);
        
    }
    
    @Override
    protected void initDatas()
    {
        
        // The launching Intent must carry this extra, since every line below dereferences it
        // without a null check.
        trainerList = (UsptaTrainerInfoList.TrainerList)getIntent().getSerializableExtra("TrainerList");
        
        // The banner path from the server is appended directly to the upload base URL.
        ImageLoader.getInstance().displayImage(
            "http://images.app.example/ImagesUpload/upload" + trainerList.getBanner_pic(), iv_uspta_trainer_bg, options);
        tv_uspta_trainer_price.setText("￥" + trainerList.getPrice());
        tv_uspta_trainer_course_name.setText(trainerList.getCourse_name());
        tv_uspta_trainer_name.setText(trainerList.getTrainer_name());
        tv_uspta_trainer_address.setText(trainerList.getAddress());
        tv_uspta_trainer_kf_telephone.setText(trainerList.getKf_telephone());
        // The four leading spaces indent the first line of the introduction paragraph.
        tv_uspta_trainer_introduction.setText("    " + trainerList.getIntroduction());
        
    }
    
    /**
     * These are message codes that the worker runnables send to the handler; they must stay
     * distinct so the switch can tell the two replies apart.
     */
    private static final int QUERYAUTHENTICATIONUPGRADESTATUS = 3;
    private static final int QUERYUSPTAENROLLCOST = 2;
    
    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can
     * touch views and start activities.
     */
    Handler handler = new Handler()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case QUERYAUTHENTICATIONUPGRADESTATUS:// 查询进度网络请求回调
                    ScreenUtils.dismisProgressDialog();
                    // A null object means the request failed, and a result_code of "0" means the
                    // server succeeded; anything else shows the network error alert.
                    if (usptaUserStatus != null && "0".equals(usptaUserStatus.getResult_code()))
                    {
                        // A user_status of "1" keeps the user on this screen and shows the fees
                        // popup, whose apply button starts the fees query. Any other status goes
                        // straight to the pay screen with this trainer.
                        if ("1".equals(usptaUserStatus.getUser_status()))
                        {
                            ll_uspta_member_fees_pop.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Intent intent = new Intent(UsptaTrainerDetailActivity.this, UsptaTrainerPayActivity.class);
                            intent.putExtra("trainerList", trainerList);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        ScreenUtils.createAlertDialog(UsptaTrainerDetailActivity.this, "网络异常，请稍后重试");
                    }
                    
                    break;
                case QUERYUSPTAENROLLCOST:// 查询协会会费网络请求回调
                    ScreenUtils.dismisProgressDialog();
                    if (usptaEnrollCost != null && "0".equals(usptaEnrollCost.getResult_code()))
                    {
                        UsptaEnrollCost.Data data = usptaEnrollCost.getData();
                        Intent intent = null;
                        // For cost_type "1", is_pay_dues picks the screen: "0" opens the new
                        // member apply page, while "1" or "2" open the schedule page. Any other
                        // value leaves intent null, so nothing opens.
                        if ("1".equals(data.getCost_type()))
                        {
                            if ("0".equals(data.getIs_pay_dues()))
                            {
                                intent = new Intent(UsptaTrainerDetailActivity.this, UsptaNewMemberApplyActivity.class);
                            }
                            else if ("1".equals(data.getIs_pay_dues()))
                            {
                                intent =
                                    new Intent(UsptaTrainerDetailActivity.this, UsptaNewMemberScheduleActivity.class);
                            }
                            else if ("2".equals(data.getIs_pay_dues()))
                            {
                                intent =
                                    new Intent(UsptaTrainerDetailActivity.this, UsptaNewMemberScheduleActivity.class);
                            }
                            if (intent != null)
                            {
                                // The dues amount, the description URL and the whole Data object
                                // are all forwarded, so the next screen has both the separate
                                // values and the full record.
                                intent.putExtra("dues", data.getDues());
                                intent.putExtra("dues_desc_url", data.getDues_desc_url());
                                intent.putExtra("data", data);
                            }
                        }
                        else
                        {
                            // For any cost_type other than "1", the schedule page always opens,
                            // with only the Data object attached.
                            intent = new Intent(UsptaTrainerDetailActivity.this, UsptaNewMemberScheduleActivity.class);
                            intent.putExtra("data", data);
                        }
                        if (intent != null)
                        {
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        ScreenUtils.createAlertDialog(UsptaTrainerDetailActivity.this, "网络异常，请稍后重试");
                    }
                    break;
                
                default:
                    break;
            }
        }
    };
    
    Runnable runQueryAuthenticationUpgradeStatus = new Runnable()// 开线程请求网络
    {
        
        @Override
        public void run()
        {
            // 认证升级状态查询
            usptaUserStatus = Class_Json.queryAuthenticationUpgradeStatus(SPFUtil.getUser_id(UsptaTrainerDetailActivity.this));
            // The message is sent only after the field is assigned, so the handler always sees
            // this query's result.
            handler.sendEmptyMessage(QUERYAUTHENTICATIONUPGRADESTATUS);
        }
    };
    
    Runnable runQueryUsptaEnrollCost = new Runnable()// 开线程请求网络
    {
        
        @Override
        public void run()
        {
            // 协会会费查询
            usptaEnrollCost = Class_Json.queryUsptaEnrollCost(SPFUtil.getUser_id(UsptaTrainerDetailActivity.this));
            // The field is assigned before the message is posted, so the handler reads the fees of
            // this request.
            handler.sendEmptyMessage(QUERYUSPTAENROLLCOST);
        }
    };
    
    private void queryAuthenticationUpgradeStatus()
    {
        // When there is no connection, no progress dialog is shown and no thread starts;
        // ScreenUtils.ConfigureNetwork is called instead.
        if (ScreenUtils.isNetworkConnected(this))
        {
            // Dismissed by the handler when QUERYAUTHENTICATIONUPGRADESTATUS is handled, on both
            // success and failure.
            ScreenUtils.showProgressDialog(this, "", true);
            new Thread(runQueryAuthenticationUpgradeStatus).start();
        }
        else
        {
            ScreenUtils.ConfigureNetwork(this);
        }
    }
    
    private void queryUsptaEnrollCost()
    {
        if (ScreenUtils.isNetworkConnected(this))
        {
            // Dismissed by the handler when QUERYUSPTAENROLLCOST is handled.
            ScreenUtils.showProgressDialog(this, "", true);
            new Thread(runQueryUsptaEnrollCost).start();
        }
        else
        {
            ScreenUtils.ConfigureNetwork(this);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = null;
        boolean isStartActivity = false;
        switch (v.getId())
        {
            case R.id.iv_back:
                isStartActivity = false;
                finish();
                break;
            // The first step of applying: the status query decides whether the fees popup appears.
            case R.id.tv_uspta_new_member_apply:
                queryAuthenticationUpgradeStatus();
                break;
            // This is the apply button inside the fees popup, which only becomes visible after a
            // status of "1".
            case R.id.tv_alert_apply:
                queryUsptaEnrollCost();
                break;
            // Closing the fees popup finishes the whole activity, just as the back button does,
            // rather than only hiding the popup.
            case R.id.iv_alert_finish:
                isStartActivity = false;
                finish();
                break;
        }
        
        if (isStartActivity)
        {
            startActivity(intent);
        }
        
    }
    
}
