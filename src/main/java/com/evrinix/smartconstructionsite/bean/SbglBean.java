/*
 * Holds one status bucket of a statistics answer: the dictionary key and label of a state, plus
 * how many items are in it. The key and label are exposed as the base bean's id and name.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Count of vehicles or devices in one state (dictionary entry dictKey / dictName).
 */
public class SbglBean extends BaseBean {

    private static final long serialVersionUID = -3890172264415537961L;

    private String dictKey;
    private String dictName;
    /**
     * A primitive int, so a bucket whose count is missing reads as 0.
     */
    private int count;

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The id is the dictionary key, so Constants.getIds over these buckets yields keys such as
     * "1,2" rather than counts.
     */
    @Override
    public String getId() {
        return getDictKey();
    }

    @Override
    public String getName() {
        return getDictName();
    }

    @Override
    public String toString() {
        return "SbglBean{" +
                "dictKey='" + dictKey + '\'' +
                ", dictName='" + dictName + '\'' +
                ", count=" + count +
                '}';
    }
}
