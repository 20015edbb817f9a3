/*
 * A ProgressBar that draws a white 11 dp text label, vertically centered, ending at the right edge
 * of the filled portion. The width always comes from the width spec and the height from
 * measureHeight. mRealWidth, set during measuring, is the content width that onDraw scales by
 * progress. The label changes only through setText.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dalvato.library.R;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;

public class VoteProgressBar extends ProgressBar {

    protected int      mRealWidth;
    private   Paint    mPaint = new Paint();
    private   String mText = "";

    public VoteProgressBar(Context context) {
        this(context, null);
    }

    public VoteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public VoteProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mPaint.setColor(getResources().getColor(R.color.white));
        this.mPaint.setTextSize(DimenUtil.dip2px(context, 11f));
        this.mPaint.setAntiAlias(true);
        // Captures the progress at construction plus three spaces; setProgress does not update
        // mText.
        this.mText = getProgress() + "   ";
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        this.mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * EXACTLY uses the spec size. Otherwise the height is padding plus the larger of the spec size
     * and the text height, capped to the spec size under AT_MOST. For example, with AT_MOST 50,
     * padding 4 and 4 and a text height of 15, this gives 58, capped to 50.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            float textHeight = this.mPaint.descent() - this.mPaint.ascent();
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(specSize, Math.abs(textHeight)));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // From here, x is measured from the left padding and y from the vertical middle.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        float radio = getProgress() * 1.0F / getMax();
        // For example, with mRealWidth 200 and progress 30 of 100, progressX is 60.
        float progressX = (int) (this.mRealWidth * radio);
        float textWidth = StringUtil.isEmpty(mText) ? 0 : this.mPaint.measureText(this.mText);
        float textHigth = (this.mPaint.descent() + this.mPaint.ascent()) / 2.0F;
        // When the fill is wider than the label, the label is shifted so it ends at the fill edge
        // (60 minus a width of 20 gives 40). Otherwise it starts at the fill edge.
        if (progressX > textWidth) {
            progressX -= textWidth;
        }
        if (!StringUtil.isEmpty(mText)) {
            // Drawing at minus half of ascent plus descent centers the glyphs on the midline.
            canvas.drawText(this.mText, progressX, -textHigth, this.mPaint);
        }
        canvas.restore();
    }

    public void setText(String text) {
        this.mText = text;
        invalidate();
    }
}
