// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): the legend; not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
