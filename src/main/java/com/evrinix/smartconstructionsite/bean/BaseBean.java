package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.MultiItem;

import java.io.Serializable;

/**
 * Parent of the app's beans: an id and a name for the generic pickers and lists, the selected
 * flag those pickers toggle, and the item type (a layout id) that multi-type lists switch on.
 * Subclasses usually map getId and getName onto their own key and display fields.
 */
public class BaseBean implements MultiItem, Serializable {

    /**
     * Fixed so that serialized beans stay readable after fields are added. Change it only if old
     * serialized forms must be rejected.
     */
    private static final long serialVersionUID = -2837465123908172614L;

    private String id;
    private String name;
    /**
     * Selection state shown by select rows; not part of equality.
     */
    protected boolean isSelect;
    /**
     * Layout id the row is shown with; 0 means the layout of the class's LayoutId annotation.
     */
    protected int itemType;

    public BaseBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Two beans of the same class are equal when both have the same non-null getId(), so a bean
     * fetched again from the server is found in a list of earlier picks. A bean without an id is
     * only equal to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes, not instanceof, keeps equals symmetric. Beans of different subclasses
        // never match, even when they share an id.
        if (o == null || getClass() != o.getClass()) return false;
        // This goes through getId() rather than the field, so subclasses that map getId onto
        // userId, teamId and so on are compared by that key.
        String id = getId();
        return id != null && id.equals(((BaseBean) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        // An id-less bean hashes by identity, which matches equals. Don't change the id while the
        // bean sits in a hash set, or it can no longer be found there.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", isSelect=" + isSelect +
                ", itemType=" + itemType +
                '}';
    }
}
