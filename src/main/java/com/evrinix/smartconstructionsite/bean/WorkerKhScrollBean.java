/*
 * Holds four category scores (考核分类得分) in fields named A–D, each a double with a plain getter and
 * setter. There are no table annotations.
 */
package com.evrinix.smartconstructionsite.bean;

//考核分类得分
public class WorkerKhScrollBean extends BaseBean {

    private static final long serialVersionUID = 4072054552574171210L;
    /**
     * Stored as double, so fractional scores are kept. Each starts at 0.0. Declaration order has
     * no effect on the accessors.
     */
    private double C;
    private double A;
    private double B;
    private double D;

    public double getC() {
        return C;
    }

    public void setC(double C) {
        this.C = C;
    }

    public double getA() {
        return A;
    }

    public void setA(double A) {
        this.A = A;
    }

    public double getB() {
        return B;
    }

    public void setB(double B) {
        this.B = B;
    }

    public double getD() {
        return D;
    }

    public void setD(double D) {
        this.D = D;
    }
}
