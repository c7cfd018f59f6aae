// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): line and bar series in one chart.
package com.github.mikephil.charting.data;

public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) { lineData = data; }

    public void setData(BarData data) { barData = data; }

    public LineData getLineData() { return lineData; }

    public BarData getBarData() { return barData; }
}
