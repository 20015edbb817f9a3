/*
 * Loads a staff member's profile by id, fills the form, lets rows be changed through pickers or
 * sub-screens, and posts the form back on 完成. initView starts the profile request. setData then
 * seeds the text views, the date calendar and mDepartMents, which later clicks and the save read.
 * Sub-screens answer through onActivityResult, keyed by 10001 for text items and 10002 for
 * dictionaries; departments arrive through the event bus from a shared list. Saving builds a map
 * from the current view texts and the picked dictionary items, and on success leaves with result
 * 10001.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本信息 of a staff member (the worker's one is WorkerBasicInfoEditActivity): 职称 and 政治面貌 from
 * the dictionaries, 入职日期 from the date picker, phone, home phone and school through
 * EditItemActivity, the home address typed in place; 完成 saves them with users/update. The
 * departments are saved by SelectDepartMentActivity itself (event 5).
 */
@Route(path = "/main/UserBasicInfoEditActivity")
public class UserBasicInfoEditActivity extends BaseActivity {

    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_csrq_title)
    TextView mTvCsrqTitle;
    @BindView(R.id.tv_csrq)
    TextView mTvCsrq;
    @BindView(R.id.itv_csrq_right)
    IconTextView mItvCsrqRight;
    @BindView(R.id.cl_csrq)
    ConstraintLayout mClCsrq;
    @BindView(R.id.tv_zc_title)
    TextView mTvZcTitle;
    @BindView(R.id.tv_zc)
    TextView mTvZc;
    @BindView(R.id.itv_zc_right)
    IconTextView mItvZcRight;
    @BindView(R.id.cl_zc)
    ConstraintLayout mClZc;
    @BindView(R.id.tv_zzmm_title)
    TextView mTvZzmmTitle;
    @BindView(R.id.tv_zzmm)
    TextView mTvZzmm;
    @BindView(R.id.itv_zzmm_right)
    IconTextView mItvZzmmRight;
    @BindView(R.id.cl_zzmm)
    ConstraintLayout mClZzmm;
    @BindView(R.id.tv_rzrq_title)
    TextView mTvRzrqTitle;
    @BindView(R.id.tv_rzrq_name)
    TextView mTvRzrqName;
    @BindView(R.id.itv_rzrq_name_right)
    IconTextView mItvRzrqNameRight;
    @BindView(R.id.cl_rzrq)
    ConstraintLayout mClRzrq;
    @BindView(R.id.tv_zw_title)
    TextView mTvZwTitle;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.itv_zw_right)
    IconTextView mItvZwRight;
    @BindView(R.id.cl_zw)
    ConstraintLayout mClZw;
    @BindView(R.id.tv_department_title)
    TextView mTvDepartmentTitle;
    @BindView(R.id.tv_department_name)
    TextView mTvDepartmentName;
    @BindView(R.id.itv_department_name_right)
    IconTextView mItvDepartmentNameRight;
    @BindView(R.id.cl_department)
    ConstraintLayout mClDepartment;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.tv_phone_name)
    TextView mTvPhoneName;
    @BindView(R.id.itv_phone_name_right)
    IconTextView mItvPhoneNameRight;
    @BindView(R.id.cl_phone)
    ConstraintLayout mClPhone;
    @BindView(R.id.tv_jtdh_title)
    TextView mTvJtdhTitle;
    @BindView(R.id.tv_jtdh_name)
    TextView mTvJtdhName;
    @BindView(R.id.itv_jtdh_name_right)
    IconTextView mItvJtdhNameRight;
    @BindView(R.id.cl_jtdh)
    ConstraintLayout mClJtdh;
    @BindView(R.id.tv_byyx_title)
    TextView mTvByyxTitle;
    @BindView(R.id.tv_byyx_name)
    TextView mTvByyxName;
    @BindView(R.id.itv_byyx_name_right)
    IconTextView mItvByyxNameRight;
    @BindView(R.id.cl_byyx)
    ConstraintLayout mClByyx;
    @BindView(R.id.et_jtzz)
    EditText mEtJtzz;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /*数据*/
    private UserBean mUserBean;
    /**
     * Set only when a 职称 item is picked here; while it is null the save leaves zc out.
     */
    private DictBean mZcDictBean;
    private DictBean mZzmmDictBean;
    /**
     * Backs the 入职日期 picker. It is created in initView and reset from the loaded profile and from
     * each pick.
     */
    private Calendar mRzrqCalendar;
    /**
     * Passed to the selector as the current selection and refilled from the profile or from event
     * 5. It is only ever cleared and refilled, never replaced.
     */
    private ArrayList<DepartMent> mDepartMents = new ArrayList<>();

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_user_basic_info_edit;
    }

    @Override
    protected void initExtras(Intent intent) {
        // The staff member comes in under "userBean" (UserDetaiEditIndexActivity).
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("基本信息")
                .setLeft(v -> onBackPressed())
                .setRight("完成", v -> saveInfo());
        // Created before the request, so setData and the date row never see null.
        mRzrqCalendar = Calendar.getInstance();
        httpRequestQueryUserInfoTask();
        mTvName.requestFocus();
    }

    /**
     * 职称 and 政治面貌 are sent only when picked here (their item values); the other fields as shown.
     */
    private void saveInfo() {
        Map<String, Object> map = new HashMap<>();
        // mUserBean must be present; both this save and the profile query read its id.
        map.put("userId", mUserBean.getId());
        if (mZcDictBean != null) {
            map.put("zc", mZcDictBean.getItemValue());
        }
        if (mZzmmDictBean != null) {
            map.put("zzmm", mZzmmDictBean.getItemValue());
        }
        // Every text field is sent as currently shown, changed or not; an empty field is sent as
        // an empty string.
        map.put("rzsj", mTvRzrqName.getText().toString());
        map.put("mobile", mTvPhoneName.getText().toString());
        map.put("jtdh", mTvJtdhName.getText().toString());
        map.put("byyx", mTvByyxName.getText().toString());
        map.put("jtzz", mEtJtzz.getText().toString());
        httpRequestUserUpdateTask(map);
    }

    public void httpRequestQueryUserInfoTask() {
        // The dialog is closed in onFinish, not in onSuccess or onFail.
        showProgressDialog();
        new QueryUserInfoTask(this, mUserBean.getId()).doPostMapObservable(new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean bean, int code, String msg) {
                // On failure the form keeps its layout text and only the message is shown.
                setData(bean);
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

    public void httpRequestUserUpdateTask(Map<String, Object> params) {
        showProgressDialog();
        new UserUpdateTask(this, params).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, int code, String msg) {
                showToast(msg);
                // 10001 makes the callers reload the profile.
                setResult(10001);
                // The result is set before leaving, so the caller receives 10001.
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

    private void setData(UserBean bean) {
        mTvName.setText(bean.getName());
        mTvAge.setText(bean.getAge());
        // Birth date and age are display-only: their rows are not clickable and saveInfo does not
        // send them.
        mTvCsrq.setText(bean.getCsrqNry());
        // Shows the dictionary names, while the picked beans stay null, so unless they are picked
        // again the save omits zc and zzmm.
        mTvZc.setText(bean.getZc_dict());
        mTvZzmm.setText(bean.getZzmm_dict());
        mTvRzrqName.setText(bean.getRzsjNyr());
        // The picker opens on the stored date (today when there is none).
        mRzrqCalendar.setTime(DateUtil.getDateLongNyr(bean.getRzsj()));
        // The position is display-only as well: cl_zw is not clickable and the save omits it.
        mTvZw.setText(bean.getZwString());
        mTvPhoneName.setText(bean.getMobile());
        mTvJtdhName.setText(bean.getJtdh());
        mTvByyxName.setText(bean.getByyx());
        mEtJtzz.setText(bean.getJtzz());
        // Clearing before refilling stops a reload from doubling the list. With empty deptNames or
        // a null parse result, the list stays empty.
        mDepartMents.clear();
        if (!StringUtil.isEmpty(bean.getDeptNames())) {
            List<DeptBean> deptBeans = Constants.parseArray(bean.getDeptNames(), DeptBean.class);
            if (deptBeans != null) {
                mDepartMents.addAll(deptBeans);
            }
        }
        mTvDepartmentName.setText(Constants.getNames(mDepartMents));
    }

    @OnClick({R.id.cl_zc, R.id.cl_zzmm, R.id.cl_rzrq, R.id.cl_department, R.id.cl_phone, R.id.cl_jtdh, R.id.cl_byyx})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_zc:
                selectDict(DictLabel.zc);
                break;
            case R.id.cl_zzmm:
                selectDict(DictLabel.zzmm);
                break;
            case R.id.cl_rzrq:
                // The dialog opens on mRzrqCalendar, anchored to mClLayout. A pick updates both
                // the calendar and the shown 年月日 text.
                new SelectDateDialog(mActivity, (date, v) -> {
                    mRzrqCalendar.setTime(date);
                    mTvRzrqName.setText(DateUtil.convertDateNyr(date.getTime()));
                }).show(mRzrqCalendar, mClLayout);
                break;
            // Request code 1 has no case in onActivityResult, so any data returned for it is
            // ignored there.
            case R.id.cl_department:
                // The selector saves the departments itself and reports them with event 5.
                ARouter.getInstance().build("/main/SelectDepartMentActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("departMents", mDepartMents)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_phone:
                // Each title string here must match its counterpart in onActivityResult exactly,
                // or the edited text is dropped.
                editItem("电话号码", mTvPhoneName);
                break;
            case R.id.cl_jtdh:
                editItem("家庭电话", mTvJtdhName);
                break;
            case R.id.cl_byyx:
                editItem("毕业院校", mTvByyxName);
                break;
            default:
                break;
        }
    }

    private void selectDict(DictLabel dictLabel) {
        // onActivityResult reads the label back from the result, which is how the single request
        // code 10002 serves both dictionaries.
        ARouter.getInstance().build("/main/DictSelectActivity")
                .withSerializable("userBean", mUserBean)
                .withSerializable("dictLabel", dictLabel)
                .navigation(mActivity, 10002);
    }

    /**
     * The title is the key the result comes back under (see onActivityResult).
     */
    private void editItem(String title, TextView content) {
        ARouter.getInstance().build("/main/EditItemActivity")
                .withSerializable("title", title)
                .withSerializable("content", content.getText().toString())
                .navigation(mActivity, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result without data is ignored. resultCode is never checked, so any returned data is
        // applied.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10001: {
                String title = data.getStringExtra("title");
                String content = data.getStringExtra("content");
                // A title that matches none of the three changes nothing.
                if ("电话号码".equals(title)) {
                    mTvPhoneName.setText(content);
                } else if ("家庭电话".equals(title)) {
                    mTvJtdhName.setText(content);
                } else if ("毕业院校".equals(title)) {
                    mTvByyxName.setText(content);
                }
                break;
            }
            case 10002: {
                DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
                DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                // Both extras are required; if either is missing, the pick is dropped.
                if (dictLabel == null || dictBean == null) {
                    return;
                }
                if (dictLabel == DictLabel.zc) {
                    mZcDictBean = dictBean;
                    // The item name is what is shown; saveInfo sends the item value.
                    mTvZc.setText(dictBean.getItemName());
                } else if (dictLabel == DictLabel.zzmm) {
                    mZzmmDictBean = dictBean;
                    mTvZzmm.setText(dictBean.getItemName());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // 5: SelectDepartMentActivity saved the departments in the shared list.
        if (event.getCode() == 5) {
            mDepartMents.clear();
            // Copies first and then clears the shared Constants list, because this screen keeps
            // its own copy.
            mDepartMents.addAll(Constants.departMents);
            mTvDepartmentName.setText(Constants.getNames(mDepartMents));
            Constants.departMents.clear();
        }
    }
}
