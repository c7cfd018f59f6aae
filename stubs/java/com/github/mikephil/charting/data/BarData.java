// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): the bar series of a chart; bar
// width is in x units.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public float getBarWidth() { return barWidth; }

    public void setBarWidth(float width) { barWidth = width; }
}
