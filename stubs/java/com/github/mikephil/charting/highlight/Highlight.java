// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): a touched value; charts here
// highlight nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
