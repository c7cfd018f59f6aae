/*
 * RecyclerView that adds only constructors; the two-argument form passes the recyclerViewStyle
 * attribute as its default style, so the theme's RecyclerView style applies.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R

class FormRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.recyclerViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
