// Stand-in for com.bigkoo.pickerview (Android-PickerView): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel1 = fill(wheel(row, 0, 0), items1);
        wheel2 = items2 == null ? null : wheel(row, 0, 0);
        wheel3 = items3 == null ? null : wheel(row, 0, 0);
        refill();
        // Turning the first wheel refills the later wheels and puts them back at their first
        // entry. By default the library keeps the second wheel's index and clamps it to the last
        // item of the new list.
        wheel1.setOnValueChangedListener((p, o, n) -> refill());
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, o, n) -> refill3());
    }

    private void refill() {
        if (wheel2 != null) fill(wheel2, at(items2, wheel1.getValue()));
        refill3();
    }

    private void refill3() {
        if (wheel3 != null) fill(wheel3, at(at(items3, wheel1.getValue()), wheel2.getValue()));
    }

    private static <X> List<X> at(List<List<X>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : Collections.emptyList();
    }

    private NumberPicker fill(NumberPicker wheel, List<T> items) {
        String[] names = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < names.length; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        range(wheel, 0, names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        return wheel;
    }

    @Override
    protected void onSubmit(View row) {
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), row);
    }
}
