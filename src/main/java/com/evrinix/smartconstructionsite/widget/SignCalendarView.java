package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.utils.DimenUtil;
import com.evrinix.smartconstructionsite.R;

import java.util.Calendar;

/**
 * Month calendar: a row of week day names (日 一 … 六) and a 6 x 7 grid of days. Tapping a day
 * selects it and reports it through {@link SelectListener#select}; every month switch (and setting
 * the listener) reports the shown month through {@link SelectListener#change}. The month header
 * with its arrows lives in the hosting layout (see CalendarDialog), which drives
 * {@link #showPreviousMonth()}, {@link #showNextMonth()} and {@link #backToday()}.
 * Months passed to the listener are 1-based.
 */
public class SignCalendarView extends LinearLayout {

    /** dateState of {@link SelectListener#select}: the picked day is before today. */
    public static final int DATE_PAST = -1;
    /** dateState of {@link SelectListener#select}: the picked day is today. */
    public static final int DATE_TODAY = 0;
    /** dateState of {@link SelectListener#select}: the picked day is after today. */
    public static final int DATE_FUTURE = 1;

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    /**
     * 42 cells cover any month: at most 6 leading blanks plus 31 days is 37, so the last row may
     * stay empty.
     */
    private final TextView[] mDayViews = new TextView[ROWS * 7];
    /** First day of the shown month. */
    private final Calendar mShowMonth = Calendar.getInstance();
    /**
     * This holds the selected day with a 1-based month. The constructor and backToday always set
     * it to today, so -1 is not left in place.
     */
    private int mSelYear = -1, mSelMonth = -1, mSelDay = -1;
    private SelectListener mSelectListener;

    public interface SelectListener {
        /**
         * A day was tapped. month is 1-based; dateState is {@link #DATE_PAST}, {@link #DATE_TODAY}
         * or {@link #DATE_FUTURE}.
         */
        void select(int year, int month, int day, int dateState);

        /**
         * The shown month changed. month is 1-based; isNextMonth is true when the shown month is
         * the current month or later, i.e. the next month lies wholly in the future.
         */
        void change(int year, int month, boolean isNextMonth);
    }

    public SignCalendarView(Context context) {
        this(context, null);
    }

