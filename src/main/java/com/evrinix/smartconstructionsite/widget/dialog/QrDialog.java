/*
 * Shows a centered, cancelable DialogPlus holding one image that is loaded from a URL through
 * GlideUtil. All setup happens in the constructor, so the image load starts before show() is
 * called. show() then only displays the dialog and swallows any failure.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.glide.GlideUtil;
import com.evrinix.smartconstructionsite.R;

public class QrDialog {
    private final DialogPlus mDialogPlus;
    BaseActivity mActivity;
    /**
     * Stored here, but no method in this class calls it.
     */
    private OnDialogNameClickListener mOnDialogNameClickListener;
    private final ImageView mIvQr;

    public QrDialog(BaseActivity activity, String url,
                               OnDismissListener onDismissListener, OnDialogNameClickListener onDialogNameClickListener) {
        mActivity = activity;
        mOnDialogNameClickListener = onDialogNameClickListener;
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(mActivity);

        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_qr));
        dialogPlusBuilder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));

        dialogPlusBuilder.setGravity(Gravity.CENTER);
        dialogPlusBuilder.setCancelable(true);
        dialogPlusBuilder.setOnDismissListener(onDismissListener);

        mDialogPlus = dialogPlusBuilder.create();
        View view = mDialogPlus.getHolderView();
        mIvQr = (ImageView) view.findViewById(R.id.iv_qr);
        // Loading starts at construction; the url string is passed straight to GlideUtil together
        // with the image view.
        GlideUtil.load(mIvQr,url);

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
