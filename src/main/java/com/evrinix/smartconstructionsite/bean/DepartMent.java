package com.evrinix.smartconstructionsite.bean;

/**
 * Node of the organisation tree (project, company, department, team, work area). Kept in the
 * local database too, where "parent" holds the id of the parent node. level, sort, type, icon,
 * size, colour and end only drive how the tree rows are drawn; type is one of DepartMentType.
 */
public class DepartMent extends BaseBean {

    private static final long serialVersionUID = 6120459932275880143L;

    /**
     * getId and getName are inherited. A node's own id is what its children hold in parent.
     */
    private String parent;//上级节点ID
    private String desc;//描述
    private String director;//负责人
    private int level;//层级，0为顶层
    private int sort;//排序，小的在前
    private int type;//DepartMentType
    private String icon;//图标字符
    private int size;//图标大小 dp
    private int color;//图标颜色
    private boolean end;//是否为分组的最后一行
    private int subCount;//下级人数

    public DepartMent() {
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    @Override
    public String toString() {
        // desc, director, icon, size and color are left out of this text.
        return "DepartMent{" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", parent='" + parent + '\'' +
                ", level=" + level +
                ", sort=" + sort +
                ", type=" + type +
                ", end=" + end +
                ", subCount=" + subCount +
                ", itemType=" + itemType +
                '}';
    }
}
