package com.garnetix.koqeeS;

public final class R {
    public static final class styleable {
        public static final int[] AbsSpinner = { 2130772004 };
        public static final int AbsSpinner_entries = 0;
        public static final int[] CardContainer = { android.R.attr.gravity, 2130771995 };
        public static final int CardContainer_android_gravity = 0;
        public static final int CardContainer_orientation = 1;
        public static final int[] CircleImageView = { 2130771987, 2130771988 };
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int[] Gallery = { 2130772005, 2130772007, 2130772008,
            2130772009 };
        public static final int Gallery_gravity = 0;
        public static final int Gallery_animationDuration = 1;
        public static final int Gallery_spacing = 2;
        public static final int Gallery_unselectedAlpha = 3;
        public static final int[] RoundProgressBar = { 2130771996, 2130771997,
            2130771998, 2130771999, 2130772000, 2130772001, 2130772002,
            2130772003 };
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_style = 7;
        public static final int[] RoundView = { 2130771994 };
        public static final int RoundView_starmenu = 0;
        public static final int[] SeekBarPressure = { 2130771989, 2130771990, 2130771991,
            2130771992, 2130771993 };
        public static final int SeekBarPressure_minValue = 0;
        public static final int SeekBarPressure_maxValue = 1;
        public static final int SeekBarPressure_duration = 2;
        public static final int SeekBarPressure_width = 3;
        public static final int SeekBarPressure_height = 4;
        public static final int[] WeekView = { 2130771968, 2130771969, 2130771970,
            2130771971, 2130771972, 2130771973,
            2130771974, 2130771975, 2130771976,
            2130771977, 2130771978, 2130771979,
            2130771980, 2130771981, 2130771982, 2130771983,
            2130771984, 2130771985, 2130771986 };
        public static final int WeekView_firstDayOfWeek = 0;
        public static final int WeekView_hourHeight = 1;
        public static final int WeekView_eventTextSize = 2;
        public static final int WeekView_headerColumnPadding = 3;
        public static final int WeekView_headerRowPadding = 4;
        public static final int WeekView_headerColumnTextColor = 5;
        public static final int WeekView_noOfVisibleDays = 6;
        public static final int WeekView_headerRowBackgroundColor = 7;
        public static final int WeekView_dayBackgroundColor = 8;
        public static final int WeekView_hourSeparatorColor = 9;
        public static final int WeekView_todayBackgroundColor = 10;
        public static final int WeekView_todayHeaderTextColor = 11;
        public static final int WeekView_hourSeparatorHeight = 12;
        public static final int WeekView_eventTextColor = 13;
        public static final int WeekView_eventPadding = 14;
        public static final int WeekView_dayNameLength = 16;
        public static final int WeekView_headerColumnBackground = 15;
        public static final int WeekView_overlappingEventGap = 17;
        public static final int WeekView_eventMarginVertical = 18;
    }
}
