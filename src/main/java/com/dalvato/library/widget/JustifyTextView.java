/*
 * Draws text with each line stretched to fill the content width, one character at a time. After
 * text is set, onLayout measures a hidden TextView with the same size, spacing and line limit to
 * get the line count and height. It then splits each paragraph into lines with calc, cuts the list
 * to that limit with a trailing "...", and enlarges bottom padding to fit. onDraw spreads each
 * line's spare width over its character gaps, leaves paragraph-ending lines unspread and placed by
 * align, and colours characters from ForegroundColorSpans.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView实现两端对齐
 */

public class JustifyTextView extends AppCompatTextView {
    // 定义文字与空间的对齐方式
    public enum Align {
        /**
         * Chosen in the constructor from jtv_align values 0, 1 and 2, with any other value falling
         * back to ALIGN_LEFT; it only moves lines listed in tailLines.
         */
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    /**
     * Set only when the text is a SpannedString, so other text types draw in the plain text
     * colour.
     */
    private SpannedString mTextSpan;
    private ForegroundColorSpan[] mSpans;
    private float textLineSpaceExtra = 0;
    /**
     * Lines ready to draw; a blank paragraph is stored as the single-character marker "\n".
     */
    private List<String> lines = new ArrayList<>();
    /**
     * Indexes in lines of each paragraph's last line, which onDraw draws without extra gaps.
     */
    private List<Integer> tailLines = new ArrayList<>();
    private int width;
    private float textHeight; //单行高度
    private Align align = Align.ALIGN_LEFT;
    /**
     * Reset by setText so the line split runs once per text change, not on every layout pass.
     */
    private boolean firstCalc = true;
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingAdd = 0.0F;
    /**
     * This and originalLineCount come from the hidden TextView in measureTextViewHeight.
     */
    private int originalHeight = 0;
    private int originalLineCount = 0;
    private boolean mIsEllipsize;
    private int originalPaddingBottom = 0;
    private boolean setPaddingFromMe = false;
    private String ellipText = "...";
    /**
     * Stays -1 until measureTextViewHeight copies getMaxLines.
     */
    private int maxLine = -1;

    public JustifyTextView(final Context context) {
        super(context);
        setTextIsSelectable(false);
    }

