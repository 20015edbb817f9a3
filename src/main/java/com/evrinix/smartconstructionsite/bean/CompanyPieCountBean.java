/*
 * Holds three counts, compNum, workerNum and teamNum, as doubles, along with workName and workType
 * text, all set and read through plain accessors with no checks.
 */
package com.evrinix.smartconstructionsite.bean;

public class CompanyPieCountBean extends BaseBean {

	private static final long serialVersionUID = 4668292514038599700L;

	private double compNum;

	private double workerNum;

	private double teamNum;

	private String workName;

	private String workType;

	public double getCompNum() {
		return compNum;
	}

	public void setCompNum(double compNum) {
		this.compNum = compNum;
	}

	public double getWorkerNum() {
		return workerNum;
	}

	public void setWorkerNum(double workerNum) {
		this.workerNum = workerNum;
	}

	public double getTeamNum() {
		return teamNum;
	}

	public void setTeamNum(double teamNum) {
		this.teamNum = teamNum;
	}

	/**
	 * Prints only the three counts, leaving out workName and workType; counts keep their double
	 * form, so a count of 5 prints as 5.0.
	 */
	@Override
	public String toString() {
		return "CompanyPieCountBean{" +
				"compNum=" + compNum +
				", workerNum=" + workerNum +
				", teamNum=" + teamNum +
				'}';
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}
}
