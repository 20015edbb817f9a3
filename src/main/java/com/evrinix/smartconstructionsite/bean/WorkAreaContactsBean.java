/*
 * Maps one row of the WorkAreaContactsBean table through the library's Table, Id and Column
 * annotations. Each row holds an id key, a userId and a DepartMentId.
 */
package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.db.annotation.Column;
import com.dalvato.library.db.annotation.Id;
import com.dalvato.library.db.annotation.Table;

@Table(name = "WorkAreaContactsBean")
public class WorkAreaContactsBean extends BaseBean {
    private static final long serialVersionUID = 962588387499134028L;

    /**
     * id is the key column. The names in these annotations, not the Java field names, tie each
     * field to its table column.
     */
    @Id
    @Column(column = "id")
    private String id;
    @Column(column = "userId")
    private String userId;
    @Column(column = "DepartMentId")
    private String DepartMentId;

    public WorkAreaContactsBean() {
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Overrides the BaseBean accessors so they read and write this class's annotated id field.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartMentId() {
        return DepartMentId;
    }

    public void setDepartMentId(String departMentId) {
        DepartMentId = departMentId;
    }

    @Override
    public String toString() {
        return "WorkAreaUserBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", DepartMentId='" + DepartMentId + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
