/*
 * Edit screen for one performance record of a company. The record has two dates picked from
 * calendar dialogs, a choice between two fixed options, and four typed text fields. initExtras
 * reads the intent, and initView then either adds a save action to the title bar or disables every
 * input. If the passed bean exists and is not flagged as edit, initView also fills the fields from
 * it. save checks the fields in a fixed order, and httpRequest posts them with the company id as
 * either an insert or an update. After a successful request the screen sets a result code and
 * closes.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.GsyjBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordUpdateTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/GsyjEditActivity")
public class GsyjEditActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cct_kssj)
    CommonClickTab mCctKssj;
    @BindView(R.id.cct_jssj)
    CommonClickTab mCctJssj;
    @BindView(R.id.cne_cbnr)
    CommonNormalEdit mCneCbnr;
    @BindView(R.id.cne_cbfs)
    CommonNormalEdit mCneCbfs;
    @BindView(R.id.cne_htje)
    CommonNormalEdit mCneHtje;
    @BindView(R.id.cct_zjwg)
    CommonClickTab mCctZjwg;
    @BindView(R.id.cne_sgdw)
    CommonNormalEdit mCneSgdw;

    private boolean mIsCanEdit;
    private GsyjBean mGsyjBean;
    private CompanyBean mCompanyBean;

    private Calendar mKssjDate;
    private Calendar mJssjDate;
    private SysLabel mSysLabel;
    private SelectDateDialog mKssjDialog;
    private SelectDateDialog mJssjDialog;
    private SelectListDialog<String> mStringSelectListDialog;

    @Override
    protected void initExtras(Intent intent) {
        // If the extra is absent, editing is allowed; the three serializable extras are null when
        // absent, and only mGsyjBean is checked for null later.
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        mGsyjBean = (GsyjBean) intent.getSerializableExtra("jingLiBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_gsyj_edit;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("公司业绩");
        mTitleBar.setLeft(v -> onBackPressed());

        // The save action is only added in edit mode, so a read-only screen has no path to save or
        // httpRequest.
        if (mIsCanEdit) {
            mTitleBar.setRight("完成", v -> save());
        } else {
            mCctKssj.setEnabled(false);
            mCctJssj.setEnabled(false);
            mCneCbnr.setEnabled(false);
            mCneCbfs.setEnabled(false);
            mCneHtje.setEnabled(false);
            mCneSgdw.setEnabled(false);
            mCctZjwg.setEnabled(false);
        }
        // Both calendars start at now and must exist before setData, which overwrites them; they
        // also set where each date dialog opens.
        mKssjDate = Calendar.getInstance();
        mJssjDate = Calendar.getInstance();

        // A null bean, or one whose isEdit is true, leaves the form empty; httpRequest treats both
        // of those cases as an insert.
        if (mGsyjBean != null && !mGsyjBean.isEdit()) setData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so that the layout is already attached when the keyboard helper is
        // applied.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    private void setData() {
        mCctKssj.setTextTab(mGsyjBean.getKssj());
        mCctJssj.setTextTab(mGsyjBean.getJssj());
        // The saved date strings are parsed back into the calendars, so the date pickers open on
        // the stored dates instead of today.
        mKssjDate.setTime(DateUtil.getDateLongNyr(mGsyjBean.getKssj()));
        mJssjDate.setTime(DateUtil.getDateLongNyr(mGsyjBean.getJssj()));
        mCctZjwg.setTextTab(mGsyjBean.getZjwg());
        mCneCbnr.setTextName(mGsyjBean.getCbnr());
        mCneCbfs.setTextName(mGsyjBean.getCbfs());
        mCneHtje.setTextName(mGsyjBean.getHtje());
        mCneSgdw.setTextName(mGsyjBean.getSgdw());
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, so only one toast appears per
     * attempt; if, for example, both dates are blank, only the start-date message shows.
     */
    private void save() {
        if (StringUtil.isEmpty(mCctKssj.getTextTab())) {
            showToast("请先选择开始时间");
            return;
        }

        if (StringUtil.isEmpty(mCctJssj.getTextTab())) {
            showToast("请先选择结束时间");
            return;
        }

        if (StringUtil.isEmpty(mCneCbnr.getEditText())) {
            showToast("请先输入承包内容");
            return;
        }

        if (StringUtil.isEmpty(mCneCbfs.getEditText())) {
            showToast("请先输入承包方式");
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

        if (StringUtil.isEmpty(mCctZjwg.getTextTab())) {
            showToast("请先选择在建/完工");
            return;
        }
        httpRequest();
    }

    public void httpRequest() {
        Map<String, Object> map = new HashMap<>();
        // mCompanyBean is dereferenced without a check, so the companyBean extra must be present
        // or this throws NullPointerException.
        map.put("objectId", mCompanyBean.getId());
        map.put("kssj", mCctKssj.getTextTab());
        map.put("jssj", mCctJssj.getTextTab());
        map.put("cbnr", mCneCbnr.getEditText());
        map.put("cbfs", mCneCbfs.getEditText());
        map.put("htje", mCneHtje.getEditText());
        map.put("zjwg", mCctZjwg.getTextTab());
        map.put("sgdw", mCneSgdw.getEditText());
        // onSuccess and onFail only show the server message; onFinish closes the progress dialog.
        ObjectCallBack callBack = new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                // Result code 10001 is set before closing, so the screen that started this one can
                // tell a saved record apart from a plain back press.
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

        // Insert when there is no bean, when the bean is flagged as edit, or when its record id is
        // empty; for example, a bean with recordId "" is inserted. Only a bean that is not flagged
        // as edit and has a record id is updated.
        if (mGsyjBean == null || mGsyjBean.isEdit() || StringUtil.isEmpty(mGsyjBean.getRecordId())) {
            new RecordInserTask(this, mSysLabel, map)
                    .doPostMapObservable(callBack);
        } else {
            // An update sends the record id together with an id for each field, taken from the
            // bean.
            map.put("recordId", mGsyjBean.getRecordId());
            map.put("kssjId", mGsyjBean.getKssjId());
            map.put("jssjId", mGsyjBean.getJssjId());
            map.put("cbnrId", mGsyjBean.getCbnrId());
            map.put("cbfsId", mGsyjBean.getCbfsId());
            map.put("htjeId", mGsyjBean.getHtjeId());
            map.put("zjwgId", mGsyjBean.getZjwgId());
            map.put("sgdwId", mGsyjBean.getSgdwId());
            new RecordUpdateTask(this, mSysLabel, map)
                    .doPostMapObservable(callBack);

        }
    }

    @OnClick({R.id.cct_kssj, R.id.cct_jssj, R.id.cct_zjwg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cct_kssj:
                // The dialog is created on first use and then reused; its callback updates both
                // the calendar and the visible text, so reopening it starts on the last chosen
                // date.
                if (mKssjDialog == null) {
                    mKssjDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mKssjDate.setTime(date);
                            mCctKssj.setTextTab(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }

                // Opens on mKssjDate: today for a new record, the stored start date after setData,
                // or the last chosen date.
                mKssjDialog.show(mKssjDate);
                break;
            case R.id.cct_jssj:
                if (mJssjDialog == null) {
                    mJssjDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mJssjDate.setTime(date);
                            mCctJssj.setTextTab(DateUtil.convertDateNyr(date.getTime()));
                        }
                    });
                }
                // Works like the start-date dialog but uses the end-date calendar and tab.
                mJssjDialog.show(mJssjDate);
                break;
            case R.id.cct_zjwg:
                showZjwgSelectDialog();
                break;
        }
    }


    /**
     * Builds a new dialog on every call with the two fixed options. Picking one writes it into the
     * tab and closes the dialog, and the first callback does nothing.
     */
    public void showZjwgSelectDialog() {
        List<String> list = new ArrayList<>();
        list.add("在建");
        list.add("完工");
        mStringSelectListDialog = new SelectListDialog<String>(mActivity,
                (DialogPlus object) -> {
                }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String object) {
                mCctZjwg.setTextTab(object);
                // Uses the field that was assigned above; by the time any item can be clicked, the
                // constructor has returned and the field is set.
                mStringSelectListDialog.dismiss();
            }
        });
        mStringSelectListDialog.showDialog(list, null);
    }
}
