// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a view a chart can show over a
// touched value; charts here show none.
package com.github.mikephil.charting.components;

public interface IMarker {
}
