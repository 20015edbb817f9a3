/*
 * Shows one category of a user's records as a paged table placed in the list screen's header. The
 * SysLabel from the intent drives the whole flow. intDataColume picks the title, the colors and a
 * JingLiBean subtype, and getHeader hands that subtype to the table as its column template. The
 * query task fetches RecordBeans by user id, label and page, and transformDatas parses each one's
 * JSON into the label's class. Tapping the "附件" column opens an image preview; tapping any other
 * cell routes to the label's edit screen with canEdit false.
 */
package com.evrinix.smartconstructionsite.activity.user.record;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.previewlibrary.GPreviewListUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.previewlibrary.wight.SmoothImageView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.GzjlBean;
import com.evrinix.smartconstructionsite.bean.JcjlBean;
import com.evrinix.smartconstructionsite.bean.JingLiBean;
import com.evrinix.smartconstructionsite.bean.JyjlBean;
import com.evrinix.smartconstructionsite.bean.QypxBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.ZgzsBean;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;
import com.evrinix.smartconstructionsite.utils.table.CellTextDrawFormat;
import com.evrinix.smartconstructionsite.widget.NormalSmartTable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/RecordTableActivity")
public class RecordTableActivity extends BaseListActivity<JingLiBean> {

    /**
     * Read from the "userBean" extra. Its id scopes the record query, and the whole bean is
     * forwarded to the edit screen.
     */
    private UserBean mUserBean;

    private String mTitle;

    private NormalSmartTable mNormalSmartTable;

    /**
     * Read from the "sysLabel" extra. It selects the title, colors, column template, edit route
     * and JSON parse class. Switching on it throws NullPointerException if the extra is absent.
     */
    private SysLabel mSysLabel;

    /**
     * Template instance of the label's bean subtype. intDataColume creates it and getHeader passes
     * it to setDataColume.
     */
    private JingLiBean mJingLiBean;

    /**
     * Set per label by intDataColume and used for both the column-title grid and the content grid.
     */
    private int mGridColor;

