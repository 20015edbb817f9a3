// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): binds the buttons of a caller's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /**
     * @param v the picker's container, holding the inflated custom layout
     */
    void customLayout(View v);
}
