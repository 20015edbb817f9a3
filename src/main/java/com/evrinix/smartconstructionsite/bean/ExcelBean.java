package com.evrinix.smartconstructionsite.bean;

/**
 * One slice, bar or tab of the charts: num is the value drawn, labelName the slice label,
 * tabName the text of its tab, unit the unit of num, data the record the value came from.
 * Sorting puts the largest value first, so the biggest slice and its tab lead.
 */
public class ExcelBean<T> extends BaseBean implements Comparable<ExcelBean<T>> {

    private static final long serialVersionUID = -8213606497461750013L;

    /**
     * The value used both for drawing and for the sort order.
     */
    private int num;
    private String unit;
    private String labelName;
    private String tabName;
    private T data;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int compareTo(ExcelBean<T> o) {
        // The arguments are reversed to give descending order. Integer.compare cannot overflow the
        // way a subtraction could. Example: values 3, 10, 7 sort to 10, 7, 3.
        return Integer.compare(o.num, num);
    }

    @Override
    public String toString() {
        return "ExcelBean{" +
                "name='" + getName() + '\'' +
                ", num=" + num +
                ", unit='" + unit + '\'' +
                ", labelName='" + labelName + '\'' +
                ", tabName='" + tabName + '\'' +
                ", data=" + data +
                '}';
    }
}
