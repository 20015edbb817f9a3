/*
 * Shows a form for creating or changing one record and sends it to the server. initExtras reads
 * the edit flag, the record, the user and a label from the intent. initView locks the form when
 * editing is off, shows the gz row for user type 2 and fills the form from an existing record.
 * Taps on the date rows open lazily built pickers, and the gz row opens a selection screen whose
 * result comes back through onActivityResult. save checks the fields in a fixed order and then
 * calls httpRequestRecordInserTask, which picks an insert or an update task from the state of
 * mGzjlBean.
 */
package com.evrinix.smartconstructionsite.activity.user.gzjl;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.GzjlBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/GzjlEditActivity")
public class GzjlEditActivity extends BaseActivity {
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
    @BindView(R.id.tv_gz_title)
    TextView mTvGzTitle;
    @BindView(R.id.tv_gz)
    TextView mTvGz;
    @BindView(R.id.itv_gz_right)
    IconTextView mItvGzRight;
    @BindView(R.id.cl_gz)
    ConstraintLayout mClGz;
    @BindView(R.id.tv_company_name_title)
    TextView mTvCompanyNameTitle;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.cl_edti_company_name)
    ConstraintLayout mClEdtiCompanyName;
    @BindView(R.id.tv_zmr_title)
    TextView mTvZmrTitle;
    @BindView(R.id.et_zmr)
    EditText mEtZmr;
    @BindView(R.id.cl_edti_zmr)
    ConstraintLayout mClEdtiZmr;
    @BindView(R.id.tv_zmr_lxfs_title)
    TextView mTvZmrLxfsTitle;
    @BindView(R.id.et_zmr_lxfs)
    EditText mEtZmrLxfs;
    @BindView(R.id.cl_edti_zmr_lxfs)
    ConstraintLayout mClEdtiZmrLxfs;
    @BindView(R.id.tv_gznr_title)
    TextView mTvGznrTitle;
    @BindView(R.id.et_gznr)
    EditText mEtGznr;
    @BindView(R.id.cl_edti_gznr)
    ConstraintLayout mClEdtiGznr;
    @BindView(R.id.tv_dept_title)
    TextView mTvDeptTitle;
    @BindView(R.id.et_dept)
    EditText mEtDept;
    @BindView(R.id.cl_edti_dept)
    ConstraintLayout mClEdtiDept;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.cl_edti_remark)
    ConstraintLayout mClEdtiRemark;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;

    /**
     * Each dialog is built on the first tap of its row and reused after that, so its listener
     * keeps writing into the same Calendar and TextView.
     */
    private SelectDateDialog mJsrqDialog, mKsrqDialog;

    /**
     * These hold the last picked dates and start at the current time in initView. setData fills
     * only the text views, so when an existing record is shown the pickers still open on today's
     * date.
     */
    private Calendar mKsrqDate, mJsrqDate;

    private DictBean mGzDictBean;

    /**
     * A null value means a new record. This field also decides between prefilling the form and
     * leaving it blank, and between the insert and update tasks.
     */
    private GzjlBean mGzjlBean;
    private UserBean mUserBean;
    private SysLabel mSysLabel;
    /**
     * Defaults to true when the caller sends no "canEdit" extra.
     */
    private boolean mIsCanEdit;

    @Override
    protected void initExtras(Intent intent) {
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mGzjlBean = (GzjlBean) intent.getSerializableExtra("jingLiBean");
        // initView and save call getUserType on this without a null check, so callers must always
        // supply "userBean".
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_gzjl_edit;
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        // In read-only mode there is no done button, so save can never run. Disabling the three
        // row containers stops their clicks, so the pickers and the selection screen do not open.
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", v -> save());
        } else {
            mClGz.setEnabled(false);
            mClJsrq.setEnabled(false);
            mClKsrq.setEnabled(false);
            mEtRemark.setEnabled(false);
            mEtCompanyName.setEnabled(false);
            mEtDept.setEnabled(false);
            mEtGznr.setEnabled(false);
            mEtZmr.setEnabled(false);
            mEtZmrLxfs.setEnabled(false);
        }

        mKsrqDate = Calendar.getInstance();
        mJsrqDate = Calendar.getInstance();

        // User type 2 is the only case where the gz row is shown, and save requires a gz value
        // only for that same type.
        if (mUserBean.getUserType() == 2) {
            mClGz.setVisibility(View.VISIBLE);
            mTvCompanyNameTitle.setText("公司+项目名称");
        }

        // The form is prefilled only for a record whose isEdit() is false. A record with isEdit()
        // true leaves the form blank and is later sent as an insert.
        if (mGzjlBean != null && !mGzjlBean.isEdit()) {
            setData();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The keyboard helper is attached after super has set the layout, so it applies to every
        // layout set through this method.
        super.setContentView(layoutResId);
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * Copies the record's strings straight into the views. The pickers' Calendars and mGzDictBean
     * are left unchanged.
     */
    private void setData() {
        mTvKsrq.setText(mGzjlBean.getKssj());
        mTvJsrq.setText(mGzjlBean.getJssjNyr());

        mEtCompanyName.setText(mGzjlBean.getGsmc());
        mEtZmr.setText(mGzjlBean.getZmr());
        mEtZmrLxfs.setText(mGzjlBean.getZmrLxfs());
        mEtGznr.setText(mGzjlBean.getGznr());
        mEtDept.setText(mGzjlBean.getBm());
        mEtRemark.setText(mGzjlBean.getBz());
        mTvGz.setText(mGzjlBean.getGz());
    }

    @OnClick({R.id.cl_ksrq, R.id.cl_jsrq, R.id.cl_gz})
    public void onViewClicked(View view) {
        // Every branch is reached through the click listeners that the binding class attaches to
        // the three row containers.
        switch (view.getId()) {
            case R.id.cl_jsrq: //结束
                if (mJsrqDialog == null) {
                    mJsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // save reads only the formatted text from mTvJsrq, not the Calendar.
                            // The Calendar only makes the next opening of the picker start on this
                            // date.
                            mJsrqDate.setTime(date);
                            mTvJsrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                // Passing the stored Calendar makes the picker open on the last chosen date.
                mJsrqDialog.show(mJsrqDate, mClLayout);
                break;
            case R.id.cl_ksrq://开始
                if (mKsrqDialog == null) {
                    mKsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mKsrqDate.setTime(date);
                            mTvKsrq.setText(DateUtil.convertDateNyr(date.getTime()));

                        }
                    });
                }
                mKsrqDialog.show(mKsrqDate, mClLayout);
                break;
            case R.id.cl_gz:
                // Request code 10002 must match the check in onActivityResult, or the selected
                // value is dropped.
                ARouter.getInstance().build("/main/DictSelectActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("dictLabel", DictLabel.worker_gz)
                        .navigation(mActivity, 10002);
                break;
        }
    }

    /**
     * Takes the values from the views. The seven text fields other than remark are trimmed, while
     * remark and gz are sent exactly as shown.
     */
    private void save() {

        String kssj = mTvKsrq.getText().toString();
        String jssj = mTvJsrq.getText().toString();

        String companyName = mEtCompanyName.getText().toString().trim();
        String zmr = mEtZmr.getText().toString().trim();
        String zmrLxfs = mEtZmrLxfs.getText().toString().trim();
        String gznr = mEtGznr.getText().toString().trim();
        String dept = mEtDept.getText().toString().trim();
        String remark = mEtRemark.getText().toString();
        String gz = mTvGz.getText().toString();

        // The checks run in on-screen order and return at the first empty field, so the user sees
        // one toast at a time.
        if (StringUtil.isEmpty(kssj)) {
            showToast("请先选择开始时间");
            return;
        }

        if (StringUtil.isEmpty(jssj)) {
            showToast("请先选择结束时间");
            return;
        }

        if (StringUtil.isEmpty(mEtCompanyName.getText().toString())) {
            showToast("请先输入公司名称");
            return;
        }

        if (StringUtil.isEmpty(mEtZmr.getText().toString())) {
            showToast("请先输入证明人名称");
            return;
        }

        if (StringUtil.isEmpty(mEtZmrLxfs.getText().toString())) {
            showToast("请先输入证明人联系方式");
            return;
        }

        if (StringUtil.isEmpty(mEtGznr.getText().toString())) {
            showToast("请先输入工作内容");
            return;
        }

        if (StringUtil.isEmpty(mEtDept.getText().toString())) {
            showToast("请先输入所属部门");
            return;
        }

        // For other user types gz may be empty and is still sent as whatever text mTvGz holds.
        if (mUserBean.getUserType() == 2 && StringUtil.isEmpty(mTvGz.getText())) {
            showToast("请先选择工种");
            return;
        }

        httpRequestRecordInserTask(kssj, jssj, companyName, zmr, zmrLxfs, gznr, dept, remark, gz);

    }

    /**
     * Shows a progress dialog, which onFinish hides on both success and failure. It then builds
     * the request map and posts it through one of the two tasks.
     */
    public void httpRequestRecordInserTask(String kssj, String jssj, String companyName, String zmr, String zmrLxfs, String gznr, String dept, String remark, String gz) {
        showProgressDialog();

        ObjectCallBack objectCallBack = new ObjectCallBack<Object>() {

            @Override
            protected void onSuccess(Object data, int resultCode, String resultMsg) {

                GzjlEditActivity.this.showToast(resultMsg);
                // Result code 10001 is set before the screen closes, so the caller receives it. On
                // failure the screen stays open with its input kept.
                GzjlEditActivity.this.setResult(10001);
                GzjlEditActivity.this.onBackPressed();

            }

            @Override
            protected void onFinish() {
                GzjlEditActivity.this.dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                GzjlEditActivity.this.showToast(errorMsg);
            }
        };

        Map<String, Object> map = new HashMap<>();

        // The user's id is sent as "objectId". The remaining keys carry the form values.
        map.put("objectId", mUserBean.getId());
        map.put("kssj", kssj);
        map.put("jssj", jssj);

        map.put("gsmc", companyName);
        map.put("zmr", zmr);
        map.put("zmrLxfs", zmrLxfs);
        map.put("gznr", gznr);
        map.put("bm", dept);
        map.put("bz", remark);

        map.put("gz", gz);

        // An insert is chosen when there is no record, when the record is flagged isEdit, or when
        // it has no recordId. Only a loaded record with a recordId is updated.
        if (mGzjlBean == null || mGzjlBean.isEdit() || StringUtil.isEmpty(mGzjlBean.getRecordId())) {
            new RecordInserTask(this, mSysLabel, map).doPostMapObservable(objectCallBack);
        } else {

            // An update also sends the record id and one id per field, all taken from the loaded
            // record, next to the new values.
            map.put("recordId", mGzjlBean.getRecordId());

            map.put("kssjId", mGzjlBean.getKssjId());
            map.put("jssjId", mGzjlBean.getJssjId());
            map.put("gsmcId", mGzjlBean.getGsmcId());
            map.put("zmrId", mGzjlBean.getZmrId());
            map.put("zmrLxfsId", mGzjlBean.getZmrLxfsId());
            map.put("gznrId", mGzjlBean.getGznrId());
            map.put("bmId", mGzjlBean.getBmId());
            map.put("bzId", mGzjlBean.getBzId());
            map.put("gzId", mGzjlBean.getGzId());

            new RecordUpdateTask(this, mSysLabel, map).doPostMapObservable(objectCallBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes and results with no data are ignored. resultCode is not checked, so
        // any returned intent carrying both extras is used.
        if (requestCode == 10002 && data != null) {
            DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
            DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
            if (dictLabel == null || dictBean == null)
                return;

            // Only worker_gz is handled. The item name shown here is the value save later reads
            // from mTvGz.
            switch (dictLabel) {
                case worker_gz:
                    mGzDictBean = dictBean;
                    mTvGz.setText(dictBean.getItemName());
                    break;
                default:
                    break;
            }
        }
    }
}
