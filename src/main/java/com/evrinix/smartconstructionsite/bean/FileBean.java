/*
 * Describes a stored file by fileId, fileType, fileDxccUrl, objectName, a FileTypeLabel and
 * fileSize, with plain accessors and no logic. fileSize is a String rather than a number, so any
 * arithmetic or sorting by size needs parsing first. fileType and fileTypeLabel are set
 * independently, so nothing keeps them consistent.
 */
package com.evrinix.smartconstructionsite.bean;

public class FileBean extends BaseBean {

    private static final long serialVersionUID = 5375633378220293408L;

    private String fileId;
    private String fileType;
    private String fileDxccUrl;
    private String objectName;
    private FileTypeLabel fileTypeLabel;
    /**
     * Because sizes are kept as text, sorting them as Strings puts "10" before "9".
     */
    private String fileSize;

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public FileTypeLabel getFileTypeLabel() {
        return fileTypeLabel;
    }

    public void setFileTypeLabel(FileTypeLabel fileTypeLabel) {
        this.fileTypeLabel = fileTypeLabel;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getFileDxccUrl() {
        return fileDxccUrl;
    }

    public void setFileDxccUrl(String fileDxccUrl) {
        this.fileDxccUrl = fileDxccUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
