/*
 * Shows a person's name, sex, ID number and front and back ID card images, either read-only for
 * approval or editable for resubmission, chosen by the isEdit extra. On start, getSFZ zips the
 * stored ID card file list with a fresh user or worker info query, then fills the form and images
 * on the main thread. In edit mode, tapping an image opens a picker with request code 1006 for the
 * front or 1005 for the back. onActivityResult compresses the picked file and keeps its path in
 * mZmPic or mFmPic. Submitting uploads both images in parallel, then posts the name, ID number and
 * sex; in view mode the right button instead confirms and posts an approval of the training step.
 */
package com.evrinix.smartconstructionsite.activity.jckh.sfyz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.glide.GlideUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.FileBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.XgzmBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.file.QueryFileListTask;
import com.evrinix.smartconstructionsite.http.task.tranning.ChangeJoinTrainningStateTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerUpdateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDataDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through this router path; callers pass isEdit and a serialized UserBean as extras, which
 * initExtras reads.
 */
@Route(path = "/main/JckhSfyzCommitActivity")
public class JckhSfyzCommitActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_sflr)
    TextView mTvSflr;
    @BindView(R.id.ce_name)
    CommonEdit mCeName;
    @BindView(R.id.ce_sex)
    CommonEdit mCeSex;
    @BindView(R.id.ce_idcard)
    CommonEdit mCeIdcard;
    @BindView(R.id.tv_zm)
    TextView mTvZm;
    @BindView(R.id.iv_zm)
    ImageView mIvZm;
    @BindView(R.id.tv_fm)
    TextView mTvFm;
    @BindView(R.id.iv_fm)
    ImageView mIvFm;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Read once from the intent; it decides in setData whether the form is editable and in onClick
     * what tv_right does.
     */
    private boolean mIsEdit;
    /**
     * Local path of the compressed front image picked on this screen; null until a pick finishes,
     * then handed to the upload by save. mFmPic does the same for the back image.
     */
    private String mZmPic;
    private String mFmPic;
    /**
     * Record passed in by the caller. Its id keys the file query, the uploads and the update, and
     * its user type picks the user or worker endpoints. getSFZ, both buttons and the upload read
     * it without a null check.
     */
    private UserBean mUserBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_sfyz_commit;
    }

    @Override
    protected void initExtras(Intent intent) {
        // Defaults to false, which gives view mode.
        mIsEdit = intent.getBooleanExtra("isEdit", false);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        // The passed record fills the form at once; getSFZ then reloads it from the server and
        // overwrites the fields when the fresh copy arrives.
        if (mUserBean != null) {
            setData(mUserBean);
        }
        getSFZ();
    }

    /**
     * Fills the three fields and switches the layout between modes. On start it can run twice,
     * once for the intent record and once for the server record, and each run applies the mode
     * settings again.
     */
    public void setData(UserBean data) {
        mCeName.setTextName(data.getName());
        mCeIdcard.setTextName(data.getIdcard());
        mCeSex.setTextName(StringUtil.getSexName(data.getSex()));

        // Edit mode shows the image hint labels, hides the reload button, and makes name and ID
        // editable.
        if (mIsEdit) {
            mTvZm.setVisibility(View.VISIBLE);
            mTvFm.setVisibility(View.VISIBLE);
            mTvLeft.setVisibility(View.GONE);
            mTvRight.setText("提交身份信息");
            mCeName.setEditEnabled(true);
            mCeIdcard.setEditEnabled(true);
            // Sex is not typed: focus is turned off and taps open showSelectDataDialog, so only
            // the two listed values can be entered.
            mCeSex.setEditFocusable(false);
            mCeSex.setClickable(true);
            mCeSex.setEditClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectDataDialog();
                }
            });
        } else {
            // View mode locks all three fields; tv_right keeps its layout text and triggers the
            // approval in onClick.
            mTvZm.setVisibility(View.GONE);
            mTvFm.setVisibility(View.GONE);
            mTvLeft.setVisibility(View.VISIBLE);
            mCeName.setEditEnabled(false);
            mCeIdcard.setEditEnabled(false);
            mCeSex.setEditEnabled(false);
            mCeSex.setClickable(false);
        }
    }

    /**
     * Runs the file-list query for both ID card labels and the info query together. zip waits for
     * one emission from each and pairs them into an array of [UserBean or null, file rows].
     */
    private void getSFZ() {
        showProgressDialog();
        Observable.zip(
                httpRequestQueryFileListObservable(mUserBean.getId(), FileTypeLabel.SFZ_ZM, FileTypeLabel.SFZ_FM),
                httpQueryUserInfo(),
                new BiFunction<BaseRepons<FileBean>, Object, Object[]>() {
                    @Override
                    public Object[] apply(BaseRepons<FileBean> ret1, Object ret2) throws Exception {
                        Object[] objects = new Object[2];
                        // The info stream is untyped because httpQueryUserInfo may return either
                        // task's stream. Only a BaseRepons result yields a user; otherwise slot 0
                        // stays null and onNext skips setData.
                        if (ret2 instanceof BaseRepons) {
                            objects[0] = (UserBean) ((BaseRepons) ret2).getData();
                        }
                        // A failure reading the rows is only printed, and slot 1 stays null.
                        try {
                            objects[1] = ret1.getRows();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return objects;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Object[] o1) {
                        UserBean userBean = (UserBean) o1[0];
                        if (userBean != null) {
                            setData(userBean);
                        }
                        // Each file is matched by label: the front label loads into mIvZm and the
                        // back label into mIvFm, each with its placeholder drawable. If two rows
                        // carry the same label, the later one is loaded last.
                        List<FileBean> list = (List<FileBean>) o1[1];
                        for (int i = 0; i < list.size(); i++) {
                            FileBean bean = list.get(i);
                            if (bean.getFileTypeLabel() == FileTypeLabel.SFZ_ZM) {
                                GlideAppUtil.loadPrivateUrl(mIvZm, bean.getFileDxccUrl(), R.drawable.idcard_zm);
                            }
                            if (bean.getFileTypeLabel() == FileTypeLabel.SFZ_FM) {
                                GlideAppUtil.loadPrivateUrl(mIvFm, bean.getFileDxccUrl(), R.drawable.idcard_fm);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here too, because RxJava never calls onComplete
                        // after onError.
                        dismissProgressDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1006 and 1005 are the request codes that showSelectPicDialog passes to the picker; other
        // codes are ignored.
        switch (requestCode) {
            case 1005:
            case 1006:
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(list)) {
                        // Only the first item is used, since the picker is opened for a single
                        // photo.
                        LocalMedia media = list.get(0);
                        String mime;
                        // A GIF uses its original path and any other image uses the picker's
                        // compressed copy. Compressor then compresses that file again into the
                        // base cache directory.
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            mime = media.getPath();
                        } else {
                            mime = media.getCompressPath();
                        }
                        LoggerUtil.e("pic = " + mime);

                        File file = new File(mime);
                        // Compression runs on io and the result comes back on the main thread, so
                        // the path field and the ImageView are set on the UI thread.
                        Disposable disposable = new Compressor(this)
                                .setDestinationDirectoryPath(FileUtil.getBaseCacheFile().getAbsolutePath())
                                .compressToFileAsFlowable(file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        String path = file.getAbsolutePath();
                                        // 1006: front side, otherwise back side
                                        if (requestCode == 1006) {
                                            mZmPic = path;
                                            GlideUtil.load(mIvZm, path);
                                        } else {
                                            mFmPic = path;
                                            GlideUtil.load(mIvFm, path);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // A compression failure is only logged; the earlier path and
                                    // image stay as they were.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        LoggerUtil.e(throwable);
                                    }
                                });
                        mDisposables.add(disposable);
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ce_sex, R.id.iv_zm, R.id.iv_fm, R.id.tv_left, R.id.tv_right, R.id.tv_sflr})
    public void onClick(View view) {
        // iv_zm sends request code 1006 for the front and iv_fm sends 1005 for the back; these
        // codes come back through onActivityResult. tv_left reloads everything through getSFZ.
        switch (view.getId()) {
            case R.id.ce_sex:
                showSelectDataDialog();
                break;
            case R.id.iv_zm:
                showSelectPicDialog(1006);
                break;
            case R.id.iv_fm:
                showSelectPicDialog(1005);
                break;
            case R.id.tv_left:
                getSFZ();
                break;
            case R.id.tv_right:
                // In view mode the approval dialog gets the record's training id and step, the
                // logged-in user's id from BaseApp as adminId, and getScrool as the last argument.
                if (mIsEdit) {
                    save();
                } else {
                    String path = mUserBean.getJoinTrainningId();
                    JckhStep step = mUserBean.getJckhStep();
                    showHintDialog(path, step, true
                            , BaseApp.getInstance().getUserBean().getId(), mUserBean.getScrool());
                }
                break;
            case R.id.tv_sflr:
                // Only logs both responses; concatArrayDelayError runs them one after another and
                // reports any error only at the end. A failure is only logged.
                Observable.concatArrayDelayError(
                        httpRequestQueryFileListObservable(mUserBean.getId(), FileTypeLabel.SFZ_ZM, FileTypeLabel.SFZ_FM),
                        httpQueryUserInfo())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                LoggerUtil.d(o);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggerUtil.e(throwable);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Checks name, then ID number, then sex; the first empty one shows its toast and stops. Images
     * are not required, since an empty path skips its upload.
     */
    private void save() {
        if (StringUtil.isEmpty(mCeName.getEditText())) {
            showToast("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(mCeIdcard.getEditText())) {
            showToast("请输入身份证号码");
            return;
        }
        if (StringUtil.isEmpty(mCeSex.getEditText())) {
            showToast("请输入性别");
            return;
        }

        httpUploadSfz(mCeName.getEditText(), mCeIdcard.getEditText()
                , mCeSex.getEditText(), mZmPic, mFmPic);
    }

    /**
     * 查找用户工人接口需要换
     */
    private Observable httpQueryUserInfo() {
        // userType 1 queries the user endpoint by getUserId; any other value queries the worker
        // endpoint. httpRequestUserUpdateObservable makes the same split.
        if (mUserBean.getUserType() == 1) {
            return new QueryUserInfoTask(this, mUserBean.getUserId()).doPostMapObservable(null);
        } else {
            return new QueryWorkerInfoTask(this, mUserBean.getUserId()).doPostMapObservable(null);
        }
    }

    /**
     * Uploads the front and back images in parallel. flatMap starts the field update only after
     * both uploads have emitted, so an error from either upload ends the chain before the update
     * is sent.
     */
    private void httpUploadSfz(String name, String idCard, String sex, String zm, String fm) {
        showProgressDialog();
        Observable.zip(
                httpRequestUpLoadObservable(zm, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_ZM),
                httpRequestUpLoadObservable(fm, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_FM),
                new BiFunction<BaseRepons<String>, BaseRepons<String>, XgzmBean>() {
                    @Override
                    public XgzmBean apply(BaseRepons<String> ret1, BaseRepons<String> ret2) throws Exception {
                        XgzmBean xgzmBean = new XgzmBean();
                        xgzmBean.setZm(ret1.getData());
                        xgzmBean.setFm(ret2.getData());
                        return xgzmBean;
                    }
                })
                .flatMap(new Function<XgzmBean, ObservableSource<BaseRepons<Object>>>() {
                    @Override
                    public ObservableSource<BaseRepons<Object>> apply(XgzmBean zmImgIds) throws Exception {
                        return httpRequestUserUpdateObservable(name, idCard, sex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>() {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(Object o, int c, String m) {
                        showToast(m);
                        // Result code 10001 is set before the screen closes, so the caller can
                        // tell a submission succeeded.
                        setResult(10001);
                        onBackPressed();
                    }

                    @Override
                    protected void onFail(int c, String m) {
                        showToast(m);
                    }
                });
    }

    /**
     * 性别选择框
     */
    public void showSelectDataDialog() {
        List<String> sexs = new ArrayList<>();
        sexs.add("男");
        sexs.add("女");
        SelectDataDialog<String> dialog = new SelectDataDialog<String>(this, "选择性别", (options1, options2, options3, v) -> {
            // options1 is an index into the same two-item list.
            mCeSex.setTextName(sexs.get(options1));
        });
        dialog.setDate(sexs);
        dialog.show();
    }

    /**
     * type is the request code, passed through as the second argument of selectorSinglePhoto; the
     * first argument is the negation of isCamera.
     */
    private void showSelectPicDialog(int type) {
        new SelectPicDialog(mActivity,
                dialog -> {

                },
                (isCamera, num) -> {
                    PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                            .selectorSinglePhoto(!isCamera, type);
                })
                .show();
    }

    public Observable<BaseRepons<String>> httpRequestUpLoadObservable(String zmPic, FileTypeObjectName objName, FileTypeLabel lable) {
        // An empty path (no new pick) or a path that is already an http URL needs no upload. An
        // empty BaseRepons is emitted instead, so the zip in httpUploadSfz still gets a value from
        // both sides and goes on.
        if (StringUtil.isEmpty(zmPic) || StringUtil.isHttpUrl(zmPic)) {
            return Observable.just(new BaseRepons());
        } else {
            // The progress callback is empty, so upload progress is not shown.
            return new UploadTask(mActivity, zmPic, mUserBean.getId(), objName, lable)
                    .upload((await, totalEn, totalDe) -> {

                            }
                            , null);
        }
    }

    public Observable<BaseRepons<Object>> httpRequestUserUpdateObservable(String name, String idCard, String sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idCard", idCard);
        // The displayed sex name is converted back with getSexValue, the reverse of the getSexName
        // call in setData.
        map.put("sex", StringUtil.getSexValue(sex));
        // The record's id goes under userId for user type 1 and under workerId otherwise.
        if (mUserBean.getUserType() == 1) {
            map.put("userId", mUserBean.getId());
            return new UserUpdateTask(this, map).doPostMapObservable(null);
        } else {
            map.put("workerId", mUserBean.getId());
            return new WorkerUpdateTask(this, map).doPostMapObservable(null);
        }
    }

    /**
     * Labels are varargs; passing both ID card labels fetches both sides in one request.
     */
    public Observable<BaseRepons<FileBean>> httpRequestQueryFileListObservable(String mUserId, FileTypeLabel... labels) {
        return new QueryFileListTask(this, mUserId, labels).doPostMapObservable(null);
    }

    private void showHintDialog(final String joinTrainningId, final JckhStep jckhStep,
                                final boolean isChecked, final String adminId, final String mUserId) {

        // The message depends on isChecked. The request is only sent when the user confirms and
        // isChecked is true, and onClick always passes true.
        new HintDialog(mActivity, "温馨提示",
                !isChecked ? "是否审核不通过" : "是否审核通过",
                dialog -> {

                }, isSure -> {
            if (isSure && isChecked) {
                httpRequestChangeJoinTrainningStateTask(joinTrainningId, jckhStep, isChecked
                        , adminId, mUserId);
            }
        })
                .show();
    }

    /**
     * 改变登记状态
     */
    public void httpRequestChangeJoinTrainningStateTask(String joinTrainningId, JckhStep jckhStep, boolean success, String userId, String scrool) {
        showProgressDialog();
        new ChangeJoinTrainningStateTask(this, joinTrainningId, jckhStep, success, userId, scrool).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object o, int c, String m) {
                showToast("认证通过");
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int c, String m) {
                showToast(m);
            }
        });
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Bus event code 25 closes this screen; other codes are ignored.
        switch (event.getCode()) {
            case 25:
                onBackPressed();
                break;
        }
    }

}
