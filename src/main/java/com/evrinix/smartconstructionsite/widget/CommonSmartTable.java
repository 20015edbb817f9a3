/*
 * Wraps a SmartTable in a header (title, search area), an extra content strip and a "more" footer,
 * all inflated from common_smart_table and bound with ButterKnife. Every constructor ends in init,
 * which binds the views, sets default title and cell heights, configures the table (no sequences
 * or table title, column titles on, screen-width minimum, zebra rows) and hides the footer.
 * Callers then chain setters that write into the shared TableConfig. setTableData or setDataColume
 * installs a TableData, and setData later fills or appends its rows. setOnRowClickListener,
 * setData, getDataList and getColumes act on whatever TableData is installed at that moment.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.title.TitleDrawFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.utils.table.CellTextDrawFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用的table
 */
public class CommonSmartTable<T> extends RelativeLayout {

    /**
     * Top element of the inflated layout; the cast in init requires that element to be a
     * ConstraintLayout.
     */
    private ConstraintLayout mRootView;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.table)
    SmartTable mTable;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.itv_more)
    IconTextView mItvMore;
    @BindView(R.id.cl_search)
    ConstraintLayout mClSearch;
    @BindView(R.id.line_content)
    LinearLayout mLineContent;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.view_2)
    View mView2;

    /**
     * The table's own TableConfig, cached by initSmartTab; every style setter writes into this one
     * object.
     */
    private TableConfig mConfig;
    /**
     * Pixel heights, 20dp and 43dp by default, used only when setDataColume builds the title and
     * cell formats.
     */
    private int mTitleHeight;
    private int mCellHeight;

    public CommonSmartTable(Context context) {
        this(context, null);
    }

    public CommonSmartTable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor runs init; the shorter ones chain here, so each creation path inflates
     * and configures once.
     */
    public CommonSmartTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout to this view and returns this view, so
        // child 0 is the layout's top element.
        RelativeLayout tableRoot = (RelativeLayout) View.inflate(getContext(), R.layout.common_smart_table, this);
        mRootView = (ConstraintLayout) tableRoot.getChildAt(0);
        // Fills the @BindView fields; it must run before initSmartTab, which reads mTable.
        ButterKnife.bind(tableRoot);
        mTitleHeight = DimenUtil.dip2px(getContext(), 20);
        mCellHeight = DimenUtil.dip2px(getContext(), 43);

        // initSmartTab assigns mConfig, and the three style calls after it dereference mConfig, so
        // this order is required.
        initSmartTab();
        setColumnTitleGridStyle(1, getContext().getResources().getColor(R.color.color_bfdffc));
        setColumnTitleBackground(getContext().getResources().getColor(R.color.color_d0e3f4));
        setContentGridStyle(1, getContext().getResources().getColor(R.color.color_bfdffc));
        setShowMore(false);
    }


    private void initSmartTab() {
        mConfig = mTable.getConfig();
        mConfig.setHorizontalPadding(DimenUtil.dip2px(getContext(), 10));
        mConfig.setShowXSequence(false);
        mConfig.setShowYSequence(false);
        mConfig.setShowTableTitle(false);
        mConfig.setShowColumnTitle(true);
        mConfig.setMinTableWidth(ScreenUtil.getScreenWidth(getContext()));
        mConfig.setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Zebra striping by row index: rows 0, 2, 4 are white and rows 1, 3 use
                // color_f3f9ff.
                if (cellInfo.row % 2 == 0) {
                    return getContext().getResources().getColor(R.color.white);
                }
                return getContext().getResources().getColor(R.color.color_f3f9ff);
            }

        });
    }

    /**
     * All five footer views switch together; GONE also frees their space in the layout.
     */
    public void setShowMore(boolean show) {
        mViewBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvMore.setVisibility(show ? View.VISIBLE : View.GONE);
        mItvMore.setVisibility(show ? View.VISIBLE : View.GONE);
        mView1.setVisibility(show ? View.VISIBLE : View.GONE);
        mView2.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Text and icon share one listener, so a tap on either does the same thing.
     */
    public void setMoreOnClick(OnClickListener listener) {
        mTvMore.setOnClickListener(listener);
        mItvMore.setOnClickListener(listener);
    }

    public CommonSmartTable setTitleName(CharSequence name) {
        mTvTitleName.setText(name);
        return this;
    }

    public CommonSmartTable setTextColorTitle(@ColorInt int color) {
        mTvTitleName.setTextColor(color);
        return this;
    }

    public CommonSmartTable setTitleVisible(boolean visible) {
        mTvTitleName.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The listener goes on the whole search container, not on its text or icon.
     */
    public CommonSmartTable setSearch(OnClickListener onClickListener) {
        mClSearch.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Each call installs a new LineStyle and replaces the previous one.
     */
    public CommonSmartTable setColumnTitleGridStyle(int lineSize, int lineColor) {
        mConfig.setColumnTitleGridStyle(new LineStyle(lineSize, lineColor));
        return this;
    }

    public CommonSmartTable setContentGridStyle(int lineSize, int lineColor) {
        mConfig.setContentGridStyle(new LineStyle(lineSize, lineColor));
        return this;
    }

    public CommonSmartTable setColumnTitleBackground(int color) {
        mConfig.setColumnTitleBackground(new BaseBackgroundFormat(color));
        return this;
    }

    public CommonSmartTable setContentBackground(int color) {
        mConfig.setContentBackground(new BaseBackgroundFormat(color));
        return this;
    }

    /**
     * Replaces the zebra format that initSmartTab installed.
     */
    public CommonSmartTable<T> setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        mConfig.setContentCellBackgroundFormat(format);
        return this;
    }

    /**
     * Overrides the screen-width minimum set in initSmartTab.
     */
    public CommonSmartTable setMinTableWidth(int width) {
        mConfig.setMinTableWidth(width);
        return this;
    }

    public TableConfig getTabConfig() {
        return mTable.getConfig();
    }

    /**
     * Requests a redraw, so config changes made after the table is shown become visible.
     */
    public CommonSmartTable invalidateTab() {
        mTable.invalidate();
        return this;
    }

    public CommonSmartTable setTableData(TableData<T> tableData) {
        mTable.setTableData(tableData);
        return this;
    }

    public CommonSmartTable setOnRowClickListener(TableData.OnRowClickListener<T> onRowClickListener) {
        mTable.getTableData().setOnRowClickListener(onRowClickListener);
        return this;
    }

    /**
     * Without append, the row list is replaced and the table is told the data changed; with
     * append, the rows are added after the existing ones.
     */
    public CommonSmartTable setData(List<T> pages, boolean append) {
        if (!append) {
            mTable.getTableData().setT(pages);
            mTable.notifyDataChanged();
        } else {
            mTable.addData(pages, append);
        }
        return this;
    }

    /**
     * setData on a one-item list makes SmartTable build a TableData, with its columns, for the
     * item's type. The rows are then cleared, leaving columns but no rows for a later setData.
     * Each column gets a CellTextDrawFormat built with the current mCellHeight. The title format
     * reads mTitleHeight each time it measures, so a later setTitleHeight still applies. A later
     * setCellHeight does not change columns that are already formatted.
     */
    public void setDataColume(T data) {
        List list = new ArrayList();
        list.add(data);
        mTable.setData(list);
        TableData tableData = mTable.getTableData();
        tableData.getT().clear();
        List<Column> columns = tableData.getColumns();
        tableData.setTitleDrawFormat(new TitleDrawFormat() {
            @Override
            public int measureHeight(TableConfig config) {
                return mTitleHeight;
            }
        });
        // A null column list simply skips the loop.
        for (int i = 0; columns != null && i < columns.size(); i++) {
            Column column = columns.get(i);
            column.setDrawFormat(new CellTextDrawFormat(mCellHeight));
        }
    }

    public List<T> getDataList() {
        return mTable.getTableData().getT();
    }

    public List<Column> getColumes() {
        return mTable.getTableData().getColumns();
    }

    public CommonSmartTable<T> setVisibleSearch(boolean visibleSearch) {
        mClSearch.setVisibility(visibleSearch ? VISIBLE : GONE);
        return this;
    }

    /**
     * Hides or shows the top bar, search area and title together.
     */
    public CommonSmartTable  setVisibleAllTitle(boolean visible) {
        mViewTop.setVisibility(visible ? VISIBLE : GONE);
        setVisibleSearch(visible);
        mTvTitleName.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Views are appended to mLineContent in call order.
     */
    public CommonSmartTable<T> addContent(View view) {
        mLineContent.addView(view);
        return this;
    }

    /**
     * Takes effect at the next title measure, because the title format reads this field then.
     */
    public CommonSmartTable<T> setTitleHeight(int height){
        mTitleHeight = height;
        return this;
    }

    /**
     * Only columns formatted by a later setDataColume pick up this height.
     */
    public CommonSmartTable<T> setCellHeight(int cellHeight){
        mCellHeight = cellHeight;
        return this;
    }
}
