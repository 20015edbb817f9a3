/*
 * Serializable recording holder with an id and the recording's data kept as a raw JSON string.
 */
package com.evrinix.smartconstructionsite.bean;

//录音文件
public class RecordBean extends BaseBean {

    private static final long serialVersionUID = 6715635614599191472L;

    private String recordId;
    /**
     * Stored as text only; nothing here parses or validates the JSON.
     */
    private String recordJson;

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public String getRecordId() {

        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
