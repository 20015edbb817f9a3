/*
 * Carries four int counts, whz, syz, ytc and ywg, each defaulting to 0 and set on its own, with no
 * total or cross-check.
 */
package com.evrinix.smartconstructionsite.bean;

public class DeviceStateBean extends BaseBean{

	private static final long serialVersionUID = -3496510283579367543L;

	private int whz;
	private int syz;//使用中
	private int ytc;
	private int ywg;

	public int getWhz() {
		return whz;
	}
	public void setWhz(int whz) {
		this.whz = whz;
	}
	public int getSyz() {
		return syz;
	}
	public void setSyz(int syz) {
		this.syz = syz;
	}
	public int getYtc() {
		return ytc;
	}
	public void setYtc(int ytc) {
		this.ytc = ytc;
	}
	public int getYwg() {
		return ywg;
	}
	public void setYwg(int ywg) {
		this.ywg = ywg;
	}
	
}
