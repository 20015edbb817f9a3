// Stand-in for SmartTable (com.bin.david.form, not served): sizes a content cell to its one line of
// text plus the config's paddings and draws the text centred in the default font.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;

public class FastTextDrawFormat<T> {

    /**
     * @return the full cell width in px, paddings included
     */
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        Paint paint = FontStyle.fillPaint(config.getPaint());
        return (int) Math.ceil(paint.measureText(column.format(position))) + 2 * config.getHorizontalPadding();
    }

    /**
     * @return the full cell (row) height in px, paddings included
     */
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        Paint.FontMetrics fm = FontStyle.fillPaint(config.getPaint()).getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + 2 * config.getVerticalPadding();
    }

    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        // Cells use the default font in this stub. SmartTable draws them in the config's content
        // style.
        drawText(c, cellInfo.value, rect, FontStyle.fillPaint(config.getPaint()));
    }

    /**
     * Draws one line centred in the rect, clipped to it.
     */
    protected void drawText(Canvas c, String str, Rect rect, Paint paint) {
        if (str == null || str.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        c.save();
        c.clipRect(rect);
        c.drawText(str, rect.centerX(), baseline, paint);
        c.restore();
    }
}
