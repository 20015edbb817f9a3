// Stand-in for SmartTable (com.bin.david.form, not served): sizes and draws a column title (the
// header cell holding the column name).
package com.bin.david.form.data.format.title;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;

public class TitleDrawFormat {

    public int measureWidth(Column column, TableConfig config) {
        Paint paint = FontStyle.fillPaint(config.getPaint());
        return (int) Math.ceil(paint.measureText(column.getColumnName())) + 2 * config.getHorizontalPadding();
    }

    /**
     * @return the height of the column title row in px
     */
    public int measureHeight(TableConfig config) {
        Paint.FontMetrics fm = FontStyle.fillPaint(config.getPaint()).getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + 2 * config.getVerticalPadding();
    }

    public void draw(Canvas c, Column column, Rect rect, TableConfig config) {
        // Titles use the default font in this stub. SmartTable draws them in the config's column
        // title style.
        Paint paint = FontStyle.fillPaint(config.getPaint());
        Paint.FontMetrics fm = paint.getFontMetrics();
        c.save();
        c.clipRect(rect);
        c.drawText(column.getColumnName(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
        c.restore();
    }
}
