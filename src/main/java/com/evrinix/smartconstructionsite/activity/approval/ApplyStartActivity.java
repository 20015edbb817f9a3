/*
 * Lists the approval flows a user can start or manage, and opens the chosen one in the web
 * approval screen. The "type" extra picks the entries. Type 0 shows three application flows and
 * asks the server for the user's resources, adding one more flow if a given label comes back. Type
 * 1 shows the flow-creation and flow-list entries under another title. A tap routes to
 * /main/ApprovalActivity with the entry's title and action, using request code 1.
 */
package com.evrinix.smartconstructionsite.activity.approval;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.FLowEnum;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/ApplyStartActivity")
public class ApplyStartActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BaseNormalRecyclerViewAdapter<FLowEnum> mAdapter;

    private int mType;

    @Override
    protected void initExtras(Intent intent) {
        // Defaults to 0 when the extra is absent, which gives the application list.
        mType = intent.getIntExtra("type", 0);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_apply_start;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("发起申请").setLeft(v -> onBackPressed());
        // Replaces the title set on the line above; the back handler stays in place.
        if (mType == 1) {
            mTitleBar.setTitle("流程管理");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseNormalRecyclerViewAdapter<FLowEnum>(mActivity, R.layout.item_flow) {
            @Override
            public void convert(BaseViewHolder<FLowEnum> holder, int position, FLowEnum item) {
                ((CommonClickTab) holder.getConvertView()).setTextTitle(item.getTitle());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        List<FLowEnum> list = new ArrayList<>();
        // Any type other than 0 or 1 leaves the list empty.
        if (mType == 0) {
            list.add(FLowEnum.qjsq);
            list.add(FLowEnum.bxsq);
            list.add(FLowEnum.tysq);
            // The request is asynchronous. Its success handler appends to the adapter list that
            // setList installs further down.
            this.httpRequestGetOwnerResTask();
        }
        if (mType == 1) {
            list.add(FLowEnum.createFlow);
            list.add(FLowEnum.FlowList);
        }
        mAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<FLowEnum>() {
            @Override
            public void onItemClick(View view, int position, FLowEnum item) {
                ARouter.getInstance().build("/main/ApprovalActivity")
                        .withSerializable("title", item.getTitle())
                        .withSerializable("action", item.getAction())
                        .navigation(mActivity, 1);
            }
        });
        mAdapter.setList(list);
    }

    /**
     * Posts for the user's resources under ModelLable.work_fqsq. If any returned entry has the
     * label work_fqsq_qqsq, qcsq is appended once and the list is redrawn; the loop stops at the
     * first match. Failure and finish do nothing, so the three base entries remain.
     */
    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.work_fqsq)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(List<OwnRes> list, int code, int count, String message) {
                        for (int i = 0; i < list.size(); i++) {
                            if ("work_fqsq_qqsq".equals(list.get(i).getResLabel())) {
                                mAdapter.getList().add(FLowEnum.qcsq);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }
                });
    }
}
