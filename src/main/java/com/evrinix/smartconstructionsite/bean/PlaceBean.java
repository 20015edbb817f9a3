package com.evrinix.smartconstructionsite.bean;

/**
 * 职务 (place) offered in the dictionary picker. placeName and placeLabel are mirrored into
 * itemName and itemValue, so the dictionary rows show the name and compare by the label.
 */
public class PlaceBean extends DictBean {

    private static final long serialVersionUID = 3301597754290146862L;

    private String placeId;
    private String placeName;
    private String placeLabel;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
        // Keeps itemName in step; setting itemName directly afterwards would leave placeName
        // behind.
        setItemName(placeName);
    }

    /**
     * Falls back to itemValue when no label was set, so a place built as a plain dictionary entry
     * still has one.
     */
    public String getPlaceLabel() {
        return placeLabel != null ? placeLabel : getItemValue();
    }

    public void setPlaceLabel(String placeLabel) {
        this.placeLabel = placeLabel;
        // A null label also clears itemValue, so getPlaceLabel then returns null.
        setItemValue(placeLabel);
    }

    @Override
    public String toString() {
        return "PlaceBean{" +
                "placeId='" + placeId + '\'' +
                ", placeName='" + placeName + '\'' +
                ", placeLabel='" + placeLabel + '\'' +
                ", itemName='" + getItemName() + '\'' +
                ", itemValue='" + getItemValue() + '\'' +
                '}';
    }
}
