/*
 * Plain holder of an offered update. It does no checking of the link or the log, so either can be
 * null or empty when the answer leaves it out.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * New app version offered: the apk link, its change log and whether the update is forced.
 */
public class UpdateBean extends BaseBean {

    private static final long serialVersionUID = 1130298577103647342L;

    private String updateLink;
    private String updateLog;
    /**
     * A primitive boolean, so an answer without the flag reads as false, meaning the update is not
     * forced.
     */
    private boolean forcedUpgrade;

    public String getUpdateLink() {
        return updateLink;
    }

    public void setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "updateLink='" + updateLink + '\'' +
                ", updateLog='" + updateLog + '\'' +
                ", forcedUpgrade=" + forcedUpgrade +
                '}';
    }
}
