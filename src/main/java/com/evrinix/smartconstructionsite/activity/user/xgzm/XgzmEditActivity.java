/*
 * Edits one proof record for a user. The record is one of three kinds: an ID card proof with a
 * front and a back photo, a driver licence proof with one photo, or a proof with a free-text name
 * and one photo. initExtras reads the user, label and bean. initView sets up the title bar and
 * either fills in stored values or leaves the form blank. Tapping an image opens a picker, and the
 * chosen local paths are kept in mPic and mPicBack. save checks the input and then uploads any
 * newly picked file before it inserts or updates the record. On success the screen sets result
 * 10001 and closes.
 */
package com.evrinix.smartconstructionsite.activity.user.xgzm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.glide.GlideUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.XgzmBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/XgzmEditActivity")
public class XgzmEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private UserBean mUserBean;
    private SysLabel mSysLabel;
    private boolean mIsCanEdit;
    private XgzmBean mXgzmBean;

    private String mTitle;
    private boolean mIsSfz;
    private boolean mIsJsz;

    @Override
    protected void initExtras(Intent intent) {
        // Editing is allowed when the extra is absent. userBean must be supplied, because its id
        // is read when building every upload and record request.
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mXgzmBean = (XgzmBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When editing is not allowed there is no "完成" button, so save cannot run, and the
        // disabled images cannot open the picker.
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });

        } else {
            mIvImg.setEnabled(false);
            mIvImgBack.setEnabled(false);
            mEtName.setEnabled(false);
        }
        mTitle = "";
        if (mXgzmBean != null) {
            mTitle = mXgzmBean.getZmmc();
            // Only these two exact titles select a fixed kind. Calling equals on the literal also
            // makes a null title fall to the general case. mIsSfz or mIsJsz can only be true when
            // mXgzmBean is non-null.
            mIsSfz = "身份证证明".equals(mTitle);
            mIsJsz = "驾驶证证明".equals(mTitle);
            if (mIsSfz || mIsJsz) {
                mTitleBar.setTitle(mTitle);
                // The two fixed kinds keep their name, so the name field stays read-only even on
                // editable screens.
                mEtName.setEnabled(false);
            } else {
                mTitleBar.setTitle("相关证明");
            }
            // Only the ID card kind shows the back photo section.
            mClFm.setVisibility(mIsSfz ? View.VISIBLE : View.GONE);
            // A bean flagged as edit is a new entry with nothing stored, so the form stays blank.
            if (!mXgzmBean.isEdit()) {
                setData();
            }
        }
    }

    /**
     * Fills the form from the stored bean. A stored image reference hides the add icon and loads
     * the image through GlideAppUtil.loadPrivateUrl. An empty reference shows the add icon
     * instead. The back image is handled only for the ID card kind.
     */
    public void setData() {
        mEtName.setText(mXgzmBean.getZmmc());
        if (StringUtil.isEmpty(mXgzmBean.getZm())) {
            mItvAdd.setVisibility(View.VISIBLE);
        } else {
            mItvAdd.setVisibility(View.GONE);
            GlideAppUtil.loadPrivateUrl(mIvImg, mXgzmBean.getZm());
        }
        if (mIsSfz) {
            if (StringUtil.isEmpty(mXgzmBean.getFm())) {
                mItvAddBack.setVisibility(View.VISIBLE);
            } else {
                mItvAddBack.setVisibility(View.GONE);
                GlideAppUtil.loadPrivateUrl(mIvImgBack, mXgzmBean.getFm());
            }
        }
    }

    private void save() {
        // The name is required only for the general kind, because the two fixed kinds reuse their
        // fixed title.
        if (!mIsSfz && !mIsJsz) {
            if (StringUtil.isEmpty(mEtName.getText().toString())) {
                showToast("请输入证明名称");
                return;
            }
        }
        // The front image counts as present if a stored reference exists or a new file was picked.
        // For example, if zm is empty and mPic is null, the screen shows a toast and stops. With
        // no bean this check is skipped.
        if (mXgzmBean != null && StringUtil.isEmpty(mXgzmBean.getZm()) && StringUtil.isEmpty(mPic)) {
            if (mIsSfz) {
                showToast("请选择身份证正面照片");
            }else if (mIsJsz) {
                showToast("请选择驾驶证照片");
            } else {
                showToast("请先选择证件照");
            }
            return;
        } else if (mIsSfz && mXgzmBean != null && StringUtil.isEmpty(mXgzmBean.getFm()) && StringUtil.isEmpty(mPicBack)) {
            showToast("请选择身份证反面照片");
            return;
        }
        if (mIsSfz) {
            // The ID card path can upload two files, so it has its own method.
            httpUploadSfz(mEtName.getText().toString(), mPic, mPicBack, "1");
        } else {
            String zmType = "3";//（2驾驶证，3相关证明）
            FileTypeLabel fileTypeLabel = FileTypeLabel.XGZM;
            if (mIsJsz) {
                zmType = "2";
                fileTypeLabel = FileTypeLabel.JSZ;
            }
            httpUpload(mEtName.getText().toString(), mPic, zmType, fileTypeLabel);
        }
    }

    /**
     * If url, a newly picked local path, is non-empty, the file is uploaded first and the returned
     * data becomes zm in the record request. Otherwise the stored zm is sent as it is. fm is
     * always null on this path.
     */
    public void httpUpload(String zmmc, String url, String zmType, FileTypeLabel typeLabel) {
        showProgressDialog();
        Observable<BaseRepons<Object>> observable;
        if (!StringUtil.isEmpty(url)) {
            observable = getUpLoadObservable(url, FileTypeObjectName.gd_member, typeLabel).flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
                @Override
                public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> stringBaseRepons) throws Exception {
                    return getObserver(zmmc, stringBaseRepons.getData(), null, zmType);
                }
            });
        } else {
            // With no bean there is no stored front image to reuse.
            observable = getObserver(zmmc, mXgzmBean == null ? null : mXgzmBean.getZm(), null, zmType);
        }
        // The work runs on the IO scheduler and the results arrive on the main thread, because the
        // callbacks show toasts and close the screen.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>(mDisposables) {

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }

                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        showToast(s);
                        // The caller receives result code 10001 before the screen closes.
                        setResult(10001);
                        onBackPressed();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void httpUploadSfz(String zmmc, String zmUrl, String fmUrl, String zmType) {
        showProgressDialog();
        Observable<XgzmBean> observable;
        // There are four cases. With both files new, the two uploads run together and both
        // returned references are written into mXgzmBean. With neither file new, the bean is
        // emitted unchanged so its stored references are reused. Otherwise only the one new file
        // is uploaded.
        if (!StringUtil.isEmpty(zmUrl) && !StringUtil.isEmpty(fmUrl)) {
            observable = Observable.zip(getUpLoadObservable(zmUrl, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_ZM),
                    getUpLoadObservable(fmUrl, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_FM),
                    new BiFunction<BaseRepons<String>, BaseRepons<String>, XgzmBean>() {
                        @Override
                        public XgzmBean apply(BaseRepons<String> stringBaseRepons1, BaseRepons<String> stringBaseRepons2) throws Exception {
                            mXgzmBean.setZm(stringBaseRepons1.getData());
                            mXgzmBean.setFm(stringBaseRepons2.getData());
                            return mXgzmBean;
                        }
                    });
        } else if (StringUtil.isEmpty(zmUrl) && StringUtil.isEmpty(mPicBack)) {//两个都空
            observable = Observable.create(new ObservableOnSubscribe<XgzmBean>() {
                @Override
                public void subscribe(ObservableEmitter<XgzmBean> observableEmitter) throws Exception {
                    observableEmitter.onNext(mXgzmBean);
                }
            });
        } else if (StringUtil.isEmpty(zmUrl)) {
            observable = getUpLoadObservable(fmUrl, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_FM).map(new Function<BaseRepons<String>, XgzmBean>() {
                @Override
                public XgzmBean apply(BaseRepons<String> stringBaseRepons) throws Exception {
                    mXgzmBean.setFm(stringBaseRepons.getData());
                    return mXgzmBean;
                }
            });
        } else {
            observable = getUpLoadObservable(zmUrl, FileTypeObjectName.gd_member, FileTypeLabel.SFZ_ZM).map(new Function<BaseRepons<String>, XgzmBean>() {
                @Override
                public XgzmBean apply(BaseRepons<String> stringBaseRepons) throws Exception {
                    mXgzmBean.setZm(stringBaseRepons.getData());
                    return mXgzmBean;
                }
            });

        }
        // Whatever the case, the record request takes zm and fm from the emitted bean, so a stored
        // reference fills in for any side that was not picked again.
        observable.flatMap(new Function<XgzmBean, ObservableSource<BaseRepons<Object>>>() {

            @Override
            public ObservableSource<BaseRepons<Object>> apply(XgzmBean xgzmBean) throws Exception {
                return getObserver(zmmc, xgzmBean.getZm(), xgzmBean.getFm(), zmType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>(mDisposables) {

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }

                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        showToast(s);
                        setResult(10001);
                        onBackPressed();
                    }
                });
    }

    /**
     * Uploads one local file under the user's id with the given object name and label. The
     * progress callback does nothing. The response data is the reference that the record request
     * stores.
     */
    public Observable<BaseRepons<String>> getUpLoadObservable(String url, FileTypeObjectName objectName, FileTypeLabel fileTypeLabel) {
        UploadTask uploadTask = new UploadTask(mActivity, url, mUserBean.getId(), objectName, fileTypeLabel);
        return uploadTask.upload((num, totalNum, hasFinish) -> {
        }, null);
    }

    /**
     * Builds the record fields. It inserts when there is no bean, when the bean is flagged as
     * edit, or when the bean has no record id. Otherwise it updates and adds the record id and
     * field ids taken from the bean. For example, the bean made by the list screen has edit set to
     * true, so saving it inserts. fm may be null, which HashMap accepts.
     */
    public Observable<BaseRepons<Object>> getObserver(String zmmc, String zm, String fm, String zmType) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", mUserBean.getId());
        map.put("zmmc", zmmc);
        map.put("zm", zm);
        map.put("fm", fm);
        map.put("zmType", zmType);
        if (mXgzmBean == null || mXgzmBean.isEdit() || StringUtil.isEmpty(mXgzmBean.getRecordId())) {
            RecordInserTask recordInserTask = new RecordInserTask(this, mSysLabel, map);
            return recordInserTask.doPostMapObservable(null);
        } else {
            map.put("recordId", mXgzmBean.getRecordId());
            map.put("zmmcId", mXgzmBean.getZmmcId());
            map.put("zmId", mXgzmBean.getZmId());
            map.put("fmId", mXgzmBean.getFmId());
            map.put("zmTypeId", mXgzmBean.getZmTypeId());
            RecordUpdateTask recordUpdateTask = new RecordUpdateTask(this, mSysLabel, map);
            return recordUpdateTask.doPostMapObservable(null);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The keyboard helper is attached only after super has set the layout, so it works on the
        // inflated content.
        super.setContentView(layoutResId);

        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_xgzm_edit;
    }

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.itv_add)
    IconTextView mItvAdd;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R.id.cl_edti_name)
    ConstraintLayout mClEdtiName;
    @BindView(R.id.line_img)
    LinearLayout mLineImg;
    @BindView(R.id.itv_add_back)
    IconTextView mItvAddBack;
    @BindView(R.id.iv_img_back)
    ImageView mIvImgBack;
    @BindView(R.id.tv_img_back_hint)
    TextView mTvImgBackHint;
    @BindView(R.id.cl_fm)
    ConstraintLayout mClFm;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;

    /**
     * Local paths of newly picked front and back images. They are null until a pick finishes, and
     * a non-empty value means save will upload that file.
     */
    private String mPic;
    private String mPicBack;

    @OnClick({R.id.iv_img, R.id.iv_img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // Request code 1006 stands for the front image and 1005 for the back image.
                // onActivityResult uses them to decide which field and view to update.
                showSelectPicDialog(1006);
                break;
            case R.id.iv_img_back:
                showSelectPicDialog(1005);//反面照片
                break;
            default:
                break;
        }
    }

    private void showSelectPicDialog(int selectType) {
        // The first dialog callback does nothing. The second passes the negated takePic flag and
        // the request code to the single-photo selector, and the result returns through
        // onActivityResult.
        SelectPicDialog dialog = new SelectPicDialog(mActivity, dialogPlus -> {
        }, (takePic, camerSavePath) ->
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSinglePhoto(!takePic, selectType));
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1005:
            case 1006:
                // The result code is not checked. An empty selection list leaves everything
                // unchanged.
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(localMediaList)) {
                        LocalMedia localMedia = localMediaList.get(0);
                        String path;
                        // A GIF keeps its original path, while any other image uses its compressed
                        // path.
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            path = localMedia.getPath();
                        } else {
                            path = localMedia.getCompressPath();
                        }
                        // Stores the path for upload at the next save, shows the image and hides
                        // the matching add icon.
                        if (requestCode == 1006) {
                            mPic = path;
                            GlideUtil.load(mIvImg, mPic);
                            mItvAdd.setVisibility(View.GONE);
                        } else {
                            mPicBack = path;
                            GlideUtil.load(mIvImgBack, mPicBack);
                            mItvAddBack.setVisibility(View.GONE);
                        }
                        LoggerUtil.e("pic = " + path);
                    }
                }
                break;

            default:
                break;
        }

    }
}
