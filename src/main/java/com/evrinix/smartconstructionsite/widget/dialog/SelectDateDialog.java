/*
 * Builds a bottom-anchored date/time picker on the pickerview library, preselected at the current
 * time and limited to a date range. The convenience constructors all delegate to the five-argument
 * one. That constructor configures mTimePickerBuilder, builds mTimePickerView once, and restyles
 * the picker's dialog so it spans the screen width at the bottom with a slide animation. The
 * custom layout's confirm button hands the wheel selection to the OnTimeSelectListener and closes
 * the picker. The show overloads can move the wheels to a given date before displaying.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.ScreenUtil;
import com.evrinix.smartconstructionsite.R;

import java.util.Calendar;

/**
 * 选择日期
 */
public class SelectDateDialog {

    private BaseActivity mActivity;
    private TimePickerView mTime, mTimePickerView;
    private TimePickerBuilder mTimePickerBuilder;

    /**
     * @param type         里面为boolean数组，分别代表年月日时分秒，对应为true时，则选择器会显示对应样式。
     */
    public SelectDateDialog(BaseActivity activity, OnTimeSelectListener onTimeSelectListener, boolean[] type) {
        this(activity, onTimeSelectListener, type, null, null);
    }

    public SelectDateDialog(BaseActivity activity, OnTimeSelectListener onTimeSelectListener) {
        // Default type shows only the year, month and day wheels; hour, minute and second stay
        // hidden.
        this(activity, onTimeSelectListener, new boolean[]{true, true, true, false, false, false}, null, null);
    }

    public SelectDateDialog(BaseActivity activity, OnTimeSelectListener onTimeSelectListener, Calendar startDate, Calendar endDate) {
        this(activity, onTimeSelectListener, new boolean[]{true, true, true, false, false, false}, startDate, endDate);
    }

    public SelectDateDialog(BaseActivity activity, OnTimeSelectListener onTimeSelectListener, boolean[] type,
                            Calendar startDate, Calendar endDate) {
        mActivity = activity;
        mTimePickerBuilder = new TimePickerBuilder(activity, onTimeSelectListener);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // If either bound is null, both are replaced, so a single supplied bound is ignored. For a
        // current year Y, the range becomes Y-100 to Y+100 on today's month and day.
        if (null == startDate || null == endDate) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            startDate = Calendar.getInstance();
            // Calendar.set(year, month, date) changes only those fields, so the time of day from
            // getInstance is kept.
            startDate.set(year - 100, month, day);

            endDate = Calendar.getInstance();
            endDate.set(year + 100, month, day);
        }

        mTimePickerBuilder.setDate(selectedDate)//设置默认选中的时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.dialog_date_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        //完成按钮
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field is assigned only after build returns, so this check
                                // covers any click that arrives before that assignment.
                                if (mTimePickerView != null) {
                                    // returnData reads the wheels and passes the chosen date to
                                    // the OnTimeSelectListener given to the builder; dismiss then
                                    // closes the picker.
                                    mTimePickerView.returnData();
                                    mTimePickerView.dismiss();
                                }
                            }
                        });
                    }
                })
                .setContentTextSize(17)//设置滚轮文字大小
                .setType(type)//设置选择器样式
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.5f)//行间距
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(mActivity.getResources().getColor(R.color.color_eff0f4))//设置分割线的颜色
                .isCyclic(true)//是否循环滚动
                .isDialog(true);//以对话框形式显示

        mTimePickerView = mTimePickerBuilder.build();

        // isDialog(true) makes the picker live inside a Dialog; the null check skips the restyling
        // if none was created.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            // Full screen width with bottom gravity and zero side margins replaces the container's
            // default layout, so the sheet fills the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(mActivity),
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom
                // A dim amount of 0.6 darkens the screen behind the sheet to 60%.
                window.setDimAmount(0.6f);
            }
        }
    }

    public void setDate(Calendar date) {
        mTimePickerBuilder.setDate(date);
    }

    /**
     * A null date leaves the wheels where they were: at the current time at first, or at the last
     * date set.
     */
    public void show(Calendar date) {
        if (date != null) mTimePickerView.setDate(date);
        mTimePickerView.show();
    }

    /**
     * The passed view is handed back to the OnTimeSelectListener with the selection, so one
     * listener can tell which field opened the picker.
     */
    public void show(Calendar date, View view) {
        if (date != null) mTimePickerView.setDate(date);
        mTimePickerView.show(view);
    }
}
