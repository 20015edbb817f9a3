/*
 * Form for adding or editing a training record: start and end dates come from date dialogs, and
 * content, place and effect are typed. initExtras decides from the intent whether the form is
 * editable and whether it is prefilled from an existing record. save checks that every field is
 * filled, then getObserver posts the values through an update task when the record has an id and
 * an insert task otherwise. On success the screen sets result 10001 and closes. The two Calendars
 * are shared by the prefill, the dialogs and their callbacks, so a dialog reopens on the current
 * date.
 */
package com.evrinix.smartconstructionsite.activity.user.qypx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.CallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.QypxBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/QypxEditActivity")
public class QypxEditActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_ksrq_title)
    TextView mTvKsrqTitle;
    @BindView(R.id.tv_ksrq)
    TextView mTvKsrq;
    @BindView(R.id.itv_ksrq_right)
    IconTextView mItvKsrqRight;
    @BindView(R.id.cl_ksrq)
    ConstraintLayout mClKsrq;
    @BindView(R.id.tv_jsrq_title)
    TextView mTvJsrqTitle;
    @BindView(R.id.tv_jsrq)
    TextView mTvJsrq;
    @BindView(R.id.itv_jsrq_right)
    IconTextView mItvJsrqRight;
    @BindView(R.id.cl_jsrq)
    ConstraintLayout mClJsrq;
    @BindView(R.id.tv_pxnr_name_title)
    TextView mTvPxnrNameTitle;
    @BindView(R.id.et_pxnr_name)
    EditText mEtPxnrName;
    @BindView(R.id.cl_edti_pxnr_name)
    ConstraintLayout mClEdtiPxnrName;
    @BindView(R.id.tv_dd_title)
    TextView mTvDdTitle;
    @BindView(R.id.et_dd)
    EditText mEtDd;
    @BindView(R.id.cl_edti_dd)
    ConstraintLayout mClEdtiDd;
    @BindView(R.id.tv_pxxg_title)
    TextView mTvPxxgTitle;
    @BindView(R.id.et_pxxg)
    EditText mEtPxxg;
    @BindView(R.id.cl_edti_pxxg)
    ConstraintLayout mClEdtiPxxg;
    @BindView(R.id.tv_fj)
    TextView mTvFj;
    @BindView(R.id.itv_fj)
    IconTextView mItvFj;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.cl_fj_up)
    ConstraintLayout mClFjUp;
    @BindView(R.id.cl_fj_select)
    ConstraintLayout mClFjSelect;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Its id is sent as objectId and used as the upload owner, so it must be present before any
     * save.
     */
    private UserBean mUserBean;
    /**
     * Defaults to true when the "canEdit" extra is absent.
     */
    private boolean mIsCanEdit;
    /**
     * Created in initView, then updated by setData and by the start-date dialog callback.
     */
    private Calendar mKsrqDate;
    private Calendar mJsrqDate;
    /**
     * Both dialogs are created on first tap and reused afterwards.
     */
    private SelectDateDialog mJsrqDialog;
    private SelectDateDialog mKsrqDialog;
    /**
     * Record from the "jingLiBean" extra; null or a set edit flag means a new record.
     */
    private QypxBean mQypxBean;
    private SysLabel mSysLabel;

    @Override
    protected void initExtras(Intent intent) {
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mQypxBean = (QypxBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel)intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(view -> onBackPressed());
        if (mIsCanEdit) {
            // The save button exists only in editable mode.
            mTitleBar.setRight("完成", view -> save());
        } else {
            // Read-only mode disables the date rows, attachment rows and text fields, and without
            // the title button nothing can be posted.
            mClKsrq.setEnabled(false);
            mClJsrq.setEnabled(false);
            mClFjUp.setEnabled(false);
            mClFjSelect.setEnabled(false);
            mIvImg.setEnabled(false);
            mEtDd.setEnabled(false);
            mEtPxnrName.setEnabled(false);
            mEtPxxg.setEnabled(false);
        }
        // These are created before setData runs because setData calls setTime on them.
        mKsrqDate = Calendar.getInstance();
        mJsrqDate = Calendar.getInstance();

        // The attachment rows are hidden in both modes.
        mClFjSelect.setVisibility(View.GONE);
        mClFjUp.setVisibility(View.GONE);

        // Prefills only stored records; the flagged entry from the list opens blank.
        if (mQypxBean != null && !mQypxBean.isEdit()){
            setData();
        }
    }

    private void setData() {
        mTvKsrq.setText(mQypxBean.getKsrq());
        // Parses the stored date text back into the Calendar so the dialog opens on that date.
        mKsrqDate.setTime(DateUtil.getDateLongNyr(mQypxBean.getKsrq()));

        mTvJsrq.setText(mQypxBean.getJsrq());
        mJsrqDate.setTime(DateUtil.getDateLongNyr(mQypxBean.getJsrq()));
        mEtPxnrName.setText(mQypxBean.getPxnr());
        // Puts the cursor after the prefilled text.
        mEtPxnrName.setSelection(mEtPxnrName.getText().length());

        mEtDd.setText(mQypxBean.getDd());
        mEtPxxg.setText(mQypxBean.getPxxg());
    }


    private void save() {
        // Checks run in order, and the first empty field shows its message and stops the save.
        if (StringUtil.isEmpty(mTvKsrq.getText().toString())) {
            showToast("请先选择开始时间");
            return;
        }
        if (StringUtil.isEmpty(mTvJsrq.getText().toString())) {
            showToast("请先选择结束时间");
            return;
        }
        if (StringUtil.isEmpty(mTvKsrq.getText().toString())) {
            showToast("请先选择获取时间");
            return;
        }
        if (StringUtil.isEmpty(mEtPxnrName.getText().toString())) {
            showToast("请先输入培训内容");
            return;
        }
        if (StringUtil.isEmpty(mEtDd.getText().toString())) {
            showToast("请先输入培训地点");
            return;
        }
        if (StringUtil.isEmpty(mEtPxxg.getText().toString())) {
            showToast("请先输入培训效果");
            return;
        }

        // Dates are sent exactly as displayed, while the typed fields are trimmed.
        httpRequestRecordTask(mTvKsrq.getText().toString(), mTvJsrq.getText().toString(),
                mEtPxnrName.getText().toString().trim(),
                mEtDd.getText().toString().trim(), mEtPxxg.getText().toString().trim());
    }

    /**
     * Uploads the file at filePath for the user with the training file labels and logs progress.
     * It then chains into getObserver so the record post starts only after the upload emits.
     */
    @SuppressLint("CheckResult")
    public void httpRequest( String ksrq,
                             String jsrq,
                             String pxnr,
                             String dd,
                             String pxxg,
                             final String filePath) {
        // The progress dialog is dismissed in onFinish.
        showProgressDialog();
        new UploadTask(mActivity, filePath, mUserBean.getId(), FileTypeObjectName.gd_member, FileTypeLabel.PXBZ).upload(
                (bytesRead, contentLength, done) -> LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done),
                null).flatMap(new Function<BaseRepons<String>, ObservableSource<BaseRepons<Object>>>() {
            @Override
            public ObservableSource<BaseRepons<Object>> apply(BaseRepons<String> stringBaseRepons) throws Exception {
                String data = stringBaseRepons.getData();
                return getObserver(ksrq, jsrq, pxnr, dd, pxxg, null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result, int code, String msg) {
                        showToast(msg);
                        // 10001 is the result code that the opening screen receives on success.
                        setResult(10001);
                        onBackPressed();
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


    public void httpRequestRecordTask(String ksrq,
                                      String jsrq,
                                      String pxnr,
                                      String dd,
                                      String pxxg) {
        // The callback is handed to the task rather than subscribed here, and the returned
        // Observable is not used.
        getObserver(ksrq,
                jsrq,
                pxnr, dd, pxxg, new ObjectCallBack<Object>() {

            @Override
            protected void onSuccess(Object result, int code, String msg) {
                showToast(msg);
                setResult(10001);
                onBackPressed();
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
     * Builds the request map with objectId set to the user id plus the five field values. For
     * example, a bean with recordId "r1" and a cleared edit flag produces an update, while the
     * flagged bean from the list produces an insert.
     */
    public Observable<BaseRepons<Object>> getObserver(String ksrq, String jsrq, String pxnr, String dd, String pxxg, CallBack<Object> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", mUserBean.getId());
        map.put("ksrq", ksrq);
        map.put("jsrq", jsrq);
        map.put("pxnr", pxnr);
        map.put("dd", dd);
        map.put("pxxg", pxxg);
        // An update needs all three conditions: an existing bean, no edit flag and a non-empty
        // recordId.
        if (mQypxBean != null && !mQypxBean.isEdit() && !StringUtil.isEmpty(mQypxBean.getRecordId())){
            // Existing record: send the field ids so the server updates it
            map.put("recordId", mQypxBean.getRecordId());
            map.put("ksrqId", mQypxBean.getKsrqId());
            map.put("jsrqId", mQypxBean.getJsrqId());
            map.put("pxnrId", mQypxBean.getPxnrId());
            map.put("ddId", mQypxBean.getDdId());
            map.put("pxxgId", mQypxBean.getPxxgId());

            return new RecordUpdateTask(this,mSysLabel, map).doPostMapObservable(back);

        } else{
            // mSysLabel comes from the intent; the list screen passes the training label.
            return new RecordInserTask(this,mSysLabel, map).doPostMapObservable(back);
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_qypx_edit;
    }

    @Override
    public void setContentView(int layoutId) {
        // The keyboard helper runs right after each layout is set on this activity.
        super.setContentView(layoutId);
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * In read-only mode both rows are disabled, so this is reached only while editing.
     */
    @OnClick({R.id.cl_ksrq, R.id.cl_jsrq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_jsrq:
                if (mJsrqDialog == null) {
                    // The callback writes both the Calendar and the label text, and save reads
                    // only the label text.
                    mJsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mJsrqDate.setTime(date);
                            mTvJsrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                // Opens on the current Calendar, so a reopened dialog starts at the last chosen or
                // prefilled date.
                mJsrqDialog.show(mJsrqDate);
                break;
            case R.id.cl_ksrq:
                if (mKsrqDialog == null) {
                    // Mirrors the end-date branch for the start date.
                    mKsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mKsrqDate.setTime(date);
                            mTvKsrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                mKsrqDialog.show(mKsrqDate);
                break;
        }
    }
}
