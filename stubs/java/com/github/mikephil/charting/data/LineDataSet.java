// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a line series, drawn as a polyline
// through its points whatever the mode, with circles and a fill when asked.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A line series that only stores its style settings. The mode, colours, circle and fill flags are
 * kept and handed back unchanged. The circle colour is one value, and the circle-hole setting is
 * dropped.
 */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }

    public float getCircleRadius() { return circleRadius; }

    public void setCircleRadius(float radius) { circleRadius = radius; }

    public void setCircleSize(float size) { circleRadius = size; }

    /** Circles take the first colour. */
    public void setCircleColors(int... colors) { if (colors.length > 0) circleColor = colors[0]; }

    /**
     * The library's getCircleColor takes an index into the full list of circle colours. This stub
     * has no index and returns only the kept colour.
     */
    public int getCircleColor() { return circleColor; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean value) { drawCircles = value; }

    /** Circles are always drawn solid. */
    public void setDrawCircleHole(boolean value) { }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean value) { drawFilled = value; }

    public Drawable getFillDrawable() { return fillDrawable; }

    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { highLightColor = color; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean value) { highlightEnabled = value; }
}
