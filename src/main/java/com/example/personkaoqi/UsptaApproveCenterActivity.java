/*
 * Shows a pageable list of exam addresses that can be narrowed by a cascading province, city and
 * district picker. initViews binds the widgets, then initDatas builds the row adapter and starts
 * the area query and the first page query. Each query runs on its own background thread through
 * Class_Json and posts to handler, which updates views on the main thread. The area result travels
 * through the usptaAreaInfo field with message 1, while list results travel inside REFRESH or
 * LOADMORE messages. current_page and the three selected ids are shared by the pull gestures and
 * the picker, and every picker confirm that changes the filter restarts from page 1.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAreaInfo;
import com.example.personkaoqi.enity.UsptaAreaInfo.CityList;
import com.example.personkaoqi.enity.UsptaAreaInfo.DistrictList;
import com.example.personkaoqi.enity.UsptaAreaInfo.ProvinceList;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.enity.UsptaExaminationAddress.AddressList;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.ui.Pop_Uspta_Address;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.ui.XListView.IXListViewListener;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报考中心列表界面
 */
public class UsptaApproveCenterActivity extends BaseAct implements OnClickListener, IXListViewListener {
    /**
     * Message codes for the handler; they must stay different from 1, which the area query posts.
     */
    private static final int REFRESH = 2;
    private static final int LOADMORE = 3;// 加载更多
    private ImageView iv_back;
    private XListView xlistview_uspta_trainer;
    // 列表数据
    private List<AddressList> trainerList = null;
    /**
     * Mirrors every row loaded so far, in display order; item clicks index into it. A successful
     * non-empty refresh clears and refills it, and each non-empty load-more appends to it.
     */
    private List<AddressList> trainerListAll = null;
    private LinearLayout ll_uspta_exam_address_province;
    private LinearLayout ll_uspta_exam_address_city;
    private LinearLayout ll_uspta_exam_address_district;

    private TextView tv_uspta_exam_address_province;
    private TextView tv_uspta_exam_address_city;
    private TextView tv_uspta_exam_address_district;

    private int screenWidth;
    // 图片
    private DisplayImageOptions options1;
    private DisplayImageOptions options2;
    // 选择数据
    private String[] addressProvince;
    private String[] addressCity;
    private String[] addressDistrict;
    // 数据请求返回bean
    private UsptaAreaInfo usptaAreaInfo;
    private UsptaExaminationAddress examinationAddress;

    private List<ProvinceList> provinceList;
    private List<CityList> cityList;
    private List<DistrictList> districtList;
    private String popText;

