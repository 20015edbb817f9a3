/*
 * Holds one int per day, from day1 to day31, together with a year, a month, a userId, a signType
 * code, the sb and xb strings and its own Id. Nothing is computed or checked: every accessor only
 * reads or writes its field. So month length, value ranges and the meaning of each day value are
 * left to whoever fills and reads the bean. Days that are never set read as 0, which is the Java
 * default for int.
 */
package com.evrinix.smartconstructionsite.bean;

public class SignDayBean extends BaseBean {

    /**
     * Java serialization compares this value when it reads an instance back, so keeping it fixed
     * lets earlier serialized data still load after compatible field changes.
     */
    private static final long serialVersionUID = 7439476894858250554L;
    /**
     * getId and setId are overridden to use this field, so code that calls them through a BaseBean
     * reference reads and writes this value rather than any id state BaseBean keeps.
     */
    private String Id;
    /**
     * The 31 day fields are declared in text order (day1, day10, day11 … day19, day2, day20 …),
     * not numeric order. There is no indexed access, so code that needs day n must call getDayN or
     * setDayN by name; for example, day 5 maps to getDay5. Nothing stops day29 to day31 from being
     * set for shorter months.
     */
    private int day1;
    private int day10;
    private int day11;
    private int day12;
    private int day13;
    private int day14;
    private int day15;
    private int day16;
    private int day17;
    private int day18;
    private int day19;
    private int day2;
    private int day20;
    private int day21;
    private int day22;
    private int day23;
    private int day24;
    private int day25;
    private int day26;
    private int day27;
    private int day28;
    private int day29;
    private int day3;
    private int day30;
    private int day31;
    private int day4;
    private int day5;
    private int day6;
    private int day7;
    private int day8;
    private int day9;
    /**
     * Plain int with no range check; whether it counts from 0 or 1 is not fixed by anything in
     * this class.
     */
    private int month;
    private String sb;
    private int signType;
    private String userId;
    private String xb;
    private int year;
    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * The accessors follow no numeric order (day29 down to day26, then day14 down to day10, and so
     * on), so find them by name when changing one. Each pair only copies the int in or out.
     */
    public int getDay29() {
        return day29;
    }

    public void setDay29(int day29) {
        this.day29 = day29;
    }

    public int getDay28() {
        return day28;
    }

    public void setDay28(int day28) {
        this.day28 = day28;
    }

    public int getDay27() {
        return day27;
    }

    public void setDay27(int day27) {
        this.day27 = day27;
    }

    public int getDay26() {
        return day26;
    }

    public void setDay26(int day26) {
        this.day26 = day26;
    }

    public int getDay14() {
        return day14;
    }

    public void setDay14(int day14) {
        this.day14 = day14;
    }

    public int getDay13() {
        return day13;
    }

    public void setDay13(int day13) {
        this.day13 = day13;
    }

    public int getDay12() {
        return day12;
    }

    public void setDay12(int day12) {
        this.day12 = day12;
    }

    public int getDay11() {
        return day11;
    }

    public void setDay11(int day11) {
        this.day11 = day11;
    }

    public int getDay10() {
        return day10;
    }

    public void setDay10(int day10) {
        this.day10 = day10;
    }

    public int getDay31() {
        return day31;
    }

    public void setDay31(int day31) {
        this.day31 = day31;
    }

    public int getDay30() {
        return day30;
    }

    public void setDay30(int day30) {
        this.day30 = day30;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getDay19() {
        return day19;
    }

    public void setDay19(int day19) {
        this.day19 = day19;
    }

    public int getDay18() {
        return day18;
    }

    public void setDay18(int day18) {
        this.day18 = day18;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDay17() {
        return day17;
    }

    public void setDay17(int day17) {
        this.day17 = day17;
    }

    public int getDay16() {
        return day16;
    }

    public void setDay16(int day16) {
        this.day16 = day16;
    }

    public int getDay15() {
        return day15;
    }

    public void setDay15(int day15) {
        this.day15 = day15;
    }

    public int getDay25() {
        return day25;
    }

    public void setDay25(int day25) {
        this.day25 = day25;
    }

    public int getDay24() {
        return day24;
    }

    public void setDay24(int day24) {
        this.day24 = day24;
    }

    public int getDay8() {
        return day8;
    }

    public void setDay8(int day8) {
        this.day8 = day8;
    }

    public int getDay23() {
        return day23;
    }

    public void setDay23(int day23) {
        this.day23 = day23;
    }

    public int getDay9() {
        return day9;
    }

    public void setDay9(int day9) {
        this.day9 = day9;
    }

    public int getDay22() {
        return day22;
    }

    public void setDay22(int day22) {
        this.day22 = day22;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay6() {
        return day6;
    }

    public void setDay6(int day6) {
        this.day6 = day6;
    }

    public int getDay21() {
        return day21;
    }

    public void setDay21(int day21) {
        this.day21 = day21;
    }

    public int getDay7() {
        return day7;
    }

    public void setDay7(int day7) {
        this.day7 = day7;
    }

    public int getDay20() {
        return day20;
    }

    public void setDay20(int day20) {
        this.day20 = day20;
    }

    public int getDay4() {
        return day4;
    }

    public void setDay4(int day4) {
        this.day4 = day4;
    }

    public int getDay5() {
        return day5;
    }

    public void setDay5(int day5) {
        this.day5 = day5;
    }

    public int getDay2() {
        return day2;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    public int getDay3() {
        return day3;
    }

    public void setDay3(int day3) {
        this.day3 = day3;
    }

    @Override
    public String getId() {
        return Id;
    }

    /**
     * Assigns with no null check, so a null id is stored and later returned by getId as null.
     */
    @Override
    public void setId(String id) {
        Id = id;
    }

    /**
     * getDay1 comes last among the accessors; the order carries no meaning.
     */
    public int getDay1() {
        return day1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

}
