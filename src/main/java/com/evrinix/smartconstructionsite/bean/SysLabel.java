/*
 * Fixed catalogue of twelve built-in labels, each binding a display name, a bean class and a list
 * item layout id. The constructor stores all three per constant and the getters read them back.
 * Each constant is a single shared instance, so a setter call changes the value for every later
 * reader of that constant.
 */
package com.evrinix.smartconstructionsite.bean;

import com.evrinix.smartconstructionsite.R;

import java.lang.reflect.Type;

/**
 * 系统内置标签
 *
 */
public enum SysLabel {
    /**
     * 项目人员工作经历
     */
	usersGzjl("项目人员工作经历",GzjlBean.class,R.layout.item_gzjl),
    /**
     * 项目人员教育经历
     */
    usersJyjl("项目人员教育经历",JyjlBean.class,R.layout.item_jyjl),

    /**
     * 项目人员奖罚经历
     */
	usersJcjl("项目人员奖罚经历",JcjlBean.class,R.layout.item_jcjl),
    /**
     * 项目人员企业培训
     */
    usersQypx("项目人员企业培训",QypxBean.class,R.layout.item_qypx),
    /**
     * 项目人员资格证书
     */
    usersZgzs("项目人员资格证书",ZgzsBean.class,R.layout.item_zgzs),

    /**
     * 工人相关证明
     */
    workerXgzm("工人相关证明",XgzmBean.class,R.layout.item_qtrz),

    /**
     * 工人奖罚经历
     */
    workerJcjl("工人奖罚经历",JcjlBean.class,R.layout.item_jcjl),
    /**
     * 工人培训
     */
    workerQypx("工人培训",QypxBean.class,R.layout.item_qypx),

    /**
     * 施工日志
     */
    gzrz("施工日志",GzrzBean.class,R.layout.item_gzrz),

    /**
     * 公司获奖经历
     */
    companyJcjl("公司获奖经历",GshjjlBean.class,R.layout.item_gshjjl),

    /**
     * 公司业绩
     */
    companyYj("公司业绩",GsyjBean.class,R.layout.item_gsyj),

    /**
     * 公司相关证明
     */
    companyGsxgzm("公司相关证明",GsxgzmBean.class,R.layout.item_gsxgzm);
	/**
	 * Layout resource id for this label's items. It is not unique: usersJcjl and workerJcjl share
	 * item_jcjl, and usersQypx and workerQypx share item_qypx, so an id alone cannot tell those
	 * constants apart.
	 */
	private int itemType;
    /**
     * Held as java.lang.reflect.Type although only a Class is ever assigned, so getClazz can be
     * passed to any API that takes a Type.
     */
    private Type clazz;
    private String sysName;


    SysLabel(String name,Class clazz,int itemType){
        this.sysName=name;
        this.clazz = clazz;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Type getClazz() {
        return clazz;
    }

    /**
     * Accepts only a Class, so the Type stored here is always a Class unless this setter is
     * bypassed.
     */
    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }
}
