// Stand-in for com.github.mikephil.charting (MPAndroidChart, plain): the description label; not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
