/*
 * Wraps a SignCalendarView in a cancelable DialogPlus with month arrows and a today button. The
 * calendar reports day picks and month changes to the caller's SelectListener. Month changes also
 * refresh the month label and the right arrow's drawable. Arrow and today clicks arrive at this
 * class's onClick, which tells the calendar to move.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.SignCalendarView.SelectListener;

public class CalendarDialog implements View.OnClickListener {
    private final DialogPlus mDialogPlus;
    BaseActivity mActivity;
    private LinearLayout mLineMonth;
    private ImageView mIvMonthLeft;
    private TextView mTvMonth;
    private ImageView mIvMonthRight;
    private SignCalendarView mSignCalendarView;
    private TextView mTvToday;
    private SelectListener mSelectListener;

    public CalendarDialog(BaseActivity activity, OnDismissListener onDismissListener,
                          SelectListener selectListener) {
        // Centers the dialog; the other constructor accepts any Gravity value.
        this(activity, onDismissListener, selectListener, Gravity.CENTER);
    }

    public CalendarDialog(BaseActivity activity, OnDismissListener onDismissListener,
                          SelectListener selectListener, int gravity) {
        mActivity = activity;
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(mActivity);
        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_calendar_view));
        dialogPlusBuilder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));
        dialogPlusBuilder.setGravity(gravity);
        dialogPlusBuilder.setCancelable(true);
        dialogPlusBuilder.setOnDismissListener(onDismissListener);
        mDialogPlus = dialogPlusBuilder.create();

        View view = mDialogPlus.getHolderView();
        mSelectListener = selectListener;
        mLineMonth = (LinearLayout) view.findViewById(R.id.line_month);
        mIvMonthLeft = (ImageView) view.findViewById(R.id.iv_month_left);
        mTvMonth = (TextView) view.findViewById(R.id.tv_month);
        mIvMonthRight = (ImageView) view.findViewById(R.id.iv_month_right);
        mTvToday = (TextView) view.findViewById(R.id.tv_today);
        mSignCalendarView = (SignCalendarView) view.findViewById(R.id.sign_calendar_view);
        // Wraps the caller's listener so that a null listener is tolerated.
        mSignCalendarView.setSelectListener(new SelectListener() {
            @Override
            public void select(int year, int month, int day, int dateState) {
                // Passes the year, month, day and dateState from the calendar through unchanged.
                if (selectListener != null) {
                    selectListener.select(year, month, day, dateState);
                }
            }

            @Override
            public void change(int year, int month, boolean isNextMonth) {
                // The label and arrow updates sit inside the null check, so they change only when
                // a listener was given.
                if (selectListener != null) {
                    selectListener.change(year, month, isNextMonth);
                    // Pads the year to four digits and the month to two, separated by a slash, so
                    // month 3 prints as 03.
                    mTvMonth.setText(String.format("%04d/%02d", year, month));
                    // isNextMonth true selects the gray right arrow; false selects the red one.
                    mIvMonthRight.setImageResource(isNextMonth ? R.drawable.right_gray : R.drawable.right_red);
                }
            }
        });

        mIvMonthLeft.setOnClickListener(this);
        mIvMonthRight.setOnClickListener(this);
        mTvToday.setOnClickListener(this);

    }

    /**
     * Closes the dialog from code; DialogPlus then notifies the OnDismissListener passed to the
     * constructor.
     */
    public void dismiss(){
        mDialogPlus.dismiss();
    }
    /**
     * Show failures are printed and swallowed.
     */
    public void show() {
        try {
            mDialogPlus.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_month_left:
                mSignCalendarView.showPreviousMonth();
                break;
            case R.id.iv_month_right:
                mSignCalendarView.showNextMonth();
                break;
            case R.id.tv_today:
                mSignCalendarView.backToday();
                break;
        }
    }
}
