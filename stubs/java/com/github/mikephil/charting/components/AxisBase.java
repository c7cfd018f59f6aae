// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): settings of an axis. Grid lines,
// axis lines and y labels are not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private int axisLineColor = Color.GRAY;
    private Float axisMinimum, axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean value) { }

    public void setDrawAxisLine(boolean value) { }

    public void setGridColor(int color) { }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean value) { drawLabels = value; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    /** The axis starts at the smallest value (and at most 0 for a y axis) unless this is set. */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    /** Axis range: the set minimum and maximum, else the given ones. */
    public float[] range(float min, float max) {
        return new float[]{axisMinimum != null ? axisMinimum : min, axisMaximum != null ? axisMaximum : max};
    }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setGranularityEnabled(boolean value) { granularityEnabled = value; }

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count) { labelCount = count; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
