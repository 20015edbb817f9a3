/*
 * Edits a company's basic information, received as a serialized CompanyBean extra. It shows the
 * fields in form widgets and, after validation, posts the edited values as a map through
 * CompanyUpdateTask. The legal representative and the site manager are both picked on one
 * selection screen under request code 1011, so mSelectItemType records which of the two is being
 * chosen until onActivityResult reads it and resets it. Sub-project types are picked on a separate
 * screen under request code 10002, and three dictionaries are loaded together into mDictBeanResp
 * for the in-page list dialogs. When saving, each pickable field uses the pick made on this screen
 * if there is one, and otherwise the value already stored on mCompanyBean.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictBeanResp;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.company.CompanyUpdateTask;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictItemTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司基本信息编辑
 */
@Route(path = "/main/CompanyEditActivity")
public class CompanyEditActivity extends BaseActivity {
    //修改类型 1 代表修改法人代表 2代表修改现场负责人
    private int mSelectItemType;
    /**
     * Bound views; the ids match those routed in onClick and read or written in setData, save and
     * onActivityResult.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.ce_name)
    CommonEdit mCeName;
    /**
     * Shows the legal representative's name; tapping it opens the person picker with
     * mSelectItemType set to 1.
     */
    @BindView(R.id.cct_frdb)
    CommonClickTab mCctFrdb;
    @BindView(R.id.ce_id)
    CommonEdit mCeId;
    @BindView(R.id.ce_frdb_phone)
    CommonEdit mCeFrdbPhone;
    /**
     * Its tab text is the founding date. save validates and submits this text as clsj, so it must
     * hold the formatted date string, not a raw timestamp.
     */
    @BindView(R.id.cct_clrq)
    CommonClickTab mCctClrq;
    @BindView(R.id.ce_yyzz)
    CommonEdit mCeYyzz;
    @BindView(R.id.ce_zcdz)
    CommonEdit mCeZcdz;
    @BindView(R.id.cne_jyfw)
    CommonNormalEdit mCneJyfw;
    @BindView(R.id.cne_hxyw)
    CommonNormalEdit mCneHxyw;
    /**
     * Shows the site manager's name; tapping it opens the same person picker as the legal
     * representative, with mSelectItemType set to 2.
     */
    @BindView(R.id.cct_xcfzr)
    CommonClickTab mCctXcfzr;
    /**
     * Shows the names of the entries in mWorkBeans, joined by Constants.getNames.
     */
    @BindView(R.id.cct_work_type)
    CommonClickTab mCctWorkType;
    @BindView(R.id.ce_xcfzr_phone)
    CommonEdit mCeXcfzrPhone;
    @BindView(R.id.cct_gshggys)
    CommonClickTab mCctGshggys;
    @BindView(R.id.cct_wjhggys)
    CommonClickTab mCctWjhggys;
    @BindView(R.id.cct_ybnsr)
    CommonClickTab mCctYbnsr;
    //公司信息
    private CompanyBean mCompanyBean;
    //字典数据
    private DictBeanResp mDictBeanResp;
    //法人代表
    private CanTeenDiningUserBean mFrdbCanTeenDiningUserBean;
    //对话框
    private SelectListDialog mDictBeanSelectListDialog;
    //现场负责人
    private CanTeenDiningUserBean mXcFzrCanTeenDiningUserBean;
    //是否为我公司合格供应商
    private DictBean mHggysCDictBean;
    //是否为我局合格供应商
    private DictBean mHggysJDictBean;
    //是否一般纳税人
    private DictBean mYbnsrDictBean;
    //日期对话框选中的日期
    private Calendar mCalendar;
    /**
     * Selected sub-project dictionary items. They are seeded from the bean's fbgc string in
     * setData, replaced wholesale by the 10002 result, and sent to DictSelectActivity as the
     * current selection; save refuses to continue while this list is empty.
     */
    private ArrayList<DictBean> mWorkBeans = new ArrayList<>();

    @Override
    protected void initExtras(Intent intent) {
        // Without this extra mCompanyBean stays null and setData leaves every widget empty.
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_company_edit;
    }

