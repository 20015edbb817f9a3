/*
 * Lays out content text followed by a tag tail, such as "... #tag#", so that the tail stays
 * visible within the lines that fit the view's height. setContentText stores the plain text and
 * tags and sets a first untrimmed version. Each measure pass then calls
 * adjustTagFollowsizeEndText. That method trims the content so the tail fits, attaches
 * TagImageSpan drawables to every pattern match, and calls setText again only if the result
 * changed. In exact-width mode, setText requests a new layout, so the trim is redone for every
 * text change.
 */
package com.dalvato.library.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基本文本控件, 限定最大行，元素右对齐时，文本自动隐藏，并出现后缀有省略号...
 *
 * @see #setPattern(Pattern)
 * #getTagNameText
 */
public class TagFollowTextView extends AppCompatTextView {
    /**
     * Recorded on every measure; when true, setText forces a new measure pass, because a view of
     * fixed width might otherwise not be measured again.
     */
    private boolean mIsExactlyMode;
    /**
     * Set once the text has been truncated. It stops a later pass that does not overflow from
     * stripping the "..." out of already trimmed text.
     */
    private boolean mIsEllipsed;
    private String  mTags = "";
    /**
     * The plain content without the tail. Truncation offsets are taken from this string, not from
     * the displayed text.
     */
    private String  mText = "";
    private boolean mIsEllipBehindTag;
    private boolean mIsShowTagText = true;

    /**
     * Zero means no tag spans are attached.
     */
    private int mDrawableId;
    private int mTagColorId;
    /**
     * In dp; converted with dip2px when applied to a span.
     */
    private int mTagTextSize;

    private static final String DEFAULT_ELLIPSIZE_TEXT = "...";

    private Pattern mPattern;

    /**
     * Matches one or more characters from the given Unicode range enclosed in # signs; used unless
     * setPattern supplies another pattern.
     */
    public final Pattern BIZCATEGORY_PATTERN = Pattern.compile("#[\\u4e00-\\u9fa5]+#");


    public TagFollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public TagFollowTextView(Context context) {
        this(context, null);
    }

