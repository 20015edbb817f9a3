/*
 * Builds and shows DialogPlus dialogs from library layouts: a two-choice bottom sheet, a hint with
 * optional confirm and cancel buttons, a centered two-option picker and an edit dialog, plus a
 * runtime check for storage and camera permissions. Each dialog method inflates its content
 * holder, looks up views by id, wires click listeners that call back through DialogListener or the
 * caller's own listeners, then shows the dialog. No state is kept between calls.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.R;
import com.dalvato.library.widget.IconTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class DialogPlusUtil{


    /**
     * Uses the default Chinese title and option labels; the album option fires onConfim and the
     * camera option fires onCancel.
     */
    public static void showSelectorDialog(Context context,final DialogListener alertDialogListener){
        showSelectorDialog(context,"选择照片来源","相册","拍照",alertDialogListener);
    }

    /**
     * The picture option reports through onConfim and the camera option through onCancel, so
     * callers tell the two sources apart by which callback fires; closing the sheet by cancelling
     * goes through neither callback.
     */
    public static void showSelectorDialog(Context context, String title, String picContent, String cameraContent,final DialogListener alertDialogListener){
        final DialogPlusBuilder dialog=DialogPlus.newDialog(context);
        dialog.setContentHolder(new ViewHolder(R.layout.dialog_select_pic));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        // create() builds the dialog so its holder view exists and its children can be looked up
        // before show().
        final DialogPlus dialogPlus=dialog.create();
        View view=dialogPlus.getHolderView();
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvPic=view.findViewById(R.id.tv_pic);
        TextView tvCameraPic=view.findViewById(R.id.tv_camera);
        tvTitle.setText(title);
        tvPic.setText(picContent);
        tvCameraPic.setText(cameraContent);
        tvPic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Dismisses before the callback so the sheet closes even when the listener is
                // null.
                dialogPlus.dismiss();
                if(alertDialogListener!=null){
                    alertDialogListener.onConfim();
                }
            }
        });
        tvCameraPic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                dialogPlus.dismiss();
                if(alertDialogListener!=null){
                    alertDialogListener.onCancel();
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * 确认，取消按钮都显示
     * @param title
     * @param content
     * @param onOkListener
     * @param onCancelListener
     */
    public static DialogPlus showHint(Context context, String title, String content, View.OnClickListener onOkListener, View.OnClickListener onCancelListener){
        // Delegates with default confirm and cancel labels; each button appears only if its
        // listener is non-null.
        return showHint(context,title,content,"确定",onOkListener,"取消",onCancelListener);
    }
    /**
     * 只显示，取消按钮
     */
    public static DialogPlus showHint(Context context, String title, String content, View.OnClickListener onCancelListener){
        // Passing null ok text and listener hides the confirm button, leaving a single button with
        // a default label.
        return showHint(context,title,content,null,null,"知道了",onCancelListener);
    }
    /**
     * 只显示，取消按钮
     */
    public static DialogPlus showHint(Context context, String title, String content, String cancelText, View.OnClickListener onCancelListener){
        return showHint(context,title,content,null,null,cancelText,onCancelListener);
    }

    /**
     * A button is shown only when both its text and its listener are present; otherwise it is set
     * to GONE, so passing null for either hides it. The dialog is returned after show() so callers
     * can dismiss it from their listeners, since the button listeners are set as given and nothing
     * here dismisses on click.
     */
    public static DialogPlus showHint(Context context, String title, String content, String okContent, View.OnClickListener onOkListener, String cancelText, View.OnClickListener onCancelListener){
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.common_dialog));
        dialogPlusBuilder.setContentBackgroundResource(R.drawable.connor_solid_color_trancelate);
        dialogPlusBuilder.setGravity(Gravity.BOTTOM);
        dialogPlusBuilder.setCancelable(true);
        final DialogPlus dialogPlus=dialogPlusBuilder.create();
        View view=dialogPlus.getHolderView();
        IconTextView itvIcon=view.findViewById(R.id.itv_icon);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvOk=view.findViewById(R.id.tv_ok);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        // The content is parsed as HTML into the icon text view; when StringUtil.isEmpty reports
        // it empty, that view keeps its layout text.
        if(!StringUtil.isEmpty(content)){
            itvIcon.setText(Html.fromHtml(content));
        }
        // Example: showHint(ctx, t, c, listener) passes null okContent, so this check fails and
        // the confirm button is hidden.
        if(!StringUtil.isEmpty(okContent)&& onOkListener!=null){
            tvOk.setText(okContent);
            tvOk.setOnClickListener(onOkListener);
        }else{
            tvOk.setVisibility(View.GONE);
        }
        if(!StringUtil.isEmpty(cancelText)&& onCancelListener!=null){
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(onCancelListener);
        }else{
            tvCancel.setVisibility(View.GONE);
        }
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Centered picker with two options: tv_nan maps to onConfim and tv_nv to onCancel.
     */
    public static void showSexDialog(Context context, final DialogListener dialogListener){
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_sex));
        dialogPlusBuilder.setContentBackgroundResource(R.drawable.connor_solid_color_trancelate);
        dialogPlusBuilder.setGravity(Gravity.CENTER);
        dialogPlusBuilder.setCancelable(true);
        final DialogPlus dialogPlus=dialogPlusBuilder.create();
        View view=dialogPlus.getHolderView();
        view.findViewById(R.id.tv_nan).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(dialogListener!=null){
                    dialogListener.onConfim();
                    dialogPlus.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_nv).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(dialogListener!=null){
                    dialogListener.onCancel();
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * Unlike the other builders this is an instance method. The confirm and cancel buttons each
     * call their callback first, then dismiss, whether or not a listener is given.
     */
    public DialogPlus showReportDialog(Context context, String title, final DialogListener dialogListener){
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(R.layout.dialog_edit));
        dialogPlusBuilder.setContentBackgroundResource(R.drawable.connor_solid_color_trancelate);
        dialogPlusBuilder.setGravity(Gravity.BOTTOM);
        dialogPlusBuilder.setCancelable(true);
        final DialogPlus dialogPlus=dialogPlusBuilder.create();
        View view=dialogPlus.getHolderView();
        final EditText edText=view.findViewById(R.id.et_edit);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvOk=view.findViewById(R.id.tv_ok);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        tvOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(dialogListener!=null){
                    dialogListener.onConfim();
                }
                dialogPlus.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(dialogListener!=null){
                    dialogListener.onCancel();
                }
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }



    /**
     * Two-way callback shared by the selector, picker and edit dialogs; which choice each method
     * means depends on the dialog that calls it.
     */
    public interface DialogListener{
        void onConfim();
        void onCancel();
    }

    /**
     * When storage read and camera are already granted, onSuccess fires at once with no prompt or
     * toast; otherwise a runtime request is started and the result arrives later through onGranted
     * or onDenied, each showing a toast before its callback.
     */
    public static void showPicWithPermissions(final AppCompatActivity activity, final OnPermissionsCheckListener onPermissionsCheckListener){
        if(AndPermission.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")){
            if(onPermissionsCheckListener != null){
                onPermissionsCheckListener.onSuccess();
            }
        }else{
            AndPermission.with(activity)
                    .runtime().permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .onGranted(new Action<List<String>>(){
                        @Override
                        public void onAction(List<String> data){
                            ToastUtil.showToast(activity, "授权成功");
                            if(onPermissionsCheckListener != null){
                                onPermissionsCheckListener.onSuccess();
                            }
                        }
                    }).onDenied(new Action<List<String>>(){
                @Override
                public void onAction(List<String> data){
                    ToastUtil.showToast(activity, "拒绝授权将不能使用相机相册，请重试");
                    if(onPermissionsCheckListener != null){
                        onPermissionsCheckListener.onFaild();
                    }
                }
            }).start();
        }
    }


    /**
     * Result of showPicWithPermissions: onSuccess on grant, onFaild on denial.
     */
    public interface OnPermissionsCheckListener{

        void onSuccess();

        void onFaild();
    }
}
