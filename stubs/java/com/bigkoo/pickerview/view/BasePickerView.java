// Stand-in for com.bigkoo.pickerview (Android-PickerView): shows the wheels (platform
// NumberPickers) in a platform AlertDialog; confirm hands the choice to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    protected abstract void addWheels(LinearLayout row);

    protected abstract void onSubmit(View row);

    /**
     * Each call builds fresh wheels in a new dialog, so earlier wheel positions are not kept. The
     * library reuses one picker view and keeps the last choice.
     */
    public void show() {
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        AlertDialog dialog = new AlertDialog.Builder(options.context).setTitle(options.title).setView(row)
                .setNegativeButton(options.cancelText, null)
                .setPositiveButton(options.submitText, (d, w) -> onSubmit(row)).create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
        if (options.cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        if (options.submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
    }

    protected NumberPicker wheel(LinearLayout row, int min, int max) {
        NumberPicker wheel = new NumberPicker(options.context);
        range(wheel, min, max);
        row.addView(wheel);
        return wheel;
    }

    protected void range(NumberPicker wheel, int min, int max) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setWrapSelectorWheel(options.cyclic);
    }
}