    private int mTitleBackgroundColor;

    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<JingLiBean> baseMultiRecyclerViewAdapter) {

    }

    @Override
    protected void initViews() {
        // Must run before the title is set, because it fills mTitle; a label with no matching case
        // leaves the title empty.
        intDataColume();
        mTitleBar.setTitle(mTitle)
                .setLeft(v -> onBackPressed());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public void initLoading() {
        // Restricts pulling to the start edge before the base class begins its loading.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        super.initLoading();
    }

    @Override
    protected View getHeader() {
        // Inflated with attachToRoot false so the base list can attach it as its header itself.
        View view = LayoutInflater.from(this).inflate(R.layout.header_record, mCommonRecyclerView, false);
        mNormalSmartTable = view.findViewById(R.id.normal_smart_table);
        // Cells in the "附件" column get their own text draw format instead of the table default.
        mNormalSmartTable.putColumnCellTextDrawFormat("附件", new CellTextDrawFormat(getResources().getColor(R.color.color_1b82d2),
                DimenUtil.dip2px(mActivity, 33)));
        // Depends on intDataColume having set mJingLiBean, since the columns are built from this
        // template.
        mNormalSmartTable.setDataColume(mJingLiBean);
        mNormalSmartTable.setColumnTitleBackground(mTitleBackgroundColor);
        mNormalSmartTable.setColumnTitleGridStyle(1, mGridColor);
        mNormalSmartTable.setContentGridStyle(1, mGridColor);
        mNormalSmartTable.setTitleHeight(DimenUtil.dip2px(mActivity, 33));
        mNormalSmartTable.setCellHeight(DimenUtil.dip2px(mActivity, 33));
        mNormalSmartTable.setDefaultTextColor(R.color.color_201d1d);
        mNormalSmartTable.setDefaultTextSpSize(13);
        mNormalSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<JingLiBean>() {
            @Override
            public void onClick(Column column, JingLiBean bean, int col, int row) {
                // An attachment tap previews only this row's single URL, so the preview index is
                // 0.
                if ("附件".equals(column.getColumnName())) {
                    ArrayList<ThumbViewInfo> viewInfoList = new ArrayList<>();//图片地址集合
                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(bean.getUrl(), false);
                    Rect bounds = column.getRect();
                    // Top and bottom get the same offset of 50dp plus the status bar height, so
                    // the rect keeps its height and only moves down. For example, at density 3
                    // (50dp = 150px) with a 72px status bar, a cell at top 200 moves to 422.
                    bounds.top = bounds.top
                            + DimenUtil.dip2px(mActivity, 50)
                            + SmoothImageView.getStatusBarHeight(mActivity);
                    bounds.bottom = bounds.bottom
                            + DimenUtil.dip2px(mActivity, 50)
                            + SmoothImageView.getStatusBarHeight(mActivity);
                    thumbViewInfo.setBounds(bounds);//记录view的坐标
                    viewInfoList.add(thumbViewInfo);
                    GPreviewListUtil.startGPreview(mActivity, viewInfoList, 0);//发起浏览
                } else {
                    LoggerUtil.d(bean);
                    LoggerUtil.e("column " + column.getColumnName() + " col = " + col + " row = " + row);
                    LoggerUtil.e(bean.toString());
                    // Stays empty for labels that have no route case.
                    String path = "";
                    switch (mSysLabel) {
                        case usersJyjl:
                            path = "/main/JyjlEditActivity";
                            break;
                        case usersGzjl:
                            path = "/main/GzjlEditActivity";
                            break;
                        case usersJcjl:
                        case workerJcjl:
                            path = "/main/JcjlEditActivity";
                            break;
                        case usersQypx:
                        case workerQypx:
                            path = "/main/QypxEditActivity";
                            break;
                        case usersZgzs:
                            path = "/main/ZgzsEditActivity";
                            break;
                        case workerXgzm:
                            path = "/main/XgzmEditActivity";
                            break;
                        case gzrz:
                            path = "/main/WorkLogCreateActivity";
                        default:
                            break;
                    }
                    // Opens the record for viewing with canEdit false and request code 10001.
                    ARouter.getInstance().build(path)
                            .withSerializable("userBean", mUserBean)
                            .withSerializable("jingLiBean", bean)
                            .withSerializable("sysLabel", mSysLabel)
                            .withSerializable("canEdit", false)
                            .navigation(mActivity, 10001);
                }
            }
        });
        return view;
    }

    /**
     * Each case sets the title, grid color, title background and bean subtype. Paired labels such
     * as usersZgzs and workerXgzm share one layout. A label with no case leaves mTitle empty and
     * the other fields unchanged.
     */
    public void intDataColume() {
        mTitle = "";
        switch (mSysLabel) {
            case usersJyjl:
                mTitle = "教育经历";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                mJingLiBean = new JyjlBean();
                break;
            case usersGzjl:
                mTitle = "工作经历";
                mGridColor = getResources().getColor(R.color.color_84b5ef);
                mTitleBackgroundColor = getResources().getColor(R.color.color_eef8ff);
                mJingLiBean = new GzjlBean();
                break;
            case usersJcjl:
            case workerJcjl:
                mTitle = "奖罚经历";
                mGridColor = getResources().getColor(R.color.color_84b5ef);
                mTitleBackgroundColor = getResources().getColor(R.color.color_eef8ff);
                mJingLiBean = new JcjlBean();
                break;
            case usersQypx:
            case workerQypx:
                mTitle = "培训经历";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                mJingLiBean = new QypxBean();
                break;
            case usersZgzs:
            case workerXgzm:
                mTitle = "资格证书";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                mJingLiBean = new ZgzsBean();
                break;
        }
    }

    @Override
    public boolean isCheckItemType() {
        return false;
    }

    @Override
    public void onItemClick(View v, int position, JingLiBean item) {

    }

    @Override
    public void onItemChildClick(View v, int position, JingLiBean item) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Any refresh other than load-more restarts from page 1.
        if (refreshType != CommonRecyclerView.RefreshType.ON_MORE) {
            mPage = 1;
        }
        httpRequestQueryRecordListTask(refreshType == CommonRecyclerView.RefreshType.ON_MORE);
    }

    public void httpRequestQueryRecordListTask(boolean isLoadMore) {
        showProgressDialog();
        // Requests page mPage, which onSuccess advances. A refresh asks for page 1 and leaves
        // mPage at 2, so the next load-more asks for page 2.
        new QueryRecordListTask(this, mUserBean.getId(), mSysLabel, mPage)
                .doPostMapObservable(new ArrayCallBack<RecordBean>() {

                    @Override
                    protected void onSuccess(List<RecordBean> recordBeans, int count, int pageTotal,
                                             String msg) {
                        List<JingLiBean> jingLiBeans = transformDatas(recordBeans);
                        mNormalSmartTable.setData(jingLiBeans, isLoadMore);
                        // Show-more stays on while the server's total exceeds the rows held. With
                        // count 25, it is on at 20 rows and off at 25.
                        mNormalSmartTable.setShowMore(count > mNormalSmartTable.getDataList().size());
                        ++mPage;
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the pull indicator and hides the dialog opened before the request.
                        mCommonRecyclerView.onRefreshComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private List<JingLiBean> transformDatas(List<RecordBean> recordBeans) {
        List<JingLiBean> jingLiBeans = new ArrayList<>();

        for (int i = 0; i < recordBeans.size(); i++) {
            // Each record's JSON is parsed into the label's class and cast to JingLiBean; an empty
            // input gives an empty list.
            jingLiBeans.add((JingLiBean) JSON.parseObject(recordBeans.get(i).getRecordJson(), mSysLabel.getClazz()));
        }

        return jingLiBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result code of 10001 from a launched screen triggers a fresh load of the table.
        if (resultCode == 10001)
            mCommonRecyclerView.firstReFreshing();
    }
}
