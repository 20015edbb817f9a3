/*
 * Pairs a deviceId with a deviceRuleId, together with a 0/1 deletion flag and entry and
 * last-change audit values, all as plain Strings stored without checks.
 */
package com.evrinix.smartconstructionsite.bean;

public class DeviceRuleInfoBean extends BaseBean {
	/**
	 * Fixed Java serialization version; changing it breaks loading of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = -1017635440104229602L;
	
	private String deviceId;// 设备ID
	 private String xtZxbz;// 0-可用，1-假删除，不可用
	 private String xtZhxgrxm;
	 /**
	  * Neither this nor deviceId is checked, and both start as null, so a link can be only half
	  * filled.
	  */
	 private String deviceRuleId;// id uuid
	 private String xtZhxgsj;// 最后修改时间
	 private String xtZhxgrid;// 最后修改人
	 private String xtLrrxm;
	 private String xtZhxgip;
	 private String xtLrrid;
	 private String xtLrip;
	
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

	public String getXtZhxgsj() {
		return xtZhxgsj;
	}

	public void setXtZhxgsj(String xtZhxgsj) {
		this.xtZhxgsj = xtZhxgsj;
	}

	public String getXtZhxgip() {
		return xtZhxgip;
	}

	public void setXtZhxgip(String xtZhxgip) {
		this.xtZhxgip = xtZhxgip;
	}

	public String getXtLrrxm() {
		return xtLrrxm;
	}

	public void setXtLrrxm(String xtLrrxm) {
		this.xtLrrxm = xtLrrxm;
	}

	public String getDeviceRuleId() {
		return deviceRuleId;
	}

	public void setDeviceRuleId(String deviceRuleId) {
		this.deviceRuleId = deviceRuleId;
	}

	public String getXtLrrid() {
		return xtLrrid;
	}

	public void setXtLrrid(String xtLrrid) {
		this.xtLrrid = xtLrrid;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getXtZhxgrxm() {
		return xtZhxgrxm;
	}

	public void setXtZhxgrxm(String xtZhxgrxm) {
		this.xtZhxgrxm = xtZhxgrxm;
	}
	
	
}
