/*
 * Screen for creating or editing one company certificate record, made of a name, a front image
 * and, in the mode flagged by mIsSfz, a back image. Intent extras supply the editable flag, the
 * owning company, the existing record and a label. initView then chooses the mode and fills the
 * form. Tapping an image opens a picker whose result arrives in onActivityResult and is kept as a
 * local path. save validates the form, uploads any newly picked images, and writes the record
 * through an insert or update task chosen in getObserver; on success it sets a result code and
 * closes.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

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
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.GsxgzmBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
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

@Route(path = "/main/GsxgzmEditActivity")
public class GsxgzmEditActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.cl_edti_name)
    ConstraintLayout mClEdtiName;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.itv_add)
    IconTextView mItvAdd;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R.id.itv_add_back)
    IconTextView mItvAddBack;
    @BindView(R.id.iv_img_back)
    ImageView mIvImgBack;
    @BindView(R.id.tv_img_back_hint)
    TextView mTvImgBackHint;
    @BindView(R.id.line_img)
    LinearLayout mLineImg;
    @BindView(R.id.cl_fm)
    ConstraintLayout mClFm;
    /**
     * Record passed in by the caller; null for a new record. In mIsSfz mode its zm and fm are
     * overwritten with the uploaded URLs before the record is written.
     */
    private GsxgzmBean mGsxgzmBean;
    private String mTitle;
    /**
     * True only when a record is passed in and its zmmc equals one of the two titles tested in
     * initView; it enables the back image, locks the name and changes validation.
     */
    private boolean mIsSfz;
    private boolean mIsCanEdit;
    private CompanyBean mCompanyBean;
    private SysLabel mSysLabel;
    /**
     * Local file paths picked in this session for the front and back images; while empty, the
     * record's stored image is kept.
     */
    private String mPic;
    private String mPicBack;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_xgzm_edit;
    }

    @Override
    protected void initExtras(Intent intent) {
        // Defaults to true, so a caller that passes no flag gets an editable form.
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        // The record arrives under the "jingLiBean" key. When it is absent, mIsSfz stays false and
        // a picture must be picked before saving.
        mGsxgzmBean = (GsxgzmBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        // Only editable screens get the save action; otherwise both images and the name are
        // disabled, so no picker can open.
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", v -> save());
        } else {
            mIvImg.setEnabled(false);
            mIvImgBack.setEnabled(false);
            mEtName.setEnabled(false);
        }
        mTitle = "";
        if (mGsxgzmBean != null) {
            mTitle = mGsxgzmBean.getZmmc();
            // Exact string match on the record's zmmc; any other title, including an empty one,
            // gives the general mode with a fixed title.
            mIsSfz = "法人身份证".equals(mTitle) || "授权委托人身份证".equals(mTitle);
            if (mIsSfz) {
                mTitleBar.setTitle(mTitle);
                mEtName.setEnabled(false);
            } else {
                mTitleBar.setTitle("相关证明");
            }
            mClFm.setVisibility(mIsSfz ? View.VISIBLE : View.GONE);
            // Form is prefilled only when the record's isEdit flag is false; a record flagged true
            // opens with empty fields but is still used when saving.
            if (!mGsxgzmBean.isEdit()) {
                setData();
            }
        }
    }

    public void setData() {
        mEtName.setText(mGsxgzmBean.getZmmc());
        // An empty stored URL shows the add icon; otherwise the icon is hidden and the image loads
        // through loadPrivateUrl, unlike freshly picked local files, which use GlideUtil.load.
        if (StringUtil.isEmpty(mGsxgzmBean.getZm())) {
            mItvAdd.setVisibility(View.VISIBLE);
        } else {
            mItvAdd.setVisibility(View.GONE);
            GlideAppUtil.loadPrivateUrl(mIvImg, mGsxgzmBean.getZm());
        }

        if (mIsSfz) {
            if (StringUtil.isEmpty(mGsxgzmBean.getFm())) {
                mItvAddBack.setVisibility(View.VISIBLE);
            } else {
                mItvAddBack.setVisibility(View.GONE);
                GlideAppUtil.loadPrivateUrl(mIvImgBack, mGsxgzmBean.getFm());
            }
        }
    }


    private void save() {
        // Checks run in order: name (general mode only), then front image, then back image in
        // mIsSfz mode; each image check accepts either a stored URL or a newly picked path.
        // Example: an existing general record with zm set and no new pick passes, and reaches
        // httpUpload with an empty pic.
        if (!mIsSfz) {
            if (StringUtil.isEmpty(mEtName.getText().toString())) {
                showToast("请输入证明名称");
                return;
            }
        }

        if ((mGsxgzmBean == null || StringUtil.isEmpty(mGsxgzmBean.getZm()))
                && StringUtil.isEmpty(mPic)) {
            if (mIsSfz) {
                showToast("请选择身份证正面照片");
            } else {
                showToast("请先选择证件照");
            }
            return;
        }

        if (mIsSfz && mGsxgzmBean != null && StringUtil.isEmpty(mGsxgzmBean.getFm())
                && StringUtil.isEmpty(mPicBack)) {
            showToast("请选择身份证反面照片");
            return;
        }
        // mIsSfz mode sends both picked paths; general mode sends only the front path, so no back
        // image is written.
        if (mIsSfz) {//身份证
            httpUploadSfz(mEtName.getText().toString(), mPic, mPicBack, "1");
        } else {
            httpUpload(mEtName.getText().toString(), mPic, "3",
                    FileTypeLabel.GSXGZM);
        }
    }

    public void httpUpload(String title, String pic, String csType, FileTypeLabel zmFile) {

        showProgressDialog();
        Observable<BaseRepons<Object>> observable;
        // With a picked path the upload runs first and its returned URL feeds the record write;
        // otherwise the stored zm is reused. save guarantees that the else branch only runs for a
        // record whose zm is non-empty.
        if (!StringUtil.isEmpty(pic)) {
            observable = getUpLoadObservable(pic,
                    FileTypeObjectName.gb_company, zmFile)
                    .flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
                        @Override
                        public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> upLoadResultRepons) throws Exception {
                            return getObserver(title, upLoadResultRepons.getData(), null, csType);
                        }
                    });
        } else {
            observable = getObserver(title, mGsxgzmBean.getZm(), null, csType);
        }

        // Upload and record write run on the io scheduler; callbacks return on the main thread,
        // where the toast, the dialog and closing the screen can touch views.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>(mDisposables) {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(Object data, int total, String msg) {
                        showToast(msg);
                        // Sets result code 10001 before closing, so a caller that started this
                        // screen for a result can react.
                        setResult(10001);
                        onBackPressed();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void httpUploadSfz(String title, String info, String info2, String csType) {
        showProgressDialog();
        Observable<GsxgzmBean> observable;
        // Four cases, by which images were picked: both, neither, only the back, only the front.
        // mIsSfz mode implies a passed-in record, so mGsxgzmBean is non-null here. Example:
        // picking only the back takes the third branch, which uploads it and sets fm while zm
        // keeps its stored URL.
        if (!StringUtil.isEmpty(info) && !StringUtil.isEmpty(info2)) {//均有数据
            // zip waits for both uploads and pairs their results, then writes both URLs onto the
            // record.
            observable = Observable.zip(getUpLoadObservable(info,
                    FileTypeObjectName.gb_company,
                    FileTypeLabel.GSXGZM), getUpLoadObservable(info2,
                    FileTypeObjectName.gb_company,
                    FileTypeLabel.GSXGZM), new BiFunction<BaseRepons<String>, BaseRepons<String>, GsxgzmBean>() {

                @Override
                public GsxgzmBean apply(BaseRepons<String> upLoadResultRepons, BaseRepons<String> upLoadResultRepons2) throws Exception {
                    mGsxgzmBean.setZm(upLoadResultRepons.getData());
                    mGsxgzmBean.setFm(upLoadResultRepons2.getData());
                    return mGsxgzmBean;
                }
            });
        } else if (StringUtil.isEmpty(info) && StringUtil.isEmpty(mPicBack)) {//两个都不上传
            observable = Observable.create(new ObservableOnSubscribe<GsxgzmBean>() {
                @Override
                public void subscribe(ObservableEmitter<GsxgzmBean> emitter) throws Exception {
                    emitter.onNext(mGsxgzmBean);
                }
            });
        } else if (StringUtil.isEmpty(info)) {//正面照没有
            observable = getUpLoadObservable(info2,
                    FileTypeObjectName.gb_company,
                    FileTypeLabel.GSXGZM).map(new Function<BaseRepons<String>, GsxgzmBean>() {
                @Override
                public GsxgzmBean apply(BaseRepons<String> upLoadResultRepons) throws Exception {
                    mGsxgzmBean.setFm(upLoadResultRepons.getData());
                    return mGsxgzmBean;
                }
            });
        } else {//反面照没有
            observable = getUpLoadObservable(info,
                    FileTypeObjectName.gb_company,
                    FileTypeLabel.GSXGZM).map(new Function<BaseRepons<String>, GsxgzmBean>() {
                @Override
                public GsxgzmBean apply(BaseRepons<String> upLoadResultRepons) throws Exception {
                    mGsxgzmBean.setZm(upLoadResultRepons.getData());
                    return mGsxgzmBean;
                }
            });
        }


        // Whichever branch ran, the record now carries the URLs to send, and the write takes zm
        // and fm from it.
        observable.flatMap(new Function<GsxgzmBean, ObservableSource<BaseRepons<Object>>>() {
            @Override
            public ObservableSource<BaseRepons<Object>> apply(GsxgzmBean bean) throws Exception {
                return getObserver(title, bean.getZm(), bean.getFm(), csType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>(mDisposables) {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(Object data, int total, String msg) {
                        showToast(msg);
                        setResult(10001);
                        onBackPressed();
                    }
                });
    }

    public Observable<BaseRepons<String>> getUpLoadObservable(String path,
                                                              FileTypeObjectName company,
                                                              FileTypeLabel zm_file) {
        // Needs mCompanyBean, whose id is sent with the file; the progress callback is empty, so
        // only the progress dialog shows activity.
        UploadTask mUploadTaskTask = new UploadTask(mActivity,
                path, mCompanyBean.getId(), company, zm_file);
        return mUploadTaskTask.upload((bytesWritten, contentLength, done) -> {

        }, null);
    }

    /**
     * Builds the request body from the company id, the name and both image URLs (fm is null in
     * general mode). An update is chosen only for a passed-in record whose isEdit is false and
     * whose recordId is non-empty, and it adds that record's four stored ids; every other case,
     * including a new record, inserts.
     */
    public Observable<BaseRepons<Object>> getObserver(String name, String lImg, String rImg, String zmType) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", mCompanyBean.getId());
        map.put("zmmc", name);
        map.put("zm", lImg);
        map.put("fm", rImg);
        if (mGsxgzmBean != null && !mGsxgzmBean.isEdit() && !StringUtil.isEmpty(mGsxgzmBean.getRecordId())) {
            map.put("recordId", mGsxgzmBean.getRecordId());
            map.put("zmmcId", mGsxgzmBean.getZmmcId());
            map.put("zmId", mGsxgzmBean.getZmId());
            map.put("fmId", mGsxgzmBean.getFmId());
            return new RecordUpdateTask(this, mSysLabel, map).
                    doPostMapObservable(null);
        }
        return new RecordInserTask(this, mSysLabel, map).
                doPostMapObservable(null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the keyboard helper acts on this activity's content.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @OnClick({R.id.iv_img, R.id.iv_img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // The request code given here returns as requestCode in onActivityResult and
                // decides which image the pick fills.
                showSelectPicDialog(1006);
                break;
            case R.id.iv_img_back:
                showSelectPicDialog(1005);
                break;
        }
    }

    private void showSelectPicDialog(int type) {
        SelectPicDialog view = new SelectPicDialog(mActivity, dialog -> {
        }, (isCamear, isOther) -> PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                .selectorSinglePhoto(!isCamear, type));
        view.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // 1006: front image, 1005: back image
            case 1005:
            case 1006:
                // Leaves both images unchanged when the picker delivered nothing.
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(selectList)) {
                        {
                            LocalMedia localMedia = selectList.get(0);
                            // GIFs keep their original path; other images use the compressed copy,
                            // so that copy is what gets uploaded later.
                            String path = PictureMimeType.isGif(localMedia.getPictureType()) ?
                                    localMedia.getPath() :
                                    localMedia.getCompressPath();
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
                            // This break leaves the switch; the outer break is reached only when
                            // no image was delivered.
                            break;
                        }
                    }
                }
                break;
        }
    }
}
