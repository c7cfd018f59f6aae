// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): the line series of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
