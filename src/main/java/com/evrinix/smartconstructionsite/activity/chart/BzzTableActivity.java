/*
 * Shows BzzBean rows in a CommonSmartTable, loaded one page at a time from
 * QueryCompTeamBzzMemberListTask. initView sets the title bar, a header with today's date,
 * row-click logging and a "more" button, then requests the first page without a dialog. Each
 * successful response numbers its rows and hands them to the table, appending when loading more.
 * It also toggles the more button against the server total and advances mPage, the state shared by
 * the initial load and every later one.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.BzzBean;
import com.evrinix.smartconstructionsite.http.task.company.QueryCompTeamBzzMemberListTask;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.Calendar;
import java.util.List;

@Route(path = "/main/BzzTableActivity")
public class BzzTableActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.common_smart_table)
    CommonSmartTable<BzzBean> mCommonSmartTable;

    private TextView mTvDate;
    private String mCurrentDate;
    private long mTime;

    /**
     * Page to request next. It advances only in onSuccess, so a failed request leaves it unchanged
     * and the next "more" tap asks for the same page again.
     */
    private int mPage = 1;

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_bzz_table;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("班组长明细")
                .setLeft(v -> onBackPressed());
        // The time is taken once, so the header keeps the date on which the screen was opened.
        mTime = Calendar.getInstance().getTimeInMillis();
        mCurrentDate = DateUtil.convertDate("yyyy-MM-dd日", mTime);
        mCommonSmartTable.setVisibleAllTitle(false);
        // The view is inflated with the table as parent but not attached, so the table's layout
        // params apply and addContent does the attaching.
        View view = LayoutInflater.from(this).inflate(R.layout.content_worker_jcqk, mCommonSmartTable, false);
        mTvDate = ((TextView) view.findViewById(R.id.tv_date));
        mTvDate.setText(mCurrentDate);
        mCommonSmartTable.addContent(view);
        mCommonSmartTable.setDataColume(new BzzBean());
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<BzzBean>() {
            @Override
            public void onClick(Column column, BzzBean bzzBean, int col, int row) {
                // A row tap only logs the bean; it does not navigate.
                LoggerUtil.e(bzzBean.toString());
            }
        });

        mCommonSmartTable.setMoreOnClick(v -> {
            // Only "more" shows the progress dialog, which onFinish closes.
            showProgressDialog();
            httpRequestQueryCompTeamBzzMemberListTask(true);
        });

        httpRequestQueryCompTeamBzzMemberListTask(false);
    }

    public void httpRequestQueryCompTeamBzzMemberListTask(final boolean isLoadMore) {
        new QueryCompTeamBzzMemberListTask(this, mPage).doPostMapObservable(new ArrayCallBack<BzzBean>(){

            @Override
            protected void onSuccess(List<BzzBean> list, int total, int pages, String message) {
                // Numbering restarts for each response: a second page of 10 rows also gets Xh 1 to
                // 10.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setXh(i + 1);
                }
                mCommonSmartTable.setData(list, isLoadMore);
                // Compares the server total with the rows the table now holds. For example, with a
                // total of 25, the button stays after 10 and 20 rows and hides at 25.
                mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
                mPage++;
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                // On failure only the message is shown; the table and mPage stay as they were.
                showToast(message);
            }
        });
    }
}
