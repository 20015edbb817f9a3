/*
 * Holds the deduction-assessment (扣分考核) values as int fields named A through F. Each of these has
 * a plain getter and setter and defaults to 0.
 */
package com.evrinix.smartconstructionsite.bean;

//扣分考核
public class WorkerScrollBean extends BaseBean {

    private static final long serialVersionUID = 191848574935376556L;
    /**
     * Unlike the doubles in WorkerKhScrollBean, these are ints, so only whole values fit.
     */
    private int A;
    private int B;
    private int C;
    private int D;
    private int E;
    private int F;
    private int wck;

    public int getA() {
        return A;
    }

    public void setA(int A) {
        this.A = A;
    }

    public int getB() {
        return B;
    }

    public void setB(int B) {
        this.B = B;
    }

    public int getC() {
        return C;
    }

    public void setC(int C) {
        this.C = C;
    }

    public int getD() {
        return D;
    }

    public void setD(int D) {
        this.D = D;
    }

    public int getE() {
        return E;
    }

    public void setE(int E) {
        this.E = E;
    }

    public int getF() {
        return F;
    }

    public void setF(int F) {
        this.F = F;
    }
}
