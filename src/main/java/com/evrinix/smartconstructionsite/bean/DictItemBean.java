/*
 * Pairs a dictionary entry with a count; identity goes by itemValue through getId, while getName
 * gives itemName for display.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Count of one dictionary value, e.g. how many people have the status 在场; getId and getName map
 * to itemValue and itemName.
 */
public class DictItemBean extends BaseBean {

    private static final long serialVersionUID = 1985230773158839912L;

    private String itemName;
    private String itemValue;
    /**
     * Count for this value, 0 until set.
     */
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Equality follows the value, not the label: beans with itemValue "1" are equal even if their
     * itemName differs; a null itemValue makes a bean equal only to itself.
     */
    @Override
    public String getId() {
        return getItemValue();
    }

    @Override
    public String getName() {
        return getItemName();
    }

    @Override
    public String toString() {
        return "DictItemBean{" +
                "itemName='" + itemName + '\'' +
                ", itemValue='" + itemValue + '\'' +
                ", num=" + num +
                '}';
    }
}
