/*
 * Draws a one-day timetable as a fixed list of slot rows, each the given height less two pixels.
 * For each slot it searches the course list for one whose "start-end" text equals ScreenUtils.Time
 * for that position, then shows that course and its site. It compares the slot's start on
 * course_date with the time the adapter was built. Slots that start later get a reminder icon and
 * open course details when tapped; the rest show a scoring label and open the evaluation screen
 * with the whole Course. All date parsing goes through one shared DateFormat and reused Calendar
 * fields.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Person_Syllabus_Details;
import com.example.personkaoqi.Syllabus_Evaluate;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Syllabus_Adapter extends BaseAdapter {
	private List<Course> list = null;
	private Activity mcontext = null;
	private LayoutInflater inflater = null;
	private int height = 0;
	private int result1 = 0;
	private int result2 = 0;
	private String course_date = null;
	/**
	 * Current time as "yyyy-MM-dd HH:mm", fixed when the adapter is built; every past-or-future
	 * test compares against it.
	 */
	private String time = null;
	private Drawable drawable = null;
	// SimpleDateFormat 是一个以与语言环境有关的方式来格式化和解析日期的具体类。它允许进行格式化（日期 -> 文本）、解析（文本 -> 日期）和规范化。
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Reused for each comparison; c2 also built the time string, so it is reset from time before
     * each use.
     */
    private Calendar c1 = Calendar.getInstance();
    private Calendar c2 = Calendar.getInstance();
    private Calendar c3 = Calendar.getInstance();

    
    public Syllabus_Adapter(Activity context, List<Course> list, int height,String date) {
		super();
		this.mcontext = context;
		this.height = height;
		inflater = LayoutInflater.from(mcontext);
		this.list = list;
		Log.i("list", list.toString());
		this.course_date=date;
		drawable = mcontext.getResources().getDrawable(R.drawable.dingwei);
		// Calendar months count from 0, hence the +1; formatTime zero-pads each part so the text
		// matches df's pattern, e.g. hour 9 and minute 5 become "09:05".
		time=c2.get(Calendar.YEAR)+"-"+formatTime(c2.get(Calendar.MONTH)+1)+"-"+formatTime(c2.get(Calendar.DATE))+" "+formatTime(c2.get(Calendar.HOUR_OF_DAY))+":"+formatTime(c2.get(Calendar.MINUTE));
	}

	@Override
	public int getCount() {
		// Always 15 slot rows, whatever the number of courses; each row finds its course by slot
		// text, not by index.
		return 15;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Handler_Sysllabus handler_sysllabus;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.person_syllabus_item, null);
			handler_sysllabus = new Handler_Sysllabus();
			handler_sysllabus.trainer_syllabus_itemrelatve = (RelativeLayout) convertView
					.findViewById(R.id.trainer_syllabus_itemrelatve);
			handler_sysllabus.trainer_syllabus_itemtext = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemtext);
			handler_sysllabus.trainer_syllabus_itemdate = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemdate);
			handler_sysllabus.trainer_syllabus_itemaddress = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemaddress);
			handler_sysllabus.trainer_syllabus_itemremind = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemremind);
			handler_sysllabus.trainer_syllabus_itemid = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemid);
			handler_sysllabus.trainer_syllabus_itemi = (TextView) convertView
					.findViewById(R.id.trainer_syllabus_itemi);
			handler_sysllabus.trainer_syllabus_relatve = (LinearLayout) convertView
					.findViewById(R.id.trainer_syllabus_relatve);
			convertView.setTag(handler_sysllabus);
		} else {
			handler_sysllabus = (Handler_Sysllabus) convertView.getTag();
		}
		// Row height comes from the caller less two pixels and is set again on every call, reused
		// rows included.
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, height - 2);
		handler_sysllabus.trainer_syllabus_itemrelatve
				.setLayoutParams(mLayoutParams);
		
		if (list.size() > 0) {
			// Each course that does not match hides the row; the first match shows the row and
			// breaks out. E.g. with three courses where only index 1 matches, index 0 hides the
			// row, index 1 shows it and stops, and index 2 is never checked. If nothing matches,
			// the row ends hidden.
			for (int i = 0; i < list.size(); i++) {
				if (ScreenUtils.Time(position).equals(
						list.get(i).getStart_time() + "-"
								+ list.get(i).getEnd_time())) {
					handler_sysllabus.trainer_syllabus_itemrelatve
							.setVisibility(View.VISIBLE);
					handler_sysllabus.trainer_syllabus_itemtext.setText(list
							.get(i).getCourse_title());
					handler_sysllabus.trainer_syllabus_itemid.setText(list
							.get(i).getCourse_id());
					// The course id and its list index are kept in the row's text views so the
					// click listener can read them back.
					handler_sysllabus.trainer_syllabus_itemi.setText(String
							.valueOf(i));
					handler_sysllabus.trainer_syllabus_itemdate
							.setText(list.get(i).getStart_time()
									+ "-"
									+ list.get(i).getEnd_time());
					// setCompoundDrawables draws with the drawable's own bounds, so they must be
					// set first; this one drawable is shared by all rows.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					// A literal "null" or empty site name clears the text and removes the pin
					// icon.
					if (list.get(i).getSite_name().equals("null")
							|| list.get(i).getSite_name().equals("")) {
						handler_sysllabus.trainer_syllabus_itemaddress
								.setText("");
						handler_sysllabus.trainer_syllabus_itemaddress
								.setCompoundDrawables(null, null, null, null);
					} else {
						handler_sysllabus.trainer_syllabus_itemaddress
								.setText(list.get(i)
										.getSite_name());
						handler_sysllabus.trainer_syllabus_itemaddress
								.setCompoundDrawables(drawable, null, null, null);
					}
					
					
					try {
						// The slot's start from ScreenUtils.TimeDuan is joined to course_date and
						// must parse with df's "yyyy-MM-dd HH:mm" pattern; a ParseException leaves
						// the colours unchanged and still ends the search.
						String date1=course_date + " " + ScreenUtils.TimeDuan(position);
						c1.setTime(df.parse(date1));
						c2.setTime(df.parse(time));
						
						// A positive result means the slot starts after the adapter was built; an
						// equal or earlier start counts as past and offers scoring.
						result1 = c1.compareTo(c2);
						if (result1 > 0) {
							handler_sysllabus.trainer_syllabus_itemrelatve
									.setVisibility(View.VISIBLE);
							handler_sysllabus.trainer_syllabus_itemrelatve
									.setBackgroundColor(mcontext.getResources()
											.getColor(R.color.trainer_sys_lv));
							handler_sysllabus.trainer_syllabus_itemremind
									.setText("");
							handler_sysllabus.trainer_syllabus_itemremind.setBackgroundResource(R.drawable.kcb_nz);
							
						} else {
							handler_sysllabus.trainer_syllabus_itemrelatve
									.setBackgroundColor(mcontext.getResources()
											.getColor(R.color.trainer_sys_fen));
							handler_sysllabus.trainer_syllabus_itemremind
									.setText("打分");
							handler_sysllabus.trainer_syllabus_itemremind
							.setBackgroundResource(R.color.lucency_white);
						}
						break;
					} catch (ParseException e) {
						e.printStackTrace();
						break;
					}
				} else {
					handler_sysllabus.trainer_syllabus_itemrelatve
							.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			handler_sysllabus.trainer_syllabus_itemrelatve
					.setVisibility(View.INVISIBLE);
		}
		// Only visible rows get a click listener; at tap time the same test is run again against
		// the same fixed time.
		if (handler_sysllabus.trainer_syllabus_itemrelatve.getVisibility() == View.VISIBLE) {
			handler_sysllabus.trainer_syllabus_relatve
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								String date2=course_date + " " + ScreenUtils.TimeDuan(position);
								c3.setTime(df.parse(date2));
								c2.setTime(df.parse(time));
								result2 = c3.compareTo(c2);
								if (result2 > 0) {
									Intent it = new Intent(mcontext,
											Person_Syllabus_Details.class);
									it.putExtra(
											"Ability_Id",
											handler_sysllabus.trainer_syllabus_itemid
													.getText().toString().trim());
									mcontext.startActivity(it);
								} else {
									// The index stored in the row selects the Course, which is
									// passed whole as a Serializable; the course date goes under
									// Ability_Id.
									Intent it = new Intent(mcontext,Syllabus_Evaluate.class);
									it.putExtra(
											"Ability_Type",
											(Serializable) list.get(Integer
													.parseInt(handler_sysllabus.trainer_syllabus_itemi
															.getText().toString())));
									Log.i("handler_sysllabus.trainer_syllabus_itemi", handler_sysllabus.trainer_syllabus_itemi.getText()+"");
									it.putExtra(
											"Ability_Id",
											course_date);
									mcontext.startActivity(it);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					});
		}

		return convertView;
	}

	private String formatTime(int t) {
		// Pads to two digits: 7 gives "07", while 12 stays "12".
		return t>=10?(""+t):("0"+t);
	}
	
	/**
	 * Holds a row's child views and is stored in the row's tag.
	 */
	class Handler_Sysllabus {
		RelativeLayout trainer_syllabus_itemrelatve;
		TextView trainer_syllabus_itemtext;
		TextView trainer_syllabus_itemid;
		TextView trainer_syllabus_itemdate;
		TextView trainer_syllabus_itemaddress;
		TextView trainer_syllabus_itemremind;
		TextView trainer_syllabus_itemi;
		LinearLayout trainer_syllabus_relatve;
	}
}