    /**
     * Bottom padding is captured before any padding is added by onLayout, so the added amount can
     * later be replaced rather than stacked.
     */
    public JustifyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JustifyTextView);
        originalPaddingBottom = getPaddingBottom();
        switch (ta.getInt(R.styleable.JustifyTextView_jtv_align, 0)) {
            case 0:
                align = Align.ALIGN_LEFT;
                break;
            case 1:
                align = Align.ALIGN_CENTER;
                break;
            case 2:
                align = Align.ALIGN_RIGHT;
                break;
            default:
                align = Align.ALIGN_LEFT;
                break;
        }
        ta.recycle();
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CharSequence textBase = getText();
        mTextSpan = null;
        mSpans = null;
        // Span positions are counted against the full text, which onDraw follows through position.
        if (textBase instanceof SpannedString) {
            mTextSpan = (SpannedString) textBase;
            mSpans = mTextSpan.getSpans(0, mTextSpan.length(), ForegroundColorSpan.class);
        }
        String textString = textBase.toString();
        if (StringUtil.isEmpty(textString)) {
            lines.clear();
            tailLines.clear();
        }
        if (!StringUtil.isEmpty(textString) && firstCalc) {
            width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            final int height = getMeasuredHeight();
            TextPaint paint = getPaint();
            lines.clear();
            tailLines.clear();
            // Must run before calc, since calc reads originalLineCount and mIsEllipsize.
            measureTextViewHeight(textString, paint.getTextSize(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), height);
            String[] paragraphs = textString.split("\\n");
            for (String line : paragraphs) {
                calc(paint, line);
            }
            //计算行高
            textHeight = (originalHeight * 1.0f) / originalLineCount;
            boolean isSetText = false;
            if (originalLineCount < lines.size()) {
                //如果大于设定的行数，会截取指定的行数
                lines = lines.subList(0, originalLineCount);
                isSetText = true;
            }
            if (mIsEllipsize && maxLine < lines.size()) {
                //如果大于设定的行数，会截取指定的行数
                lines = lines.subList(0, maxLine);
                isSetText = true;
            }
            String line;
            if (isSetText) {
                line = lines.get(lines.size() - 1);
                // Removes one trailing character at a time until line plus "..." fits the content
                // width.
                while (paint.measureText(line.substring(0, line.length()) + ellipText) > width) {
                    line = line.substring(0, line.length() - 1);
                }
                lines.set(lines.size() - 1, line + ellipText);
            }
            // Marks the final kept line, which may be cut mid-paragraph, as a paragraph end so it
            // is not spread.
            tailLines.add(lines.size() - 1);
            //计算字体真实的高度
            int realHeight = (int) ((textHeight * lines.size()) - height);
            // Raised so setPadding keeps originalPaddingBottom instead of recording this enlarged
            // value.
            setPaddingFromMe = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), originalPaddingBottom + realHeight);
            firstCalc = false;
        }
    }

    /**
     * Index into the full text of the character being drawn, used to look up its colour span.
     */
    private int position = 0; //当前文字到位的位置

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        int textColor = getCurrentTextColor();
        paint.setColor(textColor);
        paint.drawableState = getDrawableState();
        //获取宽度
        width = getMeasuredWidth();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Sums the font's extra space below the descent and above the ascent; subtracting it from
        // the text size gives the first baseline.
        float spaceHeight = fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top;
        float startHeight = getTextSize() - spaceHeight;
        // When the gravity bit tested here is clear, the baseline moves halfway toward the row
        // height, centring text in each row.
        if ((getGravity() & 0x1000) == 0) {
            startHeight += (textHeight - startHeight) / 2.0f; //默认中间间距
        }
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        width = width - paddingLeft - paddingRight;
        position = 0;
        for (int i = 0; i < lines.size(); i++) {
            float currentHeight = startHeight + (textHeight * i);
            String line = lines.get(i);
            float currentWidth = paddingLeft;
            float textWidth = paint.measureText(line);
            // Example: width 300, text 270 and 11 characters give 30 spare pixels and a 3 px gap
            // between each pair.
            float removeWidth = width - textWidth;
            float wordSpace = removeWidth / (line.length() - 1);
            boolean isLastLine = tailLines.contains(i);
            // Paragraph ends keep natural spacing; the spare width becomes a left offset, half of
            // it for centre (15 px in the example above).
            if (isLastLine) {
                wordSpace = 0;
                if (align == Align.ALIGN_CENTER) {
                    currentWidth += removeWidth / 2;
                } else if (align == Align.ALIGN_RIGHT) {
                    currentWidth += removeWidth;
                }
            }
            for (int j = 0; j < line.length(); j++) {
                // Reset first so a span colour from the previous character does not carry over.
                paint.setColor(textColor);
                // When several spans cover the same position, the one last in the array wins.
                for (int p = 0; mTextSpan != null && mSpans != null && p < mSpans.length; p++) {
                    ForegroundColorSpan foregroundColorSpan = mSpans[p];
                    int colorSpanColor = foregroundColorSpan.getForegroundColor();
                    int start = mTextSpan.getSpanStart(foregroundColorSpan);
                    int end = mTextSpan.getSpanEnd(foregroundColorSpan);
                    // The end index is excluded, so only characters inside the span take its
                    // colour.
                    if (position >= start && position < end) {
                        paint.setColor(colorSpanColor);
                    }
                }
                String word = line.substring(j, j + 1);
                // Each character's x is the measured width of the characters before it plus j
                // extra gaps.
                float widthEach = paint.measureText(line.substring(0, j));
                canvas.drawText(word, widthEach + wordSpace * j + currentWidth, paddingTop + currentHeight + (textLineSpaceExtra * i), paint);
                if (!"\n".equals(word)) {
                    position++;
                }
            }
            // Each paragraph end and blank-line marker stands for one newline in the text.
            if (isLastLine || "\n".equals(line)) {
                position++;
            }
        }
    }

    /**
     * Only redraws, since alignment is read in onDraw and does not change the line split.
     */
    public void setAlign(final Align align) {
        this.align = align;
        invalidate();
    }

    /**
     * Splits one paragraph by width: lineNum estimates how many full-width characters fit, the
     * first lineNum+1 characters seed a line, and it then grows one character at a time. Example:
     * width 300 and a 30 px "中" give lineNum 10. When a line overflows, it is stored and the next
     * starts with lineNum characters, or takes the rest when lineNum or fewer remain. A paragraph
     * shorter than lineNum+2 characters stays one line.
     */
    private void calc(final Paint paint, String textString) {
        // Stops adding lines once the count passes the measured line count.
        if (mIsEllipsize && lines.size() > originalLineCount) {
            return;
        }
        if (StringUtil.isEmpty(textString)) {
            //空行，需要加入
            lines.add("\n");
            return;
        }
        int width = this.width;
        float chineseUnitWidth = paint.measureText("中"); //中文默认宽度
        int lineNum = (int) (width / chineseUnitWidth);
        float dotWidth = paint.measureText("...");
        //如果是对于现在最后一行，则需要缩短宽度
        if (mIsEllipsize && (lines.size() - 1) == originalLineCount - 1) {
            width = (int) (width - dotWidth);
            lineNum = (int) (width / chineseUnitWidth);
        }
        lineNum = Math.max(lineNum, 1);
        int start = 0;
        StringBuilder line = new StringBuilder(textString.substring(0, Math.min((lineNum + start + 1), textString.length())));
        for (int i = lineNum + start + 1; i < textString.length(); i++) {
            float itemWidth = paint.measureText(textString.substring(start, i + 1));
            if (itemWidth > width) {
                lines.add(line.toString());
                line = new StringBuilder();
                if ((textString.length() - i) <= lineNum) {
                    //剩余文字不超过一行，直接加入
                    lines.add(textString.substring(i));
                    break;
                } else {
                    line.append(textString.substring(i, i + lineNum));
                    start = i;
                    i = start + lineNum - 1;
                }
            } else {
                line.append(textString.charAt(i));
            }
        }
        if (line.length() > 0) {
            // 如果还没加上
            lines.add(line.toString());
        }
        //记录最后一行下标
        tailLines.add(lines.size() - 1);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Forces onLayout to redo the line split for the new text.
        firstCalc = true;
        super.setText(text, type);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Only outside calls set originalPaddingBottom; the flag is cleared after every call, so
        // it covers just the next call.
        if (!setPaddingFromMe) {
            originalPaddingBottom = bottom;
        }
        setPaddingFromMe = false;
        super.setPadding(left, top, right, bottom);
    }

    /**
     * 根据textview内容测量实际textview的行数和高度
     */
    private void measureTextViewHeight(String text, float textSize, int width, int height) {
        // A separate TextView is measured at exact width and unbounded height to get the
        // platform's own line count and height for this text.
        TextView textView = new TextView(getContext());
        textView.setText(text);
        maxLine = getMaxLines();
        textView.setMaxLines(maxLine);
        textView.setEllipsize(getEllipsize());
        textView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        originalLineCount = textView.getLineCount();
        //当有最大限制
        if (maxLine != Integer.MAX_VALUE && maxLine != -1) {
            mIsEllipsize = true;
        }
        originalHeight = textView.getMeasuredHeight();
    }
}
