package com.evrinix.smartconstructionsite.bean;

import java.util.UUID;

/**
 * One row of the document / notice editor: a text (text), a picture (url, the local path) or an
 * attachment (fujian, its local path, with fujianName and fujianSuffix). file receives the
 * server path once the picture or attachment is uploaded. The item type, a layout id, is given
 * when the row is created; uuid tags the row's view.
 */
public class AddInfoBean extends BaseBean {

    /**
     * A fixed serialVersionUID keeps serialized rows readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 8409173530915522341L;

    private String uuid;
    private String text;
    private String url;
    private String file;
    private String fujian;
    private String fujianName;
    private String fujianSuffix;

    public AddInfoBean() {
        // Each new row gets a random uuid, so rows with the same content still have distinct tags.
        // setUuid can replace it.
        uuid = UUID.randomUUID().toString();
    }

    public AddInfoBean(int itemType) {
        // this() runs first, so typed rows also get a uuid. itemType is the inherited field.
        this();
        this.itemType = itemType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFujian() {
        return fujian;
    }

    public void setFujian(String fujian) {
        this.fujian = fujian;
    }

    public String getFujianName() {
        return fujianName;
    }

    public void setFujianName(String fujianName) {
        this.fujianName = fujianName;
    }

    public String getFujianSuffix() {
        return fujianSuffix;
    }

    public void setFujianSuffix(String fujianSuffix) {
        this.fujianSuffix = fujianSuffix;
    }

    @Override
    public String toString() {
        // All fields, including local paths and the uploaded server path, appear in the output.
        return "AddInfoBean{" +
                "uuid='" + uuid + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", file='" + file + '\'' +
                ", fujian='" + fujian + '\'' +
                ", fujianName='" + fujianName + '\'' +
                ", fujianSuffix='" + fujianSuffix + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