    @Override
    protected void initView() {

        // The right-hand "完成" action is the only path into save.
        mTitleBar.setTitle("公司基本信息")
                .setLeft(view -> onBackPressed())
                .setRight("完成", view -> save());
        setData();
        // Passing null loads the three dictionaries without opening a dialog. A dictionary tab
        // tapped before this load has arrived loads them again and then opens its dialog.
        httpRequestQueryDictItemTask(null);
    }

    /**
     * Copies the stored company values into the form. Person and dictionary tabs only get display
     * text here; their pick fields stay null, which is why save falls back to the bean's ids and
     * values.
     */
    private void setData() {
        if (mCompanyBean != null) {
            mCeName.setTextName(mCompanyBean.getCompName());
            mCctFrdb.setTextTab(mCompanyBean.getFrdb());
            mCeId.setTextName(mCompanyBean.getFrdbsfz_dict());
            mCeFrdbPhone.setTextName(mCompanyBean.getFrdbMobile());
            // The stored clsj value is reformatted by DateUtil before display, so the tab holds
            // the same kind of text that save later sends back.
            mCctClrq.setTextTab(DateUtil.transferDateStringNyr(mCompanyBean.getClsj()));
            mCeYyzz.setTextName(mCompanyBean.getYyzz());
            mCeZcdz.setTextName(mCompanyBean.getZcdz());
            mCneJyfw.setTextName(mCompanyBean.getJyfw());
            mCneHxyw.setTextName(mCompanyBean.getHxyw());
            mCctXcfzr.setTextTab(mCompanyBean.getXcfzr());
            mCeXcfzrPhone.setTextName(mCompanyBean.getXcfzrMobile());
            mCctGshggys.setTextTab(mCompanyBean.getHggys_cDict());
            mCctWjhggys.setTextTab(mCompanyBean.getHggys_jDict());
            mCctYbnsr.setTextTab(mCompanyBean.getYbnsrDict());
            // fbgc is a serialized array that Constants.parseArray turns into DictBean items; an
            // empty or missing string clears the tab instead.
            String fbgc = mCompanyBean.getFbgc();
            if (!StringUtil.isEmpty(fbgc)) {
                List list = Constants.parseArray(fbgc, DictBean.class);
                // Clearing before addAll means the list holds exactly the bean's items, even if
                // setData ever runs twice.
                mWorkBeans.clear();
                mWorkBeans.addAll(list);
                mCctWorkType.setTextTab(Constants.getNames(mWorkBeans));
            } else {
                mCctWorkType.setTextTab("");
            }
        }
    }

