/*
 * Carries one map search suggestion as a list item. The LayoutId annotation pairs the bean's class
 * with the holder PoiTipHolder and the layout item_poi_tip. The constructor fills every field,
 * handing the name to the base class through setName, and the other fields can be read and
 * replaced with getters and setters.
 */
package com.evrinix.smartconstructionsite.bean;

import com.amap.api.services.core.LatLonPoint;
import com.dalvato.library.widget.recycler.multi.LayoutId;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.PoiTipHolder;

/**
 * Input tip of the map search (copied from an AMap Tip). The point is a Parcelable of the map
 * SDK, so it is not serialised with the bean.
 */
@LayoutId(cls = PoiTipHolder.class, id = R.layout.item_poi_tip)
public class PoiTipBean extends BaseBean {

    private static final long serialVersionUID = 5009734420839906133L;

    private String adcode;
    private String address;
    private String district;
    private String poiID;
    /**
     * Because the field is transient, a serialised and restored copy comes back with point null,
     * so code that reads a passed copy must check it before using the coordinates.
     */
    private transient LatLonPoint point;
    private String typeCode;

    /**
     * The arguments run in the order adcode, address, district, name, poiID, point, typeCode. Six
     * of them are Strings, so two swapped arguments still compile and only show up as wrong data.
     */
    public PoiTipBean(String adcode, String address, String district, String name, String poiID, LatLonPoint point, String typeCode) {
        this.adcode = adcode;
        this.address = address;
        this.district = district;
        // The name is held by the base class rather than in a field here, so getName and toString
        // read it from there.
        setName(name);
        this.poiID = poiID;
        this.point = point;
        this.typeCode = typeCode;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        return "PoiTipBean{" +
                "adcode='" + adcode + '\'' +
                ", address='" + address + '\'' +
                ", district='" + district + '\'' +
                ", name='" + getName() + '\'' +
                ", poiID='" + poiID + '\'' +
                ", point=" + point +
                ", typeCode='" + typeCode + '\'' +
                '}';
    }
}
