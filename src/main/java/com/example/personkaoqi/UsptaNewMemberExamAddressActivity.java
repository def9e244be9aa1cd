/*
 * Lets the user pick an exam location from a paged list filtered by province, city and district,
 * and returns the chosen row to the calling screen. Start-up loads the area tree on one background
 * thread and the first page of locations on another; each result comes back to the main thread
 * through the handler. The three pickers write the selected ids into fields that
 * queryExaminationAddress copies before it starts its thread. Changing a higher level clears the
 * lower levels and starts a new query batch, and querySeq tags each request so the handler drops
 * responses from a batch that has been replaced.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAreaInfo;
import com.example.personkaoqi.enity.UsptaAreaInfo.CityList;
import com.example.personkaoqi.enity.UsptaAreaInfo.DistrictList;
import com.example.personkaoqi.enity.UsptaAreaInfo.ProvinceList;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.enity.UsptaExaminationAddress.AddressList;
import com.example.personkaoqi.ui.Pop_Uspta_Address;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * USPTA新会员考点地址选择页
 */
public class UsptaNewMemberExamAddressActivity extends BaseAct implements OnClickListener, XListView.IXListViewListener {

	private XListView listview_uspta_exam_address;
	private ImageView iv_back;
	/**
	 * -1 means no row is chosen. Otherwise it is a data index, used both by convert to highlight
	 * the row and by submit to read from examContentListAll.
	 */
	private int selectPosition = -1;// listview选中位置
	/**
	 * The three ids are empty until a choice is made at that level. initCityDistrict and
	 * initDistrict set them back to empty when a higher level changes.
	 */
	private String selectProvinceId = "";// 省id
	private String selectCityId = "";// 市id
	private String selectDistrictId = "";// 区域id
	private String page_size = "10";// 每页条数
	/**
	 * Page number starting at 1. onLoadMore increases it before querying, and the LOADMORE branch
	 * lowers it again when no rows arrive.
	 */
	private int current_page;// 当前页数
	private LinearLayout ll_uspta_exam_address_province;// 省
	private LinearLayout ll_uspta_exam_address_city;// 市
	private LinearLayout ll_uspta_exam_address_district;// 区域
	private TextView tv_uspta_exam_address_province;// 省下拉框
	private TextView tv_uspta_exam_address_city;// 市下拉框
	private TextView tv_uspta_exam_address_district;// 区域下拉框
	private TextView tv_uspta_new_member_submit;// 确认提交
	/**
	 * The three positions are -1 while nothing is chosen at that level. The city and district
	 * pickers refuse to open while the level above is still -1.
	 */
	private int selectItemPositionProvince;// 省item选择号
	private int selectItemPositionCity;// 市item选择号
	private int selectItemPositionDistrict;// 区域item选择号
	private String[] addressProvince;// 省S
	private String[] addressCity;// 市S
	private String[] addressDistrict;// 区域S
	private List<ProvinceList> provinceList;// 省list
	private List<CityList> cityList;// 市list
	private List<DistrictList> districtList;// 区域list
	private UsptaExaminationAddress examinationAddress;// 考点地址
	private List<AddressList> examContentList;// 考点地址list
	/**
	 * Holds every row loaded in the current batch (the first page plus later pages) so that the
	 * submit button can look up selectPosition across pages.
	 */
	private List<AddressList> examContentListAll;// 考点地址list
	private CustomAdapter<AddressList> customAdapter;
	private static final int REFRESH = 3;
	private static final int LOADMORE = 4;

	private int currentType;
	/**
	 * Goes up by one on each REFRESH query. A LOADMORE query reuses the current value, so a page
	 * load that began before a new filter choice is discarded.
	 */
	private int querySeq;// 考点查询批次
	/**
	 * Set in onDestroy. Background threads may still post after that, and handleMessage ignores
	 * those messages.
	 */
	private boolean destroyed;
	private Pop_Uspta_Address pop_Uspta_Address;
	/**
	 * Title for the next popup. onClick sets it just before it calls Showpopup_Address.
	 */
	private String popText;

