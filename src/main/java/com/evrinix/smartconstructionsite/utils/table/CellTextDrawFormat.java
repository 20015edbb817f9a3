/*
 * Table-cell text format for SmartTable that can force a fixed row height and text colour; a value
 * of 0 for either leaves the base FastTextDrawFormat behaviour in place.
 */
package com.evrinix.smartconstructionsite.utils.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.FastTextDrawFormat;

public class CellTextDrawFormat<T> extends FastTextDrawFormat<T> {
  private int mTextColor;

  private int mHeight;

  public CellTextDrawFormat(int textColor, int height) {
    mTextColor = textColor;
    mHeight = height;
  }

  /**
   * mTextColor stays 0 here, so drawText keeps whatever colour the paint already has.
   */
  public CellTextDrawFormat(int height) {
    this.mHeight = height;
  }

  @Override
  public int measureHeight(Column column, int position, TableConfig config) {
    // 0 means no fixed height, so the base class measures the row instead.
    if (mHeight != 0) {
      return mHeight;
    }
    return super.measureHeight(column, position, config);
  }

  @Override
  protected void drawText(Canvas c, String str, Rect rect, Paint paint) {
    if (mTextColor != 0) {
      paint.setColor(mTextColor);
    }
    super.drawText(c, str, rect, paint);
  }
}
