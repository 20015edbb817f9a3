/*
 * Stores a picked location as a title, an address and latitude/longitude doubles. It reports the
 * title as its generic name, so code that joins BaseBean names shows the place's title.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * A chosen place (point of interest): its title, address and coordinates. The title is the
 * place's name.
 */
public class PoiItemBean extends BaseBean {

    private static final long serialVersionUID = -1201645985507336920L;

    private String title;
    private String addr;
    private double latitude;
    /**
     * Both coordinates are primitives, so a point that was never set reads as 0.0, 0.0 and not as
     * null.
     */
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Constants.getNames over a list of these joins titles, for example "Gate A,Yard B".
     */
    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String toString() {
        return "PoiItemBean{" +
                "title='" + title + '\'' +
                ", addr='" + addr + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
