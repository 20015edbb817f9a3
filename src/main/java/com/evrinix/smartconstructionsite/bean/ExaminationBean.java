/*
 * Holds one exam question: an id, the subject text, a numeric type, a numeric answer and four
 * choice texts. It does no checking, so exmAnswer is not tied to any choice field and exmType is
 * not limited to any range. toString is its only logic.
 */
package com.evrinix.smartconstructionsite.bean;

public class ExaminationBean extends BaseBean {
    private static final long serialVersionUID = -2398654903298570371L;
    private String exmId;
    private String exmSubject;
    private int exmType;
    /**
     * exmAnswer is a number, not a choice text, and nothing here maps it to exmChoiceOne through
     * exmChoiceFore, so the caller decides how a value selects a choice.
     */
    private int exmAnswer;
    private String exmChoiceOne;
    private String exmChoiceTwo;
    private String exmChoiceThree;
    private String exmChoiceFore;


    public String getExmId() {
        return exmId;
    }

    public void setExmId(String exmId) {
        this.exmId = exmId;
    }

    public String getExmSubject() {
        return exmSubject;
    }

    public void setExmSubject(String exmSubject) {
        this.exmSubject = exmSubject;
    }

    public int getExmType() {
        return exmType;
    }

    public void setExmType(int exmType) {
        this.exmType = exmType;
    }

    public int getExmAnswer() {
        return exmAnswer;
    }

    public void setExmAnswer(int exmAnswer) {
        this.exmAnswer = exmAnswer;
    }

    public String getExmChoiceOne() {
        return exmChoiceOne;
    }

    public void setExmChoiceOne(String exmChoiceOne) {
        this.exmChoiceOne = exmChoiceOne;
    }

    public String getExmChoiceTwo() {
        return exmChoiceTwo;
    }

    public void setExmChoiceTwo(String exmChoiceTwo) {
        this.exmChoiceTwo = exmChoiceTwo;
    }

    public String getExmChoiceThree() {
        return exmChoiceThree;
    }

    public void setExmChoiceThree(String exmChoiceThree) {
        this.exmChoiceThree = exmChoiceThree;
    }

    public String getExmChoiceFore() {
        return exmChoiceFore;
    }

    public void setExmChoiceFore(String exmChoiceFore) {
        this.exmChoiceFore = exmChoiceFore;
    }

    @Override
    public String toString() {
        // Quotes exmAnswer as if it were text even though it is an int, so an answer of 2 prints
        // as exmAnswer='2'. It also prints itemType, inherited from BaseBean.
        return "ExaminationBean{" +
                "exmId='" + exmId + '\'' +
                ", exmSubject='" + exmSubject + '\'' +
                ", exmType=" + exmType +
                ", exmAnswer='" + exmAnswer + '\'' +
                ", exmChoiceOne='" + exmChoiceOne + '\'' +
                ", exmChoiceTwo='" + exmChoiceTwo + '\'' +
                ", exmChoiceThree='" + exmChoiceThree + '\'' +
                ", exmChoiceFore='" + exmChoiceFore + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
