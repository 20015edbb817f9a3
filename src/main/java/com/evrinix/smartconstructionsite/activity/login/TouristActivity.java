/*
 * Shows the current user's profile on a guest screen, with a QR code for that user and a logout
 * button. initView reads the user from the application singleton and passes it to setData, which
 * fills the header image, name, phone, position and company. Tapping the QR icon runs checkQr. It
 * reuses a cached image whose file name is derived from the user id and type, or otherwise renders
 * a new one off the main thread, and then opens QrDialog with the file path. Logout finishes this
 * screen and then calls the app-wide logout.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.QrDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * description :游客界面
 */
@Route(path = "/main/TouristActivity")
public class TouristActivity extends BaseActivity {

    /**
     * Filled by TouristActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_dept)
    TextView mTvDept;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.itv_qr)
    IconTextView mItvQr;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    /**
     * User shown on screen and encoded in the QR code; checkQr returns early while it is null.
     */
    private UserBean mUserBean;

    /**
     * No extras are read; the user comes from BaseApp instead.
     */
    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_tourist;
    }

    @Override
    protected void initView() {
        // The user can be null here; setData skips all filling in that case, and checkQr does
        // nothing then.
        mUserBean = BaseApp.getInstance().getUserBean();

        // The left button of the title bar acts as back.
        mTitleBar
                .setTitle("游客界面")
                .setLeft(view -> onBackPressed());
        setData(mUserBean);


    }

    /**
     * Takes a non-null user, stores it here and back into BaseApp, and fills the views from it.
     * Phone and position are shown only when they are not empty, and the company name comes from
     * the login bean.
     */
    private void setData(UserBean userBean) {
        if (userBean != null) {
            mUserBean = userBean;

            // When called from initView, this stores the same object that was just read from
            // BaseApp.
            BaseApp.getInstance().setUserBean(userBean);

            GlideAppUtil.loadPrivateUrl(mIvHeader, userBean.getTxUrl(), R.drawable.default_header, true);
            mTvName.setText(userBean.getName());
            if (!StringUtil.isEmpty(userBean.getMobile())) {
                // If the mobile is empty, the phone view keeps whatever text the layout gave it.
                mTvPhone.setText("电话:" + userBean.getMobile());
            }
            // An empty position hides the view entirely (GONE), so it takes no space in the
            // layout.
            if (!StringUtil.isEmpty(userBean.getZwString())) {
                mTvZw.setVisibility(View.VISIBLE);
                mTvZw.setText(userBean.getZwString());
            } else
                mTvZw.setVisibility(View.GONE);

            // The department text comes from the login bean's company name, not from the user;
            // with no login bean it stays as it is.
            if (BaseApp.getInstance().getLoginBean() != null) {
                mTvDept.setText(BaseApp.getInstance().getLoginBean().getCompName());
            }
        }
    }

    @OnClick({R.id.tv_logout, R.id.itv_qr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itv_qr:
                checkQr();
                break;
            case R.id.tv_logout:
                // finish only requests closing and does not stop this method, so logout still runs
                // right after it.
                mActivity.finish();

                BaseApp.getInstance().logout();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void checkQr() {
        if (mUserBean == null) {
            return;
        }
        String userId = mUserBean.getUserId();
        File baseCacheFile = FileUtil.getBaseCacheFile();
        // The cache path is base cache folder / NAME_PIC / MD5 of userId followed by userType; for
        // example, userId "42" with userType "1" hashes the string "421". The name depends only on
        // these two values.
        File file = new File(baseCacheFile, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(userId + mUserBean.getUserType()));
        // A file already on disk is shown as it is and is not rendered again.
        if (file.exists()) {
            showDialogQr(file.getAbsolutePath());
        } else {
            // The QR payload is a JSON object with userId, userName, compId and userType.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", mUserBean.getUserId());
            jsonObject.addProperty("userName", mUserBean.getName());
            jsonObject.addProperty("compId", mUserBean.getCompId());
            jsonObject.addProperty("userType", mUserBean.getUserType());

            String jsonString = jsonObject.toString();

            Observable
                    .create((ObservableOnSubscribe<Object>) emitter -> {

                        ZxingUtil.createSaveQRImage(mActivity, jsonString,
                                null, file);
                        // A single signal is emitted with no completion; an exception thrown here
                        // reaches the error handler in subscribe.
                        emitter.onNext(new Object());
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> showDialogQr(file.getAbsolutePath()), Throwable::printStackTrace);

        }
    }

    /**
     * Builds a new QrDialog on every call; both callbacks are empty, so nothing happens here on
     * the dialog's events.
     */
    public void showDialogQr(String url) {
        QrDialog mQrDialog = new QrDialog(mActivity,
                url,
                dialog -> {
                },
                (which, item) -> {
                });
        mQrDialog.show();
    }

}
