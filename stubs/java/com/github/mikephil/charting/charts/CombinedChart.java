// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a chart of bar and line series,
// drawn in the draw order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Only bar and line series are drawn, so the BUBBLE, CANDLE and SCATTER slots of the draw order
 * add nothing, unlike the library.
 */
public class CombinedChart extends Chart<CombinedData> {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawOrder[] getDrawOrder() { return drawOrder; }

    public void setDrawOrder(DrawOrder[] order) { drawOrder = order; }

    @Override
    protected float barWidth() {
        return getData().getBarData() == null ? 0f : getData().getBarData().getBarWidth();
    }

    @Override
    protected List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && getData().getBarData() != null) sets.addAll(getData().getBarData().getDataSets());
            if (order == DrawOrder.LINE && getData().getLineData() != null) sets.addAll(getData().getLineData().getDataSets());
        }
        return sets;
    }
}
