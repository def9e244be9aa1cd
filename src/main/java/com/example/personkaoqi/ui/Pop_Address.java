/*
 * Shows a three-wheel cascading picker for province, city and district as soon as it is
 * constructed. The region lists are static lists on Bimp, loaded once from a raw XML resource and
 * shared by every popup. Changing a wheel rebuilds the adapters of the wheels below it from
 * entries whose parentNo matches the new selection. Settext then rewrites the public text field,
 * which the caller's click listener reads when the title, confirm or cancel button is pressed.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelAdapter_Address;
import com.example.personkaoqi.enity.Province;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.DomDistrictParser;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址
 */
public class Pop_Address extends PopupWindow {

    /**
     * Replaced with a new adapter on every cascade change rather than updated in place.
     */
    private WheelAdapter_Address province_adpater = null;
    private WheelAdapter_Address city_adpater = null;
    private WheelAdapter_Address district_adapter = null;

    private WheelView wheelvew_province = null;
    private WheelView wheelvew_city = null;
    private WheelView wheelvew_district = null;

    /**
     * The current choice on each wheel; the district may be null, and Settext handles that case.
     */
    private Province select_province = null;
    private Province select_city = null;
    private Province select_district = null;

    public String text=null;

    /**
     *
     * @param parent 需要的父布局
     * @param top 顶部头部高度
     * @param text 标题文字
     * @param itemsOnClick OnClickListener
     */
    public Pop_Address(Context mContext, View parent,int top,String text,View.OnClickListener itemsOnClick) {
        View view = View.inflate(mContext, R.layout.pop_syllabus_date, null);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);

        TextView poptite=(TextView) view.findViewById(R.id.poptite);
        poptite.setText(text);

