/*
 * List item for the home-screen grid, built from an IndexButton entry and given two UI flags,
 * delete and canDrag. getList turns every entry except more into a bean, in declaration order.
 * Equality looks only at the four copied values, so the flags never affect matching. The
 * annotation links the bean to IndexButtonHolder and the item_index_button layout.
 */
package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.helper.OnDragListener;
import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.IndexButtonHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@LayoutId(cls = IndexButtonHolder.class, id = R.layout.item_index_button)
public class IndexButtonBean extends BaseBean implements OnDragListener {

    private static final long serialVersionUID = -8527986682496587007L;
    private String buttonName;
    private String icon;
    private String path;
    private String action;
    /**
     * Both flags start false and change only through their setters; the factory methods leave them
     * untouched.
     */
    private boolean delete;
    private boolean canDrag;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public IndexButtonBean() {
    }

    public IndexButtonBean(String buttonName, String icon, String path, String action) {
        this.buttonName = buttonName;
        this.icon = icon;
        this.path = path;
        this.action = action;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Copies the four values into a new bean, so later setter calls on the bean do not change the
     * enum constant it came from.
     */
    public static IndexButtonBean getIndexButtonBean(IndexButton indexButton) {
        return new IndexButtonBean(indexButton.getButtonName(), indexButton.getIcon(), indexButton.getPath(), indexButton.getAction());
    }

    /**
     * Walks IndexButton.values() in declaration order and skips more, so each call returns a new
     * list with one bean for each other constant, 24 in all.
     */
    public static List<IndexButtonBean> getList() {
        List<IndexButtonBean> list = new ArrayList<>();
        IndexButton[] enums = IndexButton.values();
        for (int i = 0; i < enums.length; i++) {
            if (enums[i] != IndexButton.more) {
                list.add(getIndexButtonBean(enums[i]));
            }
        }
        return list;
    }


    @Override
    public boolean isCanDrag() {
        return canDrag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndexButtonBean that = (IndexButtonBean) o;
        return Objects.equals(getButtonName(), that.getButtonName()) &&
                Objects.equals(getIcon(), that.getIcon()) &&
                Objects.equals(getPath(), that.getPath()) &&
                Objects.equals(getAction(), that.getAction());
    }

    @Override
    public int hashCode() {

        // Hashes the same four values that equals compares, which keeps the two consistent in
        // hash-based collections.
        return Objects.hash(getButtonName(), getIcon(), getPath(), getAction());
    }
    @Override
    public String toString() {
        return "IndexButtonBean{" +
                "buttonName='" + buttonName + '\'' +
                ", icon=" + icon +
                ", path='" + path + '\'' +
                ", action='" + action + '\'' +
                ", delete=" + delete +
                ", canDrag=" + canDrag +
                '}';
    }
}
