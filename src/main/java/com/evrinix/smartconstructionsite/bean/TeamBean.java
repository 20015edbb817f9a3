/*
 * Data holder for one construction team, carrying its name, description, state, leader names and a
 * set of xt-prefixed record fields as plain strings, plus a flag for whether the worker is the
 * team leader. It plugs into code written against DepartMent by overriding getId, getName and
 * getDesc to return teamId, teamName and teamDesc. toString dumps most of the fields together with
 * the inherited itemType.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 施工班组的bean
 *
 */
public class TeamBean extends DepartMent {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class's
	 * fields.
	 */
	private static final long serialVersionUID = 3923759055011542605L;
	private String teamName;
	private String xtZxbz;
	private String xtZhxgrid;
	private String compId;
	private String xtLrsj;
	private String xtLrip;
	private String xtZhxgsj;
	private String xtZhxgip;
	private String teamId;
	private String xtLrrxm;
	private String xtLrrid;
	private String xtZhxgrxm;
	private String bzzNames;// String 班长名字 多个人用;隔开
	private String teamDesc;
	private String teamState;
	private boolean sfBzz;//该工人是否是班组长

	public String getTeamState_dict() {
		return teamState_dict;
	}

	public void setTeamState_dict(String teamState_dict) {
		this.teamState_dict = teamState_dict;
	}

	/**
	 * An ordinary instance field even though it is declared after its accessors. toString leaves
	 * it out, and it also leaves out teamState and sfBzz.
	 */
	private String teamState_dict;


	public String getTeamState() {
		return teamState;
	}

	public void setTeamState(String teamState) {
		this.teamState = teamState;
	}

	public boolean isSfBzz() {
		return sfBzz;
	}

	public void setSfBzz(boolean sfBzz) {
		this.sfBzz = sfBzz;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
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

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getXtLrsj() {
		return xtLrsj;
	}

	public void setXtLrsj(String xtLrsj) {
		this.xtLrsj = xtLrsj;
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

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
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

	public String getXtZhxgrxm() {
		return xtZhxgrxm;
	}

	public void setXtZhxgrxm(String xtZhxgrxm) {
		this.xtZhxgrxm = xtZhxgrxm;
	}

	public String getBzzNames() {
		return bzzNames;
	}

	public void setBzzNames(String bzzNames) {
		this.bzzNames = bzzNames;
	}

	public String getTeamDesc() {
		return teamDesc;
	}

	public void setTeamDesc(String teamDesc) {
		this.teamDesc = teamDesc;
	}

	/**
	 * Maps the generic id onto teamId, so callers holding a DepartMent reference get the team's
	 * id. It returns null until setTeamId is called.
	 */
	@Override
	public String getId() {
		return getTeamId();
	}

	/**
	 * Same mapping for the name: the value comes from teamName, and this class has no separate
	 * name field.
	 */
	@Override
	public String getName() {
		return getTeamName();
	}

	/**
	 * Returns teamDesc, so setting a description through setTeamDesc is what a DepartMent caller
	 * sees.
	 */
	@Override
	public String getDesc() {
		return getTeamDesc();
	}


	/**
	 * Prints each string field as name='value', and a null field prints as 'null' inside the
	 * quotes. itemType is not declared in this class and comes from the superclass.
	 */
	@Override
	public String toString() {
		return "TeamBean{" +
				"teamName='" + teamName + '\'' +
				", xtZxbz='" + xtZxbz + '\'' +
				", xtZhxgrid='" + xtZhxgrid + '\'' +
				", compId='" + compId + '\'' +
				", xtLrsj='" + xtLrsj + '\'' +
				", xtLrip='" + xtLrip + '\'' +
				", xtZhxgsj='" + xtZhxgsj + '\'' +
				", xtZhxgip='" + xtZhxgip + '\'' +
				", teamId='" + teamId + '\'' +
				", xtLrrxm='" + xtLrrxm + '\'' +
				", xtLrrid='" + xtLrrid + '\'' +
				", xtZhxgrxm='" + xtZhxgrxm + '\'' +
				", bzzNames='" + bzzNames + '\'' +
				", teamDesc='" + teamDesc + '\'' +
				", itemType=" + itemType +
				'}';
	}
}
