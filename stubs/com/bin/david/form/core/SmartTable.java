// Stand-in for SmartTable (com.bin.david.form.core.SmartTable, huangyanbin, not served): a small
// table view that draws a title, a column title row and a grid of cells from its TableData, scrolls
// inside itself when its content is larger than the view, and reports taps on cells.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the table data into a laid-out grid that it draws and scrolls. setTableData and
 * notifyDataChanged request a new layout, and measureTable then fills columnWidths and rowHeights
 * in content coordinates. onDraw and clickCell both read those arrays together with columnLefts,
 * which shifts fixed columns by the current horizontal scroll. Drags and flings, the latter driven
 * by the OverScroller through computeScroll, end in scrollTo, which clamps the offset between zero
 * and the content size minus the view size.
 */
public class SmartTable<T> extends View {
    private final TableConfig config;
    private TableData<T> tableData;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private final Rect rect = new Rect();
    private final CellInfo cellInfo = new CellInfo();

    // Layout in content coordinates, made by onMeasure.
    private int[] columnWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int tableTitleHeight;
    private int columnTitleHeight;
    private int contentWidth;
    private int contentHeight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new TableConfig(context.getResources().getDisplayMetrics().density);
        if (FontStyle.getDefaultTextSize() <= 0) {
            FontStyle.setDefaultTextSpSize(context, 13);
        }
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                ViewParent parent = getParent();
                if (parent != null && Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx > 0 ? 1 : -1)) {
                    // Keeps a vertical parent (ScrollView, RecyclerView) from taking a sideways drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                scrollTo(getScrollX() + Math.round(dx), getScrollY() + Math.round(dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(getScrollX(), getScrollY(), -Math.round(vx), -Math.round(vy),
                        0, maxScrollX(), 0, maxScrollY());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return clickCell(e.getX(), e.getY());
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollTo(0, 0);
        notifyDataChanged();
    }

    /**
     * Builds the table from the beans' class: the @SmartTable name is the table title and every
     * @SmartColumn field (of the class and its superclasses) becomes a column, ordered by id and
     * titled by name. An empty list gives a table without columns.
     */
    public TableData<T> setData(List<T> data) {
        String tableName = "";
        List<Column> columns = new ArrayList<Column>();
        if (data != null && !data.isEmpty() && data.get(0) != null) {
            Class<?> clazz = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    clazz.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) {
                tableName = table.name();
            }
            final List<Field> fields = new ArrayList<Field>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(com.bin.david.form.annotation.SmartColumn.class)) {
                        fields.add(field);
                    }
                }
            }
            // Stable sort, so equal ids keep declaration order.
            Collections.sort(fields, (a, b) -> Integer.compare(
                    a.getAnnotation(com.bin.david.form.annotation.SmartColumn.class).id(),
                    b.getAnnotation(com.bin.david.form.annotation.SmartColumn.class).id()));
            for (Field field : fields) {
                com.bin.david.form.annotation.SmartColumn smartColumn =
                        field.getAnnotation(com.bin.david.form.annotation.SmartColumn.class);
                String name = TextUtils.isEmpty(smartColumn.name()) ? field.getName() : smartColumn.name();
                // Only the id, name and fixed attributes of @SmartColumn are used here; the
                // library also applies further column attributes, such as width and alignment,
                // when it parses the annotation.
                Column<Object> column = new Column<Object>(name, field.getName());
                column.setFixed(smartColumn.fixed());
                columns.add(column);
            }
        }
        setTableData(new TableData<T>(tableName, data, columns));
        return tableData;
    }

    /**
     * Adds rows to the end (isFoot) or the start of the current data.
     */
    public void addData(List<T> t, boolean isFoot) {
        if (tableData == null) {
            setData(t);
            return;
        }
        if (t != null) {
            if (isFoot) {
                tableData.getT().addAll(t);
            } else {
                tableData.getT().addAll(0, t);
            }
        }
        notifyDataChanged();
    }

    /**
     * Re-measures and redraws after the rows, columns or formats changed.
     */
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - padH);
        measureTable(available);
        // Wrap-content / unspecified height takes the whole table, so it works inside a ScrollView.
        setMeasuredDimension(resolveSize(contentWidth + padH, widthMeasureSpec),
                resolveSize(contentHeight + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollTo(getScrollX(), getScrollY());
    }

    private void measureTable(int available) {
        List<Column> columns = columns();
        List<T> rows = rows();
        String name = tableData == null ? null : tableData.getTableName();
        tableTitleHeight = 0;
        if (config.isShowTableTitle() && !TextUtils.isEmpty(name)) {
            Paint.FontMetrics fm = FontStyle.fillPaint(config.getPaint()).getFontMetrics();
            tableTitleHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2 * config.getVerticalPadding();
        }
        boolean showColumnTitle = config.isShowColumnTitle() && !columns.isEmpty();
        columnTitleHeight = showColumnTitle ? tableData.getTitleDrawFormat().measureHeight(config) : 0;
        columnWidths = new int[columns.size()];
        rowHeights = new int[columns.isEmpty() ? 0 : rows.size()];
        int total = 0;
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            column.fillData(rows);
            int width = showColumnTitle ? tableData.getTitleDrawFormat().measureWidth(column, config) : 0;
            for (int r = 0; r < rowHeights.length; r++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, r, config));
                rowHeights[r] = Math.max(rowHeights[r], column.getDrawFormat().measureHeight(column, r, config));
            }
            columnWidths[i] = width;
            total += width;
        }
        // A narrow table is stretched, each column in proportion to its width.
        int minWidth = config.getMinTableWidth();
        int target = available < 0 ? minWidth : minWidth > 0 ? Math.min(minWidth, available) : available;
        if (total > 0 && total < target) {
            int extra = target - total;
            int given = 0;
            for (int i = 0; i < columnWidths.length; i++) {
                int add = i == columnWidths.length - 1 ? extra - given : (int) ((long) extra * columnWidths[i] / total);
                columnWidths[i] += add;
                given += add;
            }
            total = target;
        }
        contentWidth = total;
        contentHeight = tableTitleHeight + columnTitleHeight;
        for (int height : rowHeights) {
            contentHeight += height;
        }
    }

    private List<Column> columns() {
        return tableData == null ? Collections.<Column>emptyList() : tableData.getColumns();
    }

    private List<T> rows() {
        return tableData == null ? Collections.<T>emptyList() : tableData.getT();
    }

    /**
     * Left edge of every column in content coordinates; fixed columns are pushed right so they stay
     * at the view's left edge (after earlier fixed ones) when the table scrolls sideways.
     */
    private int[] columnLefts() {
        List<Column> columns = columns();
        int[] lefts = new int[Math.min(columnWidths.length, columns.size())];
        int x = 0;
        int fixedRight = getScrollX();
        for (int i = 0; i < lefts.length; i++) {
            lefts[i] = x;
            if (columns.get(i).isFixed() && x < fixedRight) {
                lefts[i] = fixedRight;
            }
            if (columns.get(i).isFixed()) {
                fixedRight = lefts[i] + columnWidths[i];
            }
            x += columnWidths[i];
        }
        return lefts;
    }

    // ---------------------------------------------------------------- scrolling

    private int maxScrollX() {
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : direction > 0 && getScrollY() < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? getScrollX() > 0 : direction > 0 && getScrollX() < maxScrollX();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Finds the content cell under the touch point (view coordinates), records its bounds as the
     * column's rect and calls the row click listener with (column, row bean, col, row).
     */
    private boolean clickCell(float viewX, float viewY) {
        TableData.OnRowClickListener<T> listener = tableData == null ? null : tableData.getOnRowClickListener();
        if (listener == null) {
            return false;
        }
        float x = viewX + getScrollX() - getPaddingLeft();
        float y = viewY + getScrollY() - getPaddingTop();
        int top = tableTitleHeight + columnTitleHeight;
        int row = -1;
        for (int r = 0; r < rowHeights.length && row < 0; r++) {
            if (y >= top && y < top + rowHeights[r]) {
                row = r;
            } else {
                top += rowHeights[r];
            }
        }
        if (row < 0 || row >= rows().size()) {
            return false;
        }
        List<Column> columns = columns();
        int[] lefts = columnLefts();
        int col = -1;
        // Fixed columns are drawn over the others, so they are hit first.
        for (int pass = 0; pass < 2 && col < 0; pass++) {
            for (int i = 0; i < Math.min(lefts.length, columns.size()) && col < 0; i++) {
                if (columns.get(i).isFixed() == (pass == 0) && x >= lefts[i] && x < lefts[i] + columnWidths[i]) {
                    col = i;
                }
            }
        }
        if (col < 0) {
            return false;
        }
        Column column = columns.get(col);
        int left = lefts[col] - getScrollX() + getPaddingLeft();
        int cellTop = top - getScrollY() + getPaddingTop();
        column.getRect().set(left, cellTop, left + columnWidths[col], cellTop + rowHeights[row]);
        listener.onClick(column, rows().get(row), col, row);
        return true;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        // No A, B, C column bar or 1, 2, 3 row bar is drawn here, whatever TableConfig's sequence
        // switches say, unlike the library, which draws them when they are switched on.
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        Paint paint = config.getPaint();
        List<Column> columns = columns();
        List<T> rows = rows();
        int[] lefts = columnLefts();
        // Rows or columns changed without notifyDataChanged are drawn after the next measure.
        int columnCount = Math.min(lefts.length, columns.size());
        int rowCount = Math.min(rowHeights.length, rows.size());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int visibleTop = getScrollY() - getPaddingTop();
        int visibleBottom = visibleTop + getHeight();

        if (tableTitleHeight > 0) {
            // The table title stays centred over the visible part of the table.
            rect.set(getScrollX(), 0, getScrollX() + Math.min(visibleWidth, contentWidth), tableTitleHeight);
            FontStyle.fillPaint(paint).setFakeBoldText(true);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(tableData.getTableName(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
        }

        int top = tableTitleHeight;
        if (columnTitleHeight > 0) {
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < columnCount; i++) {
                    if (columns.get(i).isFixed() != (pass == 1)) {
                        continue;
                    }
                    rect.set(lefts[i], top, lefts[i] + columnWidths[i], top + columnTitleHeight);
                    drawBackground(canvas, config.getColumnTitleBackground(), paint);
                    tableData.getTitleDrawFormat().draw(canvas, columns.get(i), rect, config);
                    drawGrid(canvas, config.getColumnTitleGridStyle(), paint, i == 0, true);
                }
            }
            top += columnTitleHeight;
        }

        BaseCellBackgroundFormat<CellInfo> cellBackground = config.getContentCellBackgroundFormat();
        for (int r = 0; r < rowCount; r++) {
            int bottom = top + rowHeights[r];
            if (bottom >= visibleTop && top <= visibleBottom) {
                for (int pass = 0; pass < 2; pass++) {
                    for (int i = 0; i < columnCount; i++) {
                        Column column = columns.get(i);
                        if (column.isFixed() != (pass == 1)) {
                            continue;
                        }
                        rect.set(lefts[i], top, lefts[i] + columnWidths[i], bottom);
                        cellInfo.set(column, rows.get(r), r < column.getDatas().size() ? column.getDatas().get(r) : null,
                                column.format(r), i, r);
                        drawBackground(canvas, config.getContentBackground(), paint);
                        if (cellBackground != null) {
                            cellBackground.drawBackground(canvas, rect, cellInfo, paint);
                        }
                        column.getDrawFormat().draw(canvas, rect, cellInfo, config);
                        drawGrid(canvas, config.getContentGridStyle(), paint, i == 0, r == 0 && columnTitleHeight == 0);
                    }
                }
            }
            top = bottom;
        }
        canvas.restore();
    }

    private void drawBackground(Canvas canvas, BaseBackgroundFormat format, Paint paint) {
        if (format != null) {
            format.drawBackground(canvas, rect, paint);
        }
    }

    /**
     * Draws the right and bottom lines of the cell in rect, plus the left line for the first column
     * and the top line for the first row, so neighbouring cells share single lines.
     */
    private void drawGrid(Canvas canvas, LineStyle style, Paint paint, boolean left, boolean top) {
        if (style == null || style.getWidth() <= 0) {
            return;
        }
        style.fillPaint(paint);
        float half = style.getWidth() / 2;
        canvas.drawLine(rect.right - half, rect.top, rect.right - half, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom - half, rect.right, rect.bottom - half, paint);
        if (left) {
            canvas.drawLine(rect.left + half, rect.top, rect.left + half, rect.bottom, paint);
        }
        if (top) {
            canvas.drawLine(rect.left, rect.top + half, rect.right, rect.top + half, paint);
        }
    }
}
