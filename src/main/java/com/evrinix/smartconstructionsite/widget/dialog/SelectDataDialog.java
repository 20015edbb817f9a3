/*
 * Builds a bottom-anchored options picker dialog from the pickerview library for choosing one item
 * of type T. The constructor uses a custom layout whose confirm button pushes the current
 * selection to the OnOptionsSelectListener and closes the picker. It then restyles the picker's
 * Dialog to full width, bottom gravity, a slide animation and a dimmed background. Callers pass
 * the items with setDate before show().
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;

import java.util.List;

public class SelectDataDialog<T> {

    private BaseActivity mActivity;
    private OptionsPickerBuilder mOptionsPickerBuilder;
    private final OptionsPickerView<T> mOptionsPickerView;

    public SelectDataDialog(BaseActivity activity, String title,
                            OnOptionsSelectListener optionsSelectListener) {
        mActivity = activity;
        mOptionsPickerBuilder = new OptionsPickerBuilder(mActivity, optionsSelectListener);
        mOptionsPickerBuilder.setLayoutRes(R.layout.dialog_data_select, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                // An empty title keeps the layout's own title text.
                if (!StringUtil.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the selected options to the listener given to the
                        // constructor, and then the picker is dismissed.
                        if (mOptionsPickerView != null) {
                            mOptionsPickerView.returnData();
                            mOptionsPickerView.dismiss();
                        }
                    }
                });

            }
        }).isDialog(true)
                .setOutSideCancelable(false).build();
        // This build result is the picker that every later step and method uses.
        mOptionsPickerView = mOptionsPickerBuilder.build();
        Dialog dialog = mOptionsPickerView.getDialog();
        // These flags are set on the built Dialog so that outside taps and the back key cancel it.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // Full screen width, bottom gravity and zero side margins make the content span edge
            // to edge along the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenUtil.getScreenWidth((mActivity)), FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the dialog by a factor of 0.6.
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    /**
     * Sets a single-level option list; call it before show so the wheel has items.
     */
    public void setDate(List<T> list) {
        mOptionsPickerView.setPicker(list);
    }

    public void show() {
        mOptionsPickerView.show();
    }
}
