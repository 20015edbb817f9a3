/*
 * Shows one worker's profile and actions on it. initExtras takes a WorkerBean and/or user id from
 * the launching Intent. initView then starts two asynchronous requests: the worker query fills the
 * table through setData and replaces mWorkerBean, and the resource query may reveal the edit
 * button. Record rows route to RecordTableActivity with a SysLabel, the header image leads to
 * picking and uploading a photo, and the QR text shows a cached or newly generated QR image. Every
 * handled click needs a non-null mWorkerBean, and a result code of 10001 from any launched screen
 * reloads the worker.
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
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.QrDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 工人详情
 */
@Route(path = "/main/WorkerDetailActivity")
public class WorkerDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ssgs)
    TextView mTvSsgs;
    @BindView(R.id.tv_qr)
    TextView mTvQr;
    @BindView(R.id.tv_table_name)
    TextView mTvTableName;
    @BindView(R.id.tv_table_age)
    TextView mTvTableAge;
    @BindView(R.id.tv_table_birthday)
    TextView mTvTableBirthday;


    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;
    @BindView(R.id.line_left_1)
    LinearLayout mLineLeft1;
    @BindView(R.id.view_middle_1)
    View mViewMiddle1;
    @BindView(R.id.tv_table_xl)
    TextView mTvTableXl;
    @BindView(R.id.tv_table_gz)
    TextView mTvTableGz;
    @BindView(R.id.tv_table_zw)
    TextView mTvTableZw;
    @BindView(R.id.tv_table_mz)
    TextView mTvTableMz;
    @BindView(R.id.tv_table_bz)
    TextView mTvTableBz;
    @BindView(R.id.tv_table_bzrz)
    TextView mTvTableBzrz;

    @BindView(R.id.line_tab)
    LinearLayout mLineTab;
    @BindView(R.id.tv_table_cykssj)
    TextView mTvTableCykssj;
    @BindView(R.id.tv_table_tsgz)
    TextView mTvTableTsgz;
    @BindView(R.id.tv_table_sfzc)
    TextView mTvTableSfzc;
    @BindView(R.id.tv_table_jcsj)
    TextView mTvTableJcsj;
    @BindView(R.id.tv_table_tcsj)
    TextView mTvTableTcsj;
    @BindView(R.id.tv_table_mqzt)
    TextView mTvTableMqzt;

    @BindView(R.id.tv_table_px)
    TextView mTvTablePx;

    @BindView(R.id.line_sfz)
    LinearLayout mLineSfz;
    @BindView(R.id.tv_sfz_title)
    TextView mTvSfzTitle;
    @BindView(R.id.tv_table_sfz)
    TextView mTvTableSfz;

    @BindView(R.id.line_addr)
    LinearLayout mLineAddr;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;

    @BindView(R.id.tv_table_address)
    TextView mTvTableAddress;
    @BindView(R.id.tv_table_jtdh)
    TextView mTvTableJtdh;
    @BindView(R.id.cl_gzjl)
    ConstraintLayout mClGzjl;
    @BindView(R.id.cl_jcjl)
    ConstraintLayout mClJcjl;
    @BindView(R.id.cl_pxjl)
    ConstraintLayout mClPxjl;
    @BindView(R.id.cl_jfjl)
    ConstraintLayout mClJfjl;
    @BindView(R.id.cl_gzjilu)
    ConstraintLayout mClGzjilu;
    @BindView(R.id.cl_xgzm)
    ConstraintLayout mClXgzm;
    /**
     * Worker shown on screen, taken from the Intent or from the latest successful query; it stays
     * null until one of them supplies it, and the click handlers, upload, edit and QR code all
     * read from it.
     */
    private WorkerBean mWorkerBean;
    /**
     * User id sent to QueryWorkerInfoTask; it is refreshed from mWorkerBean whenever the Intent
     * carries a bean.
     */
    private String mUserId;

    @Override
    protected void initExtras(Intent intent) {
        // When a "userBean" extra is present, its userId overrides the "userId" extra; if neither
        // extra is given, mUserId stays null and the query is sent with null.
        mWorkerBean = (WorkerBean) intent.getSerializableExtra("userBean");
        mUserId=intent.getStringExtra("userId");
        if(mWorkerBean!=null){
            mUserId=mWorkerBean.getUserId();
        }
    }

    @Override
    protected void initView() {
        // The edit action is registered but hidden at once; only httpRequestGetOwnerResTask makes
        // it visible.
        mTitleBar.setLeft(v -> onBackPressed())
                .setRight("编辑", v -> editUser())
                .setRightColor(getResources().getColor(R.color.white));
        mTitleBar.setRightVisible(false);
        mClXgzm.setVisibility(View.GONE);//相关证明

        // Both requests return through callbacks after initView ends, so the views keep their
        // layout defaults until the query succeeds.
        httpRequestQueryWorkerInfoTask();
        httpRequestGetOwnerResTask();

        mClGzjl.setVisibility(View.GONE);
        mClJfjl.setVisibility(View.GONE);//缴费记录
        mClGzjilu.setVisibility(View.GONE);//工资记录
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_worker_detail;
    }

    @OnClick({2131296876, 2131297599, 2131296539, 2131296500, 2131296508, 2131296506, 2131296499, 2131296520})
    public void onViewClicked(View view) {
        // A click whose view id matches none of the cases below does nothing.
        switch (view.getId()) {
            case R.id.cl_jcjl://进出记录
                // mWorkerBean is null until the Intent or the query provides it, so the worker
                // bean passed to RecordTableActivity would be null without this guard.
                if (mWorkerBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                // Request code 1 is used for every screen launched here; onActivityResult ignores
                // the request code and reacts only to the result code.
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mWorkerBean)
                        .withSerializable("sysLabel", SysLabel.workerJcjl)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_pxjl://培训记录
                if (mWorkerBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mWorkerBean)
                        .withSerializable("sysLabel", SysLabel.workerQypx)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_xgzm://相关证明
                if (mWorkerBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                ARouter.getInstance().build("/main/RecordTableActivity")
                        .withSerializable("userBean", mWorkerBean)
                        .withSerializable("sysLabel", SysLabel.workerXgzm)
                        .navigation(mActivity, 1);
                break;
            case R.id.iv_header:
                if (mWorkerBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                showSelectPicDialog();
                break;
            case R.id.tv_qr:
                if (mWorkerBean == null) {
                    showToast("正在获取数据，请稍后");
                    return;
                }
                checkQr();
                break;
        }
    }

    private void showSelectPicDialog() {
        new SelectPicDialog(mActivity, dialog -> {

        }, (isCam, isSave) -> {
            // Only the first selected item is used: GIFs keep their original path, and other types
            // use the compressed path.
            PictureSelectorUtil.getPictureSelectorWithActivity(mActivity, (requestCode, result) -> {
                if (!StringUtil.isEmpty(result)) {
                    LocalMedia localMedia = result.get(0);
                    String picPath = PictureMimeType.isGif(localMedia.getPictureType()) ? localMedia.getPath() : localMedia.getCompressPath();
                    LoggerUtil.e(picPath);
                    httpRequsetUploadTask(picPath);
                    showProgressDialog("请稍后");
                }
            }).selectorSingleCrop(!isCam);
        }).show();
    }

    /**
     * 上传图片
     */
    public void httpRequsetUploadTask(String picPath) {
        showProgressDialog();
        // The upload is keyed by mWorkerBean.getId() rather than the user id, and is tagged with
        // the gd_member object name and TX label; progress is only logged.
        new UploadTask(mActivity, picPath, mWorkerBean.getId(),
                FileTypeObjectName.gd_member, FileTypeLabel.TX)
                .upload((bytesRead, contentLength, done) ->
                        LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done),
                        new ObjectCallBack<String>() {
                            @Override
                            protected void onSuccess(String t, int code, String msg) {
                                // The string returned on success is loaded as a private URL into
                                // the header, replacing the old image without re-querying the
                                // worker.
                                GlideAppUtil.loadPrivateUrl(mIvHeader, t, R.drawable.default_header, true);
                            }

                            @Override
                            protected void onFail(int code, String errorMsg) {

                            }

                            @Override
                            protected void onFinish() {
                                // onFinish runs after success or failure, so the progress dialog
                                // is dismissed either way.
                                dismissProgressDialog();
                            }

                        });
    }

    /**
     * 修改个人信息
     */
    private void editUser() {
        // Uses the same request code as the record screens, so a 10001 result from the edit screen
        // reloads the worker.
        ARouter.getInstance().build("/main/UserDetaiEditIndexActivity")
                .withSerializable("userBean", mWorkerBean)
                .navigation(mActivity, 1);
    }

    /**
     * 设置数据
     */
    private void setData(WorkerBean workerBean) {
        // A null result is ignored, leaving the previous bean and the displayed values in place.
        if (workerBean != null) {
            mWorkerBean = workerBean;
            mTvName.setText(mWorkerBean.getName());
            // An empty company name blanks the field instead of showing the "所属：" prefix on its
            // own.
            if (StringUtil.isEmpty(mWorkerBean.getCompName()))
                mTvSsgs.setText("");
            else
                mTvSsgs.setText("所属：" + mWorkerBean.getCompName());
            GlideAppUtil.loadPrivateUrl(mIvHeader, mWorkerBean.getTxUrl(), R.drawable.default_header, true);
            mTvTableName.setText(mWorkerBean.getName());
            mTvTableAge.setText(mWorkerBean.getAge());
            mTvTableBirthday.setText(mWorkerBean.getCsrqNry());
            mTvTableXl.setText(mWorkerBean.getXl_dict());
            mTvTableGz.setText(mWorkerBean.getGz_dict());
            mTvTableZw.setText(mWorkerBean.getZwString());
            // Boolean flags are shown as "是" or "否".
            mTvTableTsgz.setText(mWorkerBean.isTsgz() ? "是" : "否");
            mTvTableMz.setText(mWorkerBean.getMz());
            mTvTableCykssj.setText(mWorkerBean.getCykssjN());
            mTvTableJtdh.setText(mWorkerBean.getJtdh());
            setBzNames(mWorkerBean.getTeamNames());
            mTvTableSfz.setText(mWorkerBean.getIdcard());
            mTvTableAddress.setText(mWorkerBean.getJtzz());
            mTvTableJcsj.setText(mWorkerBean.getJcsjNyr());
            mTvTableTcsj.setText(mWorkerBean.getTcsjNyr());
            mTvTableSfzc.setText(mWorkerBean.isSfzc() ? "是" : "否");
            // A training count of zero shows blank; a count of 3 shows "3次".
            mTvTablePx.setText(mWorkerBean.getPxcs() == 0 ? "" : mWorkerBean.getPxcs() + "次");
            mTvTableMqzt.setText(mWorkerBean.getZt_dict());
        }
    }

    /**
     * Parses a JSON array of TeamBean and fills two fields: plain names joined with commas, and
     * each name suffixed with "组长". For example, teams A and B give "A,B" and "A组长,B组长".
     */
    private void setBzNames(String teamNames) {
        if (!StringUtil.isEmpty(teamNames)) {
            List<TeamBean> teamBeans = Constants.parseArray(teamNames, TeamBean.class);
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder leaderBuilder = new StringBuilder();
            // If parsing returns null, the loop body never runs and both fields get empty strings.
            for (int i = 0; teamBeans != null && i < teamBeans.size(); i++) {
                nameBuilder.append(teamBeans.get(i).getName());
                leaderBuilder.append(teamBeans.get(i).getName() + "组长");
                // A comma is added between entries but not after the last one.
                if (i != teamBeans.size() - 1) {
                    nameBuilder.append(",");
                    leaderBuilder.append(",");
                }
            }
            mTvTableBz.setText(nameBuilder.toString());
            mTvTableBzrz.setText(leaderBuilder.toString());
        } else {
            mTvTableBz.setText("");
            mTvTableBzrz.setText("");
        }
    }

    /**
     * 查询工人信息
     */
    public void httpRequestQueryWorkerInfoTask() {
        QueryWorkerInfoTask queryWorkerTask = new QueryWorkerInfoTask(this, mUserId);
        // On success setData refreshes the screen; failure and finish leave it unchanged.
        queryWorkerTask.doPostMapObservable(new ObjectCallBack<WorkerBean>() {

            @Override
            protected void onSuccess(WorkerBean t, int code, String msg) {
                setData(t);
            }

            @Override
            protected void onFail(int code, String errorMsg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @SuppressLint("CheckResult")
    public void checkQr() {
        // The image file name is the MD5 of userId followed by userType, stored under
        // AppConfig.NAME_PIC in the base cache directory. The same user and type therefore reuse
        // one image.
        String userId = mWorkerBean.getUserId();
        File outFile = FileUtil.getBaseCacheFile();
        File qrCodeFileName = new File(outFile, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(userId + mWorkerBean.getUserType()));
        if (qrCodeFileName.exists()) {
            showDialogQr(qrCodeFileName.getAbsolutePath());
        } else {
            // The QR payload is a JSON object with userId, userName, compId and userType; userType
            // is written as an Integer.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", mWorkerBean.getUserId());
            jsonObject.addProperty("userName", mWorkerBean.getName());
            jsonObject.addProperty("compId", mWorkerBean.getCompId());
            jsonObject.addProperty("userType", Integer.valueOf(mWorkerBean.getUserType()));
            String qrCodeInfo = jsonObject.toString();
            // QR encoding and saving run on the computation scheduler; the dialog opens on the
            // main thread once onNext fires, and errors are only printed.
            Observable.create((ObservableEmitter<Object> emitter) -> {
                ZxingUtil.createSaveQRImage(mActivity, qrCodeInfo, null, qrCodeFileName);
                emitter.onNext(new Object());
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        showDialogQr(qrCodeFileName.getAbsolutePath());
                    }, Throwable::printStackTrace);
        }

    }

    /**
     * Both dialog callbacks are no-ops, so the dialog only displays the image at filePath.
     */
    public void showDialogQr(String filePath) {
        new QrDialog(mActivity, filePath, dialog -> {
        }, (isCam, isSave) -> {
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any launched screen that returns 10001 triggers a fresh worker query; other result codes
        // change nothing.
        if (resultCode == 10001) {
            httpRequestQueryWorkerInfoTask();
        }
    }


    /**
     * 查询资源
     */
    public void httpRequestGetOwnerResTask() {
        // Requests the resources for ModelLable.grzx and shows the edit action when one of them
        // has the label "grzx_worker_edit".
        GetOwnerResTask ownerResTask = new GetOwnerResTask(this, ModelLable.grzx);
        ownerResTask.doPostMapObservable(new ArrayCallBack<OwnRes>() {


            @Override
            protected void onSuccess(List<OwnRes> t, int code, int total, String msg) {
                // The scan stops at the first matching label; an empty list leaves the edit action
                // hidden.
                for (int i = 0; i < t.size(); i++) {
                    if ("grzx_worker_edit".equals(t.get(i).getResLabel())) {
                        mTitleBar.setRightVisible(true);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
