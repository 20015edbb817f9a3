/*
 * Shows a company information menu for the CompanyBean passed in under the extra "companyBean",
 * and each of four tabs opens another screen through ARouter with that same bean and request code
 * 1. The base tab opens CompanyEditActivity, while the other three all open RecordListActivity and
 * differ only in the SysLabel value they add.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * 公司资料
 */
@Route(path = "/main/CompanyEditIndexActivity")
public class CompanyEditIndexActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cct_base)
    CommonClickTab mCctBase;
    @BindView(R.id.cct_gsyj)
    CommonClickTab mCctGsyj;
    @BindView(R.id.cct_gsjl)
    CommonClickTab mCctGsjl;
    @BindView(R.id.cct_xgzm)
    CommonClickTab mCctXgzm;

    /**
     * Null when the starting intent has no "companyBean" extra; it is forwarded unchanged, null
     * included, to every screen opened here.
     */
    private CompanyBean mCompanyBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_company_edit_index;
    }

    @Override
    protected void initExtras(Intent intent) {
        mCompanyBean=(CompanyBean) intent.getSerializableExtra("companyBean");
    }

    @Override
    protected void initView() {
        // The title bar's left action acts as the back button.
        mTitleBar.setTitle("公司信息").setLeft(v -> onBackPressed());
    }

    /**
     * These four ids are the ones whose clicks the binding class forwards here.
     */
    @OnClick({R.id.cct_base, R.id.cct_gsjl, R.id.cct_gsyj, R.id.cct_xgzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cct_base:
                ARouter.getInstance().build("/main/CompanyEditActivity")
                        .withSerializable("companyBean",mCompanyBean)
                        .navigation(mActivity,1);
                break;
            case R.id.cct_gsjl:
                // Record list for one label; the gsyj and xgzm cases below differ from this one
                // only in the SysLabel constant.
                ARouter.getInstance().build("/main/RecordListActivity")
                        .withSerializable("companyBean",mCompanyBean)
                        .withSerializable("sysLabel", SysLabel.companyJcjl)
                        .navigation(mActivity,1);
                break;
            case R.id.cct_gsyj:
                ARouter.getInstance().build("/main/RecordListActivity")
                        .withSerializable("companyBean",mCompanyBean)
                        .withSerializable("sysLabel", SysLabel.companyYj)
                        .navigation(mActivity,1);
                break;
            case R.id.cct_xgzm:
                ARouter.getInstance().build("/main/RecordListActivity")
                        .withSerializable("companyBean",mCompanyBean)
                        .withSerializable("sysLabel", SysLabel.companyGsxgzm)
                        .navigation(mActivity,1);
                break;

        }
    }
}
