/*
 * Shows a centered, cancelable DialogPlus with a title, a message and confirm/cancel buttons,
 * reporting the choice to an optional OnDialogClickListener. The short constructor supplies fixed
 * confirm and cancel captions. show() delays the actual display by 300 ms on the main looper.
 * showSingle() hides the cancel button and then does the same.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;

public class HintDialog {
    BaseActivity mActivity;
    TextView mTvTitle;
    TextView mTvName;
    TextView mTvCancel;
    TextView mTvConfirm;
    private final DialogPlus mDialogPlus;
    private OnDialogClickListener mOnDialogClickListener;

    public HintDialog(BaseActivity activity, String title, String message, OnDismissListener onDismissListener,
                      OnDialogClickListener onDialogClickListener) {
        // Fills in the default confirm and cancel captions.
        this(activity, title, message, "确定", "取消", onDismissListener, onDialogClickListener);
    }

    public HintDialog(BaseActivity activity, String title, String message, String confirmText, String cancelText,
                      OnDismissListener onDismissListener, OnDialogClickListener onDialogClickListener) {
        mActivity = activity;
        mOnDialogClickListener = onDialogClickListener;
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(mActivity);
        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_hint));
        dialogPlusBuilder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));

        dialogPlusBuilder.setGravity(Gravity.CENTER);
        dialogPlusBuilder.setCancelable(true);
        dialogPlusBuilder.setOnDismissListener(onDismissListener);
        mDialogPlus = dialogPlusBuilder.create();

        View view = mDialogPlus.getHolderView();

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvName.setText(message);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        mTvConfirm.setText(confirmText);
        mTvCancel.setText(cancelText);

        // Dismisses before notifying. The listener may be null, in which case the click only
        // closes the dialog.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPlus.dismiss();
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClick(true);
                }
            }
        });
        // Same as confirm, but reports false.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPlus.dismiss();
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClick(false);
                }
            }
        });
    }

    /**
     * Posts to the main looper, so it can be called from any thread. The dialog appears about 300
     * ms later, not during this call.
     */
    public void show() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialogPlus.show();
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding cancel is never undone, so any later show() on this instance also has only the
     * confirm button.
     */
    public void showSingle() {
        try {
            mTvCancel.setVisibility(View.GONE);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
