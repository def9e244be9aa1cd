package com.example.personkaoqi;

import android.app.Activity;

/**
 * 界面基类：子类在 onCreate 里 setContentView 之后自己调用 initViews() 和 initDatas()
 */
public abstract class BaseAct extends Activity {

	/* 找控件、设监听 */
	protected abstract void initViews();

	/* 取数据、填控件 */
	protected abstract void initDatas();
}
