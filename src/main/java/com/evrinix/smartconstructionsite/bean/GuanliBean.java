package com.evrinix.smartconstructionsite.bean;

/**
 * One figure of the home management cards (vehicles, devices, teams): a title, a count with its
 * unit and colour, the dictionary key the figure belongs to, and for the device card the
 * drawables of its left marker.
 */
public class GuanliBean extends BaseBean {

    private static final long serialVersionUID = 2456915542089120183L;

    private String title;
    /**
     * The figure shown on the card, as a whole number with unit beside it.
     */
    private int count;
    private String unit;
    /**
     * getId maps to key, so figures are equal when they belong to the same dictionary key.
     */
    private String key;
    /**
     * countColor, leftResId and leftBackResId stay 0 when a card does not set them.
     */
    private int countColor;
    private int leftResId;
    private int leftBackResId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCountColor() {
        return countColor;
    }

    public void setCountColor(int countColor) {
        this.countColor = countColor;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public int getLeftBackResId() {
        return leftBackResId;
    }

    public void setLeftBackResId(int leftBackResId) {
        this.leftBackResId = leftBackResId;
    }

    @Override
    public String getId() {
        return getKey();
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String toString() {
        // The colour and drawable fields are left out of this text.
        return "GuanliBean{" +
                "title='" + title + '\'' +
                ", count=" + count +
                ", unit='" + unit + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
