/*
 * Stores four whole-number settings and two amounts, with no logic and no equals of its own. jlje
 * and cfje are doubles, so fractional values survive. gzzBz, gzzDw, zcbz and zcdw are ints and can
 * hold only whole values.
 */
package com.evrinix.smartconstructionsite.bean;

public class DwglBean extends BaseBean{
	private static final long serialVersionUID = 3355615484316953613L;
	private int gzzBz;//工资周标准
	private int gzzDw;//工资周的打卡标准
	private int zcbz;//早餐标准
	private int zcdw;//早餐打卡
	private double jlje;//奖励金额
	private double cfje;//处罚金额
	public int getGzzBz() {
		return gzzBz;
	}
	public void setGzzBz(int gzzBz) {
		this.gzzBz = gzzBz;
	}
	public int getGzzDw() {
		return gzzDw;
	}
	public void setGzzDw(int gzzDw) {
		this.gzzDw = gzzDw;
	}
	public int getZcbz() {
		return zcbz;
	}
	public void setZcbz(int zcbz) {
		this.zcbz = zcbz;
	}
	public int getZcdw() {
		return zcdw;
	}
	public void setZcdw(int zcdw) {
		this.zcdw = zcdw;
	}
	public double getJlje() {
		return jlje;
	}
	public void setJlje(double jlje) {
		this.jlje = jlje;
	}
	public double getCfje() {
		return cfje;
	}
	public void setCfje(double cfje) {
		this.cfje = cfje;
	}
	
}
