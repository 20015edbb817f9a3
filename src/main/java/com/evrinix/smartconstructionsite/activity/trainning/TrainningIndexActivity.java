/*
 * Entry screen for project personnel training, with three tabs: training list, my trainings and
 * new training. The list tab is always shown. The other two start hidden and appear only when the
 * permission query returns the matching resource labels. The list and my tabs open the same
 * management screen, passing the current user's id as userId or fzrId; the new tab opens the
 * create screen.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.List;

@Route(path = "/main/TrainningIndexActivity")
public class TrainningIndexActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cct_list)
    CommonClickTab mCctList;
    @BindView(R.id.cct_my)
    CommonClickTab mCctMy;
    @BindView(R.id.cct_create)
    CommonClickTab mCctCreate;


    @Override
    protected void initExtras(Intent intent) {
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("项目人员管理培训").setLeft(v -> onBackPressed());
        // These tabs stay hidden until httpRequestGetOwnerResTask confirms permission, and remain
        // hidden if that call fails.
        mCctMy.setVisibility(View.GONE);
        mCctCreate.setVisibility(View.GONE);
        httpRequestGetOwnerResTask();

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_trainning_index;
    }


    @OnClick({R.id.cct_list, R.id.cct_my, R.id.cct_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cct_list://培训清单
                // Same target screen as the my tab; only the extra key differs, userId here and
                // fzrId there. Request code 1 is used for all three tabs.
                ARouter.getInstance()
                        .build("/main/TrainningManageActivity")
                        .withSerializable("userId", BaseApp.getInstance().getUserBean().getUserId())
                        .navigation(mActivity,1);
                break;
            case R.id.cct_my://我的培训
                ARouter.getInstance()
                        .build("/main/TrainningManageActivity")
                        .withSerializable("fzrId",BaseApp.getInstance().getUserBean().getUserId())
                        .navigation(mActivity,1);
                break;
            case R.id.cct_create://新增培训
                ARouter.getInstance().build("/main/CreateTrainningActivity").navigation(mActivity, 1);
                break;

        }
    }

    /**
     * Requests the user's resources for the training module and reveals tabs by label:
     * "pxgl_manage" shows my trainings, and "pxgl_add" shows new training. Other labels are
     * ignored. An empty list or a failure leaves both tabs hidden, since onFail does nothing.
     */
    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_pxgl)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onSuccess(List<OwnRes> datas, int page, int totalPage, String msg) {
                        for (int i = 0; i < datas.size(); i++) {
                            if ("pxgl_manage".equals(datas.get(i).getResLabel())) {
                                mCctMy.setVisibility(View.VISIBLE);
                            } else if ("pxgl_add".equals(datas.get(i).getResLabel())) {
                                mCctCreate.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