    public SignCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
        Calendar today = Calendar.getInstance();
        mSelYear = today.get(Calendar.YEAR);
        mSelMonth = today.get(Calendar.MONTH) + 1;
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
        // No listener exists yet, so no change() is sent here. setSelectListener sends the first
        // one.
        moveTo(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    private void initView(Context context) {
        int rowHeight = DimenUtil.dip2px(context, 40);
        int circle = DimenUtil.dip2px(context, 32);

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(getResources().getColor(R.color.color_666));
            // Width 0 with weight 1 splits the row into seven equal columns, the same as the day
            // rows.
            weekRow.addView(tv, new LayoutParams(0, rowHeight, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                FrameLayout cell = new FrameLayout(context);
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.addView(tv, new FrameLayout.LayoutParams(circle, circle, Gravity.CENTER));
                // Each cell keeps only its index. A tap turns it into a day of whatever month is
                // shown at that moment.
                final int index = r * 7 + c;
                tv.setOnClickListener(v -> onDayClick(index));
                mDayViews[index] = tv;
                row.addView(cell, new LayoutParams(0, rowHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
        // Reports the shown month at once so a header driven by change() starts filled in.
        notifyChange();
    }

    public void showPreviousMonth() {
        // Month -1 or 12 is passed on as is, and moveTo lets Calendar roll the year: January 2024
        // back gives December 2023.
        moveTo(mShowMonth.get(Calendar.YEAR), mShowMonth.get(Calendar.MONTH) - 1);
        notifyChange();
    }

    public void showNextMonth() {
        moveTo(mShowMonth.get(Calendar.YEAR), mShowMonth.get(Calendar.MONTH) + 1);
        notifyChange();
    }

    /**
     * Shows today's month with today highlighted as selected; the listener's select is not called,
     * only change.
     */
    public void backToday() {
        Calendar today = Calendar.getInstance();
        mSelYear = today.get(Calendar.YEAR);
        mSelMonth = today.get(Calendar.MONTH) + 1;
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
        moveTo(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        notifyChange();
    }

    /** month0 is 0-based and may over/underflow; Calendar normalises it. */
    private void moveTo(int year, int month0) {
        // clear() drops the time of day and any leftover fields, so only year, month and day 1
        // decide the shown month.
        mShowMonth.clear();
        mShowMonth.set(year, month0, 1);
        mShowMonth.get(Calendar.YEAR); // forces normalisation
        refresh();
    }

    private int firstCellOffset() {
        // This is the number of blank cells before day 1. SUNDAY is 1, so a month starting on
        // Sunday gives 0 and one starting on Saturday gives 6. This matches the Sunday-first
        // WEEK_NAMES.
        return mShowMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private void refresh() {
        int year = mShowMonth.get(Calendar.YEAR);
        int month = mShowMonth.get(Calendar.MONTH) + 1;
        int offset = firstCellOffset();
        int maxDay = mShowMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int red = getResources().getColor(R.color.color_ec4437);
        for (int i = 0; i < mDayViews.length; i++) {
            TextView tv = mDayViews[i];
            // For example, with offset 3, cell 3 is day 1 and cells 0-2 stay blank.
            int day = i - offset + 1;
            if (day < 1 || day > maxDay) {
                tv.setText("");
                // A blank cell loses any earlier selection circle and cannot be tapped. Its text
                // color is left alone because the text is empty.
                tv.setBackground(null);
                tv.setClickable(false);
                continue;
            }
            tv.setText(String.valueOf(day));
            tv.setClickable(true);
            // Year, month and day must all match, so at most one cell is drawn selected, and only
            // in the month that holds the selection.
            boolean selected = year == mSelYear && month == mSelMonth && day == mSelDay;
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(red);
                tv.setBackground(bg);
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setBackground(null);
                int state = dateState(year, month, day);
                // Today is red, later days are light grey, and earlier days are dark.
                tv.setTextColor(state == DATE_TODAY ? red
                        : getResources().getColor(state == DATE_FUTURE ? R.color.color_999 : R.color.color_333));
            }
        }
    }

    private void onDayClick(int index) {
        int day = index - firstCellOffset() + 1;
        // Blank cells are guarded here as well, although refresh makes them unclickable.
        if (day < 1 || day > mShowMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        // Picking a day replaces a selection made in any other month.
        mSelYear = mShowMonth.get(Calendar.YEAR);
        mSelMonth = mShowMonth.get(Calendar.MONTH) + 1;
        mSelDay = day;
        refresh();
        if (mSelectListener != null) {
            mSelectListener.select(mSelYear, mSelMonth, mSelDay, dateState(mSelYear, mSelMonth, mSelDay));
        }
    }

    /** Compares the given day (1-based month) with today. */
    private static int dateState(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        // Packing the date as yyyymmdd keeps date order as integer order: 5 March 2024 is
        // 20240305. This needs a month of 1-12 and a day of 1-31.
        int t = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
                + today.get(Calendar.DAY_OF_MONTH);
        int d = year * 10000 + month * 100 + day;
        return d < t ? DATE_PAST : (d == t ? DATE_TODAY : DATE_FUTURE);
    }

    private void notifyChange() {
        if (mSelectListener == null) {
            return;
        }
        int year = mShowMonth.get(Calendar.YEAR);
        int month = mShowMonth.get(Calendar.MONTH) + 1;
        Calendar today = Calendar.getInstance();
        // Counting months as year*12+month keeps the order across years: December 2023 is 24288
        // and January 2024 is 24289.
        boolean notBeforeThisMonth = year * 12 + month
                >= today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) + 1;
        mSelectListener.change(year, month, notBeforeThisMonth);
    }
}
