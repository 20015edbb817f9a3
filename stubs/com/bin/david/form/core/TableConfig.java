// Stand-in for SmartTable (com.bin.david.form, not served): what a table shows and how it paints —
// paddings, minimum width, grid lines and backgrounds of the column titles and content.
package com.bin.david.form.core;

import android.graphics.Paint;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;

public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int verticalPadding;
    private int horizontalPadding;
    /** The A, B, C column bar and 1, 2, 3 row bar; kept for callers, this table does not draw them. */
    private boolean showXSequence;
    private boolean showYSequence;
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    private int minTableWidth = -1;
    private LineStyle columnTitleGridStyle;
    private LineStyle contentGridStyle;
    private BaseBackgroundFormat columnTitleBackground;
    private BaseBackgroundFormat contentBackground;
    private BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;

    /**
     * Defaults: 8dp above and below the text, 10dp beside it, 1px light grey grid.
     */
    TableConfig(float density) {
        verticalPadding = Math.round(8 * density);
        horizontalPadding = Math.round(10 * density);
        columnTitleGridStyle = new LineStyle(1, 0xFFE6E6E6);
        contentGridStyle = new LineStyle(1, 0xFFE6E6E6);
    }

    /** The shared paint; every format resets what it needs before use. */
    public Paint getPaint() {
        return paint;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public boolean isShowColumnTitle() {
        return showColumnTitle;
    }

    public TableConfig setShowColumnTitle(boolean showColumnTitle) {
        this.showColumnTitle = showColumnTitle;
        return this;
    }

    /**
     * Narrower tables are stretched to this width (px), or to the view's width when that is
     * smaller; -1 fills the view's width.
     */
    public int getMinTableWidth() {
        return minTableWidth;
    }

    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }

    public LineStyle getColumnTitleGridStyle() {
        return columnTitleGridStyle;
    }

    public TableConfig setColumnTitleGridStyle(LineStyle columnTitleGridStyle) {
        this.columnTitleGridStyle = columnTitleGridStyle;
        return this;
    }

    public LineStyle getContentGridStyle() {
        return contentGridStyle;
    }

    public TableConfig setContentGridStyle(LineStyle contentGridStyle) {
        this.contentGridStyle = contentGridStyle;
        return this;
    }

    public BaseBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public BaseBackgroundFormat getContentBackground() {
        return contentBackground;
    }

    public TableConfig setContentBackground(BaseBackgroundFormat contentBackground) {
        this.contentBackground = contentBackground;
        return this;
    }

    public BaseCellBackgroundFormat<CellInfo> getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
        return this;
    }
}
