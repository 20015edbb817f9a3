/*
 * Shows and edits one canteen's settings: its name and the work areas it serves. It starts from
 * the CanTeenBean passed by the list screen and fills the name at once. It then fetches the
 * canteen's detail by id and replaces the bean and both fields with the result. Tapping the area
 * tab opens a selection screen seeded with the current areas; a result under request 1011 replaces
 * the area list and the tab text.
 */
package com.evrinix.smartconstructionsite.activity.department.canteen;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.area.QueryCanteenDetailTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/CanTeenSettingActivity")
public class CanTeenSettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ce_name)
    CommonEdit mCeName;
    @BindView(R.id.cct_area)
    CommonClickTab mCctArea;
    private CanTeenBean mCanTeenBean;
    /**
     * Id used for the detail query; taken once from the incoming bean.
     */
    private String mCtnId;
    /**
     * Current area selection; filled from the detail's areaNames, sent to the selection screen and
     * replaced by its result.
     */
    private ArrayList<WorkAreaBean> mWorkAreaBeans = new ArrayList<>();

    @Override
    protected void initExtras(Intent intent) {
        // The canTeenBean extra must be present, since its id is read right away.
        mCanTeenBean = (CanTeenBean) intent.getSerializableExtra("canTeenBean");
        mCtnId = mCanTeenBean.getCtnId();
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_canteen_setting;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("食堂设置").setLeft(view -> onBackPressed());
        // Shows the passed name while the detail request is running; setData overwrites it on
        // success.
        mCeName.setTextName(mCanTeenBean.getCtnName());
        httpRequestQueryCanteenDetailTask();

    }

    @OnClick({R.id.cct_area})
    public void onClick(View view) {
        if (view.getId() == R.id.cct_area) {
            // action names the query the selection screen should run and comes back in the result,
            // letting onActivityResult accept only that result.
            ARouter.getInstance().build("/main/SelectItemActivity")
                    .withSerializable("title", "选择工区")
                    .withSerializable("action", "httpRequestQueryProjectAreaListTask")
                    .withSerializable("selects", mWorkAreaBeans)
                    .withSerializable("right", "完成")
                    .withSerializable("canTeenBean", mCanTeenBean)
                    .navigation(mActivity, 1011);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1011) {
            if (data != null) {
                String action = data.getStringExtra("action");
                // A missing data intent or a different action leaves the selection unchanged.
                if ("httpRequestQueryProjectAreaListTask".equals(action)) {
                    mWorkAreaBeans = (ArrayList<WorkAreaBean>) data.getSerializableExtra("selects");
                    setAreaName();
                }
            }
        }
    }

    private void setAreaName() {
        String names = Constants.getNames(mWorkAreaBeans);
        mCctArea.setTextTab(names);
    }

    //查询明细
    public void httpRequestQueryCanteenDetailTask() {
        showProgressDialog();
        QueryCanteenDetailTask canteenDetailTask = new QueryCanteenDetailTask(this,
                mCtnId);
        canteenDetailTask.doPostMapObservable(new ObjectCallBack<CanTeenBean>() {
            @Override
            protected void onSuccess(CanTeenBean canTeenBean, int i, String s) {
                mCanTeenBean = canTeenBean;
                setData();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int i, String s) {

            }
        });
    }

    private void setData() {
        mCeName.setTextName(mCanTeenBean.getCtnName());
        setAreaNames();
    }

    private void setAreaNames() {
        // An empty areaNames clears the tab text but leaves mWorkAreaBeans as it was.
        if (StringUtil.isEmpty(mCanTeenBean.getAreaNames())) {
            mCctArea.setTextTab("");
        } else {
            List<WorkAreaBean> workAreaBeans = Constants.parseArray(mCanTeenBean.getAreaNames(), WorkAreaBean.class);

            // Cleared and refilled in place, so the field keeps pointing to the same list object.
            mWorkAreaBeans.clear();
            mWorkAreaBeans.addAll(workAreaBeans);

            String names = Constants.getNames(mWorkAreaBeans);
            mCctArea.setTextTab(names);
        }
    }
}
