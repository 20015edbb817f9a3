package com.evrinix.smartconstructionsite.bean;

import java.io.Serializable;

/**
 * What the file picker is asked for: the folder it starts in, the file extensions offered
 * (without the dot; none given means every file) and a size limit in bytes, with greater telling
 * whether the limit is in force.
 */
public class ParamEntity implements Serializable {

    private static final long serialVersionUID = -6253120927434470177L;

    private String path;
    /**
     * Starts empty rather than null, so callers can loop over it without a null check.
     */
    private String[] fileTypes = new String[0];
    private long fileSize;
    private boolean greater;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }

    public void setFileTypesArray(String... fileTypes) {
        // null turns into the empty array, keeping getFileTypes non-null; the array passed is
        // stored as is.
        this.fileTypes = fileTypes == null ? new String[0] : fileTypes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isGreater() {
        return greater;
    }

    public void setGreater(boolean greater) {
        this.greater = greater;
    }
}