        view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_in));
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.pop_in));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen minus the caller's top header height and the status bar, so the
        // popup fills the area below the header.
        this.setHeight(ScreenUtils.getScreenHeight(mContext)-top-ScreenUtils.getStatusHeight(mContext));
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);

        // Shown before the wheels are filled; the data is set up right after this, still inside
        // the constructor.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        Button bt1 = (Button) view.findViewById(R.id.date_yes);
        Button bt2 = (Button) view.findViewById(R.id.date_no);
        // One listener serves the title, confirm and cancel, so it has to tell them apart by the
        // clicked view.
        poptite.setOnClickListener(itemsOnClick);
        bt1.setOnClickListener(itemsOnClick);
        bt2.setOnClickListener(itemsOnClick);

        wheelvew_province = (WheelView) view.findViewById(R.id.wheel_year);
        wheelvew_city = (WheelView) view.findViewById(R.id.wheel_month);
        wheelvew_district = (WheelView) view.findViewById(R.id.wheel_day);

        wheelvew_province.setScrollCycle(false);
        wheelvew_city.setScrollCycle(false);
        wheelvew_district.setScrollCycle(false);

        // 省市区数据第一次用到时读入
        if (Bimp.list_province.isEmpty()) {
            // Only the province list is checked, so a partial load that added at least one
            // province is never retried.
            ReadDistrict(mContext);
        }
        //省份
        province_adpater = new WheelAdapter_Address(mContext, Bimp.list_province);
        wheelvew_province.setAdapter(province_adpater);

        //市
        select_province = (Province) wheelvew_province.getSelectedItem();
        // Order matters: the province is read before the city list is filtered by its no, and the
        // city adapter is set before select_city is read; otherwise the district list would follow
        // a stale city.
        city_adpater = new WheelAdapter_Address(mContext, City(Bimp.list_city, select_province.no));
        wheelvew_city.setAdapter(city_adpater);

        //区
        select_city = (Province) wheelvew_city.getSelectedItem();
        district_adapter = new WheelAdapter_Address(mContext,District(Bimp.list_district,select_city.no));
        wheelvew_district.setAdapter(district_adapter);
        // Read after the district adapter is set, so it belongs to the current city.
        select_district = (Province) wheelvew_district.getSelectedItem();

        Settext();


        // Picking a province rebuilds both lower wheels and rereads their selections before
        // updating text.
        wheelvew_province.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view,
                                       int position, long id) {
                //省份
                select_province = (Province) wheelvew_province.getSelectedItem();

                //市
                city_adpater = new WheelAdapter_Address(mContext, City(Bimp.list_city, select_province.no));
                wheelvew_city.setAdapter(city_adpater);

                //区
                select_city = (Province) wheelvew_city.getSelectedItem();
                district_adapter = new WheelAdapter_Address(mContext,District(Bimp.list_district,select_city.no));
                wheelvew_district.setAdapter(district_adapter);
                select_district = (Province) wheelvew_district.getSelectedItem();

                Settext();
            }
            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        // Picking a city rebuilds only the district wheel, and the province stays as it was.
        wheelvew_city.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view,
                                       int position, long id) {
                //市
                select_city = (Province) wheelvew_city.getSelectedItem();

                //区
                district_adapter = new WheelAdapter_Address(mContext,District(Bimp.list_district,select_city.no));
                wheelvew_district.setAdapter(district_adapter);
                select_district = (Province) wheelvew_district.getSelectedItem();

                Settext();
            }
            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        wheelvew_district.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view,
                                       int position, long id) {
                //区
                select_district = (Province) wheelvew_district.getSelectedItem();

                // Only the district changed, so the province and city keep their earlier values.
                Settext();
            }
            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });
    }

    /**
     * 从 res/raw/district.xml 读出省、市、区（rank 1、2、3）
     */
    private static void ReadDistrict(Context mContext) {
        // Ranks "1" and "2" go to provinces and cities, and every other rank, null included,
        // counts as a district. Any exception is printed and swallowed, leaving the lists with
        // whatever was added before it.
        try {
            InputStream is = mContext.getResources().openRawResource(R.raw.district);
            for (Province province : new DomDistrictParser().parse(is)) {
                if ("1".equals(province.rank)) {
                    Bimp.list_province.add(province);
                } else if ("2".equals(province.rank)) {
                    Bimp.list_city.add(province);
                } else {
                    Bimp.list_district.add(province);
                }
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param list 所有数据
     * @param province_no  省份no
     * @return 返回集合
     */
    public List<Province> City(List<Province> list,String province_no){
        // Returns a new list, in source order, of the entries whose parentNo equals province_no;
        // no match gives an empty list. Every entry needs a non-null parentNo.
        List<Province> listselect_province=new ArrayList<Province>();
        for(int i=0;i<list.size();i++){
            if(list.get(i).parentNo.equals(province_no)){
                listselect_province.add(list.get(i));
            }
        }

        return listselect_province;
    }
    /**
     *
     * @param list 所有数据
     * @param city_no  市no
     * @return 返回集合
     */
    public List<Province> District(List<Province> list,String city_no){
        // Same filter as City, keyed on the city's no.
        List<Province> listselect_city=new ArrayList<Province>();
        for(int i=0;i<list.size();i++){
            if(list.get(i).parentNo.equals(city_no)){
                listselect_city.add(list.get(i));
            }
        }

        return listselect_city;
    }


    /**
     * Builds "names-nos". When province and city share a name, the city name is left out of the
     * name part but its no is kept. For example, province P/11, city P/1101 and district D/110101
     * give "P,D-11,1101,110101", and with no district the result is "P-11,1101".
     */
    public void Settext(){
        if(select_district!=null){
            if(select_province.name.equals(select_city.name)){
                text=select_province.name+","+select_district.name
                        +"-"+select_province.no+","+select_city.no+","+select_district.no;
            }else{
                text=select_province.name+","+ select_city.name+","+select_district.name
                        +"-"+select_province.no+","+select_city.no+","+select_district.no;
            }
        }else{
            if(select_province.name.equals(select_city.name)){
                text=select_province.name
                        +"-"+select_province.no+","+select_city.no;
            }else{
                text=select_province.name+","+ select_city.name
                        +"-"+select_province.no+","+select_city.no;
            }
        }
    }
}
