/*
 * Holds one team's worker count; getId returns teamId, so BaseBean's equals and hashCode identify
 * a slice by its team alone.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Worker count of one team of a company (one pie slice); getId is the team id the worker table
 * is filtered by.
 */
public class CompanyTeamPieBean extends BaseBean {

    private static final long serialVersionUID = -8841766917362407531L;

    private String teamId;
    private String teamName;
    /**
     * Slice value, 0 until set and stored as given.
     */
    private int workerNum;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getWorkerNum() {
        return workerNum;
    }

    public void setWorkerNum(int workerNum) {
        this.workerNum = workerNum;
    }

    /**
     * Two beans with teamId "t1" are equal whatever their workerNum or teamName; a null teamId
     * makes a bean equal only to itself.
     */
    @Override
    public String getId() {
        return getTeamId();
    }

    @Override
    public String getName() {
        return getTeamName();
    }

    @Override
    public String toString() {
        return "CompanyTeamPieBean{" +
                "teamId='" + teamId + '\'' +
                ", teamName='" + teamName + '\'' +
                ", workerNum=" + workerNum +
                '}';
    }
}