    /**
     * Index of the entry picked at each level, or -1 when nothing is picked. A new pick is
     * compared against it so that re-picking the same entry skips the query, and city and district
     * clicks stay blocked while the parent level is -1.
     */
    private int selectItemPositionProvince;
    private int selectItemPositionCity;
    private int selectItemPositionDistrict;
    /**
     * Set to 1, 2 or 3 (province, city, district) by onClick before the popup opens, so the
     * confirm listener knows which level to update.
     */
    private int currentType;
    private String page_size = "10";
    private CustomAdapter<AddressList> customAdapter;
    /**
     * 1-based page number that the request thread reads when it runs.
     */
    private int current_page;
    private LinearLayout ll_order_nolist;
    private Pop_Uspta_Address pop_Uspta_Address;
    // 省份 城市 区id 默认为空
    private String selectProvinceId = "";
    private String selectCityId = "";
    private String selectDistrictId = "";
    /**
     * Set in onDestroy so the handler ignores results from threads that are still running.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uspta_approve_center);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; options1 serves the round
        // head image and options2 the background.
        options1 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.uspta_head).showImageOnFail(R.drawable.uspta_head)
                .bitmapConfig(Bitmap.Config.RGB_565).build();// 设置地址为空或加载失败时显示的图片
        options2 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.uspta_trainer_bg).showImageOnFail(R.drawable.uspta_trainer_bg)
                .bitmapConfig(Bitmap.Config.RGB_565).build();// 设置地址为空或加载失败时显示的图片
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        xlistview_uspta_trainer = (XListView) findViewById(R.id.listview_uspta_exam_address);
        // Both pull gestures report back to this activity through onRefresh and onLoadMore.
        xlistview_uspta_trainer.setPullLoadEnable(true);
        xlistview_uspta_trainer.setPullRefreshEnable(true);
        xlistview_uspta_trainer.setXListViewListener(this);

        ll_uspta_exam_address_province = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_province);
        ll_uspta_exam_address_province.setOnClickListener(this);
        ll_uspta_exam_address_city = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_city);
        ll_uspta_exam_address_city.setOnClickListener(this);
        ll_uspta_exam_address_district = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_district);
        ll_uspta_exam_address_district.setOnClickListener(this);

        tv_uspta_exam_address_province = (TextView) findViewById(R.id.tv_uspta_exam_address_province);
        tv_uspta_exam_address_city = (TextView) findViewById(R.id.tv_uspta_exam_address_city);
        tv_uspta_exam_address_district = (TextView) findViewById(R.id.tv_uspta_exam_address_district);
        ll_order_nolist = (LinearLayout) findViewById(R.id.ll_order_nolist);
    }

    @Override
    protected void initDatas() {
        // All picks start at -1, so the city and district pickers stay locked until a province is
        // chosen.
        current_page = 1;
        selectItemPositionDistrict = -1;
        selectItemPositionCity = -1;
        selectItemPositionProvince = -1;

        provinceList = new ArrayList<ProvinceList>();
        cityList = new ArrayList<CityList>();
        districtList = new ArrayList<DistrictList>();
        trainerList = new ArrayList<AddressList>();
        trainerListAll = new ArrayList<AddressList>();
        screenWidth = ScreenUtils.getScreenWidth(this);

        // The adapter is built on trainerList; resetData replaces its rows and addMore appends to
        // them.
        customAdapter = new CustomAdapter<AddressList>(this, trainerList, R.layout.item_uspta_trainer) {
            @SuppressLint("NewApi")
            @Override
            public void convert(CustomHoldView helper, AddressList item, int position) {
                ImageView iv_uspta_trainer_bg = helper.getImageView(R.id.iv_uspta_trainer_bg);
                // The background height is 40% of the screen width, e.g. 1080 px wide gives 432 px
                // tall, whatever the source image size is.
                iv_uspta_trainer_bg
                        .setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth * 40 / 100));// 设置动态宽高
                // The item's picture path is appended to a fixed base address; an empty path or a
                // failed load shows the placeholder from options2.
                ImageLoader.getInstance().displayImage(
                        "http://images.example/ImagesUpload/upload" + item.getPic_url(),
                        iv_uspta_trainer_bg, options2);// 教练背景图片url item.getPic_url()
                CircleImageView iv_uspta_trainer_head = (CircleImageView) helper
                        .getView(R.id.iv_uspta_trainer_head);
                ImageLoader.getInstance().displayImage(
                        "http://images.example/ImagesUpload/upload" + item.getHead_portrait(),
                        iv_uspta_trainer_head, options1);// 教练头像url item.getHead_portrait()
                helper.setText(R.id.iv_uspta_trainer_name, item.getUser_name());
                helper.setText(R.id.iv_uspta_trainer_course_name, item.getExam_point());
                helper.setText(R.id.iv_uspta_trainer_address, item.getAddress());
            }
        };
        xlistview_uspta_trainer.setAdapter(customAdapter);
        xlistview_uspta_trainer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(UsptaApproveCenterActivity.this,
                        UsptaApproveCenterDetailActivity.class);
                // The list position is reduced by one, so position 1 maps to trainerListAll index
                // 0; that entry goes to the detail screen as a Serializable extra.
                intent.putExtra("AddressList", (Serializable) trainerListAll.get(position - 1));
                startActivity(intent);
            }
        });
        // Both requests run at the same time; only the area query opens the progress dialog, and
        // the REFRESH branch also dismisses it.
        queryAreaInfo();
        queryTrainerInfoList(REFRESH);
    }

    private void queryAreaInfo() {
        // Without a network the area query is skipped, so addressProvince stays null and a
        // province click only shows a toast.
        if (ScreenUtils.isNetworkConnected(this)) {
            ScreenUtils.showProgressDialog(this, "", true);
            new Thread(run).start();
        } else {
            ScreenUtils.ConfigureNetwork(this);
        }
    }

    /**
     * 根据地区查询对应培训机构(REFRESH, LOADMORE)
     */
    private void queryTrainerInfoList(final int type) {
        // Page and region ids are read when the thread runs, not when this method is called.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This runs off the main thread and hands its result back in the message, so
                // each handler branch reads the result of its own request.
                UsptaExaminationAddress result = Class_Json.queryExaminationAddress(selectProvinceId, selectCityId,
                        selectDistrictId, current_page + "", page_size);
                handler.sendMessage(handler.obtainMessage(type, result));
            }
        }).start();
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        boolean flag = false;
        switch (v.getId()) {
        case R.id.iv_back:
            finish();
            break;
        case R.id.ll_uspta_exam_address_province:
            // popText and currentType must be set before Showpopup_Address, because the popup
            // constructor takes popText and the confirm listener reads currentType.
            currentType = 1;
            popText = "省份";
            if (addressProvince != null && addressProvince.length > 0) {
                Showpopup_Address(tv_uspta_exam_address_province, addressProvince);
            } else {
                ToastUtil.show(this, "暂无省份数据");
            }
            break;
        case R.id.ll_uspta_exam_address_city:
            currentType = 2;
            // A city needs a province, because addressCity is only built when a province is
            // confirmed.
            if (selectItemPositionProvince == -1) {
                ToastUtil.show(this, "请先选择省份");
            } else {
                popText = "市级";
                Showpopup_Address(tv_uspta_exam_address_city, addressCity);
            }

            break;
        case R.id.ll_uspta_exam_address_district:
            currentType = 3;
            if (selectItemPositionCity == -1) {
                ToastUtil.show(this, "请先选择市级");
            } else {
                popText = "区域";
                Showpopup_Address(tv_uspta_exam_address_district, addressDistrict);
            }

            break;

        default:
            flag = false;
            break;
        }
        if (flag) {
            startActivity(intent);
        }
    }

    /**
     * pop选择地区
     */
    public void Showpopup_Address(final TextView textView, String[] address) {
        // Reads the pop_Uspta_Address field, which is assigned below before any click can reach
        // this listener; the picked index and text come from that popup.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectItemPosition;
                switch (v.getId()) {
                case R.id.sex_no:
                    pop_Uspta_Address.dismiss();
                    break;
                case R.id.sex_yes:
                    selectItemPosition = pop_Uspta_Address.selectItemPosition;
                    switch (currentType) {
                    case 1:
                        // Confirming the same province does nothing; a different one clears city
                        // and district, rebuilds the city names and reloads page 1. The first pick
                        // always differs from -1, so it always applies.
                        if (selectItemPositionProvince != pop_Uspta_Address.selectItemPosition) {
                            initCityDistrict();
                            selectItemPositionProvince = pop_Uspta_Address.selectItemPosition;
                            // 查询新的对应市级数据
                            selectProvinceId = provinceList.get(selectItemPosition).getProvince_id();
                            cityList = provinceList.get(selectItemPosition).getCity_list();
                            addressCity = new String[cityList.size()];
                            for (int i = 0; i < addressCity.length; i++) {
                                addressCity[i] = cityList.get(i).getCity_name();
                            }
                            // 重新查询数据(根据新的id)
                            current_page = 1;
                            queryTrainerInfoList(REFRESH);
                        }
                        break;
                    case 2:
                        if (selectItemPositionCity != pop_Uspta_Address.selectItemPosition) {
                            initDistrict();
                            selectItemPositionCity = pop_Uspta_Address.selectItemPosition;
                            // 查询新的对应区域数据
                            selectCityId = cityList.get(selectItemPosition).getCity_id();
                            districtList = cityList.get(selectItemPosition).getDistrict_list();
                            addressDistrict = new String[districtList.size()];
                            for (int i = 0; i < addressDistrict.length; i++) {
                                addressDistrict[i] = districtList.get(i).getDistrict_name();
                            }
                            // 重新查询数据(根据新的id)
                            current_page = 1;
                            queryTrainerInfoList(REFRESH);
                        }
                        break;
                    case 3:
                        // The district has no lower level and no same-pick check, so confirming
                        // the same district still reloads page 1.
                        selectItemPositionDistrict = pop_Uspta_Address.selectItemPosition;
                        selectDistrictId = districtList.get(selectItemPosition).getDistrict_id();
                        // 重新查询数据(根据新的id)
                        current_page = 1;
                        queryTrainerInfoList(REFRESH);
                        break;
                    default:
                        break;
                    }
                    // The label is updated on every confirm, even when no query ran.
                    textView.setText(pop_Uspta_Address.selectItem);
                    textView.setTextColor(getResources().getColor(R.color.blue_uspta_address));
                    pop_Uspta_Address.dismiss();
                    break;

                default:
                    break;
                }
            }
        };
        // The popup receives the names, the root view, the label to fill, the title and the
        // listener.
        pop_Uspta_Address = new Pop_Uspta_Address(UsptaApproveCenterActivity.this, address,
                findViewById(R.id.main), textView, popText, clickListener);
    }

    /**
     * 初始化市级信息
     */
    private void initCityDistrict() {
        // Resets the city to index -1, an empty id and a grey placeholder label, then resets the
        // district, so no stale child id goes out with the next request.
        selectItemPositionCity = -1;
        selectCityId = "";
        tv_uspta_exam_address_city.setText("市级");
        tv_uspta_exam_address_city.setTextColor(getResources().getColor(R.color.grey));
        initDistrict();
    }

    /**
     * 初始化区域信息
     */
    private void initDistrict() {
        selectItemPositionDistrict = -1;
        selectDistrictId = "";
        tv_uspta_exam_address_district.setText("区域");
        tv_uspta_exam_address_district.setTextColor(getResources().getColor(R.color.grey));
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Background threads cannot be cancelled, so their late results are dropped here once
            // the activity is gone.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
            case 1: // 查询地区
                ScreenUtils.dismisProgressDialog();
                // Reads the field the area thread wrote before posting 1; a result_code of "0"
                // marks success, and anything else shows the network error alert.
                if (usptaAreaInfo != null && "0".equals(usptaAreaInfo.getResult_code())) {
                    provinceList = usptaAreaInfo.getProvince_list();
                    addressProvince = new String[provinceList.size()];
                    for (int i = 0; i < addressProvince.length; i++) {
                        addressProvince[i] = provinceList.get(i).getProvince_name();
                    }
                } else {
                    ScreenUtils.createAlertDialog(UsptaApproveCenterActivity.this, getResources().getString(R.string.network_error));
                }
                break;
            case REFRESH: // 下拉刷新
                ScreenUtils.dismisProgressDialog();
                // When the result is null or not "0", the list is left as it was and the previous
                // rows stay visible.
                examinationAddress = (UsptaExaminationAddress) msg.obj;
                if (examinationAddress != null && "0".equals(examinationAddress.getResult_code())) {
                    if (examinationAddress.getAddress_list().size() > 0) {
                        ll_order_nolist.setVisibility(View.GONE);// 隐藏无数据时显示的图片
                        customAdapter.resetData(examinationAddress.getAddress_list());
                        xlistview_uspta_trainer.setVisibility(View.VISIBLE);
                        trainerListAll.clear();
                        trainerListAll.addAll(examinationAddress.getAddress_list());
                    } else {
                        ll_order_nolist.setVisibility(View.VISIBLE);// 返回数据为空，显示无数据时的图片
                        xlistview_uspta_trainer.setVisibility(View.GONE);
                    }
                }

                // 刷新完成
                xlistview_uspta_trainer.stopRefresh();
                // 可以加载更多
                xlistview_uspta_trainer.setAutoLoadEnable(true);

                break;
            case LOADMORE:// 加载更多
                examinationAddress = (UsptaExaminationAddress) msg.obj;
                // Rows are appended to both the adapter and trainerListAll so that click positions
                // stay aligned.
                if (examinationAddress != null && "0".equals(examinationAddress.getResult_code())) {
                    if (examinationAddress.getAddress_list().size() > 0) {
                        customAdapter.addMore(examinationAddress.getAddress_list());
                        trainerListAll.addAll(examinationAddress.getAddress_list());
                    } else {
                        // An empty page or a failure rolls the page back, so the next load-more
                        // asks for the same page again; e.g. if page 3 comes back empty,
                        // current_page returns to 2 and the next onLoadMore requests 3 again.
                        current_page--;
                    }
                } else {
                    current_page--;
                }
                xlistview_uspta_trainer.stopLoadMore();
                break;
            default:
                break;
            }
        }
    };
    /**
     * 查询地区信息
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            // The result is stored in a field rather than in the message; the handler's case 1
            // reads it.
            usptaAreaInfo = Class_Json.queryAreaInfo();
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1; auto loading stays off until the REFRESH branch turns it
        // back on when the response arrives.
        current_page = 1;
        queryTrainerInfoList(REFRESH);
        xlistview_uspta_trainer.setAutoLoadEnable(false);// 不可以加载更多
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the LOADMORE branch undoes this if nothing
        // came back.
        current_page++;
        queryTrainerInfoList(LOADMORE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Clears messages already queued; the destroyed flag covers those posted later by threads
        // still running.
        handler.removeCallbacksAndMessages(null);
    }
}
