/*
 * Describes one row of a SmartTable fuel table. Each field carrying @SmartColumn becomes a column,
 * placed by its id. The driver and engine ids, engine type and site coordinates stay on the bean
 * without being drawn. Every value except the row number is held as text, and nothing here parses,
 * validates or computes it.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * <p>
 * 加油表格实体
 * </p>
 */
@SmartTable(name = "产业分布")
public class FuelTabBean extends BaseBean {
    private static final long serialVersionUID = -3490047627725920393L;

    /**
     * The row number is the only numeric field and reads 0 until setXh is called.
     */
    @SmartColumn(id = 1, name = "序号")
    private int xh;

    @SmartColumn(id = 2, name = "姓名")
    private String driverName;

    private String yp;

    @SmartColumn(id = 4, name = "单价(L/元)")
    private String dj;

    @SmartColumn(id = 5, name = "数量(L)")
    private String num;

    /**
     * The amount is set independently and nothing here relates it to dj times num, so for example
     * 7.5 and 40 need not give 300.
     */
    @SmartColumn(id = 6, name = "交易额(元)")
    private String jye;

    /**
     * The site text is separate from jyddLongitude and jyddLatitude, which are also strings and
     * are not shown.
     */
    @SmartColumn(id = 7, name = "加油地点")
    private String jydd;

    /**
     * 设备id
     */
    private String engineId;

    /**
     * 司机id
     */
    private String driverId;

    /**
     * 交易地点经度
     */
    private String jyddLongitude;

    /**
     * 交易地点纬度
     */
    private String jyddLatitude;

    /**
     * 设备类型
     */
    private String engineType;


    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getYp() {
        return yp;
    }

    public void setYp(String yp) {
        this.yp = yp;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getJye() {
        return jye;
    }

    public void setJye(String jye) {
        this.jye = jye;
    }

    public String getJydd() {
        return jydd;
    }

    public void setJydd(String jydd) {
        this.jydd = jydd;
    }

    public String getJyddLongitude() {
        return jyddLongitude;
    }

    public void setJyddLongitude(String jyddLongitude) {
        this.jyddLongitude = jyddLongitude;
    }

    public String getJyddLatitude() {
        return jyddLatitude;
    }

    public void setJyddLatitude(String jyddLatitude) {
        this.jyddLatitude = jyddLatitude;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }
}
