package com.example.personkaoqi;

import android.widget.PopupWindow;

/**
 * 分享平台选择弹窗。嘉年华详情页只声明了它(CarnivalDetailActivity.menuWindow)，分享走ShareSDK的一键分享
 */
public class SelectSharePopupWindow extends PopupWindow {

}
