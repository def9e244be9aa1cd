/*
 * Collects and submits an order for booking a play partner, starting from the PartnerFind passed
 * in the intent. onCreate builds venue name and fee arrays and starts a background load of the
 * district list, which the handler turns into popup choices. District, reservation type, venue,
 * date and time are picked through popups that share one OK button, and popsign tells the handler
 * which popup it belongs to. The date and time callbacks set the hours, and the hours drive every
 * cost field. Pay validates the form, may ask for confirmation when the district is not one of the
 * partner's, creates the order on a worker thread, and the handler then opens
 * OrderAffirmPlayPartner with the returned Pay.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.PartnerFind;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.PartnerPop;
import com.example.personkaoqi.ui.Pop_PlayPartner_Time;
import com.example.personkaoqi.ui.Pop_Playpartner_Date;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * Besides handling clicks, the activity receives the chosen date through
 * Pop_Playpartner_Date.OnSelect and the chosen hour count through Pop_PlayPartner_Time.OnTimePop.
 */
@SuppressLint("ShowToast")
public class OrderPlayPartner extends Activity implements View.OnClickListener,
		Pop_Playpartner_Date.OnSelect, Pop_PlayPartner_Time.OnTimePop {
	/**
	 * A new instance is created each time the day field is tapped and partner.rest_date is
	 * present.
	 */
	private Pop_Playpartner_Date pop_PlayPartner_Date;

	/**
	 * A new instance is created on each tap of the time field, once a date has filled timeStart
	 * and timeEnd.
	 */
	private Pop_PlayPartner_Time pop_Syllabus_Time;

	ImageView partner_order_back;
	EditText partner_order_name;
	EditText partner_order_phone;
	EditText partner_order_venu;
	RelativeLayout partner_order_par_venCostRela;
	TextView partner_order_dist;
	TextView partner_order_reserva;
	TextView partner_order_par_name;
	TextView partner_order_par_cost;
	TextView partner_order_par_venCost;
	TextView partner_order_total;
	TextView partner_order_day;
	TextView partner_order_date;
	TextView partner_order_time;
	TextView partner_order_hours;
	TextView partner_order_pay;
	MyGridView partner_order_par_districts;
	RelativeLayout partner_order_parent;
	RelativeLayout partner_order_head;

	/**
	 * Rows returned by Class_Json.queryDistrictList; only element [1] of each row is read, as the
	 * display name.
	 */
	List<String[]> districtsList;
	String[] dateArray;
	String[] timeArray;
	/**
	 * Parallel to venuesFeesArray: index i of both comes from the same venue, and getVennuesFees
	 * relies on that pairing.
	 */
	String[] venuesListArray;
	String[] venuesFeesArray;
	/**
	 * The reservation choices. Their exact text is compared later to pick the venue behaviour and
	 * the reservation_type code sent with the order.
	 */
	String[] whoStrArray = { "预约人预订", "陪打人预订" };

	List<PartnerFind.Venues> venues_List;
	PartnerFind partner = null;
	List<PartnerFind.District> district_list;

	PartnerPop datePop;
	PartnerPop timePop;
	PartnerPop districtsPop;
	PartnerPop venuesPop;
	PartnerPop whoPop;

	Button districtsOk;
	Button dateOk;
	Button timeOk;
	Button venuesOk;
	Button whoOk;

	// which pop the shared OK button belongs to: 1 district, 2 reservation, 3 venue, 4 date
	int popsign = 0;
	/**
	 * The number of booked hours set by getHours. It multiplies both the partner fee and the venue
	 * fee.
	 */
	int hours = 0;
	/**
	 * The per-hour fee of the chosen venue, reset to 0 in booker mode.
	 */
	int venuesPrice = 0;

	/**
	 * Resolved from the chosen names by getVenuesId and getDistrictId; each is "" when no name
	 * matches.
	 */
	String venuesId = "";
	String districtId = "";

	/**
	 * Written by the worker thread in requestData(1) and read by the handler once message 1
	 * arrives.
	 */
	Pay pay = null;

	TextView partner_dialog_no;
	TextView partner_dialog_ok;
	/**
	 * Built in isHave only when the chosen district is not one of the partner's districts.
	 */
	AlertDialog myDialog;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		setContentView(R.layout.activity_order_play_partner);
		// Lifts every StrictMode thread restriction for the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The extra must be present, because the lines below and initView dereference partner
		// right away.
		partner = (PartnerFind) getIntent().getSerializableExtra("PARTNERFIND");
		Log.i("-----partner", partner.toString());
		venues_List = partner.venues_List;
		// When there are no venues, empty arrays are used, so later lookups run zero iterations
		// instead of hitting null.
		if (venues_List != null && venues_List.size() > 0) {
			int venuesLen = venues_List.size();
			venuesListArray = new String[venuesLen];
			venuesFeesArray = new String[venuesLen];
			for (int venueIndex = 0; venueIndex < venuesLen; venueIndex++) {
				venuesListArray[venueIndex] = venues_List.get(venueIndex).venues_name;
				venuesFeesArray[venueIndex] = venues_List.get(venueIndex).venues_fee;
			}
		} else {
			venuesListArray = new String[] {};
			venuesFeesArray = new String[] {};
		}
		// initView reads partner.real_name, so partner has to be assigned before this call.
		initView();
		// Type 0 fetches the district list on a worker thread; the district popup cannot open
		// until the handler has filled array.
		requestData(0);

		// The grid shows the partner's own districts, which are separate from the district list
		// loaded from the server for the popup.
		district_list = partner.district_list;
		if (district_list != null && district_list.size() > 0) {
			partner_order_par_districts
					.setAdapter(new CustomAdapter<PartnerFind.District>(this,
							district_list, R.layout.district_item) {
						@Override
						public void convert(CustomHoldView helper,
								PartnerFind.District item, int position) {
							helper.setText(R.id.district_item_value,
									item.district_name);
						}
					});
		}
	}

	/**
	 * Built on the main thread, so handleMessage runs there and may touch views that the worker
	 * thread must not.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Turns each district row into its display name, for example two rows give a
				// two-element array. No rows gives an empty array.
				if (districtsList != null && districtsList.size() > 0) {
					int districtLen = districtsList.size();
					array = new String[districtLen];
					for (int i = 0; i < districtLen; i++) {
						array[i] = districtsList.get(i)[1];
					}
				} else {
					array = new String[] {};
				}
				break;

			case 1:
				// When order creation returned null, no screen is started.
				if (pay != null) {
					Intent i = new Intent(OrderPlayPartner.this,
							OrderAffirmPlayPartner.class);
					i.putExtra("PARTNER_ORDER_NAME", partner_order_name
							.getText().toString());
					i.putExtra("PARTNER_ORDER_PHONE", partner_order_phone
							.getText().toString());
					// Rebuilds the selected date string that popsign 4 split up: the first 8
					// characters of the date text plus the 3 characters kept in the day field.
					i.putExtra("DATE", partner_order_date.getText().toString()
							.substring(0, 8)
							+ partner_order_day.getText().toString());
					i.putExtra("TIME", partner_order_time.getText().toString());
					i.putExtra("PARTNER_ORDER_PAR_NAME", partner_order_par_name
							.getText().toString());
					i.putExtra("partner_order_venu", partner_order_venu.getText().toString());
					i.putExtra("PARTNER_ORDER_RESERVA", partner_order_reserva
							.getText().toString());
					i.putExtra("PAY", pay);
					startActivity(i);
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	protected void onRestart() {
		// Re-enables the pay button that requestData(1) disabled, once the user comes back to this
		// screen.
		partner_order_pay.setClickable(true);
		super.onRestart();
	}

	/**
	 * Type 0 loads districts and type 1 creates the order. Each writes its result field on a
	 * worker thread, then posts the same type to the handler.
	 */
	private void requestData(final int type) {
		PartnerOrder order = null;
		if (1 == type) {
			partner_order_pay.setClickable(false);
			String reservation_type = "";
			// Booking by the play partner is sent as "2" and booking by the booker as "1". Any
			// other text sends "".
			if ("陪打人预订".equals(partner_order_reserva.getText()
					.toString())) {
				reservation_type = "2";
			} else if ("预约人预订".equals(partner_order_reserva.getText()
					.toString())) {
				reservation_type = "1";
			}
			// The time text must have the form start-end, for example "09:00-11:00", which gives
			// "09:00" and "11:00" after trimming.
			String [] time = partner_order_time.getText().toString().split("-");
			order = new PartnerOrder(
					SPFUtil.getUser_id(OrderPlayPartner.this),
					SPFUtil.getReal_name(OrderPlayPartner.this), "1",
					partner_order_name.getText().toString() + "的订单",
					partner_order_total.getText().toString(), hours
							+ "", reservation_type, partner_order_name
							.getText().toString(), partner_order_phone
							.getText().toString(), partner_order_venu
							.getText().toString(), districtId,
							partner_order_dist.getText().toString(),
							partner.student_id, partner.real_name, partner_order_date.getText().toString()
							.substring(0, 8) + partner_order_day.getText().toString(),
							time[0].trim(),time[1].trim(),
							partner.fees, venuesId, venuesPrice + "", "");
		}
		// A final copy is needed so the anonymous Runnable can capture it.
		final PartnerOrder partnerOrder = order;
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (type == 0) {
					districtsList = Class_Json.queryDistrictList(SPFUtil.getUser_id(OrderPlayPartner.this));
					handler.sendEmptyMessage(type);
				} else if (1 == type) {
					pay = Class_Json.createOrder(partnerOrder);
					handler.sendEmptyMessage(type);
				}
			}
		}).start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.partner_order_back:
			finish();
			break;
		case R.id.partner_order_pay:
			// Validation and ordering happen only with a network connection; otherwise the network
			// settings helper is opened.
			if (ScreenUtils.isNetworkConnected(this)) {
				isHave();
			} else {
				ScreenUtils.ConfigureNetwork(OrderPlayPartner.this);
			}
			break;
		case R.id.partner_order_dist:
			ScreenUtils.Hideimport(OrderPlayPartner.this);
			// The popup is built once, lazily, and only after the handler has filled array. Until
			// then the tap shows nothing, but popsign is still set.
			if (districtsPop == null) {
				if (array != null) {
					districtsPop = new PartnerPop(OrderPlayPartner.this,
							partner_order_head, partner_order_dist, array);
					districtsOk = (Button) districtsPop.getView().findViewById(
							R.id.partnerpopOK);
					districtsOk.setOnClickListener(this);
				}
			}
			if (districtsPop != null) {
				districtsPop.show();
			}
			popsign = 1;
			break;
		case R.id.partner_order_reserva:
			ScreenUtils.Hideimport(OrderPlayPartner.this);
			if (whoPop == null) {
				whoPop = new PartnerPop(OrderPlayPartner.this,
						partner_order_head, partner_order_dist, whoStrArray);
				whoOk = (Button) whoPop.getView().findViewById(R.id.partnerpopOK);
				whoOk.setOnClickListener(this);
			}
			whoPop.show();
			popsign = 2;
			break;
		case R.id.partner_order_venu:
			// Only in play-partner booking mode does the venue field open the picker; in booker
			// mode the EditText is typed into directly.
			if ("陪打人预订".equals(partner_order_reserva.getText().toString())) {
				ScreenUtils.Hideimport(OrderPlayPartner.this);
				if (venuesPop == null) {
					if (venuesListArray != null) {
						venuesPop = new PartnerPop(OrderPlayPartner.this,
								partner_order_head, partner_order_dist,
								venuesListArray);
						venuesOk = (Button) venuesPop.getView().findViewById(
								R.id.partnerpopOK);
						venuesOk.setOnClickListener(this);
					}
				}
				venuesPop.show();
				popsign = 3;
			} else if ("预约人预订".equals(partner_order_reserva.getText().toString())) {

			}
			break;
		case R.id.partner_order_day:
			ScreenUtils.Hideimport(OrderPlayPartner.this);
			// The available hours depend on the weekday, so changing the date clears any earlier
			// time and hours.
			partner_order_time.setText("请选择");
			partner_order_hours.setText("");
			Showpopup_date();
			popsign = 4;
			break;
		case R.id.partner_order_time:
			ScreenUtils.Hideimport(OrderPlayPartner.this);
			Showpopup_time();
			break;
		// This button goes ahead with the order despite the district mismatch, while
		// partner_dialog_ok only closes the dialog.
		case R.id.partner_dialog_no:
			myDialog.dismiss();
			requestData(1);
			break;
		case R.id.partner_dialog_ok:
			myDialog.dismiss();
			break;
		case R.id.partnerpopOK:
			if (popsign == 1) {
				partner_order_dist.setText(districtsPop.getSelect());
				getDistrictId(districtsPop.getSelect());
				districtsPop.dismiss();
			} else if (popsign == 2) {
				ScreenUtils.Hideimport(OrderPlayPartner.this);
				partner_order_reserva.setText(whoPop.getSelect());
				// In play-partner mode the field is made non-focusable so that a tap reaches
				// onClick and opens the picker. In booker mode focus is restored so the user can
				// type.
				partner_order_venu.setFocusableInTouchMode(true);
				if ("陪打人预订".equals(partner_order_reserva.getText().toString())) {
					partner_order_par_venCostRela.setVisibility(RelativeLayout.VISIBLE);
					partner_order_venu.setFocusable(false);
				} else if ("预约人预订".equals(partner_order_reserva.getText()
						.toString())) {
					partner_order_par_venCostRela.setVisibility(RelativeLayout.GONE);
					// Booker mode drops the venue: the fee becomes zero, the total is recomputed,
					// and venuesId is cleared through getVenuesId("").
					partner_order_venu.setText("");
					venuesPrice = 0;
					partner_order_par_venCost.setText(venuesPrice + "元");
					partner_order_total.setText(getTotal() + "");
					partner_order_venu.setFocusable(true);
					getVenuesId("");
				}
				partner_order_venu.setClickable(true);
				whoPop.dismiss();
			} else if (popsign == 3) {
				String ven = venuesPop.getSelect();
				partner_order_venu.setText(ven);
				venuesPrice = getVennuesFees(ven);
				// Venue cost is the hourly fee times the hours, for example a fee of 30 and 2
				// hours shows "60元".
				partner_order_par_venCost.setText(venuesPrice * hours + "元");
				partner_order_total.setText(getTotal() + "");
				getVenuesId(ven);
				venuesPop.dismiss();
			} else if (popsign == 4) {
				if (!"".equals(datePop.getSelect())) {
					StringBuffer str = new StringBuffer(datePop.getSelect());
					// Characters 8 to 10 of the selection go to the day field, and in the date
					// field they are replaced by two non-breaking spaces rendered through Html.
					partner_order_day.setText(str.substring(8, 11));
					partner_order_date.setText(Html.fromHtml(str.replace(8, 11, "&nbsp;&nbsp;").toString()));
				}
				datePop.dismiss();
			}
			break;
		default:
			break;
		}
	}

	public void Showpopup_date() {
		if (partner.rest_date != null) {
			// Replaces the 年 and 月 markers with hyphens and drops 日 before the rest dates are
			// passed to the popup.
			String date = partner.rest_date.replace("年", "-").replace("月", "-")
					.replace("日", "");
			pop_PlayPartner_Date = new Pop_Playpartner_Date(this,
					findViewById(R.id.partner_order_head),
					findViewById(R.id.partner_order_dateRela), "年--月--日",
					partner_order_day,partner_order_date, date);
			pop_PlayPartner_Date.setOnSelect(this);
		}
	}

	public void Showpopup_time() {
		// timeStart is filled only by select(), so the time picker opens only after a date has
		// been chosen.
		if (timeStart != null && timeStart.length > 0) {
			pop_Syllabus_Time = new Pop_PlayPartner_Time(this,
					findViewById(R.id.partner_order_head),
					findViewById(R.id.partner_order_timeRela),
					partner_order_time, timeStart, timeEnd);
			pop_Syllabus_Time.setOnTimePop(this);
		}
	}

	private void isHave() {
		Log.i("---isHave", "---1");
		// The checks run in order and only the first empty or invalid field is reported. A time of
		// "请选择" counts as empty because selecting a day resets the time to it.
		if ("".equals(partner_order_name.getText().toString())) {
			Toast.makeText(this, "预约人姓名不能为空", 200).show();
		} else if ("".equals(partner_order_phone.getText().toString())) {
			Toast.makeText(this, "预约人电话不能为空", 200).show();
		} else if (!ScreenUtils.isMobileNum(partner_order_phone.getText()
				.toString())) {
			Toast.makeText(this, "请输入正确的手机号码", 200).show();
		} else if ("".equals(partner_order_dist.getText().toString())) {
			Toast.makeText(this, "打球商圈不能为空", 200).show();
		} else if ("".equals(partner_order_reserva.getText().toString())) {
			Toast.makeText(this, "场地预定不能为空", 200).show();
		} else if ("".equals(partner_order_venu.getText().toString())) {
			Toast.makeText(this, "陪打场馆不能为空", 200).show();
		} else if ("".equals(partner_order_day.getText().toString())) {
			Toast.makeText(this, "陪打日期不能为空", 200).show();
		} else if ("".equals(partner_order_time.getText().toString())
				|| "请选择".equals(partner_order_time.getText().toString())) {
			Toast.makeText(this, "陪时间不能为空", 200).show();
		} else if ("".equals(partner_order_par_name.getText().toString())) {
			Toast.makeText(this, "陪打人不能为空", 200).show();
		} else if ("".equals(partner_order_par_cost.getText().toString())) {
			Toast.makeText(this, "陪打费用不能为空", 200).show();
		} else {
			Log.i("---isHave", "---2");
			// The order is submitted only when the partner has at least one district. The chosen
			// district is matched by name against that list.
			if (district_list != null && district_list.size() > 0) {
				Log.i("---isHave", "---3");
				String playDistrict = partner_order_dist.getText().toString();
				int dislen = district_list.size();
				boolean flag = true;
				for (int districtIndex = 0; districtIndex < dislen; districtIndex++) {
					if (playDistrict.equals(district_list.get(districtIndex).district_name)) {
						flag = false;
					}
				}
				Log.i("---isHave", "---4");
				// No match means the chosen district lies outside the partner's districts, so the
				// user must confirm through the dialog before requestData(1).
				if (flag) {
					Log.i("---isHave", "---5");
					View v = View.inflate(this, R.layout.partner_dialog, null);
					myDialog = new AlertDialog.Builder(this).create();
					myDialog.show();
					myDialog.setContentView(v);
					partner_dialog_no = (TextView) v
							.findViewById(R.id.partner_dialog_no);
					partner_dialog_no.setOnClickListener(this);

					partner_dialog_ok = (TextView) v
							.findViewById(R.id.partner_dialog_ok);
					partner_dialog_ok.setOnClickListener(this);
				} else {
					Log.i("---isHave", "---6");
					requestData(1);
				}
			}
		}
	}

	/**
	 * Linear search by name. The first match sets venuesId and stops the loop; with no match, or
	 * an empty name, venuesId ends as "".
	 */
	public void getVenuesId(String venues) {
		if (!"".equals(venues) && venues_List != null
				&& venues_List.size() > 0) {
			int venLen = venues_List.size();
			for (int i = 0; i < venLen; i++) {
				if (venues.equals(venues_List.get(i).venues_name)) {
					venuesId = venues_List.get(i).venues_id;
					break;
				} else {
					venuesId = "";
				}
			}
		} else {
			venuesId = "";
		}
	}

	/**
	 * Same search as getVenuesId, but over district_list. Its result is sent with the order as
	 * districtId.
	 */
	public void getDistrictId(String district) {
		if (!"".equals(district) && district_list != null
				&& district_list.size() > 0) {
			int disLen = district_list.size();
			for (int i = 0; i < disLen; i++) {
				if (district.equals(district_list.get(i).district_name)) {
					districtId = district_list.get(i).district_id;
					break;
				} else {
					districtId = "";
				}
			}
		} else {
			districtId = "";
		}
	}

	/**
	 * Strips the 元 suffix from both cost labels and adds the numbers, for example "100元" and "60元"
	 * give 160. Both labels must hold whole numbers.
	 */
	private int getTotal() {
		String par_cost = partner_order_par_cost.getText().toString()
				.replace("元", "");

		String par_venCost = partner_order_par_venCost.getText().toString()
				.replace("元", "");
		return Integer.valueOf(par_cost) + Integer.valueOf(par_venCost);
	}

	/**
	 * Looks the fee up through the parallel name and fee arrays. If names repeat, the last match
	 * wins, and an unknown name gives 0.
	 */
	public int getVennuesFees(String venues) {
		int fees = 0;
		if (venuesListArray != null && venuesListArray.length > 0) {
			int venLen = venuesListArray.length;
			for (int i = 0; i < venLen; i++) {
				if (venues.equals(venuesListArray[i])) {
					fees = Integer.valueOf(venuesFeesArray[i]);
				}
			}
			return fees;
		}
		return fees;
	}

	private void initView() {
		partner_order_back = (ImageView) findViewById(R.id.partner_order_back);
		partner_order_back.setOnClickListener(this);

		partner_order_name = (EditText) findViewById(R.id.partner_order_name);
		partner_order_phone = (EditText) findViewById(R.id.partner_order_phone);
		partner_order_venu = (EditText) findViewById(R.id.partner_order_venu);
		partner_order_venu.setOnClickListener(this);

		partner_order_dist = (TextView) findViewById(R.id.partner_order_dist);
		partner_order_dist.setOnClickListener(this);
		partner_order_reserva = (TextView) findViewById(R.id.partner_order_reserva);
		partner_order_reserva.setOnClickListener(this);

		partner_order_par_name = (TextView) findViewById(R.id.partner_order_par_name);
		// The partner's name is fixed here and is never changed by the user.
		partner_order_par_name.setText(partner.real_name);
		partner_order_par_cost = (TextView) findViewById(R.id.partner_order_par_cost);
		partner_order_par_venCost = (TextView) findViewById(R.id.partner_order_par_venCost);

		partner_order_total = (TextView) findViewById(R.id.partner_order_total);

		partner_order_day = (TextView) findViewById(R.id.partner_order_day);
		partner_order_day.setOnClickListener(this);
		partner_order_date = (TextView) findViewById(R.id.partner_order_date);
		partner_order_time = (TextView) findViewById(R.id.partner_order_time);
		partner_order_time.setOnClickListener(this);

		partner_order_hours = (TextView) findViewById(R.id.partner_order_hours);
		partner_order_pay = (TextView) findViewById(R.id.partner_order_pay);
		partner_order_pay.setOnClickListener(this);

		partner_order_parent = (RelativeLayout) findViewById(R.id.partner_order_parent);
		partner_order_head = (RelativeLayout) findViewById(R.id.partner_order_head);
		partner_order_par_districts = (MyGridView) findViewById(R.id.partner_order_par_districts);
		partner_order_par_venCostRela = (RelativeLayout) findViewById(R.id.partner_order_par_venCostRela);
	}

	private String[] timeStart;
	private String[] timeEnd;

	/**
	 * Builds one-hour slots from startWork up to endWork, zero-padding single digits. For example,
	 * 9 and 12 give start times 09:00, 10:00, 11:00 and end times 10:00, 11:00, 12:00. Equal hours
	 * give empty arrays, so the time picker will not open.
	 */
	private void getTime(int startWork, int endWork) {
		int len = endWork - startWork;
		timeStart = new String[len];
		for (int i = 0; i < len; i++) {
			Log.i("---timeStart", "--" + startWork);
			if (String.valueOf(startWork + i).length() == 1) {
				timeStart[i] = "0" + (startWork + i) + ":00";
			} else {
				timeStart[i] = (startWork + i) + ":00";
			}
		}
		timeEnd = new String[len];
		for (int i = 1; i < len + 1; i++) {
			Log.i("---timeEnd", "--" + startWork);
			if (String.valueOf(startWork + i).length() == 1) {
				timeEnd[i - 1] = "0" + (startWork + i) + ":00";
			} else {
				timeEnd[i - 1] = (startWork + i) + ":00";
			}
		}
	}

	/**
	 * District display names filled by the handler's case 0, which feed the district popup.
	 */
	String[] array;
	
	@Override
	public void select(String date) {
		// When ScreenUtils.getWeek returns 六 or 日, the weekend hours are used; otherwise the
		// workday hours. Only the first two characters of each time are parsed, so "09:30" gives
		// hour 9.
		String str = ScreenUtils.getWeek(date);
		if ("六".equals(str) ||
				"日".equals(str)) {
			getTime(Integer.parseInt(partner.start_week_time.substring(0, 2)),
					Integer.parseInt(partner.end_week_time.substring(0, 2)));
		} else {
			getTime(Integer.parseInt(partner.start_work_time.substring(0, 2)),
					Integer.parseInt(partner.end_work_time.substring(0, 2)));
		}
	}

	@Override
	public void getHours(int hours) {
		// Stores the hours for later venue-cost updates, then sets the partner cost to fees times
		// hours, for example 50 and 2 give "100元". The venue cost and total are recomputed from
		// it.
		this.hours = hours;
		partner_order_par_cost.setText(Integer.valueOf(partner.fees) * hours
				+ "元");
		partner_order_par_venCost.setText(venuesPrice * hours + "元");
		partner_order_total.setText(getTotal() + "");
		partner_order_hours.setText(hours + "小时");
	}

}
