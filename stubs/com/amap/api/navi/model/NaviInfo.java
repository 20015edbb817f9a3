// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): guidance for the current position.
package com.amap.api.navi.model;

public class NaviInfo {

    private final int curStepRetainDistance;
    private final String nextRoadName;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int iconType;

    public NaviInfo(int curStepRetainDistance, String nextRoadName, int pathRetainDistance, int pathRetainTime, int iconType) {
        this.curStepRetainDistance = curStepRetainDistance;
        this.nextRoadName = nextRoadName;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.iconType = iconType;
    }

    /** metres to the end of the current step */
    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    /** metres to the destination */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** seconds to the destination */
    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getIconType() {
        return iconType;
    }
}
