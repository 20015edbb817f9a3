/*
 * Edits one company award record. The screen reads the company, an optional existing record and a
 * label from the launching intent, and fills the form when that record is shown. It then collects
 * a date, text fields, an in-progress/finished choice, a scoring rule and one photo. The title
 * bar's right button runs save(), which validates the form and calls httpRequest(). A newly picked
 * photo is uploaded first and its returned path is fed into getObserver(); otherwise the stored
 * attachment path is reused. Picker results arrive in onActivityResult() and are kept in mPic and
 * mJfgzDictBean, which save() and getObserver() read later.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.GshjjlBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司获奖经历编辑
 */
@Route(path = "/main/GshjjljEditActivity")
public class GshjjljEditActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_hqrq)
    TextView mTvHqrq;
    @BindView(R.id.itv_hqrq_right)
    IconTextView mItvHqrqRight;
    @BindView(R.id.cl_hqrq)
    ConstraintLayout mClHqrq;
    @BindView(R.id.cne_cbnr)
    CommonNormalEdit mCneCbnr;
    @BindView(R.id.cne_htje)
    CommonNormalEdit mCneHtje;
    @BindView(R.id.tv_hqrq_title)
    TextView mTvHqrqTitle;
    @BindView(R.id.cne_sgdw)
    CommonNormalEdit mCneSgdw;
    @BindView(R.id.cne_je)
    CommonNormalEdit mCneJe;
    @BindView(R.id.cne_jcqk)
    CommonNormalEdit mCneJcqk;
    @BindView(R.id.cct_jfgz)
    CommonClickTab mCctJfgz;
    @BindView(R.id.itv_fj)
    IconTextView mItvFj;
    @BindView(R.id.tv_fj)
    TextView mTvFj;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.cl_fj_up)
    ConstraintLayout mClFjUp;
    @BindView(R.id.cl_fj_select)
    ConstraintLayout mClFjSelect;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    @BindView(R.id.cct_zjwg)
    CommonClickTab mCctZjwg;

    /**
     * Passed straight to the insert or update task; it is not read anywhere else on this screen.
     */
    private SysLabel mSysLabel;
    /**
     * Its id is sent as objectId and as the owner of the uploaded file, so the launching intent
     * must supply it.
     */
    private CompanyBean mCompanyBean;

    /**
     * When false, no save button is added and every input is disabled, so the screen is read-only.
     */
    private boolean mIsCanEdit;
    /**
     * Scoring rule picked in this session through the dictionary screen; it stays null until a
     * pick returns with request code 10002.
     */
    private DictBean mJfgzDictBean;
    /**
     * Created on the first date tap and reused after that.
     */
    private SelectDateDialog mHqrqDialog;
    /**
     * Holds the chosen date and preselects it when the dialog opens; initView creates it before
     * setData reads into it.
     */
    private Calendar mHqrqDate;
    private SelectListDialog<String> mStringSelectListDialog;

    /**
     * Local path of a photo picked in this session; while it is non-empty, httpRequest uploads it
     * before saving the record.
     */
    private String mPic;
    /**
     * Existing record from the intent, or null; its stored values stand in for fields the user
     * leaves unchanged.
     */
    private GshjjlBean mGshjjlBean;

    @Override
    protected void initExtras(Intent intent) {
        //是否能编辑
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        //公司model
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        //公司获奖经历model
        mGshjjlBean = (GshjjlBean) intent.getSerializableExtra("jingLiBean");
        //label
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_gshjjl_edit;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("公司获奖经历");
        mTitleBar.setLeft(v -> onBackPressed());

        if (mIsCanEdit) {
            // save() can only be reached through this button, so a read-only screen never sends a
            // request.
            mTitleBar.setRight("完成", v -> save());
        } else {
            mClHqrq.setEnabled(false);
            mClFjUp.setEnabled(false);
            mClFjSelect.setEnabled(false);
            mIvImg.setEnabled(false);
            mCctJfgz.setEnabled(false);
            mCneCbnr.setEnabled(false);
            mCneHtje.setEnabled(false);
            mCneSgdw.setEnabled(false);
            mCneJcqk.setEnabled(false);
            mCneJe.setEnabled(false);
            mCctZjwg.setEnabled(false);
        }
        // Must exist before setData, which sets its time from the stored date.
        mHqrqDate = Calendar.getInstance();

        //附件选择
        mClFjUp.setVisibility(View.VISIBLE);
        mClFjSelect.setVisibility(View.GONE);

        // The form is prefilled only for a passed record whose isEdit() is false; otherwise it
        // starts empty.
        if (mGshjjlBean != null && !mGshjjlBean.isEdit()) {
            setData();
        }
    }

    private void setData() {
        //设置数据
        mTvHqrq.setText(mGshjjlBean.getHqsj());
        // Parses the stored date string so the date dialog opens on the saved day rather than
        // today.
        mHqrqDate.setTime(DateUtil.getDateLongNyr(mGshjjlBean.getHqsj()));
        //设置
        mCneCbnr.setTextName(mGshjjlBean.getCbnr());
        mCneJcqk.setTextName(mGshjjlBean.getJcqk());
        mCneHtje.setTextName(mGshjjlBean.getHtje());
        mCneSgdw.setTextName(mGshjjlBean.getSgdw());
        mCneJe.setTextName(mGshjjlBean.getJe());
        mCctJfgz.setTextTab(mGshjjlBean.getJfName());
        mCctZjwg.setTextTab(mGshjjlBean.getZjwg());

        // A saved attachment already exists, so the preview is shown and the upload prompt hidden,
        // matching what onActivityResult does after a pick.
        mClFjSelect.setVisibility(View.VISIBLE);
        GlideAppUtil.loadPrivateUrl(mIvImg, mGshjjlBean.getFj());
        mClFjUp.setVisibility(View.GONE);
    }

    /**
     * 保存
     */
    private void save() {
        // Checks run in on-screen order and stop at the first failure, so only one toast is shown
        // per tap.
        if (StringUtil.isEmpty(mTvHqrq.getText().toString())) {
            showToast("请先选择获取时间");
            return;
        }
        if (StringUtil.isEmpty(mCneCbnr.getEditText())) {
            showToast("请先输入合同内容");
            return;
        }
        if (StringUtil.isEmpty(mCneHtje.getEditText())) {
            showToast("请先输入合同金额");
            return;
        }
        if (StringUtil.isEmpty(mCneSgdw.getEditText())) {
            showToast("请先输入施工单位");
            return;
        }
        if (StringUtil.isEmpty(mCneJcqk.getEditText())) {
            showToast("请先输入奖惩情况");
            return;
        }

        // The amount check applies only when a bean was passed in and its own value is empty;
        // with no bean at all this check is skipped.
        if (mGshjjlBean != null && StringUtil.isEmpty(mGshjjlBean.getJe()) && StringUtil.isEmpty(mCneJe.getEditText())) {
            showToast("请填写奖罚金额");
            return;
        }

        // A photo is needed unless the passed record already has one. If this passes with mPic
        // empty, the record is non-null and has an fj value, which httpRequest relies on.
        if ((mGshjjlBean == null || StringUtil.isEmpty(mGshjjlBean.getFj())) && StringUtil.isEmpty(mPic)) {
            showToast("请先选择附件照片");
            return;
        }

        // Likewise, a rule must be picked unless the passed record already holds a jf value. This
        // makes the record non-null in getObserver whenever mJfgzDictBean is null.
        if ((mGshjjlBean == null || StringUtil.isEmpty(mGshjjlBean.getJf())) && mJfgzDictBean == null) {
            showToast("请选择积分规则");
            return;
        }
        if (StringUtil.isEmpty(mCctZjwg.getTextTab())) {
            showToast("请先选择在建/完工");
            return;
        }

        httpRequest(mPic);
    }

    @SuppressLint("CheckResult")
    public void httpRequest(String pic) {
        // Dismissed in onFinish of the callback below.
        showProgressDialog();
        Observable<BaseRepons<Object>> observable = null;
        // With a new photo, the upload runs first and its result is chained into the record
        // request.
        if (!StringUtil.isEmpty(pic)) {
            //上传
            UploadTask uploadTask = new UploadTask(mActivity, pic, mCompanyBean.getId(), FileTypeObjectName.gb_company, FileTypeLabel.JCBZ);
            // Progress is only logged. The upload's response data is the stored file path, which
            // flatMap hands to getObserver so the record points at the new file.
            observable = uploadTask.upload((bytesRead, contentLength, done) ->
                            LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done),
                    null)
                    .flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
                        @Override
                        public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> stringBaseRepons)
                                throws Exception {
                            String path = stringBaseRepons.getData();
                            return getObserver(path);
                        }
                    });
        } else {
            // No new photo, so the record keeps its existing attachment path; save() ensures the
            // record is non-null here.
            observable = getObserver(mGshjjlBean.getFj());
        }

        // The requests run on an io thread and the callbacks run on the main thread.
        // bindUntilEvent ends the subscription if the activity is destroyed first.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data, int statusCode, String statusMsg) {
                        showToast(statusMsg);
                        // Result code 10001 tells the caller a record was saved, before the screen
                        // closes itself.
                        setResult(10001);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int statusCode, String statusMsg) {
                        showToast(statusMsg);
                    }
                });
    }

    /**
     * Builds the request from the current on-screen values. It returns an update request when an
     * existing, non-isEdit record has a recordId, and an insert request otherwise.
     */
    public Observable<BaseRepons<Object>> getObserver(String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", mCompanyBean.getId());
        params.put("hqsj", mTvHqrq.getText().toString());
        params.put("cbnr", mCneCbnr.getEditText());
        params.put("htje", mCneHtje.getEditText());
        params.put("zjwg", mCctZjwg.getTextTab());
        params.put("sgdw", mCneSgdw.getEditText());
        params.put("jcqk", mCneJcqk.getEditText());
        params.put("je", mCneJe.getEditText());
        params.put("fj", path);

        // When a rule was picked in this session it wins; otherwise the stored record's jf and
        // jfName are reused (save() asks for a pick when no record was passed).
        String jfValue = mJfgzDictBean != null ? mJfgzDictBean.getItemValue() : mGshjjlBean.getJf();
        String jfName = mJfgzDictBean != null ? mJfgzDictBean.getItemName() : mGshjjlBean.getJfName();

        if (mJfgzDictBean != null) {
            params.put("jf", jfValue);
            params.put("jfName", jfName);
        } else {
            params.put("jf", jfValue);
            params.put("jfName", jfName);
        }

        // ispunishment is "0" when the rule value contains a minus sign and "1" otherwise. For
        // example, jf "-5" gives "0", while "10" or an empty value gives "1".
        params.put("ispunishment", !StringUtil.isEmpty(jfValue) && jfValue.contains("-") ? "0" : "1");
        //编辑
        if (mGshjjlBean != null && !mGshjjlBean.isEdit()
                && !StringUtil.isEmpty(mGshjjlBean.getRecordId())) {
            // The update sends the stored id of each field next to its new value, presumably so
            // the server can match each value to its existing entry.
            params.put("recordId", mGshjjlBean.getRecordId());
            params.put("hqsjId", mGshjjlBean.getHqsjId());
            params.put("cbnrId", mGshjjlBean.getCbnrId());
            params.put("htjeId", mGshjjlBean.getHtjeId());
            params.put("zjwgId", mGshjjlBean.getZjwgId());
            params.put("sgdwId", mGshjjlBean.getSgdwId());
            params.put("jcqkId", mGshjjlBean.getJcqkId());
            params.put("jeId", mGshjjlBean.getJeId());
            params.put("fjId", mGshjjlBean.getFjId());
            params.put("jfId", mGshjjlBean.getJfId());
            params.put("jfNameId", mGshjjlBean.getJfNameId());
            params.put("ispunishmentId", mGshjjlBean.getIspunishmentId());
            RecordUpdateTask task = new RecordUpdateTask(this, mSysLabel, params);
            return task.doPostMapObservable(null);
        }
        RecordInserTask task = new RecordInserTask(this, mSysLabel, params);
        return task.doPostMapObservable(null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView so the layout is already attached when the keyboard
        // helper is set up.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @OnClick({R.id.cl_fj_up, R.id.cl_fj_select, R.id.iv_img, R.id.cct_zjwg, R.id.cct_jfgz, R.id.cl_hqrq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_fj_up:
            // Tapping the preview picks a new photo, the same as tapping the upload prompt.
            case R.id.iv_img:
                showPicSelectDialog();
                break;
            case R.id.cct_zjwg:
                showZjwgSelectDialog();
                break;
            case R.id.cct_jfgz:
                ARouter.getInstance().build("/main/DictSelectActivity")
                        .withSerializable("dictLabel", DictLabel.jfgz)
                        .navigation(mActivity, 10002);
                break;
            case R.id.cl_hqrq:
                if (mHqrqDialog == null) {
                    mHqrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Keeps the Calendar and the displayed text in step; save() checks the
                            // text, and the Calendar seeds the next opening.
                            mHqrqDate.setTime(date);
                            mTvHqrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                mHqrqDialog.show(mHqrqDate, mClLayout);
                break;
        }
    }

    public void showZjwgSelectDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("在建");
        stringList.add("完工");
        // A new dialog is built on each tap. It is stored in the field so the item listener can
        // dismiss it.
        mStringSelectListDialog = new SelectListDialog<>(
                mActivity, dialog -> {

        }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String strings) {
                // The chosen label itself is what getObserver sends as zjwg.
                mCctZjwg.setTextTab(strings);
                mStringSelectListDialog.dismiss();
            }
        });
        mStringSelectListDialog.showDialog(stringList, null);
    }

    private void showPicSelectDialog() {
        SelectPicDialog dialog = new SelectPicDialog(mActivity, dialog1 -> {

        }, (isCarmer, name) -> PictureSelectorUtil.
                getPictureSelectorWithActivity(mActivity).selectorSinglePhoto(!isCarmer));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(selectList)) {
                        LocalMedia localMedia = selectList.get(0);
                        // GIFs keep their original path; every other image uses the compressed
                        // copy produced by the selector.
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            mPic = localMedia.getPath();
                        } else {
                            mPic = localMedia.getCompressPath();
                        }
                        GlideUtil.load(mIvImg, mPic);
                        // Swaps the upload prompt for the preview, so a later tap on the image
                        // replaces the picked photo.
                        mClFjSelect.setVisibility(View.VISIBLE);
                        mClFjUp.setVisibility(View.GONE);
                    }
                }
                break;
            case 10002:
                if (data != null) {
                    DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
                    DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                    // A result missing either extra is ignored, so a cancelled pick leaves the
                    // earlier rule in place.
                    if (dictLabel == null || dictBean == null) {
                        break;
                    }
                    switch (dictLabel) {
                        case jfgz:
                            mJfgzDictBean = dictBean;
                            // Only the jfgz label is handled; any other label that comes back
                            // changes nothing.
                            mCctJfgz.setTextTab(mJfgzDictBean.getItemName() + "");
                            break;
                    }
                }
                break;
        }
    }
}
