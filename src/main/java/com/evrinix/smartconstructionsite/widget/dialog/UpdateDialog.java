/*
 * Shows a centred update prompt built from the download_dialog layout, with a title, body text,
 * confirm and cancel views and a progress bar that callers reach through getDownPb. The
 * constructor inflates the layout, caches its views, wires both buttons to one OnUpdateListener
 * callback and sizes the window, so the views exist before any setter runs. The chainable setters
 * write text into the cached views. The listener may be set at any time, since each click reads
 * the field when it happens.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.evrinix.smartconstructionsite.R;

public class UpdateDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvOk;
    private TextView mTvCancel;
    private ProgressBar mDownPb;
    private BaseActivity mActivity;
    private OnUpdateListener mOnUpdateListener;

    public ProgressBar getDownPb() {
        return mDownPb;
    }

    public UpdateDialog(BaseActivity activity) {
        super(activity, R.style.edit_Dialog);
        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.download_dialog, null);
        setContentView(view);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvOk = view.findViewById(R.id.tv_ok);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mDownPb = view.findViewById(R.id.down_pb);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored; confirm reports true and cancel
                // reports false through the same callback.
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdateClick(true);
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdateClick(false);
                }
            }
        });
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        layoutParams.gravity = Gravity.CENTER;
        // The window spans the full screen width. The decor padding below then insets the content
        // by 20 dp left and right and 5 dp top and bottom, converted to pixels for this display.
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(DimenUtil.dip2px(mActivity, 20.0F),
                DimenUtil.dip2px(mActivity, 5.0F),
                DimenUtil.dip2px(mActivity, 20.0F),
                DimenUtil.dip2px(mActivity, 5.0F));
    }

    /**
     * Swapping a view here only changes where the text setters write; the click listeners stay on
     * the views found in the constructor.
     */
    public void setTvTitle(TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }

    public void setTvContent(TextView mTvContent) {
        this.mTvContent = mTvContent;
    }

    public void setTvOk(TextView mTvOk) {
        this.mTvOk = mTvOk;
    }

    public void setTvCancel(TextView mTvCancel) {
        this.mTvCancel = mTvCancel;
    }

    /**
     * Returns this so calls chain, e.g. setTitle(..).setContent(..).setOk(..) before show().
     */
    public UpdateDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public UpdateDialog setOk(String ok) {
        mTvOk.setText(ok);
        return this;
    }

    public UpdateDialog setCancel(String cancel) {
        mTvCancel.setText(cancel);
        return this;
    }

    public UpdateDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        /**
         * isOk is true from the confirm view and false from the cancel view.
         */
        void onUpdateClick(boolean isOk);
    }
}
