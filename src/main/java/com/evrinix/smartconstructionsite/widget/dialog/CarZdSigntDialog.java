/*
 * Shows a centered, cancelable DialogPlus with two text inputs and reports them through
 * OnDialogZdSignClickListener. One input is a name; the other is held in mEtDqlc. The constructor
 * builds the title, hint and toast text from itemName and wires the buttons, and optional setters
 * restyle the views before show(). Confirm requires both fields to be non-empty before it
 * dismisses and hands both trimmed values to the listener. Cancel dismisses and reports false with
 * nulls.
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

public class CarZdSigntDialog {
    private final DialogPlus mDialogPlus;
    private BaseActivity mActivity;
    private OnDialogZdSignClickListener mDialogZdSignClickListener;
    private EditText mEtName;
    /**
     * Second required input. No setter touches it, so its hint comes from the layout.
     */
    private final EditText mEtDqlc;
    private TextView mTvCancel, mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private String title;
    private String hint;
    private String toast;
    private final View mViewLine;
    public CarZdSigntDialog(BaseActivity activity, String itemName,
                            OnDismissListener onDismissListener, OnDialogZdSignClickListener onDialogZdSignClickListener) {
        mActivity = activity;
        mDialogZdSignClickListener = onDialogZdSignClickListener;
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(mActivity);

        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_car_zd_sign));
        dialogPlusBuilder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));

        dialogPlusBuilder.setGravity(Gravity.CENTER);
        dialogPlusBuilder.setCancelable(true);
        dialogPlusBuilder.setOnDismissListener(onDismissListener);

        mDialogPlus = dialogPlusBuilder.create();
        View view = mDialogPlus.getHolderView();

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent= (TextView) view.findViewById(R.id.tv_content);
        mViewLine= view.findViewById(R.id.view_line);
        // Only the name field's texts derive from itemName. toast stays a field because confirm
        // reads it on each click and setTextHint may replace it.
        title = "新建" + itemName;
        hint = "请输入" + itemName + "名称";
        toast = "请输入" + itemName + "名字";
        mTvTitle.setText(title);
        mEtName = (EditText) view.findViewById(R.id.et_name);
        mEtDqlc = (EditText) view.findViewById(R.id.et_dqlc);
        mEtName.setHint(hint);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order. An empty name shows toast first; an empty second field
                // then shows its own fixed message. Either case keeps the dialog open.
                if (StringUtil.isEmpty(mEtName.getText().toString())) {
                    mActivity.showToast(toast);
                    return;
                }
                if (StringUtil.isEmpty(mEtDqlc.getText().toString())) {
                    mActivity.showToast("请输入当前里程数");
                    return;
                }
                mDialogPlus.dismiss();
                // Both values are trimmed here, after the emptiness checks.
                mDialogZdSignClickListener.onClick(true, mEtName.getText().toString().trim(),mEtDqlc.getText().toString().trim());
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPlus.dismiss();
                // Cancel passes null for both values, so they are meaningful only when isConfirm
                // is true.
                mDialogZdSignClickListener.onClick(false, null,null);
            }
        });

    }

    /**
     * Affects only the name field, not the second input.
     */
    public void setInputType(int inputType){
        mEtName.setInputType(inputType);
    }

    /**
     * Changes the title, the name hint and the name-missing toast. The second field's message
     * stays fixed.
     */
    public void setTextHint(String title,String hint,String toast){
        mTvTitle.setText(title);
        mEtName.setHint(hint);
        this.toast=toast;
    }

    /**
     * Applies one color to the title text, the divider and the confirm text.
     */
    public void setColor(@ColorInt int parseColor) {
        mTvTitle.setTextColor(parseColor);
        mViewLine.setBackgroundColor(parseColor);
        mTvConfirm.setTextColor(parseColor);
    }

    /**
     * Hides the keyboard through the activity for the name field only.
     */
    public void hideSoftInput(){
        if(mEtName!=null){
            mActivity.hideSoftInput(mEtName);
        }
    }

    /**
     * Reveals and fills the content text, which otherwise keeps its layout visibility.
     */
    public void setContent(String content){
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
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
}
