// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * An item shows its getPickerViewText() when it is an IPickerViewData, else its toString(). The
 * second column lists options2.get(first index), the third options3.get(first).get(second).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = initViews("optionspicker");
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = createWheel(row);
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(column + 1));
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(0);
    }

    /** Refills the wheels from column on, each keeping its index where the new list is long enough. */
    private void fill(int column) {
        for (int i = column; i < wheels.length; i++) {
            boolean shown = i == 0 ? options1Items != null : i == 1 ? options2Items != null : options3Items != null;
            List<T> items = items(i);
            int size = items == null ? 0 : items.size();
            String[] texts = new String[Math.max(size, 1)];
            texts[0] = "";
            for (int k = 0; k < size; k++) {
                T item = items.get(k);
                // Integers are not padded here, unlike the library's wheel, which shows 5 as "05";
                // a null item shows as "null" here rather than as an empty text.
                texts[k] = String.valueOf(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item);
            }
            fillWheel(wheels[i], 0, texts, wheels[i].getValue(), false);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private List<T> items(int column) {
        if (column == 0) return options1Items;
        if (column == 1) return get(options2Items, wheels[0].getValue());
        List<List<T>> second = get(options3Items, wheels[0].getValue());
        return get(second, wheels[1].getValue());
    }

    private static <E> E get(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    /**
     * Calls the OnOptionsSelectListener with the selected indexes and the view given to show(View);
     * nothing happens while the first column has no items.
     */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(
                wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), clickView);
    }
}
