/*
 * Holds the text and the icon glyph that an empty or error page shows; both can be replaced after
 * construction through the setters.
 */
package com.dalvato.library.bean;

/**
 * 空页面/错误页面显示的文案与图标（图标为字体图标文字）
 */
public class EmptyShowData {
    private String content;
    private CharSequence icon;

    public EmptyShowData(String content, CharSequence icon) {
        this.content = content;
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CharSequence getIcon() {
        return icon;
    }

    public void setIcon(CharSequence icon) {
        this.icon = icon;
    }
}
