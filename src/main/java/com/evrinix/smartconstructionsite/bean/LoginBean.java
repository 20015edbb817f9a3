/*
 * Plain serializable holder of the logged-in user's ids, names and current project, with no logic
 * beyond getters and setters. Every String field is null and userType is 0 until the login answer
 * fills them in.
 */
package com.evrinix.smartconstructionsite.bean;

import java.io.Serializable;

/**
 * Result of the login request, kept in the preferences as the session's "loginBean". userType is
 * 0 for members (监管), 1 for project staff and 2 for workers; projId and projName change when
 * another project is chosen.
 */
public class LoginBean implements Serializable {

    /**
     * Kept fixed so stored copies still deserialise after compatible changes to the class;
     * altering it makes instances already saved unreadable.
     */
    private static final long serialVersionUID = -3342172816230586315L;

    private String userId;
    private String compId;
    private String compName;
    private String userName;
    /**
     * A primitive int, so an unset type reads as 0, which is also the value for members; there is
     * no separate "unknown" value.
     */
    private int userType;
    /**
     * projId and projName are replaced in place when the user switches project, so both setters
     * must be called together or the pair goes out of step.
     */
    private String projId;
    private String projName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    @Override
    public String toString() {
        // Prints every field, ids included, so logging this object exposes the user's and
        // company's identifiers.
        return "LoginBean{" +
                "userId='" + userId + '\'' +
                ", compId='" + compId + '\'' +
                ", compName='" + compName + '\'' +
                ", userName='" + userName + '\'' +
                ", userType=" + userType +
                ", projId='" + projId + '\'' +
                ", projName='" + projName + '\'' +
                '}';
    }
}
