/*
 * Shows the signed-in account's profile page (name, phone, company, position, avatar) and handles
 * its actions: changing the password or phone, showing a personal QR code, opening detail or
 * company screens, and logging out. initView fills the views from the LoginBean and UserBean
 * cached in BaseApp. Each resume that is not told to stop updating calls httpRequest, which runs
 * one profile query chosen by user type, plus a resource query that decides whether the team tab
 * appears. Successful profile results pass through setData, which writes the UserBean back into
 * BaseApp. Results from the team picker and the image picker come back through onActivityResult as
 * request codes 1011 and 188.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryMemberInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.utils.Md5Util;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.QrDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Des 用户 管理
 */

public class UserFragment extends BaseStackFragment {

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
    @BindView(R.id.itv_fix_psw)
    IconTextView mItvFixPsw;
    @BindView(R.id.itv_fix_psw_right)
    IconTextView mItvFixPswRight;
    @BindView(R.id.cl_fix_psw)
    ConstraintLayout mClFixPsw;
    @BindView(R.id.itv_fix_phone)
    IconTextView mItvFixPhone;
    @BindView(R.id.itv_fix_phone_right)
    IconTextView mItvFixPhoneRight;
    @BindView(R.id.cl_fix_phone)
    ConstraintLayout mClFixPhone;
    @BindView(R.id.itv_fix_version_update)
    IconTextView mItvFixVersionUpdate;
    @BindView(R.id.itv_fix_version_update_right)
    IconTextView mItvFixVersionUpdateRight;
    @BindView(R.id.cl_fix_version_update)
    ConstraintLayout mClFixVersionUpdate;
    @BindView(R.id.cct_my_team)
    CommonClickTab mCctMyTeam;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    /**
     * Login session read from BaseApp in initView. Its user type picks the query in httpRequest
     * and its user id keys the queries and the QR cache file; httpRequest dereferences it without
     * a null check.
     */
    private LoginBean mLoginBean;
    /**
     * Full profile. It is null until BaseApp holds one or a query succeeds, and header, name, team
     * and QR clicks do nothing while it is null. Update and upload read its id directly.
     */
    private UserBean mUserBean;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initExtras(Bundle arguments) {
    }

    @Override
    protected void initView() {
        // Cached beans are read first so the page has content before any network result. The
        // UserBean is preferred; the LoginBean fallback can only fill the name and company.
        mLoginBean = BaseApp.getInstance().getLoginBean();
        mUserBean = BaseApp.getInstance().getUserBean();
        mTitleBar.setLeftVisible(false);
        // Hidden on each view creation; only httpRequestGetOwnerResTask makes it visible again.
        mCctMyTeam.setVisibility(View.GONE);
        if (mUserBean ==null) {
            setData(mLoginBean);
        } else {
            setData(mUserBean);
        }
    }

    @Override
    protected void onFirstVisibleToUserToSetData() {

    }

    @Override
    protected void onVisibleToUser(boolean isFirstVisibleToUser, boolean isPrepared) {
    }

    @Override
    public void resume(Boolean isFirstRequestData, Boolean isStopUpdateViewAndData) {
        super.resume(isFirstRequestData, isStopUpdateViewAndData);
        // The profile and permissions are re-queried on every qualifying resume, so the page
        // reflects the server each time it returns to view.
        if (!isStopUpdateViewAndData) {
            httpRequest();
        }
    }

    private void httpRequest() {
        // Type 0 runs the member query, 1 the user query and 2 the worker query. Any other value
        // runs no profile query, but the resource query below still runs.
        switch (mLoginBean.getUserType()) {
            case 0:
                httpRequestQueryMemberInfoTask();
                break;
            case 1:
                httpRequestQueryUserInfoTask();
                break;
            case 2:
                httpRequestQueryWorkerInfoTask();
                break;
        }
        httpRequestGetOwnerResTask();
    }

