package com.evrinix.smartconstructionsite.bean;

import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailTextHolder;

/**
 * One entry of a document's content, as the editor saved it: {text}, {img} or {fujian,
 * fujianName, fujianSuffix}. The detail screens set the row layout from the field present; an
 * entry with none shows as an (empty) text row.
 */
@LayoutId(cls = InfoDetailTextHolder.class, id = R.layout.item_info_detail_text)
public class InfoDetailBean extends BaseBean {

    private static final long serialVersionUID = -4517395580229914116L;

    /**
     * Field names mirror the keys of a saved entry: text, img, fujian, fujianName, fujianSuffix.
     * Keep them in step.
     */
    private String text;
    private String img;
    private String fujian;
    private String fujianName;
    /**
     * The file suffix is stored apart from fujianName, so the name can be shown as it is.
     */
    private String fujianSuffix;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFujian() {
        return fujian;
    }

    public void setFujian(String fujian) {
        this.fujian = fujian;
    }

    public String getFujianName() {
        return fujianName;
    }

    public void setFujianName(String fujianName) {
        this.fujianName = fujianName;
    }

    public String getFujianSuffix() {
        return fujianSuffix;
    }

    public void setFujianSuffix(String fujianSuffix) {
        this.fujianSuffix = fujianSuffix;
    }

    @Override
    public String toString() {
        // itemType is included because it records which layout the detail screen chose.
        return "InfoDetailBean{" +
                "text='" + text + '\'' +
                ", img='" + img + '\'' +
                ", fujian='" + fujian + '\'' +
                ", fujianName='" + fujianName + '\'' +
                ", fujianSuffix='" + fujianSuffix + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
