// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
