/*
 * Form for adding or editing one ZgzsBean record of a user, with a date row, two text fields and
 * one photo. The intent extras decide whether the form is read-only and whether an existing bean
 * fills it in. Saving checks the inputs first. If a new photo was picked, it is uploaded and the
 * returned path is chained into an insert or update record request; otherwise that request is sent
 * directly. On success the screen sets result 10001 and closes.
 */
package com.evrinix.smartconstructionsite.activity.user.zgzs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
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
import com.evrinix.smartconstructionsite.bean.ZgzsBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/ZgzsEditActivity")
public class ZgzsEditActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cl_hqrq)
    ConstraintLayout mClHqrq;
    @BindView(R.id.tv_hqrq_title)
    TextView mTvHqrqTitle;
    @BindView(R.id.tv_hqrq)
    TextView mTvHqrq;
    @BindView(R.id.itv_hqrq_right)
    IconTextView mItvHqrqRight;
    @BindView(R.id.cl_edti_zs_name)
    ConstraintLayout mClEdtiZsName;
    @BindView(R.id.tv_zs_name_title)
    TextView mTvZsNameTitle;
    @BindView(R.id.et_zs_name)
    EditText mEtZsName;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.itv_add)
    IconTextView mItvAdd;
    @BindView(R.id.cl_edti_zy)
    ConstraintLayout mClEdtiZy;
    @BindView(R.id.tv_zy_title)
    TextView mTvZyTitle;
    @BindView(R.id.et_zy)
    EditText mEtZy;
    @BindView(R.id.cl_fj_select)
    ConstraintLayout mClFjSelect;
    @BindView(R.id.itv_fj)
    IconTextView mItvFj;
    @BindView(R.id.tv_fj)
    TextView mTvFj;
    @BindView(R.id.tv_fj_name)
    TextView mTvFjName;
    @BindView(R.id.cl_fj_up)
    ConstraintLayout mClFjUp;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;

    /**
     * Created on the first tap of the date row and reused after that.
     */
    private SelectDateDialog mKsrqDialog;
    /**
     * The currently chosen date, kept in step with mTvHqrq: set to now in initView, reset by
     * setData, and updated by the date dialog, which also opens on it.
     */
    private Calendar mHqrqDate;
    private boolean mIsCanEdit;
    private UserBean mUserBean;
    /**
     * Null or isEdit() true means a new entry. Otherwise it is an existing record that fills the
     * form and is updated when it has a recordId.
     */
    private ZgzsBean mZgzsBean;
    private SysLabel mSysLabel;
    /**
     * Local path of a photo picked in this session. It stays null until onActivityResult sets it,
     * and a non-empty value makes httpRequest upload it before saving the record.
     */
    private String mPic;

    @Override
    protected void initExtras(Intent intent) {
        // Defaults to editable when the extra is absent.
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        // Read under the key "jingLiBean". ZgzsActivity passes no such extra, so when opened from
        // there this is null and the form starts empty.
        mZgzsBean = (ZgzsBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(view -> onBackPressed());
        // Only editable mode gets the save action. Read-only mode disables the date row, photo and
        // text fields, so neither the pickers nor save can run.
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", view -> save());
        } else {
            mClHqrq.setEnabled(false);
            mIvImg.setEnabled(false);
            mEtZsName.setEnabled(false);
            mEtZy.setEnabled(false);


        }

        // Set before setData, which may overwrite it with the stored date.
        mHqrqDate = Calendar.getInstance();
        // An isEdit() bean marks a blank entry, so only a non-edit bean fills the form.
        if (mZgzsBean != null && !mZgzsBean.isEdit()) {
            setData();
        }
    }

    private void save() {
        // The date is read back from the TextView, which only the date dialog or setData write.
        if (StringUtil.isEmpty(mTvHqrq.getText().toString())) {
            showToast("请先选择获取时间");
            return;
        }
        if (StringUtil.isEmpty(mEtZsName.getText().toString())) {
            showToast("请先输入证书名称");
            return;
        }
        if (StringUtil.isEmpty(mEtZy.getText().toString())) {
            showToast("请先输入专业名称");
            return;
        }
        // A photo is needed only when a bean exists with no stored zszp and no new pick. When
        // mZgzsBean is null this check is skipped entirely.
        if (mZgzsBean != null && StringUtil.isEmpty(mZgzsBean.getZszp()) && StringUtil.isEmpty(mPic)){
            showToast("请先选择证书照片");
            return;
        }

        // The date text is sent as shown, while the two typed values are trimmed first.
        httpRequest(mTvHqrq.getText().toString(),
                mEtZsName.getText().toString().trim(),
                mEtZy.getText().toString().trim(),
                mPic);
    }

    public void setData() {
        mTvHqrq.setText(mZgzsBean.getHqrq());
        // Parses the stored date string back into mHqrqDate so the dialog opens on the saved date.
        mHqrqDate.setTime(DateUtil.getDateLongNyr(mZgzsBean.getHqrq()));
        mEtZsName.setText(mZgzsBean.getZsmc());
        // Moves the cursor to the end of the filled-in text.
        mEtZsName.setSelection(mEtZsName.getText().length());
        mEtZy.setText(mZgzsBean.getZy());
        // Stored photos load through loadPrivateUrl, while a freshly picked local file loads
        // through GlideUtil.load in onActivityResult.
        GlideAppUtil.loadPrivateUrl(mIvImg, mZgzsBean.getZszp());
        // The add icon is hidden once an image is shown.
        mItvAdd.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    public void httpRequest(String hqrq, String zsmc, String zy, String picPath) {
        // Dismissed in onFinish of the callback below.
        showProgressDialog();

        Observable<BaseRepons<Object>> observable;
        // A newly picked photo must be uploaded first so its server path can go into the record.
        if (!StringUtil.isEmpty(picPath)) {
            observable = new UploadTask(mActivity,
                    picPath,
                    mUserBean.getId(),
                    FileTypeObjectName.gd_member,
                    FileTypeLabel.ZGZS)
                    .upload((bytesRead, contentLength, done) -> {
                        // Upload progress is only logged.
                        LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done);
                    }, null).flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
                        @Override
                        public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> stringBaseRepons) throws Exception {
                            // The upload response data becomes zszp, so the record request starts
                            // only after the upload emits. An upload error ends the chain before
                            // any record request is made.
                            String data = stringBaseRepons.getData();
                            return getObserver(hqrq, zsmc, zy, data);
                        }
                    });
        } else {
            // With no new photo the existing path is reused; a null bean sends no photo path.
            observable = getObserver(hqrq, zsmc, zy, mZgzsBean != null ? mZgzsBean.getZszp() : null);

        }
        // Both the upload and the record post are subscribed on the io scheduler, and results
        // arrive on the main thread. bindUntilEvent disposes the chain when the activity is
        // destroyed, so late responses do not touch dead views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseRepons<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ObjectCallBack<Object>(mDisposables) {
                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        showToast(s);
                        // Sets 10001 as the result code before closing, so the opening screen
                        // receives it.
                        setResult(10001);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    /**
     * Builds the record fields and picks the request. It is an update only for an existing,
     * non-edit bean with a non-empty recordId, which adds that id and each field's id; every other
     * case is an insert. For example, a bean with isEdit false but recordId "" still inserts.
     * Passing null as the callback means the request is returned as an Observable for httpRequest
     * to subscribe to.
     */
    public Observable<BaseRepons<Object>> getObserver(String hqrq, String zsmc, String zy, String zszp) {
        Map<String, Object> params = new HashMap<>();
        // mUserBean must be set; a missing userBean extra would throw here.
        params.put("objectId", mUserBean.getId());
        params.put("hqrq", hqrq);
        params.put("zsmc", zsmc);
        params.put("zy", zy);
        params.put("zszp", zszp);
        Observable<BaseRepons<Object>> observable;
        if (mZgzsBean != null && !mZgzsBean.isEdit() && !StringUtil.isEmpty(mZgzsBean.getRecordId())) {
            params.put("recordId", mZgzsBean.getRecordId());
            params.put("hqrqId", mZgzsBean.getHqrqId());
            params.put("zsmcId", mZgzsBean.getZsmcId());
            params.put("zyId", mZgzsBean.getZyId());
            params.put("zszpId", mZgzsBean.getZszpId());
            observable = new RecordUpdateTask(ZgzsEditActivity.this,
                    mSysLabel,
                    params
            ).doPostMapObservable(null);
        } else {
            observable = new RecordInserTask(ZgzsEditActivity.this,
                    mSysLabel,
                    params
            ).doPostMapObservable(null);
        }
        return observable;

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The keyboard helper runs right after the layout is attached, once the activity's views
        // exist.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * Uses the same fields and the same insert-or-update choice as getObserver, but hands the
     * callback straight to the task and sends zszp as given, with no upload step.
     */
    public void httpRequestRecordInserTask(String hqrq, String zsmc, String zy, String zszp) {
        showProgressDialog();

        ObjectCallBack<Object> responseBodyObjectCallBack = new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object o, int i, String s) {
                showToast(s);
                setResult(10001);
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int i, String s) {
                showToast(s);
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("objectId", mUserBean.getId());
        params.put("hqrq", hqrq);
        params.put("zsmc", zsmc);
        params.put("zy", zy);
        params.put("zszp", zszp);
        if (mZgzsBean != null && !mZgzsBean.isEdit() && !StringUtil.isEmpty(mZgzsBean.getRecordId())) {
            params.put("recordId", mZgzsBean.getRecordId());
            params.put("hqrqId", mZgzsBean.getHqrqId());
            params.put("zsmcId", mZgzsBean.getZsmcId());
            params.put("zyId", mZgzsBean.getZyId());
            params.put("zszpId", mZgzsBean.getZszpId());
            new RecordUpdateTask(ZgzsEditActivity.this,
                    mSysLabel,
                    params
            ).doPostMapObservable(responseBodyObjectCallBack);
        } else {
            new RecordInserTask(ZgzsEditActivity.this,
                    mSysLabel,
                    params
            ).doPostMapObservable(responseBodyObjectCallBack);
        }
    }

    @OnClick({R.id.cl_hqrq, R.id.iv_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_hqrq:
                // The listener updates mHqrqDate and the label together, so save and the next
                // opening of the dialog both see the same date.
                if (mKsrqDialog == null) {
                    mKsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            mHqrqDate.setTime(date);
                            mTvHqrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                // Passes mHqrqDate so the dialog opens on the current choice.
                mKsrqDialog.show(mHqrqDate, mClLayout);
                break;
            case R.id.iv_img:
                showPicDialog();
                break;
        }
    }


    private void showPicDialog() {
        // The first callback does nothing. The second starts the picture selector with the inverse
        // of the multi flag, and its result returns through onActivityResult.
        new SelectPicDialog(mActivity, dialog -> {
        }, (multi, type) -> PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                .selectorSinglePhoto(!multi)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 188: picture selector result
        if (requestCode == 188) {
            // The first call only guards against an empty result; the list is fetched again below.
            if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!StringUtil.isEmpty(medias)) {
                    // Only the first picked item is used.
                    LocalMedia localMedia = medias.get(0);
                    // GIFs keep their original path, and other images use the compressed path.
                    if (PictureMimeType.isGif(localMedia.getPictureType())) {
                        mPic = localMedia.getPath();
                    } else {
                        mPic = localMedia.getCompressPath();
                    }
                    LoggerUtil.e(" pic = " + mPic);

                    // Shows the local file; mPic is now non-empty, so the next save uploads it.
                    GlideUtil.load(mIvImg, mPic);
                    mItvAdd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_zgzs_edit;
    }
}
