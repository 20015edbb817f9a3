/*
 * Shows one user's profile, with an avatar that can be replaced, a QR code, and links to five
 * record tables. initExtras resolves the user id, and initView then starts two requests together.
 * The user-info query fills mUserBean and every view through setData. The owner-resource query
 * reveals the edit button only when the "grzx_user_edit" label is granted. mUserBean stays null
 * until the query succeeds, unless a bean was passed in, so the record and QR handlers check it
 * first. Returning from a launched screen with result code 10001 re-runs the info query.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.QrDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

@Route(path = "/main/UserDetailActivity")
public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_zc)
    TextView mTvZc;
    @BindView(R.id.tv_qr)
    TextView mTvQr;
    @BindView(R.id.tv_table_name)
    TextView mTvTableName;
    @BindView(R.id.tv_table_birthday)
    TextView mTvTableBirthday;
    @BindView(R.id.tv_table_zzmm)
    TextView mTvTableZzmm;
    @BindView(R.id.tv_table_zw)
    TextView mTvTableZw;
    @BindView(R.id.tv_table_phone)
    TextView mTvTablePhone;
    @BindView(R.id.tv_table_byyx)
    TextView mTvTableByyx;
    @BindView(R.id.tv_table_xw)
    TextView mTvTableXw;
    @BindView(R.id.tv_table_zy)
    TextView mTvTableZy;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.tv_table_age)
    TextView mTvTableAge;
    @BindView(R.id.tv_table_zc)
    TextView mTvTableZc;
    @BindView(R.id.tv_table_rzsj)
    TextView mTvTableRzsj;
    @BindView(R.id.tv_table_ssbm)
    TextView mTvTableSsbm;
    @BindView(R.id.tv_table_jtdh)
    TextView mTvTableJtdh;
    @BindView(R.id.tv_table_bysj)
    TextView mTvTableBysj;
    @BindView(R.id.tv_table_xl)
    TextView mTvTableXl;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_table_address)
    TextView mTvTableAddress;
    @BindView(R.id.line_tab)
    LinearLayout mLineTab;
    @BindView(R.id.cl_jyjl)
    ConstraintLayout mClJyjl;
    @BindView(R.id.cl_gzjl)
    ConstraintLayout mClGzjl;
    @BindView(R.id.cl_zgzs)
    ConstraintLayout mClZgzs;
    @BindView(R.id.cl_jfjl)
    ConstraintLayout mClJfjl;
    @BindView(R.id.cl_pxjl)
    ConstraintLayout mClPxjl;
    /**
     * Id sent to the info query and used as the upload owner; it is taken from the passed bean
     * when there is one.
     */
    private String mUserId;
    /**
     * Filled from the "userBean" extra or by setData; while it is null the record and QR actions
     * do nothing beyond a toast or a return.
     */
    private UserBean mUserBean;

    @Override
    protected void initExtras(Intent intent) {
        // The bean's id overrides the "userId" extra: if both are passed, mUserId ends up as
        // mUserBean.getUserId().
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mUserId = intent.getStringExtra("userId");
        if (mUserBean != null) {
            mUserId = mUserBean.getUserId();
        }
    }

    @Override
    protected void initView() {
        // The left action goes back and the right "编辑" action opens the editor; the right action
        // stays hidden until the permission check below shows it.
        mTitleBar.setLeft(view -> onBackPressed()).setRight("编辑", view -> editUser()).setRightColor(getResources().getColor(R.color.white));
        mTitleBar.setRightVisible(false);//设置编辑权限
        // The two requests run concurrently, so either callback may arrive first.
        httpRequestQueryUserInfoTask();
        httpRequestGetOwnerResTask();
    }

    /**
     * The five record cells share one flow and differ only in the SysLabel they pass; each
     * launches with request code 1 so that onActivityResult sees the result.
     */
    @OnClick({R.id.iv_header, R.id.tv_qr, R.id.cl_jyjl, R.id.cl_gzjl, R.id.cl_zgzs, R.id.cl_jfjl, R.id.cl_pxjl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                showSelectPicDialog();
                break;
            case R.id.tv_qr:
                checkQr();
                break;
            case R.id.cl_jyjl:
                //教育记录
                if (mUserBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance()
                        .build("/main/RecordTableActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("sysLabel", SysLabel.usersJyjl)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_gzjl:
                //工作经历
                if (mUserBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("sysLabel", SysLabel.usersGzjl)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_zgzs:
                //资格证书
                if (mUserBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("sysLabel", SysLabel.usersZgzs)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_jfjl:
                //奖罚记录
                if (mUserBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("sysLabel", SysLabel.usersJcjl)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_pxjl:
                //培训记录
                if (mUserBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("sysLabel", SysLabel.usersQypx)
                        .navigation(mActivity, 1);
                break;
        }
    }

    /**
     * The dialog's dismiss listener does nothing, and its pick callback opens the picture
     * selector, passing the negation of isFromCamera to selectorSingleCrop.
     */
    private void showSelectPicDialog() {
        SelectPicDialog dialog = new SelectPicDialog(mActivity, dialog1 -> {

        }, (isFromCamera, path) ->
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity, (requestCode, resultList) -> {
                    // Only the first selected item is used; a GIF is uploaded from its original
                    // path, and any other image from its compressed path.
                    if (!StringUtil.isEmpty(resultList)) {
                        LocalMedia localMedia = resultList.get(0);
                        String filePath = "";
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            filePath = localMedia.getPath();
                        } else {
                            filePath = localMedia.getCompressPath();
                        }
                        LoggerUtil.e(filePath);
                        httpRequsetUploadTask(filePath);
                        // This runs after the upload call, and httpRequsetUploadTask also shows a
                        // progress dialog on its own.
                        showProgressDialog("请稍后");
                    }
                }).selectorSingleCrop(!isFromCamera));
        dialog.show();
    }

    /**
     * Uploads the image at path as the TX label of a gd_member owned by mUserId; on success the
     * header reloads from the returned string, and onFinish dismisses the progress dialog.
     */
    public void httpRequsetUploadTask(String path) {
        showProgressDialog();
        UploadTask mUploadTask = new UploadTask(mActivity, path, mUserId, FileTypeObjectName.gd_member, FileTypeLabel.TX);

        // The progress listener only logs the byte counts.
        mUploadTask.upload((bytesRead, contentLength, done) -> {
            LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done);
        }, new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String result, int code, String msg) {
                // The success result is used as the image address for loadPrivateUrl, with
                // default_header as the fallback.
                GlideAppUtil.loadPrivateUrl(mIvHeader, result, R.drawable.default_header, true);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public void checkQr() {
        if (mUserBean == null) {
            return;
        }
        String userId = mUserBean.getUserId();
        File file = FileUtil.getBaseCacheFile();
        File file1 = new File(file, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(userId + mUserBean.getUserType()));
        if (file1.exists()) {
            showDialogQr(file1.getAbsolutePath());
        } else {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("userId", mUserBean.getUserId());
            jsonObject.addProperty("userName", mUserBean.getName());
            jsonObject.addProperty("compId", mUserBean.getCompId());
            // userType must be a numeric string, because Integer.valueOf throws on anything else
            // before the image is made.
            jsonObject.addProperty("userType", Integer.valueOf(mUserBean.getUserType()));

            // The QR payload is this JSON text, not a web address.
            String url = jsonObject.toString();

            // the QR image is generated off the main thread, then shown
            Observable<Object> sampleObservable = Observable.create(
                    emitter -> {
                        // One item is emitted only after the image file is written, so the dialog
                        // opens on a finished file; errors only reach printStackTrace.
                        ZxingUtil.createSaveQRImage(mActivity, url, null, file1);
                        emitter.onNext(new Object());
                    });
            // Generation runs on the computation scheduler, and the result is observed on the main
            // thread because the dialog must be shown there.
            sampleObservable.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> showDialogQr(file1.getAbsolutePath()), Throwable::printStackTrace);
        }
    }

    /**
     * Both QrDialog listeners are empty, so the dialog only displays the image at path.
     */
    public void showDialogQr(String path) {
        QrDialog dialog = new QrDialog(mActivity, path, dialog1 -> {
        }, (isOk, content) -> {

        });
        dialog.show();
    }

    /**
     * Shows progress, fetches the user, and hands the result to setData; a failure shows the
     * server message, and onFinish dismisses progress either way. This is called again after an
     * edit returns 10001.
     */
    public void httpRequestQueryUserInfoTask() {
        showProgressDialog();
        // mUserId is the passed bean's id, or the "userId" extra when no bean was passed.
        QueryUserInfoTask task = new QueryUserInfoTask(this, mUserId);
        task.doPostMapObservable(new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean result, int code, String msg) {
                setData(result);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * A null result is ignored, so the views keep whatever they showed before.
     */
    private void setData(UserBean userBean) {
        if (userBean != null) {
            mUserBean = userBean;
            mTvName.setText(mUserBean.getName());
            // The "职称：" prefix is added only when there is a title, so an empty title leaves the
            // header line blank instead of showing a bare label.
            if (StringUtil.isEmpty(mUserBean.getZc_dict())) {
                mTvZc.setText("");
            } else {
                mTvZc.setText("职称：" + mUserBean.getZc_dict());
            }
            GlideAppUtil.loadPrivateUrl(mIvHeader, mUserBean.getTxUrl(), R.drawable.default_header, true);
            mTvTableName.setText(mUserBean.getName());
            mTvTableAge.setText(mUserBean.getAge());
            mTvTableBirthday.setText(mUserBean.getCsrqNry());
            mTvTableZc.setText(mUserBean.getZc_dict());
            mTvTableZzmm.setText(mUserBean.getZzmm_dict());
            mTvTableRzsj.setText(mUserBean.getRzsjNyr());
            mTvTableZw.setText(mUserBean.getZwString());
            // Department names arrive as a JSON array string and are turned into display text by
            // setDeptNames.
            setDeptNames(mUserBean.getDeptNames());
            mTvTablePhone.setText(mUserBean.getMobile());
            mTvTableJtdh.setText(mUserBean.getJtdh());
            mTvTableByyx.setText(mUserBean.getByyx());
            mTvTableBysj.setText(mUserBean.getBysjNyr());
            mTvTableXw.setText(mUserBean.getXw_dict());
            mTvTableXl.setText(mUserBean.getXl_dict());
            mTvTableZy.setText(mUserBean.getZy());
            mTvTableAddress.setText(mUserBean.getJtzz());
        }
    }

    /**
     * Parses the JSON array into DeptBean objects and shows the text that Constants.getNames
     * builds from them; an empty or null string clears the field.
     */
    public void setDeptNames(String deptNames) {
        if (!StringUtil.isEmpty(deptNames)) {
            List<DeptBean> deptBeans = Constants.parseArray(deptNames, DeptBean.class);
            String names = Constants.getNames(deptBeans);
            mTvTableSsbm.setText(names);
        } else {
            mTvTableSsbm.setText("");
        }
    }

    /**
     * Launches the editor with the current bean and request code 1; a result code of 10001 from it
     * makes onActivityResult re-query.
     */
    private void editUser() {
        ARouter.getInstance().build("/main/UserDetaiEditIndexActivity")
                .withSerializable("userBean", mUserBean)
                .navigation(mActivity, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode is not checked, so any screen this activity launched that returns 10001
        // triggers a refresh.
        if (resultCode == 10001) {
            //刷新
            httpRequestQueryUserInfoTask();
        }
    }

    /**
     * Asks for the resources granted under the grzx module; onFail and onFinish are empty, so a
     * failure leaves the edit button hidden.
     */
    public void httpRequestGetOwnerResTask() {
        GetOwnerResTask getOwnerResTask = new GetOwnerResTask(this, ModelLable.grzx);
        getOwnerResTask.doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> listInfo, int recordCount, int code, String msg) {
                // Stops at the first "grzx_user_edit" entry, because one match is enough to show
                // the button.
                for (int i = 0; i < listInfo.size(); i++) {
                    String resLabel = listInfo.get(i).getResLabel();
                    if ("grzx_user_edit".equals(resLabel)) {
                        mTitleBar.setRightVisible(true);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_user_detail;
    }
}
