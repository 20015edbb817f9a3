/*
 * Shows a single image for the XMQJF file label and a horizontal carousel of images for the XMZPQ
 * label, both from the logged-in user's project. initView sets the title and calls initZpq, which
 * configures the carousel RecyclerView and then starts the request. httpRequest runs the two
 * file-list queries together with Observable.zip, so the views update once, after both responses
 * arrive. The first response fills the single image and the second supplies the carousel's URL
 * list, and a section is hidden when its response has no rows.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener;
import com.bin.david.form.utils.LogUtils;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.ProjectUserZpjlqAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.FileBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.http.task.file.QueryFileListTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are package-visible because ProjectAllPicActivity_ViewBinding assigns them
 * directly.
 */
@Route(path = "/main/ProjectAllPicActivity")
public class ProjectAllPicActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_qjf)
    ImageView mIvQjf;
    @BindView(R.id.line_qjf)
    LinearLayout mLineQjf;
    @BindView(R.id.recycler_view_zpq)
    RecyclerView mRecyclerViewZpq;
    @BindView(R.id.line_zpq)
    LinearLayout mLineZpq;

    /**
     * 展品墙数据
     */
    private ProjectUserZpjlqAdapter mProjectUserZpjlqAdapter;

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_project_all_pic;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("全家福").setLeft(view -> onBackPressed());
        // initZpq also fires the network request, so the title is set before any data can arrive.
        initZpq();
    }

    private void initZpq() {
        // Adapter and layout manager are attached before the request so onSuccess can call setList
        // on an adapter already in place.
        mProjectUserZpjlqAdapter = new ProjectUserZpjlqAdapter(mActivity);
        CarouselLayoutManager mtopLayoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
        mRecyclerViewZpq.setAdapter(mProjectUserZpjlqAdapter);
        mRecyclerViewZpq.setLayoutManager(mtopLayoutManager);

        mRecyclerViewZpq.setHasFixedSize(true);

        // The zoom listener scales items around the center, and CenterScrollListener brings the
        // nearest item to the center after scrolling.
        mtopLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        mRecyclerViewZpq.addOnScrollListener(new CenterScrollListener());
        // Clicks on the centered item only log its layout position.
        final DefaultChildSelectionListener.OnCenterItemClickListener onCenterItemClickListener = (recyclerView,
                                                                                                   block, center) ->
                LogUtils.e("intposition" + recyclerView.getChildLayoutPosition(center));

        DefaultChildSelectionListener.initCenterItemListener(onCenterItemClickListener, mRecyclerViewZpq,
                mtopLayoutManager);
        // Center changes are only logged; nothing else reacts to them.
        mtopLayoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {

                LogUtils.e("intposition" + adapterPosition);
            }
        });

        httpRequest();
    }

    @SuppressLint("CheckResult")
    public void httpRequest() {

        // zip pairs one response from each query; if either fails the combined stream fails,
        // onFail shows the error and neither section is updated.
        Observable<List<Object>> observable = Observable.zip(httpRequestQueryFileListObservable(BaseApp.getInstance()
                        .getLoginBean().getProjId(), FileTypeLabel.XMQJF),
                httpRequestQueryFileListObservable(BaseApp.getInstance().getLoginBean().getProjId(),
                        FileTypeLabel.XMZPQ), new BiFunction<BaseRepons<FileBean>, BaseRepons<FileBean>, List<Object>>() {
                    @Override
                    public List<Object> apply(BaseRepons<FileBean> qjf, BaseRepons<FileBean> zpq) throws Exception {
                        List<Object> datas = new ArrayList<>();
                        // Index 0 holds the XMQJF response and index 1 the XMZPQ response;
                        // onSuccess reads them back by these positions.
                        datas.add(qjf);
                        datas.add(zpq);
                        return datas;
                    }
                });

        // Queries run on the io scheduler and results arrive on the main thread, where the views
        // are changed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<Object>>(mDisposables) {
                    @Override
                    protected void onSuccess(List<Object> datas) {
                        List<FileBean> rows = ((BaseRepons<FileBean>) datas.get(0)).getRows();
                        List<FileBean> rows1 = ((BaseRepons<FileBean>) datas.get(1)).getRows();
                        // When StringUtil.isEmpty reports no rows the whole section is hidden.
                        if (StringUtil.isEmpty(rows)) {
                            mLineQjf.setVisibility(View.GONE);
                        } else {
                            mLineQjf.setVisibility(View.VISIBLE);
                            // Only the first row's file URL is shown, even if more rows came back.
                            GlideAppUtil.loadPrivateUrl(mIvQjf, rows.get(0).getFileDxccUrl());
                        }
                        if (StringUtil.isEmpty(rows1)) {
                            mLineZpq.setVisibility(View.GONE);
                        } else {
                            mLineZpq.setVisibility(View.VISIBLE);
                            List<String> listZpq = new ArrayList<>();
                            // Carousel order follows the server's row order.
                            for (int i = 0; i < rows1.size(); i++) {
                                listZpq.add(rows1.get(i).getFileDxccUrl());
                            }
                            mProjectUserZpjlqAdapter.setList(listZpq);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errorType, String error) {
                        showToast(error);
                    }
                });
    }


    /**
     * 查询文件列表
     */
    public Observable<BaseRepons<FileBean>> httpRequestQueryFileListObservable(String projId, FileTypeLabel... labels) {
        // The task's observable is returned rather than consumed here; httpRequest combines two of
        // them with zip.
        return new QueryFileListTask(this, projId, labels).doPostMapObservable(null);
    }
}
