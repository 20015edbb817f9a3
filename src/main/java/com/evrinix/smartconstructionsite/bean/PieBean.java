package com.evrinix.smartconstructionsite.bean;

/**
 * Pie card row holding the data the pie is drawn from.
 */
public class PieBean<T> extends BaseBean {

    private static final long serialVersionUID = 3672801944136157792L;

    /**
     * The pie data's type is left to the caller; toString shows it through its own toString.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PieBean{" +
                "data=" + data +
                '}';
    }
}
