package com.evrinix.smartconstructionsite.bean;

/**
 * Driver allowed on a car or device, as listed in the vehicle's "drivers" JSON array; getId and
 * getName map to driverId (the member's user id) and driverName.
 */
public class DriverBean extends BaseBean {

    private static final long serialVersionUID = -1794629130873516093L;

    /**
     * This is the member's user id. A DriverBean still never equals the CanTeenDiningUserBean of
     * the same person, because equals compares classes, so compare getId() directly.
     */
    private String driverId;
    private String driverName;
    private String mobile;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getId() {
        return getDriverId();
    }

    @Override
    public String getName() {
        return getDriverName();
    }

    @Override
    public String toString() {
        return "DriverBean{" +
                "driverId='" + driverId + '\'' +
                ", driverName='" + driverName + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
