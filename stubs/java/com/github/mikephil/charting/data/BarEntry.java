// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): one bar value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
