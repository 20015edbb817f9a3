/*
 * Form for adding or changing one reward or penalty record of a user: date, description, reason,
 * amount, a points rule from a dictionary and one attachment photo. initExtras reads the user, the
 * record, the SysLabel and an edit flag, and initView fills the form when the record is a stored
 * one. The date dialog, dictionary picker and photo picker feed mHqrqDate, mJfgzDictBean and mPic.
 * On 完成, save validates the input, then httpRequest uploads a newly picked photo if there is one
 * and chains into getObserver, which posts either an update or an insert. Success sets result
 * 10001 and closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.user.jcjl;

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
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.JcjlBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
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

/**
 * 奖惩记录编辑
 */
@Route(path = "/main/JcjlEditActivity")
public class JcjlEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    @BindView(R.id.cl_hqrq)
    ConstraintLayout mClHqrq;
    @BindView(R.id.tv_hqrq_title)
    TextView mTvHqrqTitle;
    @BindView(R.id.tv_hqrq)
    TextView mTvHqrq;
    @BindView(R.id.itv_hqrq_right)
    IconTextView mItvHqrqRight;
    @BindView(R.id.cl_edti_jcqk_name)
    ConstraintLayout mClEdtiJcqkName;
    @BindView(R.id.tv_jcqk_name_title)
    TextView mTvJcqkNameTitle;
    @BindView(R.id.et_jcqk_name)
    EditText mEtJcqkName;
    @BindView(R.id.cl_edti_reazon)
    ConstraintLayout mClEdtiReazon;
    @BindView(R.id.tv_reazon_title)
    TextView mTvReazonTitle;
    @BindView(R.id.et_reazon)
    EditText mEtReazon;
    @BindView(R.id.cl_fj_up)
    ConstraintLayout mClFjUp;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.itv_fj)
    IconTextView mItvFj;
    @BindView(R.id.tv_fj)
    TextView mTvFj;
    @BindView(R.id.cl_fj_select)
    ConstraintLayout mClFjSelect;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.cct_jfgz)
    CommonClickTab mCctJfgz;
    @BindView(R.id.tv_je_title)
    TextView mTvJeTitle;
    @BindView(R.id.et_je)
    EditText mEtJe;
    @BindView(R.id.cl_edti_je)
    ConstraintLayout mClEdtiJe;

    private boolean mIsCanEdit;//是否能再编辑
    private UserBean mUserBean;
    /**
     * Null, or a blank isEdit row, means a new record. Otherwise the form shows the stored record.
     */
    private JcjlBean mJcjlBean;
    /**
     * Current date selection, starting at now. It seeds the date dialog and is overwritten by the
     * record's date in setData and by each pick.
     */
    private Calendar mHqrqDate;
    /**
     * Created on the first tap of the date row and reused after that.
     */
    private SelectDateDialog mHqrqDialog;
    /**
     * Points rule picked in DictSelectActivity. While it is null, the record's own jf and jfName
     * are sent instead.
     */
    private DictBean mJfgzDictBean;
    /**
     * Local path of a newly picked photo. While it is null or empty, no upload happens and the
     * record's existing fj is sent.
     */
    private String mPic;
    /**
     * Passed unchanged to the insert or update task.
     */
    private SysLabel mSysLabel;

    @Override
    protected void initExtras(Intent intent) {
        // Without a canEdit extra, the form is editable.
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mJcjlBean = (JcjlBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(view -> JcjlEditActivity.this.onBackPressed());
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", v -> {
                save();
            });
        } else {
            // Read-only mode: no 完成 button is added, and the date row, photo rows, points tab and
            // text fields stop taking input.
            mClHqrq.setEnabled(false);
            mClFjUp.setEnabled(false);
            mClFjSelect.setEnabled(false);
            mIvImg.setEnabled(false);
            mCctJfgz.setEnabled(false);
            mEtJe.setEnabled(false);
            mEtJcqkName.setEnabled(false);
            mEtReazon.setEnabled(false);
        }
        mHqrqDate = Calendar.getInstance();
        // Starts with the upload prompt shown and the preview hidden. setData swaps them for a
        // stored record.
        mClFjUp.setVisibility(View.VISIBLE);
        mClFjSelect.setVisibility(View.GONE);
        // A blank isEdit row from the list has no data to show, so only a stored record fills the
        // form.
        if (mJcjlBean != null && mJcjlBean.isEdit() == false) {
            setData();
        }
    }

    private void setData() {
        mTvHqrq.setText(mJcjlBean.getHqrq());
        // Parses the stored date string so the date dialog opens on it instead of on today.
        mHqrqDate.setTime(DateUtil.getDateLongNyr(mJcjlBean.getHqrq()));
        mEtJcqkName.setText(mJcjlBean.getJcqk());
        // Puts the cursor after the loaded text.
        mEtJcqkName.setSelection(mEtJcqkName.getText().length());
        mEtReazon.setText(mJcjlBean.getReason());
        mEtJe.setText(mJcjlBean.getJe());
        mCctJfgz.setTextTab(mJcjlBean.getJfName());
        mClFjSelect.setVisibility(View.VISIBLE);
        // The stored attachment goes through GlideAppUtil.loadPrivateUrl, while a newly picked
        // local file goes through GlideUtil.load.
        GlideAppUtil.loadPrivateUrl(mIvImg, mJcjlBean.getFj());
        mClFjUp.setVisibility(View.GONE);
    }

    private void save() {
        // The first three checks apply to every save. The text is checked before any trimming.
        if (StringUtil.isEmpty(mTvHqrq.getText().toString())) {
            showToast("请先选择获取时间");
            return;
        }
        if (StringUtil.isEmpty(mEtJcqkName.getText().toString())) {
            showToast("请先输入奖惩情况");
            return;
        }
        if (StringUtil.isEmpty(mEtReazon.getText().toString())) {
            showToast("请先输入奖惩原因");
            return;
        }
        // The photo, points rule and amount checks run only when a record was passed in. Each one
        // passes if either the stored value or the new input is present; for example, a stored
        // record with fj set saves without a new photo.
        if (mJcjlBean != null && StringUtil.isEmpty(mJcjlBean.getFj()) && StringUtil.isEmpty(mPic)) {
            showToast("请先选择附件照片");
            return;
        }
        if (mJcjlBean != null && StringUtil.isEmpty(mJcjlBean.getJf()) && mJfgzDictBean == null) {
            showToast("请选择积分规则");
            return;
        }
        if (mJcjlBean != null && StringUtil.isEmpty(mJcjlBean.getJe()) && StringUtil.isEmpty(mEtJe.getText().toString())) {
            showToast("请填写奖罚金额");
            return;
        }
        // Date and amount are sent as shown, while description and reason are trimmed.
        httpRequest(mTvHqrq.getText().toString(), mEtJcqkName.getText().toString().trim(), mEtReazon.getText().toString().trim(), mEtJe.getText().toString(), mPic);
    }

    //无则插入，有则更新
    @SuppressLint("CheckResult")
    public void httpRequest(String hqrq, String jcqk, String reason, String je, String pic) {
        showProgressDialog();
        Observable observable;
        // Any non-empty path counts as a new photo to upload.
        boolean needUploadPic = StringUtil.isEmpty(pic) ? false : true;
        if (needUploadPic) {
            // Uploads the file under the user's id, with type gd_member and label JCBZ, and logs
            // progress. flatMap then hands the data of the upload response to getObserver as fj,
            // so the record request starts only after the upload emits its response.
            observable = new UploadTask(mActivity, pic,
                    mUserBean.getId(),
                    FileTypeObjectName.gd_member,
                    FileTypeLabel.JCBZ).upload((bytesRead, contentLength, done) ->
                    LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done),
                    null).flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
                @Override
                public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> stringBaseRepons) throws Exception {
                    String pic = stringBaseRepons.getData();
                    return getObserver(hqrq, jcqk, reason, je, pic);
                }
            });
        } else {
            // Without a new photo, the stored record's fj is kept, or null is sent for a new
            // record.
            observable = getObserver(hqrq, jcqk, reason, je, mJcjlBean != null ? mJcjlBean.getFj() : null);
        }
        // The request runs on the io scheduler, and the callbacks come back on the main thread
        // because they touch views. bindUntilEvent drops the subscription when the activity is
        // destroyed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object bean, int code, String msg) {
                        showToast(msg);
                        // Result code 10001 is set before onBackPressed closes the screen.
                        setResult(10001);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the progress dialog shown at the start of httpRequest.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }


    public Observable<BaseRepons<Object>> getObserver(String hqrq, String jcqk, String reason, String je
            , String fj) {
        // Insert and update send the same keys. Update adds recordId and the per-field ids.
        Map<String, Object> paramCode = new HashMap<>();
        paramCode.put("objectId", mUserBean.getId());
        paramCode.put("hqrq", hqrq);
        paramCode.put("jcqk", jcqk);
        paramCode.put("reason", reason);
        paramCode.put("fj", fj);
        paramCode.put("je", je);

        // A fresh dictionary pick wins over the stored jf and jfName. With neither present, both
        // are null.
        String jf = mJfgzDictBean != null ? mJfgzDictBean.getItemValue() : (mJcjlBean != null ? mJcjlBean.getJf() : null);
        String jfName = mJfgzDictBean != null ? mJfgzDictBean.getItemName() : (mJcjlBean != null ? mJcjlBean.getJfName() : null);
        if (mJfgzDictBean != null) {
            paramCode.put("jf", jf);
            paramCode.put("jfName", jfName);
        } else {
            paramCode.put("jf", jf);
            paramCode.put("jfName", jfName);
        }
        // A points value containing a minus sign is sent with ispunishment "0"; any other value,
        // including empty or null, is sent with "1". For example, jf "-5" gives "0" and jf "3"
        // gives "1".
        String ispunishment = "1";
        if (!StringUtil.isEmpty(jf) && jf.contains("-")) {
            ispunishment = "0";
        }
        paramCode.put("ispunishment", ispunishment);
        // Update needs a stored, non-isEdit record with a recordId. Every other case, including a
        // null record, inserts a new record.
        if (mJcjlBean != null && mJcjlBean.isEdit() == false && !StringUtil.isEmpty(mJcjlBean.getRecordId())) {//更新
            paramCode.put("recordId", mJcjlBean.getRecordId());//recordId可用来判断是更新还是插入
            paramCode.put("hqrqId", mJcjlBean.getHqrqId());
            paramCode.put("jcqkId", mJcjlBean.getJcqkId());
            paramCode.put("reasonId", mJcjlBean.getReasonId());
            paramCode.put("fjId", mJcjlBean.getFjId());
            paramCode.put("jfId", mJcjlBean.getJfId());
            paramCode.put("jfNameId", mJcjlBean.getJfNameId());
            paramCode.put("jeId", mJcjlBean.getJeId());
            paramCode.put("ispunishmentId", mJcjlBean.getIspunishmentId());
            // Returns the request observable, and httpRequest does the subscribing.
            return new RecordUpdateTask(this, mSysLabel, paramCode).doPostMapObservable(null);
        } else {
            return new RecordInserTask(this, mSysLabel, paramCode).doPostMapObservable(null);
        }
    }


    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jcjl_edit;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The keyboard helper is attached right after super.setContentView has inflated the
        // layout.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @OnClick({R.id.cl_hqrq, R.id.cl_fj_up, R.id.iv_img, R.id.cct_jfgz, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_hqrq:
                // The dialog is built once. Later taps reopen it on the current mHqrqDate.
                if (mHqrqDialog == null) {
                    mHqrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mHqrqDate.setTime(date);
                            // Keeps the Calendar and the shown date text in step.
                            mTvHqrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                mHqrqDialog.show(mHqrqDate, mClLayout);
                break;
            case R.id.cl_fj_up:
            case R.id.iv_img:
                showPicSelectDialog();
                break;
            case R.id.cct_jfgz:
                // Opens the dictionary picker for the jfgz label with request code 10002. The
                // choice comes back in onActivityResult.
                ARouter.getInstance().build("/main/DictSelectActivity").withSerializable("dictLabel", DictLabel.jfgz).navigation(mActivity, 10002);
                break;
        }
    }

    private void showPicSelectDialog() {
        new SelectPicDialog(mActivity, dialog -> {

        }, (isCamera, position) -> {
            // The chosen image comes back through onActivityResult under code 188.
            PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSinglePhoto(!isCamera);
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is never checked; each branch checks the returned data instead.
        switch (requestCode) {
            case 10002:
                if (data != null) {
                    DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
                    DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                    // Only a jfgz result is handled. The tab text changes, but nothing is saved
                    // until 完成.
                    if (dictLabel != null && dictBean != null)
                        switch (dictLabel) {
                            case jfgz:
                                mJfgzDictBean = dictBean;
                                mCctJfgz.setTextTab("" + mJfgzDictBean.getItemName());
                                break;
                        }
                }
                break;
            // result of the picture selector
            case 188:
                // An empty result leaves mPic and the views unchanged.
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(localMedias)) {
                        LocalMedia localMedia = localMedias.get(0);
                        // Only the first image is used. A GIF keeps its original path, and other
                        // images use the path of the compressed copy.
                        if (PictureMimeType.isGif(localMedia.getPictureType()))
                            mPic = localMedia.getPath();
                        else
                            mPic = localMedia.getCompressPath();
                        GlideUtil.load(mIvImg, mPic);
                        // Shows the preview and hides the upload prompt, the reverse of the
                        // starting state set in initView.
                        mClFjSelect.setVisibility(View.VISIBLE);
                        mClFjUp.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
