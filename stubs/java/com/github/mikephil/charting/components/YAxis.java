// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
