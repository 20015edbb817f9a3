package com.evrinix.smartconstructionsite.bean;

/**
 * Local-database link between an organisation node and a member: the selector screens query it
 * by the column "departMentId" and read the member's userId.
 */
public class DepartContactsBean extends BaseBean {

    private static final long serialVersionUID = -4410935186703524491L;

    /**
     * Keep this name in step with the "departMentId" column that the selector screens query.
     */
    private String departMentId;
    private String userId;

    public String getDepartMentId() {
        return departMentId;
    }

    public void setDepartMentId(String departMentId) {
        this.departMentId = departMentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // getId is not overridden here. The link is identified, and compared, by the inherited id,
        // not by the departMentId and userId pair.
        return "DepartContactsBean{" +
                "id='" + getId() + '\'' +
                ", departMentId='" + departMentId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