    /**
     * Validates in a fixed order: the first failing check shows its toast and returns, so the user
     * sees one message at a time. For the legal representative, the site manager and the three
     * dictionary fields, the check passes if either a pick was made on this screen or the bean
     * already holds a value. For example, an untouched frdb with a stored frdbId passes, and that
     * stored id is then what gets sent.
     */
    private void save() {
        if (StringUtil.isEmpty(mCeName.getEditText())) {
            showToast("请先填写公司名称");
            return;
        }
        if (StringUtil.isEmpty(mFrdbCanTeenDiningUserBean) && StringUtil.isEmpty(mCompanyBean.getFrdbId())) {
            showToast("请先选择法人代表");
            return;
        }

        if (StringUtil.isEmpty(mWorkBeans)) {
            showToast("请先选择公司分部工程");
            return;
        }

        if (StringUtil.isEmpty(mCeId.getEditText())) {
            showToast("请先输入法人代表身份证号码");
            return;
        }
        if (StringUtil.isEmpty(mCeFrdbPhone.getEditText())) {
            showToast("请先输入法人代表电话");
            return;
        }
        if (StringUtil.isEmpty(mCeYyzz.getEditText())) {
            showToast("请先输入营业执照");
            return;
        }
        if (StringUtil.isEmpty(mCeZcdz.getEditText())) {
            showToast("请先输入注册地址");
            return;
        }
        if (StringUtil.isEmpty(mCneJyfw.getEditText())) {
            showToast("请先输入经营范围");
            return;
        }
        if (StringUtil.isEmpty(mCneHxyw.getEditText())) {
            showToast("请先输入核心业务");
            return;
        }
        if (StringUtil.isEmpty(mCctClrq.getTextTab())) {
            showToast("请选择公司成立时间");
            return;
        }
        if (StringUtil.isEmpty(mXcFzrCanTeenDiningUserBean) && StringUtil.isEmpty(mCompanyBean.getXcfzrId())) {
            showToast("请先选择现场负责人");
            return;
        }
        if (StringUtil.isEmpty(mHggysCDictBean) && StringUtil.isEmpty(mCompanyBean.getHggys_c())) {
            showToast("请先选择是否为我公司合格供应商");
            return;
        }
        if (StringUtil.isEmpty(mHggysJDictBean) && StringUtil.isEmpty(mCompanyBean.getHggys_j())) {
            showToast("请先选择是否为我局合格供应商");
            return;
        }
        if (StringUtil.isEmpty(mYbnsrDictBean) && StringUtil.isEmpty(mCompanyBean.getYbnsr())) {
            showToast("请先选择是否为一般纳税人");
            return;
        }
        // Builds the request body; compId identifies which company record the update applies to.
        Map<String, Object> map = new HashMap<>();
        map.put("compId", mCompanyBean.getCompId());
        // A newly picked person takes precedence over the id already stored on the bean.
        if (mFrdbCanTeenDiningUserBean != null) {
            map.put("frdb", mFrdbCanTeenDiningUserBean.getUserId());
        } else {
            map.put("frdb", mCompanyBean.getFrdbId());
        }
        // The ID number and phone come from the edit fields. Picking a legal representative
        // overwrites those fields, but the user can still edit them before saving.
        map.put("frdbSfz", mCeId.getEditText());
        map.put("frdbLxfs", mCeFrdbPhone.getEditText());
        map.put("yyzz", mCeYyzz.getEditText());
        map.put("zcdz", mCeZcdz.getEditText());
        map.put("jyfw", mCneJyfw.getEditText());
        map.put("hxyw", mCneHxyw.getEditText());
        //现场负责人
        if (mXcFzrCanTeenDiningUserBean != null) {
            // The site manager id is put into the map only when a person was picked in this
            // screen; otherwise that key is not present.
            map.put("xcfzr", mXcFzrCanTeenDiningUserBean.getUserId());
        }
        // The site manager phone is always taken from its field, whether or not a person was
        // picked here.
        map.put("xcfzrLxfs", mCeXcfzrPhone.getEditText());
        //是否为我公司合格供应商
        if (mHggysCDictBean != null) {
            map.put("hggys_c", mHggysCDictBean.getItemValue());
        } else {
            map.put("hggys_c", mCompanyBean.getHggys_c());
        }
        if (mHggysJDictBean != null) {
            //是否为我局合格供应商
            map.put("hggys_j", mHggysJDictBean.getItemValue());
        } else {
            map.put("hggys_j", mCompanyBean.getHggys_j());
        }
        if (mYbnsrDictBean != null) {
            //一般纳税人
            map.put("ybnsr", mYbnsrDictBean.getItemValue());
        } else {
            map.put("ybnsr", mCompanyBean.getYbnsr());
        }
        // Sends the tab text as shown, formatted either by transferDateStringNyr from the bean or
        // by convertDateNyr after a pick.
        map.put("clsj", mCctClrq.getTextTab());

        httpRequestCompanyUpdateTask(map);
    }