	private UsptaAreaInfo usptaAreaInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_exam_address);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		listview_uspta_exam_address = (XListView) findViewById(R.id.listview_uspta_exam_address);
		listview_uspta_exam_address.setPullLoadEnable(true);
		listview_uspta_exam_address.setPullRefreshEnable(true);
		listview_uspta_exam_address.setXListViewListener(this);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_new_member_submit.setOnClickListener(this);
		tv_uspta_new_member_submit.setClickable(false);
		tv_uspta_new_member_submit.setBackground(getResources().getDrawable(R.drawable.dlz2x));
		ll_uspta_exam_address_province = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_province);
		ll_uspta_exam_address_province.setOnClickListener(this);
		ll_uspta_exam_address_city = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_city);
		ll_uspta_exam_address_city.setOnClickListener(this);
		ll_uspta_exam_address_district = (LinearLayout) findViewById(R.id.ll_uspta_exam_address_district);
		ll_uspta_exam_address_district.setOnClickListener(this);
		tv_uspta_exam_address_province = (TextView) findViewById(R.id.tv_uspta_exam_address_province);
		tv_uspta_exam_address_city = (TextView) findViewById(R.id.tv_uspta_exam_address_city);
		tv_uspta_exam_address_district = (TextView) findViewById(R.id.tv_uspta_exam_address_district);
	}

	@Override
	protected void initDatas() {
		// Resets paging and all three picker positions to "nothing chosen" before the first
		// queries run.
		current_page = 1;
		selectItemPositionDistrict = -1;
		selectItemPositionCity = -1;
		selectItemPositionProvince = -1;
		provinceList = new ArrayList<ProvinceList>();
		cityList = new ArrayList<CityList>();
		districtList = new ArrayList<DistrictList>();
		examContentList = new ArrayList<>();
		examContentListAll = new ArrayList<>();
		listview_uspta_exam_address.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The click position minus one becomes the data index, so a click on position 3
				// selects examContentListAll item 2.
				selectPosition = arg2 - 1;
				customAdapter.notifyDataSetChanged();
				// Submit becomes usable only after a row is clicked. Each later successful refresh
				// disables it again.
				tv_uspta_new_member_submit.setClickable(true);
				tv_uspta_new_member_submit.setBackground(getResources().getDrawable(R.drawable.dlh2x));
			}
		});
		// Both requests run at the same time. Whichever result arrives first dismisses the
		// progress dialog that queryAreaInfo opened.
		queryAreaInfo();
		queryExaminationAddress(REFRESH);
	}

	/**
	 * 查询所有地址
	 * 
	 */
	private void queryAreaInfo() {
		// With no network the area thread is not started, so addressProvince stays unset and the
		// province picker has no names to show.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	private void queryExaminationAddress(final int type) {
		// A REFRESH starts a new batch. The handler drops results from an older batch.
		final int seq = type == REFRESH ? ++querySeq : querySeq;
		final String provinceId = selectProvinceId;
		final String cityId = selectCityId;
		final String districtId = selectDistrictId;
		final String page = current_page + "";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The ids and current_page are read when the thread is started. The result is
				// handed to the handler in the message, under the message type given.
				UsptaExaminationAddress result = Class_Json.queryExaminationAddress(provinceId, cityId, districtId, page, page_size);
				// arg1 carries the batch number. The handler compares it with querySeq, which may
				// have moved on by the time the message arrives.
				handler.obtainMessage(type, seq, 0, result).sendToTarget();
			}
		}).start();
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		boolean flag = false;
		switch (arg0.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_uspta_exam_address_province:
			// currentType tells the popup's confirm handler which level the chosen item belongs
			// to.
			currentType = 1;
			popText = "省份";
			Showpopup_Address(tv_uspta_exam_address_province, addressProvince);
			break;
		case R.id.ll_uspta_exam_address_city:
			currentType = 2;
			if (selectItemPositionProvince == -1) {
				ToastUtil.show(this, "请先选择省份");
				return;
			}
			popText = "市级";
			Showpopup_Address(tv_uspta_exam_address_city, addressCity);
			break;
		case R.id.ll_uspta_exam_address_district:
			currentType = 3;
			if (selectItemPositionCity == -1) {
				ToastUtil.show(this, "请先选择市级");
				return;
			}
			popText = "区域";
			Showpopup_Address(tv_uspta_exam_address_district, addressDistrict);
			break;
		case R.id.tv_uspta_new_member_submit:
			Intent mIntent = new Intent();
			if(selectPosition != -1){
			// With no row chosen the result carries no "AddressList" extra. Result code 10 is
			// returned either way.
			mIntent.putExtra("AddressList", examContentListAll.get(selectPosition)); 
			}
			setResult(10, mIntent);
			finish();
			break;
		default:
			break;
		}
		if (flag) {
			startActivity(intent);
		}
	}

	/**
	 * Builds the popup for one level. Its listener treats sex_no as cancel and sex_yes as confirm,
	 * then copies the chosen item's text into the given label.
	 */
	public void Showpopup_Address(final TextView textView, String[] address) {
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.sex_no:
					pop_Uspta_Address.dismiss();
					break;
				case R.id.sex_yes:
					int selectItemPosition = pop_Uspta_Address.selectItemPosition;

					switch (currentType) {
					// 选择省份
					case 1:
						// Confirming the same province again changes nothing, so the city and
						// district already chosen are kept. A new province clears both before the
						// city names are rebuilt from its city list.
						if (selectItemPositionProvince != pop_Uspta_Address.selectItemPosition) {
							initCityDistrict();
							selectItemPositionProvince = pop_Uspta_Address.selectItemPosition;
							selectProvinceId = provinceList.get(selectItemPosition).getProvince_id();
							cityList = provinceList.get(selectItemPosition).getCity_list();
							addressCity = new String[cityList.size()];
							for (int i = 0; i < addressCity.length; i++) {
								addressCity[i] = cityList.get(i).getCity_name();
							}
							// Paging goes back to page 1 because REFRESH replaces the list instead
							// of appending to it.
							current_page = 1;
							queryExaminationAddress(REFRESH);
						}
						break;
					case 2:
						// Works like the province case one level down: a new city clears only the
						// district and rebuilds the district names.
						if (selectItemPositionCity != pop_Uspta_Address.selectItemPosition) {
							initDistrict();
							selectItemPositionCity = pop_Uspta_Address.selectItemPosition;
							selectCityId = cityList.get(selectItemPosition).getCity_id();
							districtList = cityList.get(selectItemPosition).getDistrict_list();
							addressDistrict = new String[districtList.size()];
							for (int i = 0; i < addressDistrict.length; i++) {
								addressDistrict[i] = districtList.get(i).getDistrict_name();
							}
							current_page = 1;
							queryExaminationAddress(REFRESH);
						}
						break;
					case 3:
						// Unlike the two levels above, a district confirm always queries again,
						// even when the same district is picked.
						selectItemPositionDistrict = pop_Uspta_Address.selectItemPosition;
						selectDistrictId = districtList.get(selectItemPosition).getDistrict_id();
						current_page = 1;
						queryExaminationAddress(REFRESH);
						break;
					}
					// The label is recoloured even when the selection did not change.
					textView.setText(pop_Uspta_Address.selectItem);
					textView.setTextColor(getResources().getColor(R.color.blue_uspta_address));
					pop_Uspta_Address.dismiss();
					break;
				default:
					break;
				}
			}
		};
		pop_Uspta_Address = new Pop_Uspta_Address(this, address, findViewById(R.id.main), textView, popText, clickListener);
	}

	/**
	 * 删除市级及区域
	 */
	private void initCityDistrict() {
		// Clears the city choice and its label, then clears the district too, because a district
		// belongs to a city.
		selectItemPositionCity = -1;
		selectCityId = "";
		tv_uspta_exam_address_city.setText("市级");
		tv_uspta_exam_address_city.setTextColor(getResources().getColor(R.color.grey));
		initDistrict();
	}

	/**
	 * 删除区域
	 */
	private void initDistrict() {
		selectItemPositionDistrict = -1;
		selectDistrictId = "";
		tv_uspta_exam_address_district.setText("区域");
		tv_uspta_exam_address_district.setTextColor(getResources().getColor(R.color.grey));
	}

	/**
	 * 线程接收
	 */
	Handler handler = new Handler() {

		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			// Area-tree result. Success requires a result code of "0", and the province names are
			// filled in the same order as provinceList, so picker positions index both.
			case 1:
				ScreenUtils.dismisProgressDialog();
				if (null == usptaAreaInfo || !"0".equals(usptaAreaInfo.getResult_code())) {
					ScreenUtils.createAlertDialog(UsptaNewMemberExamAddressActivity.this, getResources().getString(R.string.network_error));
				} else {
					provinceList = usptaAreaInfo.getProvince_list();
					addressProvince = new String[provinceList.size()];
					for (int i = 0; i < addressProvince.length; i++) {
						addressProvince[i] = provinceList.get(i).getProvince_name();
					}
				}
				break;
			case REFRESH:
				ScreenUtils.dismisProgressDialog();
				// The dialog is dismissed before the batch check, so an outdated response still
				// closes it.
				if (msg.arg1 != querySeq) {
					break;
				}
				examinationAddress = (UsptaExaminationAddress) msg.obj;
				if (null == examinationAddress || !"0".equals(examinationAddress.getResult_code())) {
					ScreenUtils.createAlertDialog(UsptaNewMemberExamAddressActivity.this, getResources().getString(R.string.network_error));
				} else {
					examContentList = examinationAddress.getAddress_list();
					// The first page replaces everything loaded before, which keeps
					// examContentListAll in step with the adapter.
					examContentListAll.clear();
					examContentListAll.addAll(examinationAddress.getAddress_list());
					// The adapter is created on the first successful refresh. Later refreshes
					// reset its data and clear the selection, because old positions no longer
					// point to the same rows.
					if (null == customAdapter) {
						customAdapter = new CustomAdapter<AddressList>(UsptaNewMemberExamAddressActivity.this, examContentList,
								R.layout.item_uspta_newmember_exam_address) {

							@SuppressLint("NewApi")
							@Override
							public void convert(CustomHoldView helper, AddressList item, int position) {
								LinearLayout ll_uspta_newmember_exam_address = helper.getView(R.id.ll_uspta_newmember_exam_address);
								TextView tv_uspta_newmember_item_name = helper.getView(R.id.tv_uspta_newmember_item_name);
								TextView tv_uspta_newmember_item_address = helper.getView(R.id.tv_uspta_newmember_item_address);
								if (selectPosition == position) {
									ll_uspta_newmember_exam_address.setBackgroundColor(getResources().getColor(R.color.blue_dark));
									tv_uspta_newmember_item_name.setTextColor(getResources().getColor(R.color.white));
									tv_uspta_newmember_item_address.setTextColor(getResources().getColor(R.color.white));
								} else {
									ll_uspta_newmember_exam_address.setBackgroundColor(getResources().getColor(R.color.transparencyall));
									tv_uspta_newmember_item_name.setTextColor(getResources().getColor(R.color.hei));
									tv_uspta_newmember_item_address.setTextColor(getResources().getColor(R.color.grey_text));
								}
								tv_uspta_newmember_item_name.setText(item.getExam_point());
								tv_uspta_newmember_item_address.setText("详细地址：" + item.getAddress());
							}
						};
						listview_uspta_exam_address.setAdapter(customAdapter);
					} else {
						tv_uspta_new_member_submit.setClickable(false);
						tv_uspta_new_member_submit.setBackground(getResources().getDrawable(R.drawable.dlz2x));
						selectPosition = -1;
						customAdapter.resetData(examContentList);
					}
				}
				listview_uspta_exam_address.stopRefresh();
				// Turns auto-load back on after onRefresh turned it off, so paging cannot start
				// while the first page is still loading.
				listview_uspta_exam_address.setAutoLoadEnable(true);
				break;
			case LOADMORE:
				// 加载更多
				if (msg.arg1 != querySeq) {
					listview_uspta_exam_address.stopLoadMore();
					break;
				}
				examinationAddress = (UsptaExaminationAddress) msg.obj;
				// A failed or empty page undoes the increment from onLoadMore. For example, if
				// loading page 3 fails, current_page goes back to 2 and the next attempt asks for
				// page 3 again.
				if (null != customAdapter && null != examinationAddress && "0".equals(examinationAddress.getResult_code())
						&& examinationAddress.getAddress_list().size() > 0) {
					customAdapter.addMore(examinationAddress.getAddress_list());
					examContentListAll.addAll(examinationAddress.getAddress_list());
				} else {
					current_page--;
				}
				listview_uspta_exam_address.stopLoadMore();
				break;
			}
		}

	};

	/**
	 * 查询所有地址
	 * 
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// The result is stored in a field on the background thread and read by the handler
			// only after message 1 arrives.
			usptaAreaInfo = Class_Json.queryAreaInfo();
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Removes queued messages. The destroyed flag covers messages that threads still running
		// post later.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		queryExaminationAddress(REFRESH);
		// Auto-load stays off until the REFRESH result arrives, so a load-more cannot mix pages
		// from two different batches.
		listview_uspta_exam_address.setAutoLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		current_page++;
		queryExaminationAddress(LOADMORE);
	}

}
