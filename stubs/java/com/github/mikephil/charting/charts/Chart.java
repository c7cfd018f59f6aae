// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a chart view that keeps its data
// and settings and draws the series plainly: bars, a polyline per line series, and the x labels
// from the x axis formatter. Touch, scaling and markers do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Unlike MPAndroidChart, this chart draws no legend, description, marker, grid lines or y labels,
 * and it puts the x labels below the plot whatever position the x axis is set to.
 */
public abstract class Chart<T> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    /**
     * The default no-data text differs from the library's English message.
     */
    private String noDataText = "暂无数据";
    private IMarker marker;
    private T data;
    private float extraRightOffset, extraBottomOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minX, maxX, left, top, right, bottom;
    private final float[][] yRange = new float[2][];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The series to draw, in drawing order. */
    protected abstract List<DataSet<?>> dataSets();

    /** Width of a bar in x units. */
    protected float barWidth() {
        return 0f;
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    /**
     * This setter and the next two do nothing in this stub, while the library turns the matching
     * touch, zoom and drag gestures on or off.
     */
    public void setScaleEnabled(boolean value) { }

    public void setTouchEnabled(boolean value) { }

    public void setDragXEnabled(boolean value) { }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public IMarker getMarker() { return marker; }

    /**
     * The marker is only stored, while the library shows it over a touched value.
     */
    public void setMarker(IMarker marker) { this.marker = marker; }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() { invalidate(); }

    public float getExtraRightOffset() { return extraRightOffset; }

    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }

    public float getExtraBottomOffset() { return extraBottomOffset; }

    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y, YAxis.AxisDependency axis) {
        float[] r = yRange[axis.ordinal()];
        return bottom - (y - r[0]) / (r[1] - r[0]) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<DataSet<?>> sets = data == null ? Collections.<DataSet<?>>emptyList() : dataSets();
        float lowX = Float.MAX_VALUE, highX = -Float.MAX_VALUE;
        float[][] y = {{0f, -Float.MAX_VALUE}, {0f, -Float.MAX_VALUE}};
        for (DataSet<?> set : sets) {
            float half = set instanceof LineDataSet ? 0f : barWidth() / 2;
            float[] r = y[set.getAxisDependency().ordinal()];
            for (Entry e : set.getEntries()) {
                lowX = Math.min(lowX, e.getX() - half);
                highX = Math.max(highX, e.getX() + half);
                r[0] = Math.min(r[0], e.getY());
                r[1] = Math.max(r[1], e.getY());
            }
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setColor(xAxis.getTextColor());
        if (lowX > highX) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] xr = xAxis.range(lowX, highX);
        minX = xr[0];
        maxX = xr[1] > xr[0] ? xr[1] : xr[0] + 1;
        YAxis[] axes = {axisLeft, axisRight};
        for (int i = 0; i < 2; i++) {
            float[] r = axes[i].range(y[i][0], y[i][1]);
            yRange[i] = new float[]{r[0], r[1] > r[0] ? r[1] : r[0] + 1};
        }
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        left = dp(10);
        top = dp(10);
        right = getWidth() - dp(10 + extraRightOffset);
        bottom = getHeight() - dp(10 + extraBottomOffset) - (labels ? paint.getTextSize() * 2 : 0);
        for (DataSet<?> set : sets) {
            if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set);
            else drawBars(canvas, set);
        }
        if (labels) drawXLabels(canvas);
    }

    private void drawBars(Canvas canvas, DataSet<?> set) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        float half = barWidth() / 2;
        for (Entry e : set.getEntries()) {
            canvas.drawRect(px(e.getX() - half), py(Math.max(e.getY(), 0), set.getAxisDependency()),
                    px(e.getX() + half), py(Math.min(e.getY(), 0), set.getAxisDependency()), paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path path = new Path();
        for (Entry e : entries) {
            float x = px(e.getX()), yy = py(e.getY(), set.getAxisDependency());
            if (path.isEmpty()) path.moveTo(x, yy);
            else path.lineTo(x, yy);
        }
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && fill != null) {
            Path area = new Path(path);
            area.lineTo(px(entries.get(entries.size() - 1).getX()), bottom);
            area.lineTo(px(entries.get(0).getX()), bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
            fill.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(px(e.getX()), py(e.getY(), set.getAxisDependency()), dp(set.getCircleRadius()), paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(xAxis.getLabelRotationAngle() == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
        float step = (maxX - minX) / Math.max(1, xAxis.getLabelCount());
        if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0) {
            step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        }
        float first = (float) Math.ceil(minX / step) * step;
        for (int i = 0; first + i * step <= maxX; i++) {
            float v = first + i * step;
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getAxisLabel(v, xAxis) : String.valueOf(v);
            float x = px(v), yy = bottom + paint.getTextSize() * 1.2f;
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, yy);
            canvas.drawText(label, x, yy, paint);
            canvas.restore();
        }
    }
}
