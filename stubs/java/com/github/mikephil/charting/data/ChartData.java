// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): the series of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets = new ArrayList<>();

    public List<T> getDataSets() { return dataSets; }

    public void addDataSet(T set) { dataSets.add(set); }

    /** Values are not written on the chart. */
    public void setDrawValues(boolean value) { }
}
