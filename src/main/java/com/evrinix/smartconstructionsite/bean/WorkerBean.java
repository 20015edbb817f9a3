/*
 * Extends the user bean with a worker id and a pxcs count, and routes getUserId to the worker id.
 */
package com.evrinix.smartconstructionsite.bean;

public class WorkerBean extends UserBean {
    private static final long serialVersionUID = -8075802426046911401L;


    private String workerId;

    private int pxcs;

    public int getPxcs() {
        return pxcs;
    }

    public void setPxcs(int pxcs) {
        this.pxcs = pxcs;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    /**
     * Since UserBean's equals, hashCode and getId all call getUserId, they use workerId here, and
     * a value stored through setUserId is no longer returned.
     */
    @Override
    public String getUserId() {
        return this.getWorkerId();
    }

    /**
     * Prints only workerId and itemType; every inherited profile field is left out.
     */
    @Override
    public String toString() {
        return "WorkerBean{" +
                "workerId='" + workerId + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
