/*
 * Holds one user's profile as plain fields with get/set pairs, plus a few getters that derive
 * values. The area, department and team name getters fall back to a matching dict field when their
 * own value is empty. The place value can be parsed into bean lists through Constants.parseArray.
 * Date strings are reformatted by DateUtil on each read, and the stored text is left as it is.
 * Identity rests only on getUserId: equals, hashCode and the overridden getId all go through it,
 * so a subclass that overrides getUserId changes all three.
 */
package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.constance.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserBean extends BaseBean {
    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 7705005217461297344L;

    /**
     * batchId, traId, traName, traLevel_dict, orderNum and joinTrainningId only hold values and
     * carry no logic; none of them is used by equals, hashCode or toString.
     */
    private String batchId;
    private String traId;
    private String userId;

    private String compId;

    private String userName;

    private String password;

    private String idcard;//身份证
    private int superUser;
    private String age;// 年龄
    private String mz;
    private String csrq;// 出生日期
    private String rzsj;// 入职时间
    private String jtdh;// 电话
    private String byyx;// 毕业院校
    private String bysj;// 毕业时间
    private String zy;// 专业，（员工本人）
    private String jtzz;// 家庭住址
    private String zc;
    private String zzmm;// 政治面貌
    private String zw;//     职位
    private String xl;// 学历
    private String zt;// 状态
    private String xtLrsj;// 系统录入时间
    private String xtLrrxm;// 系统录入人姓名
    private String xtLrrid;// 系统录入人ID
    private String xtLrip;// 系统录入IP
    private String xtZhxgsj;// 系统最后修改时间
    private String xtZhxgrxm;// 系统最后修改人姓名
    private String xtZhxgrid;// 系统最后修改人ID
    private String xtZhxgip;// 系统最后修改IP
    private String xtZxbz;// 系统注销标志
    private String xtZxyy;// 系统注销原因
    private String idcardAddress;
    private boolean isDirector;
    private String idcardEthnicGroup;
    private String idcardAreaId;
    private String idcardCityId;//市
    private String idcardProvinceId;//省
    private String idcardStartDate;
    private String idcardExpiry;
    /**
     * When StringUtil.isEmpty reports one of these three fields as empty, its getter returns
     * areaDict, deptDict or teamDict instead; the setters store the raw value, and toString prints
     * the raw field, not the fallback.
     */
    private String areaNames;//区域
    private String deptNames;//部门
    private String teamNames;//班组
    /**
     * The getter returns this same list, so a caller's changes to it show up in the bean; it stays
     * null until set.
     */
    private List<PostBean> postNames;//岗位
    private String placeNames;//工作场所
    private int userType;
    private boolean sfrz;
    private boolean sfBmzg;//部门主管

    private String mobile;//手机号
    private String txUrl;//头像URL

    public List<PostBean> getPostNames() {
        return postNames;
    }

    public void setPostNames(List<PostBean> postNames) {
        this.postNames = postNames;
    }

    public String getPlaceNames() {
        return placeNames;
    }

    public void setPlaceNames(String placeNames) {
        this.placeNames = placeNames;
    }

    public String getUserTypeDict() {
        return userTypeDict;
    }

    public void setUserTypeDict(String userTypeDict) {
        this.userTypeDict = userTypeDict;
    }

    public String getCompDict() {
        return compDict;
    }

    public void setCompDict(String compDict) {
        this.compDict = compDict;
    }

    public String getAreaDict() {
        return areaDict;
    }

    public void setAreaDict(String areaDict) {
        this.areaDict = areaDict;
    }

    public String getPlaceDict() {
        return placeDict;
    }

    public void setPlaceDict(String placeDict) {
        this.placeDict = placeDict;
    }

    public String getTeamDict() {
        return teamDict;
    }

    public void setTeamDict(String teamDict) {
        this.teamDict = teamDict;
    }

    public String getDeptDict() {
        return deptDict;
    }

    public void setDeptDict(String deptDict) {
        this.deptDict = deptDict;
    }

    /**
     * Leaves every field at its Java default: null for strings and lists, 0 for ints, false for
     * booleans.
     */
    public UserBean() {
    }

    /**
     * Raw dict strings: areaDict, deptDict and teamDict serve as fallbacks for the matching Names
     * getters, and placeDict fills zw_dict in getZw_dict and getZwString.
     */
    private String userTypeDict;
    private String compDict;
    private String areaDict;
    private String placeDict;
    private String teamDict;
    private String deptDict;

    /**
     * Copies only userId, compId, userName and userType from the login result, and every other
     * field keeps its default; a null loginBean throws NullPointerException on the first line.
     */
    public UserBean(LoginBean loginBean) {
        userId = loginBean.getUserId();
        compId = loginBean.getCompId();
        userName = loginBean.getUserName();
        userType = loginBean.getUserType();
    }

    public String getTraLevel_dict() {
        return traLevel_dict;
    }

    public void setTraLevel_dict(String traLevel_dict) {
        this.traLevel_dict = traLevel_dict;
    }

    public String getTraName() {
        return traName;
    }

    public void setTraName(String traName) {
        this.traName = traName;
    }

    private String traName;
    private String traLevel_dict;


    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
    }

    private int orderNum;
    private String joinTrainningId;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getJoinTrainningId() {
        return joinTrainningId;
    }

    public void setJoinTrainningId(String joinTrainningId) {
        this.joinTrainningId = joinTrainningId;
    }

    private String scrool;//积分

    public String getScrool() {
        return scrool;
    }

    public void setScrool(String scrool) {
        this.scrool = scrool;
    }

    private JckhStep jckhStep;//举措最后一次审核进度状态

    public JckhStep getJckhStep() {
        return jckhStep;
    }

    public void setJckhStep(JckhStep jckhStep) {
        this.jckhStep = jckhStep;
    }

    private String jcsj;
    private String tcsj;
    private boolean mqzt;//mq状态


    public String getJcsj() {
        return jcsj;
    }

    /**
     * Formats jcsj through DateUtil each time it is called, without caching and without changing
     * the stored field. getTcsjNyr, getCsrqNry, getRzsjNyr, getBysjNyr and getCykssjN follow the
     * same pattern for their own fields.
     */
    public String getJcsjNyr() {
        return DateUtil.transferDateStringNyr(getJcsj());
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getTcsj() {
        return tcsj;
    }

    public String getTcsjNyr() {
        return DateUtil.transferDateStringNyr(getTcsj());
    }

    public void setTcsj(String tcsj) {
        this.tcsj = tcsj;
    }

    public String getGz_dict() {
        return gz_dict;
    }

    public boolean isMqzt() {
        return mqzt;
    }

    public void setMqzt(boolean mqzt) {
        this.mqzt = mqzt;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public void setGz_dict(String gz_dict) {
        this.gz_dict = gz_dict;
    }

    public String getZt_dictmc() {
        return zt_dictmc;
    }

    public void setZt_dictmc(String zt_dictmc) {
        this.zt_dictmc = zt_dictmc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    /**
     * Delegates to getUserName, so a subclass override of that getter also changes the name
     * returned here.
     */
    @Override
    public String getName() {
        return getUserName();
    }

    /**
     * Goes through getUserId rather than the field, so in WorkerBean this returns workerId and not
     * the userId field.
     */
    @Override
    public String getId() {
        return getUserId();
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getSuperUser() {
        return superUser;
    }

    public void setSuperUser(int superUser) {
        this.superUser = superUser;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getCsrqNry() {
        return DateUtil.transferDateStringNyr(getCsrq());
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getRzsj() {
        return rzsj;
    }

    public String getRzsjNyr() {
        return DateUtil.transferDateStringNyr(getRzsj());
    }

    public void setRzsj(String rzsj) {
        this.rzsj = rzsj;
    }

    public String getJtdh() {
        return jtdh;
    }

    public void setJtdh(String jtdh) {
        this.jtdh = jtdh;
    }

    public String getByyx() {
        return byyx;
    }

    public void setByyx(String byyx) {
        this.byyx = byyx;
    }

    public String getBysj() {
        return bysj;
    }

    public void setBysj(String bysj) {
        this.bysj = bysj;
    }

    public String getBysjNyr() {
        return DateUtil.transferDateStringNyr(getBysj());
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getJtzz() {
        return jtzz;
    }

    public void setJtzz(String jtzz) {
        this.jtzz = jtzz;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getZzmm() {
        return zzmm;
    }

    public void setZzmm(String zzmm) {
        this.zzmm = zzmm;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getXl() {
        return xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getXtLrip() {
        return xtLrip;
    }

    public void setXtLrip(String xtLrip) {
        this.xtLrip = xtLrip;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getXtZhxgip() {
        return xtZhxgip;
    }

    public void setXtZhxgip(String xtZhxgip) {
        this.xtZhxgip = xtZhxgip;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getXtZxyy() {
        return xtZxyy;
    }

    public void setXtZxyy(String xtZxyy) {
        this.xtZxyy = xtZxyy;
    }

    /**
     * Returns areaDict when StringUtil.isEmpty(areaNames) is true; for example, with areaNames
     * unset and areaDict holding "A", the result is "A". The fallback is not written back, so a
     * later setAreaDict still changes what this returns.
     */
    public String getAreaNames() {
        if (StringUtil.isEmpty(areaNames)) {
            return getAreaDict();
        }
        return areaNames;
    }

    public void setAreaNames(String areaNames) {
        this.areaNames = areaNames;
    }

    /**
     * Same fallback as getAreaNames, using deptDict. getDeptBeans reads through this getter, so it
     * parses deptDict whenever deptNames is empty.
     */
    public String getDeptNames() {
        if (StringUtil.isEmpty(deptNames)) {
            return getDeptDict();
        }
        return deptNames;
    }

    /**
     * Parses the department text from getDeptNames into DeptBean objects. It returns a fresh empty
     * list when that text is empty. It also returns the empty list when parseArray throws, because
     * the exception is only printed and the assignment never takes place, so a caller cannot tell
     * a parse failure from having no departments.
     */
    public List<DeptBean> getDeptBeans() {
        List<DeptBean> deptBeans = new ArrayList<>();
        String deptNames1 = getDeptNames();
        if (StringUtil.isEmpty(deptNames1)) {
            return deptBeans;
        }
        try {
            deptBeans = Constants.parseArray(deptNames1, DeptBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptBeans;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Same non-caching fallback as the other Names getters, using teamDict.
     */
    public String getTeamNames() {
        if (StringUtil.isEmpty(teamNames)) {
            return getTeamDict();
        }
        return teamNames;
    }

    public void setTeamNames(String teamNames) {
        this.teamNames = teamNames;
    }

    public boolean isSfrz() {
        return sfrz;
    }

    public void setSfrz(boolean sfrz) {
        this.sfrz = sfrz;
    }

    public boolean isSfBmzg() {
        return sfBmzg;
    }

    public void setSfBmzg(boolean sfBmzg) {
        this.sfBmzg = sfBmzg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }


    public String getIdcardEthnicGroup() {
        return idcardEthnicGroup;
    }

    public void setIdcardEthnicGroup(String idcardEthnicGroup) {
        this.idcardEthnicGroup = idcardEthnicGroup;
    }

    public String getIdcardAddress() {
        return idcardAddress;
    }

    public void setIdcardAddress(String idcardAddress) {
        this.idcardAddress = idcardAddress;
    }

    public boolean isDirector() {
        return isDirector;
    }

    public void setDirector(boolean director) {
        isDirector = director;
    }

    public String getGz() {
        return gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    private String gz;

    private String gz_dict;

    private boolean sfzc;//是否正常上班

    public boolean isSfzc() {
        return sfzc;
    }

    public void setSfzc(boolean sfzc) {
        this.sfzc = sfzc;
    }

    public boolean isTsgz() {
        return tsgz;
    }

    public void setTsgz(boolean tsgz) {
        this.tsgz = tsgz;
    }

    private boolean tsgz;

    private String cykssj;
    private String zt_dictmc;

    public String getCykssj() {
        return cykssj;
    }

    public void setCykssj(String cykssj) {
        this.cykssj = cykssj;
    }

    public String getCykssjN() {
        return DateUtil.transferDateStringNyr(getCykssj());
    }

    public String getTeamRz() {
        return teamRz;
    }

    public void setTeamRz(String teamRz) {
        this.teamRz = teamRz;
    }

    private String teamRz;


    public String getXw_dict() {
        return xw_dict;
    }

    public void setXw_dict(String xw_dict) {
        this.xw_dict = xw_dict;
    }

    public String getZc_dict() {
        return zc_dict;
    }

    public void setZc_dict(String zc_dict) {
        this.zc_dict = zc_dict;
    }

    public String getIdcardAreaId() {
        return idcardAreaId;
    }

    public void setIdcardAreaId(String idcardAreaId) {
        this.idcardAreaId = idcardAreaId;
    }

    public String getZt_dict() {
        return zt_dict;
    }

    public void setZt_dict(String zt_dict) {
        this.zt_dict = zt_dict;
    }

    public String getIdcardExpiry() {
        return idcardExpiry;
    }

    public void setIdcardExpiry(String idcardExpiry) {
        this.idcardExpiry = idcardExpiry;
    }

    public String getIdcardProvinceId() {
        return idcardProvinceId;
    }

    public void setIdcardProvinceId(String idcardProvinceId) {
        this.idcardProvinceId = idcardProvinceId;
    }

    /**
     * Unlike the Names getters, this fallback is stored: the first call with zw_dict empty copies
     * placeDict into zw_dict. After that, setPlaceDict no longer changes the result until
     * setZw_dict replaces the value, and toString shows the copied value.
     */
    public String getZw_dict() {
        if (StringUtil.isEmpty(zw_dict)) {
            zw_dict = getPlaceDict();
        }
        return zw_dict;
    }

    /**
     * Applies the same stored fallback as getZw_dict, then returns zw_dict unchanged while it is
     * still empty. Otherwise it parses the text into PlaceBean objects and joins them with
     * Constants.getNames. If parsing throws, the trace is printed and placeBeans is passed on as
     * null.
     */
    public String getZwString() {
        if (StringUtil.isEmpty(zw_dict)) {
            zw_dict = getPlaceDict();
        }
        if (StringUtil.isEmpty(zw_dict)) {
            return zw_dict;
        }
        List<PlaceBean> placeBeans = null;
        try {
            placeBeans = Constants.parseArray(zw_dict, PlaceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Constants.getNames(placeBeans);
    }

    public void setZw_dict(String zw_dict) {
        this.zw_dict = zw_dict;
    }

    public String getIdcardStartDate() {
        return idcardStartDate;
    }

    public void setIdcardStartDate(String idcardStartDate) {
        this.idcardStartDate = idcardStartDate;
    }


    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getIdcardCityId() {
        return idcardCityId;
    }

    public void setIdcardCityId(String idcardCityId) {
        this.idcardCityId = idcardCityId;
    }

    public String getXl_dict() {
        return xl_dict;
    }

    public void setXl_dict(String xl_dict) {
        this.xl_dict = xl_dict;
    }

    public String getXw() {
        return xw;
    }

    public void setXw(String xw) {
        this.xw = xw;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZzmm_dict() {
        return zzmm_dict;
    }

    public void setZzmm_dict(String zzmm_dict) {
        this.zzmm_dict = zzmm_dict;
    }

    private String xw_dict;

    private String zc_dict;

    private String zt_dict;

    private String zw_dict;

    private String loginName;

    private String xl_dict;

    private String xw;

    private String sex;

    private String zzmm_dict; // 政治面貌

    private String compName;

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    @Override
    public String toString() {
        // Prints idcard, idcardAddress, password and jtzz as a fixed *** mask instead of their
        // values. isSelect and itemType are not declared here, so they come from BaseBean. Some
        // fields, such as postNames, mz and placeNames, are left out, and zw_dict is read
        // directly, without the placeDict fallback.
        return "UserBean{" +
                "idcardEthnicGroup='" + idcardEthnicGroup + '\'' +
                ", zt='" + zt + '\'' +
                ", superUser=" + superUser +
                ", txUrl='" + txUrl + '\'' +
                ", idcard='***'" +
                ", userId='" + userId + '\'' +
                ", xw_dict='" + xw_dict + '\'' +
                ", zw='" + zw + '\'' +
                ", idcardAddress='***'" +
                ", xtZhxgrxm='" + xtZhxgrxm + '\'' +
                ", zy='" + zy + '\'' +
                ", compId='" + compId + '\'' +
                ", age='" + age + '\'' +
                ", byyx='" + byyx + '\'' +
                ", zc_dict='" + zc_dict + '\'' +
                ", userName='" + userName + '\'' +
                ", idcardAreaId='" + idcardAreaId + '\'' +
                ", zt_dict='" + zt_dict + '\'' +
                ", csrq='" + csrq + '\'' +
                ", password='***'" +
                ", jtdh='" + jtdh + '\'' +
                ", idcardExpiry='" + idcardExpiry + '\'' +
                ", zzmm='" + zzmm + '\'' +
                ", idcardProvinceId='" + idcardProvinceId + '\'' +
                ", zw_dict='" + zw_dict + '\'' +
                ", idcardStartDate='" + idcardStartDate + '\'' +
                ", jtzz='***'" +
                ", mobile='" + mobile + '\'' +
                ", loginName='" + loginName + '\'' +
                ", xtZhxgip='" + xtZhxgip + '\'' +
                ", idcardCityId='" + idcardCityId + '\'' +
                ", xl_dict='" + xl_dict + '\'' +
                ", xw='" + xw + '\'' +
                ", bysj='" + bysj + '\'' +
                ", zc='" + zc + '\'' +
                ", xl='" + xl + '\'' +
                ", rzsj='" + rzsj + '\'' +
                ", xtZhxgrid='" + xtZhxgrid + '\'' +
                ", sex='" + sex + '\'' +
                ", xtZhxgsj='" + xtZhxgsj + '\'' +
                ", xtZxbz='" + xtZxbz + '\'' +
                ", xtLrsj='" + xtLrsj + '\'' +
                ", xtLrrxm='" + xtLrrxm + '\'' +
                ", xtLrrid='" + xtLrrid + '\'' +
                ", xtLrip='" + xtLrip + '\'' +
                ", xtZxyy='" + xtZxyy + '\'' +
                ", areaNames='" + areaNames + '\'' +
                ", deptNames='" + deptNames + '\'' +
                ", teamNames='" + teamNames + '\'' +
                ", userType=" + userType +
                ", sfrz=" + sfrz +
                ", sfBmzg=" + sfBmzg +
                ", zt_dictmc='" + zt_dictmc + '\'' +
                ", gz='" + gz + '\'' +
                ", tsgz=" + tsgz +
                ", cykssj='" + cykssj + '\'' +
                ", teamRz='" + teamRz + '\'' +
                ", isSelect=" + isSelect +
                ", isDirector=" + isDirector +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Two beans are equal when their getUserId values match, and two null ids also count as equal
     * under Objects.equals. Because getClass is compared, a WorkerBean never equals a plain
     * UserBean with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBean userBean = (UserBean) o;
        return Objects.equals(getUserId(), userBean.getUserId());
    }

    /**
     * Hashes only getUserId so that it agrees with equals. Changing userId (or workerId in
     * WorkerBean) while the bean sits in a HashSet or serves as a HashMap key leaves it in the
     * wrong bucket.
     */
    @Override
    public int hashCode() {

        return Objects.hash(getUserId());
    }
}
