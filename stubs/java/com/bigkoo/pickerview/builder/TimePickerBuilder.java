// Stand-in for com.bigkoo.pickerview (Android-PickerView): builds a year/month/day picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder extends BaseBuilder<TimePickerBuilder> {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** Wheels shown: year, month, day, hour, minute, second (only the first three are offered). */
    public TimePickerBuilder setType(boolean[] type) { options.type = type; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        options.startDate = start;
        options.endDate = end;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) { options.date = date; return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { options.cyclic = cyclic; return this; }

    /**
     * These setters and the three after them ignore their argument. In the library they set the
     * title bar and background colours, unit labels, centred labels and dialog mode.
     */
    public TimePickerBuilder setTitleBgColor(int color) { return this; }

    public TimePickerBuilder setBgColor(int color) { return this; }

    public TimePickerBuilder setTitleColor(int color) { return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }

    public TimePickerBuilder isCenterLabel(boolean value) { return this; }

    public TimePickerBuilder isDialog(boolean value) { return this; }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
