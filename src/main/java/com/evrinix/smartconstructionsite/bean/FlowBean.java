/*
 * Holds a single unread-flow count as an int, which reads 0 until setCountUnReadFlow assigns it.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * <p>
 * 未读流程数实体
 * </p>
 */
public class FlowBean extends BaseBean {

    private int countUnReadFlow;

    public int getCountUnReadFlow() {
        return countUnReadFlow;
    }

    public void setCountUnReadFlow(int countUnReadFlow) {
        this.countUnReadFlow = countUnReadFlow;
    }
}
