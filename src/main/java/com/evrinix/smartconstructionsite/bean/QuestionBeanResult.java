/*
 * Exam progress snapshot. It wraps the ExaminationBean being taken together with pass and finished
 * flags, the running score, the current exam time, the current question number and a correctness
 * flag.
 */
package com.evrinix.smartconstructionsite.bean;

public class QuestionBeanResult extends BaseBean {
    private static final long serialVersionUID = -9223357719780341919L;
    private ExaminationBean examination;
    //是否合格
    private boolean sftg;
    //考试结束
    private boolean ksjs;
    //当前分数
    private int currentScore;
    //当前考试时间
    private int currentKssj;
    //当前题号
    private int currentTh;
    //是否正确
    private boolean isRight;

    /**
     * Boolean and int fields default to false and 0, so a fresh result reads as not passed, not
     * finished, score 0, question 0.
     */
    public boolean isSftg() {
        return sftg;
    }

    public void setSftg(boolean sftg) {
        this.sftg = sftg;
    }

    /**
     * The field isRight is exposed as isRight and setRight, so under JavaBeans naming the property
     * is called right, not isRight. A field-based mapper and a getter-based one would therefore
     * use different keys.
     */
    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public ExaminationBean getExamination() {
        return examination;
    }

    public void setExamination(ExaminationBean examination) {
        this.examination = examination;
    }

    public boolean isKsjs() {
        return ksjs;
    }

    public void setKsjs(boolean ksjs) {
        this.ksjs = ksjs;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public int getCurrentKssj() {
        return currentKssj;
    }

    public void setCurrentKssj(int currentKssj) {
        this.currentKssj = currentKssj;
    }

    public int getCurrentTh() {
        return currentTh;
    }

    public void setCurrentTh(int currentTh) {
        this.currentTh = currentTh;
    }

    @Override
    public String toString() {
        // Omits sftg, so the pass flag does not appear in logged output; examination is printed
        // through its own toString.
        return "QuestionBeanResult{" +
                "examination=" + examination +
                ", ksjs=" + ksjs +
                ", currentScore=" + currentScore +
                ", currentKssj=" + currentKssj +
                ", currentTh=" + currentTh +
                ", isRight=" + isRight +
                ", itemType=" + itemType +
                '}';
    }
}
