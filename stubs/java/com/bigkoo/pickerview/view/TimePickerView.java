// Stand-in for com.bigkoo.pickerview (Android-PickerView): year, month and day wheels; the
// chosen date is kept inside the range given to the builder.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Only year, month and day wheels are built, as platform NumberPickers, and only the first three
 * flags of options.type are read, while the library's picker also has hour, minute and second
 * wheels.
 */
public class TimePickerView extends BasePickerView {
    private NumberPicker year, month, day;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    private Calendar start() {
        return options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar c = clamp(start());
        year = wheel(row, options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900,
                options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100);
        month = wheel(row, 1, 12);
        day = wheel(row, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener days = (p, o, n) ->
                range(day, 1, chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        for (int i = 2; i >= 0; i--) if (!options.type[i]) row.removeViewAt(i);
    }

    private Calendar chosen() {
        Calendar c = start();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year.getValue());
        c.set(Calendar.MONTH, month.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) return (Calendar) options.startDate.clone();
        if (options.endDate != null && c.after(options.endDate)) return (Calendar) options.endDate.clone();
        return c;
    }

    @Override
    protected void onSubmit(View row) {
        options.timeSelectListener.onTimeSelect(clamp(chosen()).getTime(), row);
    }
}
