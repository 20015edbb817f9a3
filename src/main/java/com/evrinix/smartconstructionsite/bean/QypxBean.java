/*
 * Training-history row shown through the SmartTable library. The class annotation names the table,
 * and each @SmartColumn field becomes a column ordered by its id rather than by field order, so
 * the columns read start, end, place, content, effect. Each shown field has an unannotated *Id
 * companion that stays out of the table and out of toString.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 实体-培训经历
 */
@SmartTable(name = "培训经历")
public class QypxBean extends JingLiBean {

    private static final long serialVersionUID = -7401264551338614469L;
    //开始日期
    @SmartColumn(id = 1, name = "开始时间")
    private String ksrq;
    private String ksrqId;
    //结束日期
    @SmartColumn(id = 2, name = "结束时间")
    private String jsrq;
    private String jsrqId;
    //培训内容
    @SmartColumn(id = 4, name = "培训内容")
    private String pxnr;
    private String pxnrId;
    //地点
    @SmartColumn(id = 3, name = "地点")
    private String dd;
    /**
     * ddId pairs with dd, whose column id 3 places location before content (id 4) even though dd
     * is declared after pxnr.
     */
    private String ddId;
    //培训效果
    @SmartColumn(id = 5, name = "培训效果")
    private String pxxg;
    private String pxxgId;

    public String getKsrqId() {
        return ksrqId;
    }

    public void setKsrqId(String ksrqId) {
        this.ksrqId = ksrqId;
    }

    public String getJsrqId() {
        return jsrqId;
    }

    public void setJsrqId(String jsrqId) {
        this.jsrqId = jsrqId;
    }

    public String getPxnrId() {
        return pxnrId;
    }

    public void setPxnrId(String pxnrId) {
        this.pxnrId = pxnrId;
    }

    public String getDdId() {
        return ddId;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    public String getPxxgId() {
        return pxxgId;
    }

    public void setPxxgId(String pxxgId) {
        this.pxxgId = pxxgId;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getPxnr() {
        return pxnr;
    }

    public void setPxnr(String pxnr) {
        this.pxnr = pxnr;
    }

    public String getDd() {
        return dd;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public String getPxxg() {
        return pxxg;
    }

    public void setPxxg(String pxxg) {
        this.pxxg = pxxg;
    }

    @Override
    public String toString() {
        // Prints the display values and the inherited itemType but none of the *Id fields.
        return "QypxBean{" +
                "ksrq='" + ksrq + '\'' +
                ", jsrq='" + jsrq + '\'' +
                ", pxnr='" + pxnr + '\'' +
                ", dd='" + dd + '\'' +
                ", pxxg='" + pxxg + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
