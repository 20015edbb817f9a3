/*
 * Integer codes for department kinds, numbered from zero without gaps.
 */
package com.evrinix.smartconstructionsite.constance;

public class DepartMentType {
    public static final int PROJECT = 0; //项目
    public static final int COMPANY = 1; //公司
    public static final int GONGQU = 2; //片区
    public static final int SHITANG = 3;
}
