/*
 * One user's place in a training session: the training id, place, start and end times, six
 * progress flags, a score, and an fzrId value for five of those flags. It overrides BaseBean's
 * getId, setId and getName, so code handling any BaseBean sees this record's own id and the user's
 * name. Times are kept as plain strings and nothing here parses them.
 */
package com.evrinix.smartconstructionsite.bean;

public class JoinTrainningBean  extends BaseBean {

    private static final long serialVersionUID = -5284770265528848383L;

    /**
     * The six flags match the JckhStep names and default to false until set.
     */
    private boolean sfyz;
    private String traArrea;
    private boolean jktj;
    private String traId;
    /**
     * An int flag kept alongside the booleans; no code here limits its range.
     */
    private int jcqkhbz;
    private boolean xcpx;// 现场培训
    private String userId;
    private String traEndTime;
    private String traStartTime;
    private boolean pxqqd; //培训前签到
    private boolean pxhqd;// 培训后签到
    /**
     * zxks is the one step without a matching fzrId field below.
     */
    private boolean zxks;//在线考试
    private int scrool;//成绩

    private String userName;//用户名
    private String id;
    private String xtZxbz;
    /**
     * A primitive, so an unset user type reads as 0.
     */
    private int userType;

    /**
     * One id for each of pxqqd, pxhqd, jktj, xcpx and sfyz. Each id is set apart from its flag, so
     * a true flag does not mean the id is set.
     */
    private String pxqqdfzrId;
    private String pxhqdfzrId;
    private String jktjfzrId;
    private String xcpxfzrId;
    private String sfyzfzrId;

    public int getJcqkhbz() {
        return jcqkhbz;
    }

    public void setJcqkhbz(int jcqkhbz) {
        this.jcqkhbz = jcqkhbz;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isSfyz() {
        return sfyz;
    }

    public void setSfyz(boolean sfyz) {
        this.sfyz = sfyz;
    }

    public String getTraArrea() {
        return traArrea;
    }

    public void setTraArrea(String traArrea) {
        this.traArrea = traArrea;
    }

    public boolean isJktj() {
        return jktj;
    }

    public void setJktj(boolean jktj) {
        this.jktj = jktj;
    }


    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
    }

    /**
     * Reads this class's own id field, so callers going through BaseBean get the value stored by
     * setId below.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return getUserName();
    }

    public boolean isXcpx() {
        return xcpx;
    }

    public void setXcpx(boolean xcpx) {
        this.xcpx = xcpx;
    }

    public String getTraEndTime() {
        return traEndTime;
    }

    public void setTraEndTime(String traEndTime) {
        this.traEndTime = traEndTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTraStartTime() {
        return traStartTime;
    }

    public void setTraStartTime(String traStartTime) {
        this.traStartTime = traStartTime;
    }


    public boolean isZxks() {
        return zxks;
    }

    public void setZxks(boolean zxks) {
        this.zxks = zxks;
    }

    public int getScrool() {
        return scrool;
    }

    public void setScrool(int scrool) {
        this.scrool = scrool;
    }

    public boolean isPxqqd() {
        return pxqqd;
    }

    public void setPxqqd(boolean pxqqd) {
        this.pxqqd = pxqqd;
    }

    public boolean isPxhqd() {
        return pxhqd;
    }

    public void setPxhqd(boolean pxhqd) {
        this.pxhqd = pxhqd;
    }

    public String getPxhqdfzrId() {
        return pxhqdfzrId;
    }

    public void setPxhqdfzrId(String pxhqdfzrId) {
        this.pxhqdfzrId = pxhqdfzrId;
    }

    public String getSfyzfzrId() {
        return sfyzfzrId;
    }

    public void setSfyzfzrId(String sfyzfzrId) {
        this.sfyzfzrId = sfyzfzrId;
    }

    public String getPxqqdfzrId() {
        return pxqqdfzrId;
    }

    public void setPxqqdfzrId(String pxqqdfzrId) {
        this.pxqqdfzrId = pxqqdfzrId;
    }

    public String getXcpxfzrId() {
        return xcpxfzrId;
    }

    public void setXcpxfzrId(String xcpxfzrId) {
        this.xcpxfzrId = xcpxfzrId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJktjfzrId() {
        return jktjfzrId;
    }

    public void setJktjfzrId(String jktjfzrId) {
        this.jktjfzrId = jktjfzrId;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }
}
