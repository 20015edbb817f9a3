/*
 * Shows a centered DialogPlus prompt that asks for one name and reports the result through
 * OnDialogNameClickListener. The constructor inflates the layout, builds the title, hint and
 * empty-input toast text from itemName, and wires the confirm and cancel buttons. Optional setters
 * can then restyle or retitle the views before show(). Confirm refuses empty text with a toast;
 * otherwise either button dismisses the dialog and then calls the listener.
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

public class AddDepartMentDialog {
    private final DialogPlus mDialogPlus;
    private BaseActivity mActivity;
    private OnDialogNameClickListener mOnDialogNameClickListener;
    private EditText mEtName;
    private TextView mTvCancel, mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private String title;
    private String hint;
    private String toast;
    private final View mViewLine;
    /**
     * Defaults isCancel to true, so the dialog can be cancelled and shows its cancel button.
     */
    public AddDepartMentDialog(BaseActivity activity, String itemName,
                               OnDismissListener onDismissListener, OnDialogNameClickListener onDialogNameClickListener) {
        this(activity, itemName, onDismissListener, onDialogNameClickListener, true);
    }

    public AddDepartMentDialog(BaseActivity activity, String itemName,
                               OnDismissListener onDismissListener, OnDialogNameClickListener onDialogNameClickListener, boolean isCancel) {
        mActivity = activity;
        mOnDialogNameClickListener = onDialogNameClickListener;
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(mActivity);

        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_add_department));
        dialogPlusBuilder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));

        dialogPlusBuilder.setGravity(Gravity.CENTER);
        // isCancel drives two things: whether DialogPlus lets the user cancel the dialog, and, at
        // the end of the constructor, whether the cancel button is visible or GONE.
        dialogPlusBuilder.setCancelable(isCancel);
        dialogPlusBuilder.setOnDismissListener(onDismissListener);

        mDialogPlus = dialogPlusBuilder.create();
        View view = mDialogPlus.getHolderView();

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent= (TextView) view.findViewById(R.id.tv_content);
        mViewLine= view.findViewById(R.id.view_line);
        // Each of the three strings wraps itemName in fixed text. toast is kept in a field because
        // confirm reads it on every click and setTextHint can replace it.
        title = "新建" + itemName;
        hint = "请输入" + itemName + "名称";
        toast = "请输入" + itemName + "名字";
        mTvTitle.setText(title);
        mEtName = (EditText) view.findViewById(R.id.et_name);
        mEtName.setHint(hint);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows the current toast and keeps the dialog open. Otherwise it
                // dismisses and passes true with the trimmed text.
                if (StringUtil.isEmpty(mEtName.getText().toString())) {
                    mActivity.showToast(toast);
                    return;
                }
                mDialogPlus.dismiss();
                mOnDialogNameClickListener.onClick(true, mEtName.getText().toString().trim());
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPlus.dismiss();
                // Cancel reports false with a null name, so listeners should read the name only
                // when isConfirm is true.
                mOnDialogNameClickListener.onClick(false, null);
            }
        });
        mTvCancel.setVisibility(isCancel?View.VISIBLE:View.GONE);
    }

    public void setInputType(int inputType){
        mEtName.setInputType(inputType);
    }

    /**
     * Replaces the title, hint and validation toast that were built from itemName. Only toast is
     * stored, since confirm reads it at click time.
     */
    public void setTextHint(String title,String hint,String toast){
        mTvTitle.setText(title);
        mEtName.setHint(hint);
        this.toast=toast;
    }

    /**
     * Applies one color int to the title text, the divider line and the confirm text.
     */
    public void setColor(@ColorInt int parseColor) {
        mTvTitle.setTextColor(parseColor);
        mViewLine.setBackgroundColor(parseColor);
        mTvConfirm.setTextColor(parseColor);
    }

    /**
     * Asks the activity to hide the keyboard for the name field.
     */
    public void hideSoftInput(){
        if(mEtName!=null){
            mActivity.hideSoftInput(mEtName);
        }
    }

    /**
     * Makes the content text visible and sets it. Without this call the view keeps its layout
     * visibility.
     */
    public void setContent(String content){
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }
    /**
     * Exceptions from showing are printed and swallowed, so the caller carries on.
     */
    public void show() {
        try {
            mDialogPlus.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
