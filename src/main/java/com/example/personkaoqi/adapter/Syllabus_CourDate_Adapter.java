/*
 * One adapter drives three grids, and the type string passed in picks which: "DATE" for the date
 * header, "CONTENT" for the course cells and "TIME" for the time column. The constructor prepares
 * state for that mode only, and getCount, getItem and getView branch on the same string, so the
 * three must stay in step. Each mode reads only the fields its own constructor branch filled.
 * getView inflates one shared cell layout for every mode, keeps its views in a ViewHolder stored
 * as the view's tag, and then binds the cell by mode.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.enity.Sysllabus;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 课表的课程日期和课程内容的适配器
 */
public class Syllabus_CourDate_Adapter extends BaseAdapter {
	Sysllabus sysllabus;
	Activity context;
	String type;
	LayoutInflater inflater;
	Drawable imgBottom = null;
	ViewHolder holder;
	String todayDate = "";


	public Syllabus_CourDate_Adapter(Activity mcontext, Sysllabus sysllabus,
			String mtype, String mtodaydate) {
		this.sysllabus = sysllabus;
		this.context = mcontext;
		inflater = mcontext.getLayoutInflater();
		this.type = mtype;
		if ("DATE".equals(type)) {
			// The null at index 0 becomes the month header cell, so real dates start at position
			// 1; this changes the caller's Sysllabus list, and each DATE construction on the same
			// list inserts one more null.
			sysllabus.datelist.add(0, null);
			this.todayDate = mtodaydate;
		} else if ("CONTENT".equals(type)) {
			// Loaded once and bounded here, because setCompoundDrawables draws nothing for a
			// drawable whose bounds were never set.
			imgBottom = context.getResources().getDrawable(
					R.drawable.courseitembottom);
			imgBottom.setBounds(0, 0, imgBottom.getMinimumWidth(),
					imgBottom.getMinimumHeight());

			object = sysllabus.object;
		} else if("TIME".equals(type))
		{
			Cour_Detail_timelist = mcontext.getResources().getStringArray(
					R.array.Cour_Detail_timelist);
		}
	}

