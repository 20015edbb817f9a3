// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): called with the picked option indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * @param options2 0 when there is no second column; options3 likewise
     * @param v        the view passed to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
