package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The search field of the device list screens. The screens add their own text watcher and
 * search-action listener.
 */
class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
