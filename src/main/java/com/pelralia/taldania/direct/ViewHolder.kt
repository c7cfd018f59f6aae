package com.pelralia.taldania.direct

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Fills the views of an expandable-list row, found by id in the row view.
 */
class ViewHolder private constructor() {
    fun setImage(view: View, id: Int, image: Drawable?) {
        view.findViewById<ImageView>(id).setImageDrawable(image)
    }

    fun setText(view: View, id: Int, text: String?) {
        view.findViewById<TextView>(id).text = text
    }

    /** Puts image at the right end of the TextView id. */
    fun setImageTextRight(view: View, id: Int, image: Drawable?) {
        view.findViewById<TextView>(id).setCompoundDrawablesWithIntrinsicBounds(null, null, image, null)
    }

    companion object {
        private val instance = ViewHolder()

        @JvmStatic
        fun getInstance(): ViewHolder = instance
    }
}
