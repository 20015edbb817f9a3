package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ButtonTabTitleHolder;

/**
 * Section title row of the home-button editor (我的功能 / 其他功能).
 */
@LayoutId(cls = ButtonTabTitleHolder.class, id = R.layout.item_button_tab)
public class ButtonTabTitleBean extends BaseBean {

    private static final long serialVersionUID = -5106318836624907765L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