    /**
     * 更新公司信息
     *
     * @param map 提交的参数
     */
    public void httpRequestCompanyUpdateTask(Map<String, Object> map) {
        // The progress dialog opened here is closed in onFinish. On success the activity closes;
        // on failure the server message is shown and the form stays open so the user can retry.
        showProgressDialog();
        new CompanyUpdateTask(this, map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, int code, String message) {
                showToast("保存完成");
                finish();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Routes taps on the clickable tabs: the date tab opens a local dialog, the two person tabs
     * and the sub-project tab open other screens for a result, and the three dictionary tabs open
     * an in-page list dialog.
     */
    @OnClick({R.id.cct_xcfzr, R.id.cct_ybnsr, R.id.cct_frdb, R.id.cct_gshggys, R.id.cct_wjhggys, R.id.cct_clrq, R.id.cct_work_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cct_clrq:
                showDateDialog();
                break;
            case R.id.cct_xcfzr:
                // Must be set before navigating, because both person pickers return under the same
                // code 1011 and only this flag tells onActivityResult which field the result
                // belongs to.
                mSelectItemType = 2;
                HashMap<String, Object> underline2 = new HashMap<>();
                // The row layout the selection screen should use, passed in the param map.
                underline2.put("layoutResId", R.layout.item_select_base_bean);
                // The action string is passed out and checked again when the result comes back;
                // the current pick, possibly null, is passed as select.
                ARouter.getInstance().build("/main/SelectItemActivity")
                        .withSerializable("title", "选择现场负责人")
                        .withSerializable("param", underline2)
                        .withSerializable("action", "httpRequestQueryMemberListByInfoTask")
                        .withSerializable("select", mXcFzrCanTeenDiningUserBean)
                        .navigation(mActivity, 1011);
                break;
            case R.id.cct_gshggys:
                showItemDialog(DictLabel.hggys_c);
                break;
            case R.id.cct_frdb:
                mSelectItemType = 1;
                HashMap<String, Object> underline1 = new HashMap<>();
                underline1.put("layoutResId", R.layout.item_select_base_bean);
                ARouter.getInstance().build("/main/SelectItemActivity")
                        .withSerializable("title", "选择法人代表")
                        .withSerializable("param", underline1)
                        .withSerializable("action", "httpRequestQueryMemberListByInfoTask")
                        .withSerializable("select", mFrdbCanTeenDiningUserBean)
                        .navigation(mActivity, 1011);
                break;
            case R.id.cct_ybnsr:
                showItemDialog(DictLabel.ybnsr);
                break;
            case R.id.cct_work_type:
                // Passes the current selection and the company id; the result returns under 10002
                // carrying the same dictLabel.
                ARouter.getInstance().build("/main/DictSelectActivity")
                        .withSerializable("dictLabel", DictLabel.fbgc)
                        .withSerializable("select", mWorkBeans)
                        .withSerializable("compId", mCompanyBean.getCompId())
                        .navigation(mActivity, 10002);
                break;
            case R.id.cct_wjhggys:
                showItemDialog(DictLabel.hggys_j);
                break;
            default:
                break;
        }
    }


    /**
     * 展示选择对话框
     *
     * @param dictLabel 要选择的字典类型
     */
    private void showItemDialog(DictLabel dictLabel) {
        // If the dictionaries are not loaded yet, a request is started and this call ends; that
        // request's success callback calls this method again with the same label, and by then
        // mDictBeanResp is set.
        if (mDictBeanResp == null) {
            httpRequestQueryDictItemTask(dictLabel);
            return;
        }
        // The dialog is assigned to the field before it is shown, so the item click handler can
        // dismiss it through the field.
        mDictBeanSelectListDialog = new SelectListDialog<DictBean>(mActivity, plus -> {
        }, new OnItemSimpleAdapterClickListener<DictBean>() {
            @Override
            public void onItemClick(View view, int adapterPosition, DictBean t) {
                // A pick stores the chosen DictBean, whose itemValue save submits, and displays
                // its itemName on the matching tab.
                switch (dictLabel) {
                    case ybnsr:
                        mYbnsrDictBean = t;
                        mCctYbnsr.setTextTab(t.getItemName());
                        break;
                    case hggys_c:
                        mHggysCDictBean = t;
                        mCctGshggys.setTextTab(t.getItemName());
                        break;
                    case hggys_j:
                        mHggysJDictBean = t;
                        mCctWjhggys.setTextTab(t.getItemName());
                        break;
                    default:
                        break;
                }
                mDictBeanSelectListDialog.dismiss();
            }
        }, Gravity.CENTER);
        // Only a pick made on this screen is passed as the selection; the value stored on the bean
        // is not turned back into a DictBean, so at first the dialog gets null.
        DictBean selectBean = null;
        List<DictBean> beanList = null;
        switch (dictLabel) {
            case ybnsr:
                beanList = mDictBeanResp.getYbnsr();
                selectBean = mYbnsrDictBean;
                break;
            case hggys_c:
                beanList = mDictBeanResp.getHggys_c();
                selectBean = mHggysCDictBean;
                break;
            case hggys_j:
                beanList = mDictBeanResp.getHggys_j();
                selectBean = mHggysJDictBean;
                break;
            default:
                break;
        }
        // Only the three labels routed from onClick reach this point; any other label would leave
        // beanList null.
        mDictBeanSelectListDialog.showDialog(beanList, selectBean);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked; a null data intent, as on cancel, leaves the fields
        // unchanged.
        switch (requestCode) {
            case 1011:
                if (data != null) {
                    String action = data.getStringExtra("action");
                    // The action check makes sure the returned select extra is a member from this
                    // picker before it is cast.
                    if ("httpRequestQueryMemberListByInfoTask".equals(action)) {
                        CanTeenDiningUserBean object = (CanTeenDiningUserBean) data
                                .getSerializableExtra("select");
                        // Choosing a legal representative also fills in that person's ID number
                        // and phone, while choosing a site manager fills in only the phone.
                        if (mSelectItemType == 1) {
                            mFrdbCanTeenDiningUserBean = object;
                            mCctFrdb.setTextTab(mFrdbCanTeenDiningUserBean.getUserName());
                            mCeId.setTextName(mFrdbCanTeenDiningUserBean.getIdcard());
                            mCeFrdbPhone.setTextName(mFrdbCanTeenDiningUserBean.getMobile());
                        }
                        if (mSelectItemType == 2) {
                            mXcFzrCanTeenDiningUserBean = object;
                            mCctXcfzr.setTextTab(mXcFzrCanTeenDiningUserBean.getUserName());
                            mCeXcfzrPhone.setTextName(mXcFzrCanTeenDiningUserBean.getMobile());
                        }
                    }
                }
                // Reset whether or not data arrived, so a later 1011 result with no fresh tap
                // matches neither branch.
                mSelectItemType = 0;
                break;
            case 10002:
                if (data != null) {
                    DictLabel dictLabel1 = (DictLabel) data.getSerializableExtra("dictLabel");
                    switch (dictLabel1) {
                        case fbgc:
                            // The returned list replaces the previous selection rather than adding
                            // to it; for example, returning two items after having three leaves
                            // exactly those two.
                            mWorkBeans.clear();
                            ArrayList<DictBean> select = (ArrayList) data.getSerializableExtra("select");
                            mWorkBeans.addAll(select);
                            mCctWorkType.setTextTab(Constants.getNames(mWorkBeans));
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * @param dictLabel 请求完成后要展示的字典类型，为空则不展示
     */
    public void httpRequestQueryDictItemTask(DictLabel dictLabel) {
        showProgressDialog();
        new QueryDictItemTask(this, DictLabel.ybnsr, DictLabel.hggys_c, DictLabel.hggys_j).doPostMapObservable(new ObjectCallBack<DictBeanResp>() {
            @Override
            protected void onSuccess(DictBeanResp result, int code, String message) {
                mDictBeanResp = result;
                // The null check on the result stops showItemDialog from starting another request
                // if the response body is empty.
                if (dictLabel != null && mDictBeanResp != null) {
                    showItemDialog(dictLabel);
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 展示日期选择对话框
     */
    private void showDateDialog() {
        SelectDateDialog selectDateDialog = new SelectDateDialog(mActivity, (date, v) -> {
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
            }
            mCalendar.setTime(date);
            // The tab text, not mCalendar, is what save validates and submits, so the value sent
            // is this formatted string.
            mCctClrq.setTextTab(DateUtil.convertDateNyr(mCalendar.getTimeInMillis()));
        });
        selectDateDialog.show(mCalendar);
    }
}