    public TagFollowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mIsExactlyMode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        // Runs after super.onMeasure so that the layout and the measured height exist for
        // computeMaxLineCount.
        Layout layout = getLayout();
        if (layout != null) {
            adjustTagFollowsizeEndText(layout);
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (mIsExactlyMode) {
            requestLayout();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void adjustTagFollowsizeEndText(Layout layout) {
        String showText = getText().toString();
        int showTextLen = showText.length();
        TextPaint paint = getPaint();
        // viewWidth is the width the tail is measured against. lines is the number of lines that
        // fit the height, at least 1, and lineEnd is the character offset where the last of them
        // ends.
        int viewWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        int lines = computeMaxLineCount(layout);
        lines = Math.max(1, lines);
        int maxLineCount = Math.min(getMaxLines(), lines);
        int lineEnd = layout.getLineEnd(lines - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //最后一个元素最大换行和后缀一起的长度是否超过布局长度, 判断是否需要省略号
        if (showTextLen > lineEnd) {
            float taillen = 0;
            if (!TextUtils.isEmpty(this.mTags)) {
                taillen = paint.measureText(DEFAULT_ELLIPSIZE_TEXT + " " + this.mTags.toString());
            }
            // The tail alone is wider than a line. For example, with viewWidth 300 and taillen
            // 700, viewLinesCount is 2 and the remainder is 100, so 3 lines are reserved. With
            // maxLineCount 5, the content keeps its text through line index 1.
            if (taillen > viewWidth) {
                int viewLinesCount = (int) (taillen / viewWidth);
                taillen %= viewWidth;
                lineEnd = getLineEnd(layout, maxLineCount,
                        taillen > 0 ? viewLinesCount + 1 : viewLinesCount);
            } else {
                // The tail fits in one line, so the content keeps everything up to the end of the
                // second-to-last visible line; the last line is refilled below.
                if (lines != 1) {
                    lineEnd = layout.getLineEnd(lines - 1 - 1 < 0 ? 0 : lines - 1 - 1);
                } else {
                    lineEnd = layout.getLineEnd(0);
                }
            }
            //如果隐藏的字串, 超过了mText长度, 就直接替换
            String diff = "";
            String prevText = "";
            if (lines == 1 || lineEnd == -1 || lineEnd >= mText.length()) {
                diff = mText;
                //超过maxLineCount行, 默认显示1行mText文本, 其他隐藏
                if (lineEnd == -1) {
                    taillen = viewWidth;
                }
            } else {
                // prevText keeps whole lines unchanged; only diff, the rest, is shortened to share
                // one line with the tail.
                String curText = mText;
                prevText = curText.substring(0, lineEnd);
                diff = curText.substring(lineEnd, curText.length());
            }
            String currentText = getCurrentText(paint, viewWidth, taillen, diff);
            builder.append(prevText).append(currentText);
            // If the trimmed text contains a tag match, everything more than one character past
            // the last match is dropped before the tags and "..." are appended.
            if (mIsEllipBehindTag) {
                //超过maxLineCount可由className后补充, ... className, 否者 "..." 跟className之间距离
                int lastClassNameEnd = 0;
                Matcher matcher = getBizcategoryMatcher(builder);
                while (matcher.find()) {
                    lastClassNameEnd = matcher.end();
                }
                if (lastClassNameEnd != 0 && lastClassNameEnd < builder.length()) {
                    builder.delete(lastClassNameEnd + 1, builder.length());
                }
                builder.append(mTags + " ").append(DEFAULT_ELLIPSIZE_TEXT);
            } else {
                //兼容最后一行满的情况
                builder.append(DEFAULT_ELLIPSIZE_TEXT + " ").append(mTags);
            }
            mIsEllipsed = true;
        } else {
            //在append text时由于存在 "..." 直接替换后再展开时，内容存在截断
            builder.append(mIsEllipsed ? showText : showText.replace(DEFAULT_ELLIPSIZE_TEXT, ""));
        }
        // Each pattern match in the final text gets its own TagImageSpan, drawn at the view's text
        // size.
        if (mDrawableId != 0) {
            Matcher matcher = getBizcategoryMatcher(builder);
            if (matcher != null) {
                while (matcher.find()) {
                    TagImageSpan styleSpan = new TagImageSpan(getContext(), this.mDrawableId,
                            this.mTagColorId, (int) getTextSize());
                    styleSpan.setShowText(this.mIsShowTagText);
                    styleSpan.setTextSize(dip2px(mTagTextSize));
                    builder.setSpan(styleSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Setting the text only when it changed, or when spans are needed and the current text has
        // none, ends the loop of setText, requestLayout and onMeasure.
        if (!TextUtils.equals(builder, getText()) || (mDrawableId != 0 && !(getText() instanceof Spanned))) {
            setText(builder);
        }
    }

    /**
     * Returns the end offset of the last line the content may keep when the tail takes
     * viewLinesCount lines. It returns -1 when the tail needs every available line.
     */
    private int getLineEnd(Layout layout, int maxLineCount, int viewLinesCount) {
        int lineEnd;
        if (viewLinesCount < maxLineCount) {
            lineEnd = layout.getLineEnd(maxLineCount - viewLinesCount - 1 < 0
                    ? 0 : maxLineCount - viewLinesCount - 1);
        } else {
            lineEnd = -1;
        }
        return lineEnd;
    }

    /**
     * Tries prefixes of diff from longest to shortest and returns the first whose width plus
     * taillen is strictly below viewWidth. It returns an empty string if diff is empty or no
     * prefix fits.
     */
    @NonNull
    private String getCurrentText(TextPaint paint, int viewWidth, float taillen, String diff) {
        String currentText = "";
        if (!TextUtils.isEmpty(diff)) {
            // 从最长的前缀开始, 找到与后缀一起能放进一行的文本
            for (int i = diff.length(); i > 0; i--) {
                int endIndex = i;
                String ellipsis = diff.substring(0, endIndex);
                float ellipsisLen = paint.measureText(ellipsis);
                if (ellipsisLen + taillen < viewWidth) {
                    currentText = ellipsis;
                    break;
                }
            }
        }
        return currentText;
    }

    /**
     * Uses the pattern from setPattern if one is set, otherwise the default.
     */
    public Matcher getBizcategoryMatcher(CharSequence charSequence) {
        Matcher matcher;
        if (mPattern != null) {
            matcher = mPattern.matcher(charSequence);
        } else {
            matcher = BIZCATEGORY_PATTERN.matcher(charSequence);
        }
        return matcher;
    }

    /**
     * Counts the lines whose bottom lies within the measured height minus vertical padding. For
     * example, with a height of 100 and line bottoms at 40, 80 and 120, it returns 2.
     */
    private int computeMaxLineCount(Layout layout) {
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int lineCount = layout.getLineCount();
        int lineNum = lineCount;
        for (int i = 0; i < lineCount; i++) {
            int lineBottom = layout.getLineBottom(i);
            if (height < lineBottom) {
                lineNum = i;
                break;
            }
        }
        return lineNum;
    }

    /**
     * The measure pass that uses mText and mTags runs after this method returns, so clearing mTags
     * after setText still applies.
     */
    public void setContentText(String text) {
        this.mIsEllipsed = false;
        this.mText = text;
        setText(mText);
        this.mTags = "";
    }

    public void setContentText(String text, String tags) {
        this.mIsEllipsed = false;
        if (TextUtils.isEmpty(tags)) {
            setText(text);
            this.mTags = "";
        } else {
            //摆放在后面，在原有的基础上，多放个"..."后缀，估算可可放入内容的长度
            setText(text + "... " + tags);
            this.mTags = tags;
        }
        this.mText = text;
    }

    /**
     * 是否在标签图片上绘制标签文字
     *
     * @param isShowTagText
     */
    public void setShowTagText(boolean isShowTagText) {
        this.mIsShowTagText = isShowTagText;
    }

    public void setDrawableId(int drawableId) {
        this.mDrawableId = drawableId;
    }

    public int getTagColorId() {
        return mTagColorId;
    }

    public void setTagColorId(@ColorInt int tagColorId) {
        this.mTagColorId = tagColorId;
    }

    public int getTagTextSize() {
        return mTagTextSize;
    }

    public void setTagTextSize(int tagTextSize) {
        this.mTagTextSize = tagTextSize;
    }


    /**
     * Truncates the result; for example, 10.6 dp at density 2.0 gives 21 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Surrounds the name with # signs and spaces, so that the result matches the default pattern
     * when the name consists of characters in its range.
     */
    public static String getTagNameText(String tagName) {
        return " " + "#" + tagName + "#" + " ";
    }

    /**
     * 超过maxLineCount可由className后补充, ... <className>, 否者 "..." 跟className之间距离
     *
     * @param isBehind
     */
    public void setEllipBehindTag(boolean isBehind) {
        this.mIsEllipBehindTag = isBehind;
    }

    public void setPattern(Pattern pattern) {
        this.mPattern = pattern;
    }
}
