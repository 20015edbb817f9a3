/*
 * Carries only the text of a header row; the LayoutId annotation ties it to ButtonTabTitleHolder
 * and its layout, and the grid adapter asks getSpanSize for its width.
 */
package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ButtonTabTitleHolder;

/**
 * Section title row of the home-button editor (我的功能 / 其他功能); it spans the whole row of
 * the editor's four-column grid.
 */
@LayoutId(cls = ButtonTabTitleHolder.class, id = R.layout.item_button_tab)
public class ButtonTabTitleBean extends BaseBean implements BaseNormalRecyclerViewAdapter.SpanSize {

    private static final long serialVersionUID = -5106318836624907765L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    /**
     * Returns the title so code that labels beans through getName shows the header text; getId is
     * not overridden, so with no id set a title bean equals only itself.
     */
    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String toString() {
        return "ButtonTabTitleBean{" +
                "title='" + title + '\'' +
                '}';
    }
}
