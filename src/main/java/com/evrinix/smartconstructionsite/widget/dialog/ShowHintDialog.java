/*
 * Shows a centred dialog asking the user to type a name. The constructor's name argument is placed
 * into the title, the input hint and the empty-input toast. Confirm with text dismisses and
 * reports (true, trimmed text); confirm with empty input only shows the toast and stays open.
 * Cancel dismisses and reports (false, null). setTextHint and setColor adjust the texts and tint
 * afterwards.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;

public class ShowHintDialog {

    BaseActivity mActivity;
    private final DialogPlus mDialogPlus;
    TextView mTvTitle;
    EditText mEtName;
    TextView mTvCancel, mTvConfirm;
    private final View mViewLine;
    private String title, hint, toast;
    private OnDialogNameClickListener mOnDialogNameClickListener;

    public ShowHintDialog(BaseActivity activity, String name, OnDismissListener onDismissListener, OnDialogNameClickListener onDialogNameClickListener) {
        mActivity = activity;
        mOnDialogNameClickListener = onDialogNameClickListener;

        DialogPlusBuilder builder = DialogPlus.newDialog(mActivity);
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_show_hint);
        builder.setContentHolder(viewHolder);
        builder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(true);
        builder.setOnDismissListener(onDismissListener);

        mDialogPlus = builder.create();
        View view = mDialogPlus.getHolderView();

        mTvTitle = view.findViewById(R.id.tv_title);
        mViewLine = view.findViewById(R.id.view_line);
        // With name "N", the title reads 新建N, the hint 请输入N名称 and the toast 请输入N名字.
        title = "新建" + name;
        hint = "请输入" + name + "名称";
        toast = "请输入" + name + "名字";
        mTvTitle.setText(title);
        mEtName = view.findViewById(R.id.et_name);
        mEtName.setHint(hint);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed text, so input of only spaces passes and
                // the listener receives an empty string after trim.
                if (StringUtil.isEmpty(mEtName.getText().toString())) {
                    mActivity.showToast(toast);
                } else {
                    // The dialog is dismissed before the listener runs, so the callback may open
                    // another dialog freely.
                    mDialogPlus.dismiss();

                    mOnDialogNameClickListener.onClick(true, mEtName.getText().toString().trim());
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPlus.dismiss();

                // Cancel always reports a null name, so listeners must check the boolean before
                // using the text.
                mOnDialogNameClickListener.onClick(false, null);
            }
        });
    }

    /**
     * Overrides the constructor's three texts; only the toast is stored, because it is read again
     * at confirm time.
     */
    public void setTextHint(String title, String hint, String toast) {
        mTvTitle.setText(title);
        mEtName.setHint(hint);
        this.toast = toast;
    }

    /**
     * One color is applied to the title, the divider line and the confirm button, leaving cancel
     * unchanged.
     */
    public void setColor(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        mViewLine.setBackgroundColor(color);
        mTvConfirm.setTextColor(color);
    }


    public void hideSoftInput() {
        if (mEtName != null) mActivity.hideSoftInput(mEtName);
    }


    public void show() {
        // Any exception from show is printed and swallowed, so the dialog simply does not appear.
        try {
            mDialogPlus.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
