// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): shows the next turn's icon.
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {

    private int[] customIconTypes;
    private int iconType;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Icons of the turn types, from type 2 (the first icon) on. */
    public void setCustomIconTypes(Resources resources, int[] iconTypes) {
        customIconTypes = iconTypes;
    }

    public void setIconType(int type) {
        iconType = type;
        if (customIconTypes != null && type >= 2 && type - 2 < customIconTypes.length) {
            setImageResource(customIconTypes[type - 2]);
        }
    }

    public int getIconType() {
        return iconType;
    }
}
