/*
 * An ImageSpan that stretches its drawable to the width of the spanned text and can draw that
 * text, without # signs, centered over it. getSize stores the measured width in mWidth, and draw
 * uses it, so draw relies on getSize having run first. Both set the tag text size on the supplied
 * paint before measuring or drawing.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

/**
 * 标签样式
 */
public class TagImageSpan extends ImageSpan {
    private int     mWidth;
    private int     mColorId        = 0;
    private int     mTextSize       = 0;
    private boolean isShowText      = true;
    private Context mContext;
    /**
     * Height the drawable is padded toward; the text size sets its minimum.
     */
    private float   mOutHeight;

    public TagImageSpan(Context context, int resourceId, float outHeight) {
        super(context, resourceId);
        this.mContext = context;
        this.mOutHeight = outHeight;
    }

    public TagImageSpan(Context context, int resourceId, @ColorInt int colorId, float outHeight) {
        super(context, resourceId);
        this.mContext = context;
        this.mColorId = colorId;
        this.mOutHeight = outHeight;
    }

    public void setShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public void setColorId(@ColorInt int colorId) {
        this.mColorId = colorId;
    }

    public void setTextSize(int px) {
        this.mTextSize = px;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The paint is resized first, so the span width follows the tag text size rather than the
        // surrounding text.
        if (mTextSize != 0) {
            paint.setTextSize(mTextSize);
        }
        int width = (int) paint.measureText(text, start, end);
        this.mWidth = width;
        return this.mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (mTextSize != 0) {
            paint.setTextSize(mTextSize);
        }
        float textSize = paint.getTextSize();
        // Half the gap between outHeight and the text size is added to the drawable height. For
        // example, with outHeight 40 and textSize 24, dy is 8 and the drawable is 32 tall.
        float dy = (mOutHeight - textSize) / 2;
        dy = dy < 0 ? 0 : dy;
        int hdrawable = (int) (textSize + dy);
        Drawable drawable = getDrawable();
        canvas.save();
        drawable.setBounds(0, 0, mWidth, hdrawable);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint between the baseline y and y plus the negative ascent, which is the
        // vertical centre of the glyphs.
        int transY = (y + fm.ascent + y) / 2;
        canvas.save();
        canvas.translate(x, transY - (hdrawable / 2)); //居中绘制
        drawable.draw(canvas);
        canvas.restore();
        if (isShowText) {
            //绘制TextView文本
            canvas.save();
            // The width was measured with the # signs, but they are removed before drawing, so the
            // shorter text is centered with space around it.
            String tagText = text.toString().substring(start, end).replaceAll("#", "");
            float textWidth = paint.measureText(tagText);
            // A color of zero leaves the paint's current color unchanged.
            if (mColorId != 0) {
                paint.setColor(mColorId);
            }
            canvas.drawText(tagText, x + ((mWidth - textWidth) / 2), transY - (fm.descent / 2) + (paint.getTextSize() / 2), paint);
            canvas.restore();
        }
    }
}
