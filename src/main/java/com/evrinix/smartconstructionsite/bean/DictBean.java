/*
 * Models one entry of a lookup dictionary that can be shown in a picker from the contrarywind
 * picker library. getPickerViewText and getName both yield itemName, while getId yields itemValue.
 * Identity rests on itemValue alone, so equals and hashCode agree. Lists or sets of entries can
 * therefore be searched by value whatever their display text.
 */
package com.evrinix.smartconstructionsite.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Objects;

public class DictBean extends BaseBean implements IPickerViewData {

    private static final long serialVersionUID = -87604785454877664L;
    private String itemId;

    private String itemName;

    private String itemValue;

    private String itemPy;

    private String dictLabel;
    private String xtZxbz;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemPy() {
        return itemPy;
    }

    public void setItemPy(String itemPy) {
        this.itemPy = itemPy;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    @Override
    public String toString() {
        // Also prints itemType, a field inherited from BaseBean.
        return "DictBean{" +
                "itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemValue='" + itemValue + '\'' +
                ", itemPy='" + itemPy + '\'' +
                ", dictLabel='" + dictLabel + '\'' +
                ", xtZxbz='" + xtZxbz + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    @Override
    public String getName() {
        return this.getItemName();
    }

    /**
     * Reports itemValue, not itemId, as the id, which matches the field that equals uses.
     */
    @Override
    public String getId() {
        return this.getItemValue();
    }


    /**
     * Compares itemValue only. For example, entries with itemValue "2" named "A" and "B" are
     * equal, so a HashSet keeps just the first one added. Two entries whose itemValue is null also
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DictBean dictBean = (DictBean) o;
        return Objects.equals(itemValue, dictBean.itemValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemValue);
    }

    @Override
    public String getPickerViewText() {
        return this.getItemName();
    }
}
