/*
 * Shows a company's home page: it reads a company id from the "compId" extra, fetches that company
 * with QueryCompanyByIdTask and keeps the result in mCompanyBean, which the three tabs need before
 * they navigate anywhere. The title comes from the signed-in user's company name, and a user whose
 * type is 1 also gets a "选择公司" button that opens SelectItemActivity with request code 1011. A
 * selection returned under that code replaces the current company and id, and the fetch runs
 * again.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.company.QueryCompanyByIdTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.HashMap;

/**
 * 公司主页
 */
@Route(path = "/main/CompanyMyActivity")
public class CompanyMyActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cct_company)
    CommonClickTab mCctCompany;
    @BindView(R.id.cct_device)
    CommonClickTab mCctDevice;
    @BindView(R.id.cct_car)
    CommonClickTab mCctCar;

    /**
     * Null until a fetch succeeds or a company is selected; onClick does nothing while it is null.
     */
    private CompanyBean mCompanyBean;
    private UserBean mUserBean;

    /**
     * Id sent with each fetch; it starts from the intent extra and is replaced by the id of a
     * selected company.
     */
    private String mCompId;


    @Override
    protected int setActivityLayout() {
        return R.layout.activity_company_my;
    }

    @Override
    protected void initExtras(Intent intent) {
        mCompId=intent.getStringExtra("compId");
    }

    @Override
    protected void initView() {
        mUserBean=  BaseApp.getInstance().getUserBean();
        mTitleBar.setTitle(mUserBean.getCompName()).setLeft(v -> onBackPressed());

        // Only user type 1 may switch companies; other users see just the back action.
        if (mUserBean.getUserType()==1){
            mTitleBar.setRight("选择公司",v->{
                changeCompany();
            });
        }

        // Fetch on open; the tabs stay inert until it succeeds.
        httpRequestQueryCompanyByIdTask();
    }

    private void changeCompany() {
        // The action string names the list query for the selection screen and comes back in the
        // result, where onActivityResult checks it; compType 1 travels with it under "param".
        HashMap<String,Object> paramMap=new HashMap<>();
        paramMap.put("compType",1);

        ARouter.getInstance().build("/main/SelectItemActivity")
                .withSerializable("title","选择公司")
                .withSerializable("action","httpRequestQueryProjectCompanyListTask")
                .withSerializable("param",paramMap)
                .navigation(mActivity, 1011);
    }

    @OnClick({R.id.cct_car, R.id.cct_company, R.id.cct_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cct_car:
                //车辆
                if (mCompanyBean != null)
                    ARouter.getInstance().build("/main/DevicePieActivity")
                            .withSerializable("compId", mCompanyBean.getCompId())
                            .withSerializable("isCar", true)
                            .navigation(mActivity, 1);
                break;
            case R.id.cct_device:
                //设备
                if (mCompanyBean != null)
                    ARouter.getInstance().build("/main/DevicePieActivity")
                            .withSerializable("compId", mCompanyBean.getCompId())
                            .withSerializable("isCar", false)
                            .navigation(mActivity, 1);
                break;
            case R.id.cct_company:
                //劳务工人
                if (mCompanyBean != null)
                    ARouter.getInstance().build("/main/CompanyWorkUserPieActivity")
                            .withSerializable("compId", mCompanyBean.getCompId())
                            .withSerializable("compName", mCompanyBean.getCompName())
                            .navigation(mActivity, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only requestCode and a non-null intent are checked, not resultCode, so any result
        // carrying data for 1011 is handled.
        if (requestCode == 1011 && data != null) {
            if ("httpRequestQueryProjectCompanyListTask".equals(data.getStringExtra("action"))) {
                // The selected bean is used at once and then replaced by the fetched copy when the
                // query below succeeds.
                mCompanyBean = (CompanyBean) data.getSerializableExtra("select");
                mCompId = mCompanyBean.getCompId();
                httpRequestQueryCompanyByIdTask();
            }
        }
    }

    public void httpRequestQueryCompanyByIdTask() {
        showProgressDialog();
        new QueryCompanyByIdTask(this, mCompId).doPostMapObservable(new ObjectCallBack<CompanyBean>() {
            @Override
            protected void onSuccess(CompanyBean t, int code, String msg) {
                // Any non-zero compType marks the bean with type 1, e.g. compType 2 gives type 1,
                // while compType 0 leaves type unchanged.
                if (t.getCompType() != 0){
                    t.setType(1);
                }
                mCompanyBean = t;
            }

            @Override
            protected void onFinish() {
                // Closes the dialog opened at the start of the request.
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