	@Override
	public int getCount() {
		if ("DATE".equals(type)) {
			return sysllabus.datelist.size();
		} else if ("CONTENT".equals(type)) {
			// Fixed grid of 16 × 7 = 112 cells, so object must hold at least 112 entries or
			// getItem and getView go out of range.
			return 16 * 7;
		}
		else
		{
			return Cour_Detail_timelist.length;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		if ("DATE".equals(type)) {
			return sysllabus.datelist.get(position);
		} else if ("CONTENT".equals(type)) {
			return object[position];
		}else
		{
			return null;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.syllabus_course_item_griveitem, null);
			holder = new ViewHolder();
			holder.syllabus_gridtextTop = (TextView) convertView
					.findViewById(R.id.syllabus_gridtextTop);
			holder.syllabus_gridtextbottom = (TextView) convertView
					.findViewById(R.id.syllabus_gridtextbottom);
			holder.syllabus_gridRelative = (RelativeLayout) convertView
					.findViewById(R.id.syllabus_gridRelative);
			// The layout's own colours are saved before CONTENT or TIME changes them, so TIME can
			// put them back on a recycled cell at positions below 6.
			holder.defaultTopColors = holder.syllabus_gridtextTop.getTextColors();
			holder.defaultBottomColors = holder.syllabus_gridtextbottom.getTextColors();
			if("CONTENT".equals(type)||"TIME".equals(type)){
				if("CONTENT".equals(type))
				{
					holder.syllabus_gridtextbottom.setTextColor(context.getResources().getColor(R.color.white));
					holder.syllabus_gridtextTop.setTextColor(context.getResources().getColor(R.color.white));	
				}
				// 设置item的高度
				ViewGroup.LayoutParams params = holder.syllabus_gridRelative
						.getLayoutParams();
				// Each CONTENT or TIME cell is one seventh of the screen height, whatever its
				// text.
				params.height = ScreenUtils.getScreenHeight(context) / 7;
				holder.syllabus_gridRelative.setLayoutParams(params);
			}
			else if ("DATE".equals(type)) {
				holder.syllabus_gridtextImage = (ImageView) convertView
						.findViewById(R.id.syllabus_gridtextImage);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if ("DATE".equals(type)) {
			item = sysllabus.datelist.get(position);
			if (position == 0) {
				// The month comes from the first real date, characters 5–6 of a yyyy-MM-dd string:
				// "03" parses to 3 and shows "3月". This needs at least two entries in datelist.
				holder.syllabus_gridtextTop
						.setText(Integer
								.valueOf(
										sysllabus.datelist.get(1).substring(5, 7)
												.toString()).toString()
								+ "月");
				holder.syllabus_gridtextbottom
						.setText("");
				holder.syllabus_gridtextImage.setVisibility(View.VISIBLE);
				// The background is cleared because a recycled cell may still show today's green.
				holder.syllabus_gridRelative.setBackground(null);
			} else {
				// Plain string equality, so todayDate must use exactly the same format as the list
				// entries to be highlighted.
				if(todayDate.equals(item)){
					holder.syllabus_gridRelative.setBackgroundColor(context.getResources().getColor(R.color.course_datebg_green));
				}else
				{
					holder.syllabus_gridRelative.setBackground(null);
				}
				holder.syllabus_gridtextTop
						.setText(ScreenUtils.getWeek(item));
				holder.syllabus_gridtextImage.setVisibility(View.GONE);
				// Day of month from characters 8–9; Integer.valueOf drops the leading zero, so
				// "07" shows as "7".
				holder.syllabus_gridtextbottom
						.setText(Integer.valueOf(
								item.substring(8, 10).toString()).toString());
			}
		} else if ("CONTENT".equals(type)) 
		{

			course = (Course) object[position];

			// A cell counts as a course only if course_id is non-null, non-empty and not the
			// literal text "null"; any other cell is drawn blank and transparent.
			if (course.course_id != null && !"".equals(course.course_id)
					&& !"null".equals(course.course_id)) {
				// "0"/"0" means attended and evaluated (blue), "0"/"1" means attended but not
				// evaluated (yellow), and any other pair, null included, means not attended
				// (green).
				if ("0".equals(course.is_attend)
						&& "0".equals(course.is_evaluate)) {
					holder.syllabus_gridtextTop.setText("已上课");
					holder.syllabus_gridtextbottom.setText("已评价");
					holder.syllabus_gridRelative
							.setBackgroundColor(context.getResources()
									.getColor(R.color.course_mainpage_blue));
				} else if ("0".equals(course.is_attend)
						&& "1".equals(course.is_evaluate)) {
					holder.syllabus_gridtextTop.setText("已上课");
					holder.syllabus_gridtextbottom.setText("未评价");
					holder.syllabus_gridRelative
							.setBackgroundColor(context.getResources()
									.getColor(R.color.course_mainpage_yellow));
				} else {
					holder.syllabus_gridtextTop.setText("未上课");
					holder.syllabus_gridtextbottom.setText("未评价");
					holder.syllabus_gridtextbottom.setCompoundDrawables(null,
							null, null, imgBottom);

					holder.syllabus_gridRelative
							.setBackgroundColor(context.getResources()
									.getColor(R.color.course_mainpage_green));
				}
				holder.syllabus_gridtextbottom.setCompoundDrawables(null,
						null, null, imgBottom);
			} else {
				holder.syllabus_gridtextTop.setText("");
				holder.syllabus_gridtextbottom.setText("");
				holder.syllabus_gridRelative.setBackgroundColor(context
						.getResources().getColor(R.color.lucency_white));
				// The bottom drawable is cleared so a recycled course cell does not carry it into
				// an empty slot.
				holder.syllabus_gridtextbottom.setCompoundDrawables(null, null,
						null, null);
			}
		} 
		else 
		{
				if (position < 6) {
					// Positions 6 and above paint both texts blue, so a view recycled from there
					// needs its default colours back.
					holder.syllabus_gridtextTop.setTextColor(holder.defaultTopColors);
					holder.syllabus_gridtextbottom.setTextColor(holder.defaultBottomColors);
				}
				if(position == 0)
				{
					holder.syllabus_gridtextTop.setText("上午");
				}
				else if (6 == position)
				{
					holder.syllabus_gridtextTop.setTextColor(context.getResources().getColor(R.color.course_timetext_blue));
					holder.syllabus_gridtextbottom.setTextColor(context.getResources().getColor(R.color.course_timetext_blue));
					holder.syllabus_gridtextTop.setText("下午");
				}
				else if (position > 6){
					 holder.syllabus_gridtextTop.setText("");
					holder.syllabus_gridtextbottom.setTextColor(context.getResources().getColor(R.color.course_timetext_blue));
				}
				else
				{
					holder.syllabus_gridtextTop.setText("");
				}
				// Every TIME cell takes its bottom text from the string array at the same index,
				// so the array length is also the cell count.
				holder.syllabus_gridtextbottom.setText(Cour_Detail_timelist[position]);
		}
		return convertView;
	}

	/**
	 * Filled once per inflated view; the image is looked up only in DATE mode, so only DATE
	 * binding may touch it.
	 */
	class ViewHolder {
		TextView syllabus_gridtextTop, syllabus_gridtextbottom;
		ImageView syllabus_gridtextImage;
		RelativeLayout syllabus_gridRelative;
		ColorStateList defaultTopColors, defaultBottomColors;
	}

	/**
	 * Working fields shared across getView calls; each one is overwritten before it is read in the
	 * same call.
	 */
	Course course;
	String item;
	String[] Cour_Detail_timelist;
	Object[] object;
}
