/*
 * Row model for the honor board table "产业工人光荣榜", one worker per row. Six annotated fields become
 * columns, ordered by id rather than by declaration. userId is held but not shown. Every field is
 * a String, including age and score, so the table prints whatever text was stored, with no numeric
 * formatting or sorting by value.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

//综合得分竖形列表
@SmartTable(name = "产业工人光荣榜")
public class WorkerHonorBean extends BaseBean {

    private static final long serialVersionUID = 191848574935376556L;
    /**
     * No column. It is also left out of toString.
     */
    private String userId;
    @SmartColumn(id = 5, name = "所属队伍")
    private String ssdw;
    /**
     * Holds the score shown under 分值. It is stored as text, so "9.5" and "9.50" display
     * differently. Its id of 6 makes it the last column.
     */
    @SmartColumn(id = 6, name = "分值")
    private String scroll;
    @SmartColumn(id = 2, name = "姓名")
    private String workerName;
    @SmartColumn(id = 3, name = "年龄")
    private String age;
    @SmartColumn(id = 4, name = "所属班组")
    private String ssbz;

    /**
     * fixed = true pins the 序号 column in place while the rest of the table scrolls horizontally.
     */
    @SmartColumn(id = 1, name = "序号", fixed = true)
    private String xh;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSsdw() {
        return ssdw;
    }

    public void setSsdw(String ssdw) {
        this.ssdw = ssdw;
    }

    public String getScroll() {
        return scroll;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSsbz() {
        return ssbz;
    }

    public void setSsbz(String ssbz) {
        this.ssbz = ssbz;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    /**
     * Prints the visible fields except xh and leaves out userId. scroll is printed without quotes,
     * unlike the other strings.
     */
    @Override
    public String toString() {
        return "WorkerHonorBean{" +
                "ssdw='" + ssdw + '\'' +
                ", scroll=" + scroll +
                ", workerName='" + workerName + '\'' +
                ", age='" + age + '\'' +
                ", ssbz='" + ssbz + '\'' +
                '}';
    }
}
