package com.evrinix.smartconstructionsite.bean;

import java.util.List;

/**
 * One setting row of the attendance rule editor: a title, the hint shown while nothing is
 * chosen (tab), and the chosen value (data) or values (datas).
 */
public class SignSettingBean<T> extends BaseBean {

    private static final long serialVersionUID = -7655052012434412163L;

    private String title;
    private String tab;
    /**
     * A row uses data for a single choice or datas for several; tab is shown while neither is set.
     */
    private T data;
    private List<T> datas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * getName is the title, so the row is listed under it.
     */
    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String toString() {
        return "SignSettingBean{" +
                "title='" + title + '\'' +
                ", tab='" + tab + '\'' +
                ", data=" + data +
                ", datas=" + datas +
                '}';
    }
}
