/*
 * Same table wrapper as CommonSmartTable but with only the table and a "more" footer, inflated
 * from normal_smart_table. init binds the views, configures zebra rows, grid lines and column
 * titles, and hides the footer. It adds a name-keyed map of per-column CellTextDrawFormats and
 * global font defaults. Formats must be registered before setDataColume, because the map is read
 * only there. The title and cell heights follow the same timing as in CommonSmartTable.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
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
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.utils.table.CellTextDrawFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常用的table
 */
public class NormalSmartTable<T> extends RelativeLayout {

    private ConstraintLayout mRootView;
    @BindView(R.id.table)
    SmartTable mTable;

    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.itv_more)
    IconTextView mItvMore;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.view_2)
    View mView2;

    private TableConfig mConfig;
    private int mTitleHeight;
    private int mCellHeight;
    /**
     * Keyed by column name; putColumnCellTextDrawFormat fills it and setDataColume reads it.
     */
    private Map<String, CellTextDrawFormat> mTextDrawFormats = new ArrayMap<>();

    public NormalSmartTable(Context context) {
        this(context, null);
    }

    public NormalSmartTable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalSmartTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor chains here, so init runs once per instance.
        init();
    }

    private void init() {
        RelativeLayout tableRoot = (RelativeLayout) View.inflate(getContext(), R.layout.normal_smart_table, this);
        mRootView = (ConstraintLayout) tableRoot.getChildAt(0);
        // Must precede initSmartTab, which reads the bound mTable.
        ButterKnife.bind(tableRoot);
        mTitleHeight = DimenUtil.dip2px(getContext(), 20);
        mCellHeight = DimenUtil.dip2px(getContext(), 43);

        // mConfig is assigned inside initSmartTab and used by the style calls that follow, so this
        // comes first.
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
                // Rows with even indexes are white and rows with odd indexes use color_f3f9ff.
                if (cellInfo.row % 2 == 0) {
                    return getContext().getResources().getColor(R.color.white);
                }
                return getContext().getResources().getColor(R.color.color_f3f9ff);
            }

        });
    }

    /**
     * Only the bottom bar, text and icon are toggled; mView1 and mView2 keep the visibility the
     * layout gives them.
     */
    public void setShowMore(boolean show) {
        mViewBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvMore.setVisibility(show ? View.VISIBLE : View.GONE);
        mItvMore.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    public void setMoreOnClick(OnClickListener listener) {
        mTvMore.setOnClickListener(listener);
        mItvMore.setOnClickListener(listener);
    }

    public NormalSmartTable setColumnTitleGridStyle(int lineSize, int lineColor) {
        mConfig.setColumnTitleGridStyle(new LineStyle(lineSize, lineColor));
        return this;
    }

    public NormalSmartTable setContentGridStyle(int lineSize, int lineColor) {
        mConfig.setContentGridStyle(new LineStyle(lineSize, lineColor));
        return this;
    }

    public NormalSmartTable setColumnTitleBackground(int color) {
        mConfig.setColumnTitleBackground(new BaseBackgroundFormat(color));
        return this;
    }

    public NormalSmartTable setContentBackground(int color) {
        mConfig.setContentBackground(new BaseBackgroundFormat(color));
        return this;
    }

    public NormalSmartTable<T> setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        mConfig.setContentCellBackgroundFormat(format);
        return this;
    }

    public NormalSmartTable setMinTableWidth(int width) {
        mConfig.setMinTableWidth(width);
        return this;
    }

    public TableConfig getTabConfig() {
        return mTable.getConfig();
    }

    public NormalSmartTable invalidateTab() {
        mTable.invalidate();
        return this;
    }

    public NormalSmartTable setTableData(TableData<T> tableData) {
        mTable.setTableData(tableData);
        return this;
    }

    public NormalSmartTable setOnRowClickListener(TableData.OnRowClickListener<T> onRowClickListener) {
        mTable.getTableData().setOnRowClickListener(onRowClickListener);
        return this;
    }

    /**
     * Replacing the rows triggers notifyDataChanged; appending goes through addData.
     */
    public NormalSmartTable setData(List<T> pages, boolean append) {
        if (!append) {
            mTable.getTableData().setT(pages);
            mTable.notifyDataChanged();
        } else {
            mTable.addData(pages, append);
        }
        return this;
    }

    /**
     * Builds the TableData from a one-item list, then clears the rows so only the columns remain.
     * Each column whose name has a registered format gets that same instance. For example, with a
     * format put under "name", the column named "name" uses it and every other column gets a new
     * CellTextDrawFormat at mCellHeight.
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
        // A null column list ends the loop at once.
        for (int i = 0; columns != null && i < columns.size(); i++) {
            Column column = columns.get(i);
            if (!StringUtil.isEmpty(mTextDrawFormats) && mTextDrawFormats.get(column.getColumnName()) != null) {
                column.setDrawFormat(mTextDrawFormats.get(column.getColumnName()));
            } else {
                column.setDrawFormat(new CellTextDrawFormat(mCellHeight));
            }
        }
    }

    public List<T> getDataList() {
        return mTable.getTableData().getT();
    }

    public List<Column> getColumes() {
        return mTable.getTableData().getColumns();
    }

    /**
     * Read when the title is measured, so it applies after the next measure.
     */
    public NormalSmartTable<T> setTitleHeight(int height) {
        mTitleHeight = height;
        return this;
    }

    /**
     * Applies only to columns formatted by a later setDataColume, and never to registered formats.
     */
    public NormalSmartTable<T> setCellHeight(int cellHeight) {
        mCellHeight = cellHeight;
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and sets the default through a static
     * FontStyle call, so the change is not limited to this table.
     */
    public void setDefaultTextColor(int color) {
        FontStyle.setDefaultTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Also a static FontStyle default, with the size given in sp.
     */
    public void setDefaultTextSpSize(int textSpSize) {
        FontStyle.setDefaultTextSpSize(getContext(), textSpSize);
    }

    /**
     * A second put under the same name replaces the first; either takes effect only at the next
     * setDataColume.
     */
    public void putColumnCellTextDrawFormat(String column, CellTextDrawFormat drawFormat) {
        mTextDrawFormats.put(column, drawFormat);
    }
}
