// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): wheels for year, month, day, hours, minutes, seconds.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * One NumberPicker per date field; the fields the type leaves out are hidden but keep the values of
 * the date set. Each wheel only offers values that keep the date within the range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar startDate, endDate;

    public TimePickerView(PickerOptions options) {
        super(options);
        startDate = copy(options.startDate, 1900, 0, 1, 0, 0, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        endDate = copy(options.endDate, 2100, 11, 31, 23, 59, 59);
        LinearLayout row = initViews("timepicker");
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = createWheel(row);
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> update(read()));
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar copy(Calendar c, int year, int month, int day, int hour, int minute, int second) {
        if (c != null) return (Calendar) c.clone();
        Calendar d = Calendar.getInstance();
        d.set(year, month, day, hour, minute, second);
        return d;
    }

    /** Selects the date (clamped to the range) on the wheels. */
    public void setDate(Calendar date) {
        update((Calendar) date.clone());
    }

    private Calendar read() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue(), 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void update(Calendar c) {
        if (c.before(startDate)) c = (Calendar) startDate.clone();
        if (c.after(endDate)) c = (Calendar) endDate.clone();
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? startDate.get(field) : c.getActualMinimum(field);
            int max = i == 0 ? endDate.get(field) : c.getActualMaximum(field);
            // A field is bounded by the range only while all fields above it sit on the bound.
            if (atStart) min = Math.max(min, startDate.get(field));
            if (atEnd) max = Math.min(max, endDate.get(field));
            int value = c.get(field);
            atStart &= value == startDate.get(field);
            atEnd &= value == endDate.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel.getDisplayedValues() == null || wheel.getMinValue() != min || wheel.getMaxValue() != max) {
                String label = mPickerOptions.labels != null && mPickerOptions.labels[i] != null ? mPickerOptions.labels[i] : "";
                String[] texts = new String[max - min + 1];
                for (int k = 0; k < texts.length; k++) {
                    // months are 0-based in Calendar and shown from 1
                    texts[k] = String.format(Locale.getDefault(), "%02d", min + k + (i == 1 ? 1 : 0)) + label;
                }
                fillWheel(wheel, min, texts, value, mPickerOptions.cyclic);
            } else if (wheel.getValue() != value) {
                wheel.setValue(value);
            }
        }
    }

    /** Calls the OnTimeSelectListener with the date on the wheels and the view given to show(View). */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(read().getTime(), clickView);
        }
    }
}
