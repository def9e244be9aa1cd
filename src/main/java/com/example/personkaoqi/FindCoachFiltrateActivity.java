/*
 * Lets the user pick coach search filters and hands them back to the caller as Intent extras.
 * onCreate wires the views and the seek-bar listeners, then queryCoachConditions fetches the
 * available options on a worker thread and posts message 0 to the handler. On the main thread, the
 * handler sets the price and age bar limits and fills six grids, each with its own
 * FindCoachFiltrateAdapter. The seek-bar listeners record the chosen ranges in string fields. The
 * filter button reads those fields and each adapter's selection, builds the result Intent and
 * finishes with result code 10.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.FindCoachFiltrateAdapter;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.SeekBarPressure;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

/**
 * 找教练筛选
 */
public class FindCoachFiltrateActivity extends Activity implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_price_left, tv_price_right;
	private ImageView iv_filtrate;
	private TextView tv_age_left, tv_age_right;
	private TextView tv_min_fee, tv_max_fee;
	private TextView tv_min_age, tv_max_age;

	private MyGridView gridView_sex, gridView_level, gridView_playhabit, gridView_district,
			gridView_constellation, gridView_bloodtype;

	private FindCoachFiltrateAdapter myAdapter_playHabit, myAdapter_sex,
			myAdapter_level, myAdapter_district, myAdapter_constellation,
			myAdapter_bloodtype;

	private Resources res;
	private String[] sexs, coach_levels, playHabits, constellations, bloodtypes;
	/**
	 * Option rows from CoachConditions, one list per grid; each is assigned in the handler just
	 * before the matching grid method builds its adapter, so a new adapter always wraps the rows
	 * from the latest query.
	 */
	List<String[]> sex_list, rank_list, playHabit_list, constellation_list,
			bloodType_list, district_list;
	private List<String> sexList, coach_levelList, playHabitList,
			constellationList, bloodtypeList;

	/**
	 * Written by the worker thread in queryCoachConditions and read by the handler after the
	 * message arrives; when it is null the handler leaves the screen unchanged.
	 */
	private CoachConditions coachConditions;
	private SeekBarPressure barPressure_price, barPressure_age;

	/**
	 * Chosen ranges as decimal strings, written only by the seek-bar listeners and copied into the
	 * result Intent; each stays null until its listener has run once.
	 */
	private String max_fees, min_fees, max_age, min_age;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_find_coach_filtrate);
		res = getResources();
		initViews();
		initData();

		// Only message 0 is handled below, so 0 is the type that loads the options into the
		// screen.
		queryCoachConditions(0);
	}

	/**
	 * Runs Class_Json.queryCoachConditions off the main thread, stores the result in
	 * coachConditions, then sends an empty message whose what is type; the view work is left to
	 * the handler, which runs on the main thread.
	 */
	public void queryCoachConditions(final int type) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				coachConditions = Class_Json.queryCoachConditions();
				handler.sendEmptyMessage(type);
			}
		}).start();
	}

	/**
	 * Created during construction of the activity, so it is bound to the main thread's looper and
	 * may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (coachConditions != null) {
					// Row 0 of the fees list holds the maximum at index 0 and the minimum at index
					// 1; for example a row of "500" and "50" labels the bar ¥50 on the left and
					// ¥500 on the right.
					String maxFee = coachConditions.getFees_list().get(0)[0];
					String minFee = coachConditions.getFees_list().get(0)[1];
					if (!"".equals(maxFee) && !"".equals(minFee)) {
						tv_price_left.setText("￥"
								+ Integer.parseInt(minFee));
						tv_price_right.setText("￥"
								+ Integer.parseInt(maxFee));
						// The empty-string check guards the parse calls. When either bound is
						// empty, the labels and the bar keep their earlier text, progress and limits.
						barPressure_price.setProgressLow(1);
						barPressure_price.setProgressHigh(501);
						Log.i("maxFee", Double.parseDouble(maxFee) + "");
						// The bar's limits come from the same strings parsed as doubles, so "500"
						// becomes 500.0 for setMax, while the labels above need whole-number text
						// for Integer.parseInt.
						barPressure_price.setMax(Double.parseDouble(maxFee));
						barPressure_price.setMin(Double.parseDouble(minFee));
					}

					// The age row uses the same order as fees: index 0 is the maximum, index 1 the
					// minimum, shown with the 岁 suffix.
					String maxAge = coachConditions.getAge_list().get(0)[0];
					String minAge = coachConditions.getAge_list().get(0)[1];
					if (!"".equals(maxAge) && !"".equals(minAge)) {
						tv_age_left.setText(Integer.parseInt(minAge) + "岁");
						tv_age_right.setText(Integer.parseInt(maxAge) + "岁");
						barPressure_age.setProgressLow(1);
						barPressure_age.setProgressHigh(101);
						barPressure_age.setMax(Double.parseDouble(maxAge));
						barPressure_age.setMin(Double.parseDouble(minAge));
					}

					// Each grid gets a fresh adapter over its list, replacing any adapter set by
					// an earlier message, so selections held by a replaced adapter are not read by
					// onClick.
					sex_list = coachConditions.getSex_list();
					sex();
					rank_list = coachConditions.getRank_list();
					level();

					playHabit_list = coachConditions.getPlay_habit_list();
					playHabit();

					constellation_list = coachConditions
							.getConstellation_list();
					constellation();

					district_list = coachConditions.getDistrict_list();
					district();

					bloodType_list = coachConditions.getBlood_type_list();
					bloodtype();
				}

				break;

			default:
				break;
			}
		};
	};

	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
		iv_filtrate.setOnClickListener(this);
		gridView_sex = (MyGridView) findViewById(R.id.gridView_sex);
		gridView_level = (MyGridView) findViewById(R.id.gridView_level);
		gridView_playhabit = (MyGridView) findViewById(R.id.gridView_playhabit);
		gridView_district = (MyGridView) findViewById(R.id.gridView_district);
		gridView_constellation = (MyGridView) findViewById(R.id.gridView_constellation);
		gridView_bloodtype = (MyGridView) findViewById(R.id.gridView_bloodtype);

		tv_price_left = (TextView) findViewById(R.id.tv_price_left);
		tv_price_right = (TextView) findViewById(R.id.tv_price_right);
		tv_age_left = (TextView) findViewById(R.id.tv_age_left);
		tv_age_right = (TextView) findViewById(R.id.tv_age_right);
		tv_min_fee = (TextView) findViewById(R.id.tv_min_fee);
		tv_max_fee = (TextView) findViewById(R.id.tv_max_fee);
		tv_min_age = (TextView) findViewById(R.id.tv_min_age);
		tv_max_age = (TextView) findViewById(R.id.tv_max_age);
		barPressure_price = (SeekBarPressure) findViewById(R.id.seek_price);
		barPressure_age = (SeekBarPressure) findViewById(R.id.seek_age);
	}

	/**
	 * Registers listeners that mirror the two bars into the min/max labels and the max_fees,
	 * min_fees, max_age and min_age fields, then sets each bar's starting positions through
	 * setProgressLowInt and setProgressHighInt.
	 */
	private void initData() {
		barPressure_price
				.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBarPressure SeekBarPressure,
							int progressLow, int progressHigh,
							int mprogressLow, int mprogressHigh, double max,
							double min) {
						// progressLow and progressHigh are used as shown values: a callback of 50
						// and 500 shows ¥50 and ¥500 and stores "50" and "500".
						tv_min_fee.setText("￥" + progressLow);
						Log.i("最小值：", "最小值：" + progressLow + "\n" + "最小刻度索引"
								+ mprogressLow + "\n");
						tv_max_fee.setText("￥" + progressHigh);

						max_fees = progressHigh + "";
						min_fees = progressLow + "";
					}
				});
		// The listener is registered before these calls, so any callback they raise already
		// updates the labels and fields.
		barPressure_price.setProgressLowInt(2);
		barPressure_price.setProgressHighInt(4);
		barPressure_age
				.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBarPressure SeekBarPressure,
							int progressLow, int progressHigh,
							int mprogressLow, int mprogressHigh, double max,
							double min) {
						tv_min_age.setText(progressLow + "岁");
						Log.i("最小值：", "最小值：" + progressLow + "\n" + "最小刻度索引"
								+ mprogressLow + "\n");
						tv_max_age.setText(progressHigh + "岁");

						max_age = progressHigh + "";
						min_age = "" + progressLow;
					}
				});
		barPressure_age.setProgressLowInt(2);
		barPressure_age.setProgressHighInt(4);
	}

	/**
	 * Each of the six grid methods wraps its option list in a new FindCoachFiltrateAdapter and
	 * attaches it; each is called only from the handler, after its list field has been set.
	 */
	private void sex() {
		myAdapter_sex = new FindCoachFiltrateAdapter(this, sex_list);
		gridView_sex.setAdapter(myAdapter_sex);
	}

	private void level() {
		myAdapter_level = new FindCoachFiltrateAdapter(this, rank_list);
		gridView_level.setAdapter(myAdapter_level);
	}

	private void playHabit() {
		myAdapter_playHabit = new FindCoachFiltrateAdapter(this, playHabit_list);
		gridView_playhabit.setAdapter(myAdapter_playHabit);
	}

	private void district() {
		myAdapter_district = new FindCoachFiltrateAdapter(this, district_list);
		gridView_district.setAdapter(myAdapter_district);
	}

	private void constellation() {
		myAdapter_constellation = new FindCoachFiltrateAdapter(this,
				constellation_list);
		gridView_constellation.setAdapter(myAdapter_constellation);
	}

	private void bloodtype() {
		myAdapter_bloodtype = new FindCoachFiltrateAdapter(this, bloodType_list);
		gridView_bloodtype.setAdapter(myAdapter_bloodtype);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Builds the result: each grid's selection becomes a comma-separated string extra, or ""
		// when its adapter or selection list is null or the selection is empty, so the caller
		// receives every filter key.
		case R.id.iv_filtrate:
			Intent data = new Intent();
			// Sex values are joined by hand with a comma after each, and the last comma is cut off
			// below; selections 1 and 2 give "1,2,", sent as "1,2".
			StringBuffer sex = new StringBuffer();
			if (myAdapter_sex != null) {
				if (myAdapter_sex.getSelectList() != null) {
					if (myAdapter_sex.getSelectList().size() > 0) {
						for (int i = 0; i < myAdapter_sex.getSelectList().size(); i++) {
							sex.append(myAdapter_sex.getSelectList().get(i)
									+ ",");
						}
					}
				}
			}
			if (sex.length() > 0) {
				data.putExtra("sex",
						sex.toString().substring(0, sex.length() - 1));
			} else {
				data.putExtra("sex", "");
			}

			if (myAdapter_level != null) {
				if (myAdapter_level.getSelectList() != null) {
					if (myAdapter_level.getSelectList().size() > 0) {
						// The other grids use the selection list's string form and drop its first
						// and last characters; a java.util list holding 1 and 2 prints "[1, 2]"
						// and is sent as "1, 2", with a space after each comma, unlike the sex
						// extra.
						String level = myAdapter_level.getSelectList()
								.toString();
						data.putExtra("level",
								level.substring(1, level.length() - 1));
					} else {
						data.putExtra("level", "");
					}
				} else {
					data.putExtra("level", "");
				}
			} else {
				data.putExtra("level", "");
			}

			if (myAdapter_playHabit != null) {
				if (myAdapter_playHabit.getSelectList() != null) {
					if (myAdapter_playHabit.getSelectList().size() > 0) {
						String playHabit = myAdapter_playHabit.getSelectList()
								.toString();
						data.putExtra("playHabit",
								playHabit.substring(1, playHabit.length() - 1));
					} else {
						data.putExtra("playHabit", "");
					}
				} else {
					data.putExtra("playHabit", "");
				}
			} else {
				data.putExtra("playHabit", "");
			}

			if (myAdapter_district != null) {
				if (myAdapter_district.getSelectList() != null) {
					if (myAdapter_district.getSelectList().size() > 0) {
						String district = myAdapter_district.getSelectList()
								.toString();
						data.putExtra("district",
								district.substring(1, district.length() - 1));
					} else {
						data.putExtra("district", "");
					}
				} else {
					data.putExtra("district", "");
				}
			} else {
				data.putExtra("district", "");
			}

			if (myAdapter_constellation != null) {
				if (myAdapter_constellation.getSelectList() != null) {
					if (myAdapter_constellation.getSelectList().size() > 0) {
						String constellation = myAdapter_constellation
								.getSelectList().toString();
						data.putExtra("constellation",
								constellation.substring(1,
										constellation.length() - 1));
					} else {
						data.putExtra("constellation", "");
					}
				} else {
					data.putExtra("constellation", "");
				}
			} else {
				data.putExtra("constellation", "");
			}

			if (myAdapter_bloodtype != null) {
				if (myAdapter_bloodtype.getSelectList() != null) {
					if (myAdapter_bloodtype.getSelectList().size() > 0) {
						String bloodtype = myAdapter_bloodtype.getSelectList()
								.toString();
						data.putExtra("bloodtype",
								bloodtype.substring(1, bloodtype.length() - 1));
					} else {
						data.putExtra("bloodtype", "");
					}
				} else {
					data.putExtra("bloodtype", "");
				}
			} else {
				data.putExtra("bloodtype", "");
			}

			// These come straight from the listener fields, so they are null if the matching bar
			// never reported a change.
			data.putExtra("max_fees", max_fees);
			data.putExtra("min_fees", min_fees);
			data.putExtra("max_age", max_age);
			data.putExtra("min_age", min_age);

			// Result code 10 is the value FindCoachListActivity checks for before it applies the
			// filters.
			setResult(10, data);
			finish();
			break;
		default:
			break;
		}
	}
}
