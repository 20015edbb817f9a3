/*
 * Edits or creates one record for a user, using two dates picked from dialogs and three text
 * fields, then posts the record to the server. initExtras reads the edit flag, the user, the
 * record and a SysLabel from the intent. initView disables the inputs when editing is not allowed
 * and fills the form when the record is not a blank edit-mode item. Saving checks that both dates
 * and two of the text fields are filled. It then sends an update if the record has a recordId and
 * is not in edit mode, or an insert otherwise, with SysLabel passed to the task to choose the
 * record kind. On success the screen returns result code 10001 and closes.
 */
package com.evrinix.smartconstructionsite.activity.user.jyjl;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.JyjlBean;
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

@Route(path = "/main/JyjlEditActivity")
public class JyjlEditActivity extends BaseActivity {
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
    @BindView(R.id.tv_school_name_title)
    TextView mTvSchoolNameTitle;
    @BindView(R.id.et_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.cl_edti_school_name)
    ConstraintLayout mClEdtiSchoolName;
    @BindView(R.id.tv_zy_title)
    TextView mTvZyTitle;
    @BindView(R.id.et_zy)
    EditText mEtZy;
    @BindView(R.id.cl_edti_zy)
    ConstraintLayout mClEdtiZy;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.cl_edti_remark)
    ConstraintLayout mClEdtiRemark;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    /**
     * The record being edited, taken from the 'jingLiBean' extra. initView calls isEdit on it
     * without a null check, so the extra must be present.
     */
    private JyjlBean mJyjlBean;
    /**
     * Defaults to true when the extra is absent. When false, no save button is added and the date
     * rows and text fields are disabled.
     */
    private boolean mIsCanEdit;
    private UserBean mUserBean;
    private SysLabel mSysLabel;
    /**
     * Holds the last picked date so each dialog reopens on it. Both Calendars start at the current
     * time, not at the dates loaded from the record.
     */
    private Calendar mKsrqDate;
    private Calendar mJsrqDate;
    /**
     * Each dialog is created on the first click of its row and reused afterwards.
     */
    private SelectDateDialog mKsrqDialog;
    private SelectDateDialog mJsrqDialog;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jyjl_edit;
    }

    @Override
    protected void initExtras(Intent intent) {
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mJyjlBean = (JyjlBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void initView() {
        mKsrqDate = Calendar.getInstance();
        mJsrqDate = Calendar.getInstance();
        mTitleBar.setLeft(v -> {
            onBackPressed();
        });
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", v -> {
                save();
            });
        } else {
            // Disabling the rows stops their click listeners, so the date dialogs cannot open.
            mClJsrq.setEnabled(false);
            mClKsrq.setEnabled(false);
            mEtRemark.setEnabled(false);
            mEtSchoolName.setEnabled(false);
            mEtZy.setEnabled(false);
        }
        // A blank edit-mode item, such as the list's trailing add row, leaves the form empty.
        if (!mJyjlBean.isEdit()) {
            setData();
        }
    }

    private void setData() {
        mTvKsrq.setText(mJyjlBean.getKssj());
        mTvJsrq.setText(mJyjlBean.getJssj());
        mEtSchoolName.setText(mJyjlBean.getSchoolName());
        // Moves the cursor to the end of the loaded text, here and for the two fields below.
        mEtSchoolName.setSelection(mEtSchoolName.getText().length());
        mEtZy.setText(mJyjlBean.getZy());
        mEtZy.setSelection(mEtZy.getText().length());
        mEtRemark.setText(mJyjlBean.getRemark());
        mEtRemark.setSelection(mEtRemark.getText().length());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the keyboard helper acts on the finished content view.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    private void save() {
        // The checks run in form order and stop at the first empty field, so only one message is
        // shown; the remark may be left empty.
        if (StringUtil.isEmpty(mTvKsrq.getText().toString())) {
            showToast("请先选择开始时间");
            return;
        }
        if (StringUtil.isEmpty(mTvJsrq.getText().toString())) {
            showToast("请先选择结束时间");
            return;
        }
        if (StringUtil.isEmpty(mEtSchoolName.getText().toString())) {
            showToast("请先输入学校名称");
            return;
        }
        if (StringUtil.isEmpty(mEtZy.getText().toString())) {
            showToast("请先输入专业名称");
            return;
        }
        // The school name and zy are trimmed, but the remark and the two date texts are sent as
        // they are.
        httpRequestRecordInserTask(mTvKsrq.getText().toString(), mTvJsrq.getText().toString(), mEtSchoolName.getText().toString().trim(), mEtZy.getText().toString().trim(), mEtRemark.getText().toString());
    }

    /**
     * Both date rows share this handler, and each has its own dialog and Calendar so the two picks
     * stay separate.
     */
    @OnClick({R.id.cl_jsrq, R.id.cl_ksrq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_ksrq:
                if (mKsrqDialog == null)
                    mKsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mKsrqDate.setTime(date);
                            // The shown text, formatted by DateUtil.convertDateNyr, is what save
                            // sends later; the Calendar only sets the date the dialog opens on.
                            mTvKsrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                mKsrqDialog.show(mKsrqDate, mClLayout);
                break;
            case R.id.cl_jsrq:
                if (mJsrqDialog == null)
                    mJsrqDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mJsrqDate.setTime(date);
                            mTvJsrq.setText(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                mJsrqDialog.show(mJsrqDate, mClLayout);
                break;
        }
    }

    public void httpRequestRecordInserTask(String kssj, String jssj, String schoolName, String zy, String remark) {
        // The progress dialog is closed again in onFinish.
        showProgressDialog();
        ObjectCallBack<Object> objectCallBack = new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                // 10001 is the result code the list screen waits for before it reloads.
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
        };
        Map<String, Object> map = new HashMap<>();
        // objectId ties the record to the user; these keys are sent for both an insert and an
        // update.
        map.put("objectId", mUserBean.getId());
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("zy", zy);
        map.put("remark", remark);
        map.put("schoolName", schoolName);
        // an existing record is updated, otherwise a new one is inserted
        if (mJyjlBean != null && !mJyjlBean.isEdit() && !StringUtil.isEmpty(mJyjlBean.getRecordId())) {
            // For an update, the server also gets each field's own id from the stored record,
            // alongside the new values.
            map.put("recordId", mJyjlBean.getRecordId());
            map.put("kssjId", mJyjlBean.getKssjId());
            map.put("jssjId", mJyjlBean.getJssjId());
            map.put("zyId", mJyjlBean.getZyId());
            map.put("schoolNameId", mJyjlBean.getSchoolNameId());
            map.put("remarkId", mJyjlBean.getRemarkId());
            new RecordUpdateTask(this, mSysLabel, map).doPostMapObservable(objectCallBack);
        } else
            new RecordInserTask(this, mSysLabel, map).doPostMapObservable(objectCallBack);
    }
}