    /**
     * 查询用户信息
     */
    private void httpRequestQueryUserInfoTask() {
        // Success goes to setData, which also caches the bean in BaseApp. Failure only shows a
        // toast. onFinish is empty because this query opens no progress dialog.
        new QueryUserInfoTask(this, mLoginBean.getUserId()).doPostMapObservable(new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean, int code, String message) {
                setData(userBean);
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 查询监管用户
     */
    private void httpRequestQueryMemberInfoTask() {
        // Same flow as the user query; the member result is also read as a UserBean.
        new QueryMemberInfoTask(this, mLoginBean.getUserId()).doPostMapObservable(new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean, int code, String message) {
                setData(userBean);
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 查询工人详情
     */
    public void httpRequestQueryWorkerInfoTask() {
        // Unlike the other two profile queries, onFinish here dismisses the progress dialog.
        new QueryWorkerInfoTask(this, mLoginBean.getUserId()).doPostMapObservable(new ObjectCallBack<WorkerBean>() {
            @Override
            protected void onSuccess(WorkerBean bean, int code, String message) {
                setData(bean);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(LoginBean bean) {
        // A null bean is ignored, so the views keep their previous content.
        if (bean != null) {
            mLoginBean = bean;
            mTvName.setText(mLoginBean.getUserName());
            // This path has no phone or position to show, so the phone text is cleared and the
            // position view hidden.
            mTvPhone.setText("");
            mTvZw.setVisibility(View.GONE);
            // The company name comes from BaseApp's login bean, not from the argument, so BaseApp
            // must hold a login bean when this runs.
            mTvDept.setText(BaseApp.getInstance().getLoginBean().getCompName());
        }
    }


    private void setData(UserBean bean) {
        if (bean != null) {
            mUserBean = bean;
            // Writing back to BaseApp lets initView on the next view creation, and the mobile
            // update in httpRequestUserUpdateTask, see this bean.
            BaseApp.getInstance().setUserBean(mUserBean);
            GlideAppUtil.loadPrivateUrl(mIvHeader, bean.getTxUrl(), R.drawable.default_header, true);
            mTvName.setText(bean.getName());
            // An empty mobile leaves the phone text as it was, for example a number set by an
            // earlier call.
            if (!StringUtil.isEmpty(bean.getMobile())) {
                mTvPhone.setText("电话:" + bean.getMobile());
            }
            if (!StringUtil.isEmpty(bean.getZwString())) {
                mTvZw.setVisibility(View.VISIBLE);
                mTvZw.setText(bean.getZwString());
            } else {
                mTvZw.setVisibility(View.GONE);
            }
            // Company name again comes from the login bean, guarded here against null.
            if (BaseApp.getInstance().getLoginBean() != null) {
                mTvDept.setText(BaseApp.getInstance().getLoginBean().getCompName());
            }
        }
    }


    @OnClick({R.id.cl_fix_psw, R.id.itv_qr, R.id.iv_header, R.id.cl_fix_phone, R.id.tv_name, R.id.cct_my_team, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_fix_psw:
                showEditDialog(1);
                break;
            case R.id.cl_fix_phone:
                showEditDialog(2);
                break;
            case R.id.itv_qr:
                checkQr();
                break;
            case R.id.iv_header:
            case R.id.tv_name:
                // Header and name both open a detail screen: user type 2 opens the worker detail,
                // any other type the user detail. onActivityResult has no case for request code 1,
                // so results from these screens change nothing here.
                if (mUserBean == null) break;
                if (mUserBean.getUserType() == 2) {
                    ARouter.getInstance().build("/main/WorkerDetailActivity").withSerializable("userBean", mUserBean).navigation(mActivity, 1);
                } else {
                    ARouter.getInstance().build("/main/UserDetailActivity").withSerializable("userBean", mUserBean).navigation(mActivity, 1);
                }
                break;
            case R.id.cct_my_team:
                if (mUserBean == null) break;
                // Type 1 must first pick a company from a list filtered by compType 1; the choice
                // comes back on request code 1011. Other types go straight to their own company.
                if (mUserBean.getUserType() == 1) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("compType", 1);
                    ARouter.getInstance().build("/main/SelectItemActivity")
                            .withSerializable("title", "选择公司")
                            .withSerializable("action", "httpRequestQueryProjectCompanyListTask")
                            .withSerializable("param", param)
                            .navigation(mActivity, 1011);
                } else {
                    goToCompnyMyActivity(mUserBean.getCompId());
                }
                break;
            case R.id.tv_logout:
                // The host activity is finished first, then BaseApp clears the session.
                this.mActivity.finish();
                BaseApp.getInstance().logout();
                break;
        }
    }

    /**
     * 修改手机 密码
     * type = 1 密码  type = 2 手机
     */
    public void showEditDialog(int type) {
        // The password texts are the defaults, and type 2 swaps in the phone texts. Any other type
        // keeps the password texts, but the confirm handler sends nothing for it.
        String title = "修改密码";
        String tips = "请输入密码";
        String emptyTips = "请先输入密码";

        if (type == 2) {
            title = "修改手机";
            tips = "请输入手机号";
            emptyTips = "请先输入手机号";
        }
        AddDepartMentDialog dialog = new AddDepartMentDialog(mActivity, "", (plus -> {

        }), ((isConfirm, input) -> {

            if (isConfirm) {
                if (type == 1) {
                    // The password is sent as its MD5 hash, never as plain text. A phone entry
                    // that fails StringUtil.isPhoneNo only shows a toast and sends no request.
                    String p = Md5Util.encode(input);
                    httpRequestUserUpdateTask("password", p);
                }
                if (type == 2) {
                    if (StringUtil.isPhoneNo(input)) {
                        httpRequestUserUpdateTask("mobile", input);
                    } else {
                        showToast("请输入正确的手机号码");
                    }
                }
            }

        }));
        // Type 1 sets input type 2 and type 2 sets input type 3; any other type leaves the
        // dialog's default.
        if (type == 1) {
            dialog.setInputType(2);
        }
        if (type == 2) {
            dialog.setInputType(3);
        }
        dialog.setTextHint(title, tips, emptyTips);
        dialog.show();
    }

    /**
     * 修改用户信息
     */
    public void httpRequestUserUpdateTask(String key, String value) {

        // The request body holds the profile id from mUserBean.getId(), not the login user id,
        // plus the one changed field. For example, key "mobile" with value "13800000000" sends
        // userId and mobile only.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", mUserBean.getId());
        param.put(key, value);
        showProgressDialog();
        new UserUpdateTask(this, param).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, int code, String message) {
                showToast(message);
                // Only a mobile change updates local state: the BaseApp UserBean and the phone
                // label. A password change leaves nothing to refresh.
                if ("mobile".equals(key)) {
                    BaseApp.getInstance().getUserBean().setMobile(value);
                    mTvPhone.setText("电话:" + value);
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void showSelectPicDialog() {
        new SelectPicDialog(mActivity, (plus -> {

        }), ((confirm, text) -> {
            if (confirm) {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSingleCrop(false);
            } else {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSingleCrop(true);
            }
        })).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 188 carries the image picker's selection. Only the first item is used: a
        // GIF's original path, or the compressed path for any other image. That path is then
        // uploaded.
        switch (requestCode) {
            case 188:
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(result)) {
                        LocalMedia localMedia = result.get(0);
                        String path;
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            path = localMedia.getPath();
                        } else {
                            path = localMedia.getCompressPath();
                        }
                        LoggerUtil.e(path);
                        httpRequsetUploadTask(path);
                        showProgressDialog("请稍后");
                    }
                }
                break;

            case 1011:
                // Null data on 1011 means nothing came back, so the method returns. Only a result
                // tagged with the company-list action is read, and the selected company's compId
                // opens the company screen.
                if (data == null) {
                    return;
                }
                if ("httpRequestQueryProjectCompanyListTask".equals(data.getStringExtra("action"))) {
                    CompanyBean bean = (CompanyBean) data.getSerializableExtra("select");
                    goToCompnyMyActivity(bean.getCompId());
                }
                break;
        }
    }


    /**
     * Opens the company screen with request code 1, which onActivityResult does not handle.
     */
    private void goToCompnyMyActivity(String compId) {
        ARouter.getInstance().build("/main/CompanyMyActivity").withSerializable("compId", compId).navigation(mActivity, 1);
    }

    /**
     * 上传
     */
    public void httpRequsetUploadTask(String picPath) {
        // The image is stored against the profile id with the gd_member object name and the TX
        // label. Upload progress is only logged. On success the header reloads from the returned
        // URL, but mUserBean is not changed, so the next query result sets the avatar again.
        // Failures are silent, and onFinish dismisses the dialog.
        showProgressDialog();
        new UploadTask(mActivity, picPath,
                mUserBean.getId(),
                FileTypeObjectName.gd_member, FileTypeLabel.TX)
                .upload(((bytesRead, contentLength, done) -> {
                    LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength
                            + " done = " + done);
                }), new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String result, int code, String message) {
                        GlideAppUtil.loadPrivateUrl(mIvHeader, result, R.drawable.default_header, true);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 检查二维码 生成二维码
     */
    @SuppressLint("CheckResult")
    public void checkQr() {
        // The image is cached under NAME_PIC as the MD5 of the login user id joined with the user
        // type. For example, id "42" and type 1 hash "421". An existing file is shown as is, so a
        // later change of name or company does not redraw it.
        if (mUserBean == null) return;
        String userId = mLoginBean.getUserId();
        File cacheFile = FileUtil.getBaseCacheFile();
        File qrFile = new File(cacheFile, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(userId + mUserBean.getUserType()));
        if (qrFile.exists()) {
            showDialogQr(qrFile.getAbsolutePath());
        } else {
            // The QR content is a JSON object with userId, userName, compId and userType, taken
            // from mUserBean.
            JsonObject obj = new JsonObject();
            obj.addProperty("userId", mUserBean.getUserId());
            obj.addProperty("userName", mUserBean.getName());
            obj.addProperty("compId", mUserBean.getCompId());
            obj.addProperty("userType", mUserBean.getUserType());
            String content = obj.toString();

            // The image is drawn and saved on a computation thread, and the dialog opens on the
            // main thread once the file exists. Errors are only printed.
            Observable.create((ObservableEmitter<Object> e) -> {
                ZxingUtil.createSaveQRImage(mActivity,
                        content, null, qrFile);
                e.onNext(new Object());
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((v) -> {
                        showDialogQr(qrFile.getAbsolutePath());
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Both dialog listeners are empty; the dialog only displays the image at picPath.
     */
    public void showDialogQr(String picPath) {
        new QrDialog(mActivity, picPath,
                (plus -> {
                }),
                ((confirm, text) -> {
                }))
                .show();
    }

    /**
     * 我的 功能权限回调
     */
    public void httpRequestGetOwnerResTask() {
        // Asks which resources the personal-center module grants. The team tab is shown as soon as
        // any entry has label "grzx_wddw", and the scan stops there. A failure or an empty list
        // leaves the tab as initView set it.
        new GetOwnerResTask(this, ModelLable.grzx).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> list, int code, int totalCount, String message) {
                for (int i = 0; i < list.size(); i++) {
                    if ("grzx_wddw".equals(list.get(i).getResLabel())) {
                        mCctMyTeam.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(int errCode, String errMsg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

}
