/*
 * Selected-image result carrying the image as Base64 text, its file path, a selection path and a
 * type tag, all set and read through plain accessors.
 */
package com.evrinix.smartconstructionsite.bean;

public class SelectImageBean extends BaseBean {
    private static final long serialVersionUID = 2004753768021472415L;

    /**
     * Suggested values for type; setType accepts any string, so nothing enforces that type is one
     * of these two.
     */
    public static final String TYPE_PNG = "png";
    public static final String TYPE_JPG = "jpg";

    private String imgBase64;

    private String imgPath;

    private String type;

    private String  selectPath;

    public String getImgPath() {
        return imgPath;
    }

    public String getSelectPath() {
        return selectPath;
    }

    public void setSelectPath(String selectPath) {
        this.selectPath = selectPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out selectPath and prints imgBase64 in full, which can make the log line very
        // long.
        return "SelectImageBean{" +
                "imgBase64='" + imgBase64 + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
