/*
 * Shows one user's records of a single category, such as education, work, rewards and penalties,
 * training or certificates, as a paged SmartTable. The category comes from the "sysLabel" intent
 * extra and decides the title, the grid colors, the bean type that defines the table's columns,
 * and the class that each record's JSON is parsed into. initView configures the table and then
 * starts an automatic refresh. The refresh listener sets the page and calls httpRequest, which
 * passes the server's list to setDatas. setDatas converts it with transformDatas and either
 * replaces the rows or appends to them.
 */
package com.evrinix.smartconstructionsite.activity.user.record;

import android.content.Intent;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.FastTextDrawFormat;
import com.bin.david.form.data.format.title.TitleDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GzjlBean;
import com.evrinix.smartconstructionsite.bean.JcjlBean;
import com.evrinix.smartconstructionsite.bean.JingLiBean;
import com.evrinix.smartconstructionsite.bean.JyjlBean;
import com.evrinix.smartconstructionsite.bean.QypxBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.XgzmBean;
import com.evrinix.smartconstructionsite.bean.ZgzsBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/RecordExcelActivity")
public class RecordExcelActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.table)
    SmartTable mTable;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 用户
     */
    private UserBean mUserBean;
    /**
     * Must be supplied through the intent, because both switch statements on it throw
     * NullPointerException if it is null.
     */
    private SysLabel mSysLabel;
    private TableConfig mConfig;
    /**
     * 页码
     */
    private int mPage = AppConfig.DEFAULT_PAGE;
    /**
     * Set by the switch in initView and read afterwards by the grid and title styles, so both stay
     * 0 for a label that no case handles.
     */
    private int mTitleBackgroundColor, mGridColor;

    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_record_excel;
    }

    @Override
    protected void initView() {
        String title = "";
        // This switch must run before the table config below, because that config reads mGridColor
        // and mTitleBackgroundColor.
        switch (mSysLabel) {
            case usersJyjl:
                // 教育经历
                title = "教育经历";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                break;
            case usersGzjl:
                // 工作经历
                title = "工作经历";
                mGridColor = getResources().getColor(R.color.color_84b5ef);
                mTitleBackgroundColor = getResources().getColor(R.color.color_eef8ff);
                break;
            case usersJcjl:
            case workerJcjl:
                // 奖惩记录
                title = "奖罚经历";
                mGridColor = getResources().getColor(R.color.color_84b5ef);
                mTitleBackgroundColor = getResources().getColor(R.color.color_eef8ff);
                break;
            case usersQypx:
            case workerQypx:
                // 企业培训
                title = "培训经历";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                break;
            case usersZgzs:
            case workerXgzm:
                // 资格证书
                title = "资格证书";
                mGridColor = getResources().getColor(R.color.color_f1c39b);
                mTitleBackgroundColor = getResources().getColor(R.color.color_fff6ee);
                break;
        }
        mTitleBar.setTitle(title).setLeft(view -> onBackPressed());
        // Sets the table library's default text color and size through static setters, before the
        // table data and columns are built.
        FontStyle.setDefaultTextColor(getResources().getColor(R.color.color_201d1d));
        FontStyle.setDefaultTextSpSize(mActivity, 13);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it. Starting from page 1, two
                // load-mores request pages 2 and 3.
                mPage++;
                httpRequest(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, whatever the initial value of mPage was.
                mPage = 1;
                httpRequest(false);
            }
        });
        mConfig = mTable.getConfig();
        mConfig.setHorizontalPadding(DimenUtil.dip2px(mActivity, 10));
        mConfig.setShowXSequence(false);
        mConfig.setShowYSequence(false);
        mConfig.setShowTableTitle(false);
        mConfig.setShowColumnTitle(true);
        // A minimum width of the screen width keeps a table with few columns from being narrower
        // than the screen.
        mConfig.setMinTableWidth(ScreenUtil.getScreenWidth(mActivity));
        mConfig.setColumnTitleGridStyle(new LineStyle(1, mGridColor));
        mConfig.setContentGridStyle(new LineStyle(1, mGridColor));
        mConfig.setColumnTitleBackground(new BaseBackgroundFormat(mTitleBackgroundColor));
        mConfig.setContentBackground(new BaseBackgroundFormat(getResources().getColor(R.color.white)));
        // getTableData builds the table's columns, and the row listener is attached to its result.
        // Clicking a row only logs the clicked bean.
        getTableData().setOnRowClickListener((column, bean, row, col) -> LoggerUtil.e(bean.toString()));
        // Triggers onRefresh, so the first page is loaded through the same path as a
        // pull-to-refresh.
        mSmartRefreshLayout.autoRefresh(0);
    }

    /**
     * A single empty bean of the category's type is given to the table so it can build its columns
     * from that type. The row list is then cleared, leaving the columns with no placeholder row.
     * Note that workerXgzm is seeded with XgzmBean here, while transformDatas parses with
     * mSysLabel.getClazz().
     */
    private TableData<JingLiBean> getTableData() {
        List<JingLiBean> beans = new ArrayList<JingLiBean>();
        List<Column> columns = new ArrayList<Column>();
        switch (mSysLabel) {
            case usersJyjl:
                // 教育经历
                beans.add(new JyjlBean());
                break;
            case usersGzjl:
                // 工作经历
                beans.add(new GzjlBean());
                break;
            case usersJcjl:
            case workerJcjl:
                // 奖惩记录
                beans.add(new JcjlBean());
                break;
            case usersQypx:
            case workerQypx:
                // 企业培训
                beans.add(new QypxBean());
                break;
            case usersZgzs:
                // 资格证书
                beans.add(new ZgzsBean());
                break;
            case workerXgzm:
                beans.add(new XgzmBean());
                break;
        }
        mTable.setData(beans);
        TableData<JingLiBean> tableData = mTable.getTableData();
        tableData.getT().clear();
        columns = tableData.getColumns();
        // Fixes the column header height at 33dp, matching the cell height set by
        // cellTextDrawFormat.
        tableData.setTitleDrawFormat(new TitleDrawFormat() {
            @Override
            public int measureHeight(TableConfig config) {
                return DimenUtil.dip2px(mActivity, 33);
            }
        });
        // The null check on columns guards the loop in case the table built no columns for the
        // seeded bean.
        for (int i = 0; columns != null && i < columns.size(); i++) {
            columns.get(i).setDrawFormat(cellTextDrawFormat);
        }
        return tableData;
    }

    public void httpRequest(boolean isLoadMore) {
        // Requests page mPage of this user's records for the current category. isLoadMore is
        // captured so the callbacks know which animation to finish.
        new QueryRecordListTask(this, mUserBean.getId(), mSysLabel, mPage)
                .doPostMapObservable(new ArrayCallBack<RecordBean>() {

                    @Override
                    protected void onSuccess(List<RecordBean> list, int pageNo, int total, String message) {
                        setDatas(list, isLoadMore);
                    }

                    @Override
                    protected void onFinish() {
                        // Runs after either success or failure, so the spinner for that mode is
                        // always stopped.
                        if (isLoadMore) {
                            mSmartRefreshLayout.finishLoadMore(0);
                        } else {
                            mSmartRefreshLayout.finishRefresh(0);
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // Only a toast is shown on failure, so the rows already displayed stay as
                        // they were.
                        showToast(message);
                    }
                });
    }

    /**
     * 设置列表数据
     *
     * @param datas      记录列表
     * @param isLoadMore 是否加载更多
     */
    private void setDatas(List<RecordBean> datas, boolean isLoadMore) {
        List<JingLiBean> jingLiBeans = transformDatas(datas);
        // A refresh swaps in a new row list and redraws the table. A load-more appends the new
        // rows to the existing ones.
        if (!isLoadMore) {
            mTable.getTableData().setT(jingLiBeans);
            mTable.notifyDataChanged();
            mSmartRefreshLayout.finishRefresh(0);
        } else {
            mTable.addData(jingLiBeans, isLoadMore);
            mSmartRefreshLayout.finishLoadMore(0);
        }
        // An empty page turns off load-more, and any non-empty page turns it back on. For example,
        // a refresh that returns no rows disables load-more until a later refresh returns data.
        if (jingLiBeans.size() == 0) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 转化JSON
     *
     * @param list 记录列表
     * @return 解析后的经历列表
     */
    private List<JingLiBean> transformDatas(List<RecordBean> list) {
        List<JingLiBean> jingLiBeans = new ArrayList<JingLiBean>();
        // Each record holds its details as a JSON string, which is parsed into the category's
        // class. The cast requires that class to be a JingLiBean, and an empty list gives an empty
        // result.
        for (int i = 0; i < list.size(); i++) {
            jingLiBeans.add((JingLiBean) JSON.parseObject(list.get(i).getRecordJson(), mSysLabel.getClazz()));
        }
        return jingLiBeans;
    }

    /**
     * Assigned when the activity object is created, so it is already set when initView calls
     * getTableData. It overrides only the cell height, fixing it at 33dp.
     */
    private FastTextDrawFormat<String> cellTextDrawFormat = new FastTextDrawFormat<String>() {
        @Override
        public int measureHeight(Column<String> column, int position, TableConfig config) {
            return DimenUtil.dip2px(mActivity, 33);
        }
    };
}
