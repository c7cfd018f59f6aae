// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a chart of line series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Chart directly, unlike the library, where BarLineChartBase sits between them.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<DataSet<?>> dataSets() {
        return new ArrayList<>(getData().getDataSets());
    }
}
