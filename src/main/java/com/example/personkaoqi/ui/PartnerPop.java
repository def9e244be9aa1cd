/*
 * A bottom popup holding one non-cycling wheel filled with the given strings through
 * PartnerAdapter, with a cancel button that dismisses it. The constructor only builds it: show()
 * displays it and getSelect() reads the current choice.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.PartnerAdapter;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.WheelView;

public class PartnerPop extends PopupWindow {

    View parent;
    View view;
    Context context;
    private WheelView wheel = null;
    RelativeLayout ll_popup;

    public PartnerPop(Context mContext,View head,View mparent,String[] repeat) {
        parent = mparent;
        context = mContext;
        view = View.inflate(mContext, R.layout.partnerpop, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_in));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covers the screen below the head view: screen height minus the head's height minus the
        // status bar.
        this.setHeight(ScreenUtils.getScreenHeight(mContext)-ScreenUtils.getHeight(head)-ScreenUtils.getStatusHeight(mContext));
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);

        wheel = (WheelView) view.findViewById(R.id.partnerpopWheel);
        wheel.setScrollCycle(false);
        wheel.setAdapter(new PartnerAdapter(mContext, repeat));

        view.findViewById(R.id.partnerpopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_popup = (RelativeLayout) view.findViewById(R.id.partnerpop_parent);
    }

    public String getSelect(){
        // Returns an empty string when the wheel has no selected item, otherwise that item's
        // trimmed text.
        return wheel.getSelectedItem()==null?"":wheel.getSelectedItem().toString().trim();
    }

    public View getView(){
        return view;
    }

    public void show(){
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // The fade-in runs on the whole view once, at construction, while this slide animation
        // runs on the inner layout on every show().
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context,R.anim.pop_in));
    }
}
