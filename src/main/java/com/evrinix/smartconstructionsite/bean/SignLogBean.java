/*
 * Carries one sign record: its place, coordinates, picture path, type and state codes, and the
 * audit fields. The @LayoutId annotation names SignRecordHolder and the item_sign_record layout
 * for this bean, for the multi-type recycler support it comes from. A record can also hold a
 * reference to a SignRuleBean and an end flag; neither is derived from the other fields. Every
 * method only stores or returns a field.
 */
package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.SignRecordHolder;

/**
 * Description：签到列表Bean
 */
@LayoutId(cls = SignRecordHolder.class, id = R.layout.item_sign_record)
public class SignLogBean extends BaseBean {

    /**
     * As in the other beans, Java serialization compares this value when reading an instance back.
     */
    private static final long serialVersionUID = -7510699650883698938L;
    private String signLogId;  //签到记录ID
    private String signAddr;   //签到地点
    private String userId;
    private int signType;  //签到类型
    private int signTypeStatus;  //签到类型状态
    private int signState; //签到状态
    private String xtLrsj;    //系统录入时间
    private String xtLrrxm;   //系统录入人姓名
    private String xtLrrid;    //系统录入人ID
    private String xtZhxgsj;   //系统最后修改时间
    private String xtZhxgrxm;  //系统最后修改人姓名
    private String xtZhxgrid;  //系统最后修改人ID
    private String xtZxbz;
    private String xtLrip;  //系统录入ip
    private String xtZhxgip; //系统最后修改ip
    /**
     * Both coordinates are doubles that read 0.0 until they are set, so a 0.0 here cannot be told
     * apart from a value that was never given.
     */
    private double latitude;   //纬度
    private double longitude; //经度
    private String signUrl; //签到图片路径
    /**
     * Holds the exact SignRuleBean reference passed to setSignRuleBean, with no copy. Later
     * changes to that rule object, such as its distance or isRight, therefore show through this
     * record.
     */
    private SignRuleBean mSignRuleBean;
    /**
     * Exposed as isEnd and setEnd rather than getIsEnd. It is false until setEnd(true) is called,
     * and nothing in this class sets it.
     */
    private boolean isEnd;

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getSignAddr() {
        return signAddr;
    }

    public void setSignAddr(String signAddr) {
        this.signAddr = signAddr;
    }


    public int getSignTypeStatus() {
        return signTypeStatus;
    }

    public void setSignTypeStatus(int signTypeStatus) {
        this.signTypeStatus = signTypeStatus;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }


    public String getXtLrip() {
        return xtLrip;
    }

    public void setXtLrip(String xtLrip) {
        this.xtLrip = xtLrip;
    }

    public String getXtZhxgip() {
        return xtZhxgip;
    }

    public void setXtZhxgip(String xtZhxgip) {
        this.xtZhxgip = xtZhxgip;
    }


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignLogId() {
        return signLogId;
    }

    public void setSignLogId(String signLogId) {
        this.signLogId = signLogId;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * No copy and no null check; passing null clears the rule held by this record.
     */
    public void setSignRuleBean(SignRuleBean signRuleBean) {
        mSignRuleBean = signRuleBean;
    }

    public SignRuleBean getSignRuleBean() {
        return mSignRuleBean;
    }
}
