package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenDiningHolder;

import java.util.List;

/**
 * One row of the order-food form. type says which choice the row holds (0 meal type, 1 period,
 * 2 work area, 3 delivery type, 4 canteen, 5 diners, 6 head count, 7 date); data is the single
 * chosen value, datas the chosen diners; ps and xxdz are the delivery flag and address of the
 * canteen row.
 */
@LayoutId(cls = CanTeenDiningHolder.class, id = R.layout.item_can_teen_dining)
public class CanTeenDiningBean<T extends BaseBean> extends BaseBean {

    private static final long serialVersionUID = -1417733902668930218L;

    /**
     * type alone tells which of data and datas a row uses. Types other than 5 read data, and 5
     * reads datas.
     */
    private int type;
    private String title;
    private String hint;
    /**
     * T is any BaseBean, so rows of different types can sit in one list. Reading data as a
     * concrete subclass is an unchecked cast.
     */
    private T data;
    private List<T> datas;
    private boolean ps;//是否配送
    private String xxdz;//详细地址

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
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

    public boolean isPs() {
        return ps;
    }

    public void setPs(boolean ps) {
        this.ps = ps;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    @Override
    public String getName() {
        // The row shows as its title in generic lists. The id stays the inherited one, so rows are
        // distinguished by it.
        return getTitle();
    }

    @Override
    public String toString() {
        // hint and the inherited fields are left out of this text.
        return "CanTeenDiningBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", data=" + data +
                ", datas=" + datas +
                ", ps=" + ps +
                ", xxdz='" + xxdz + '\'' +
                '}';
    }
}
