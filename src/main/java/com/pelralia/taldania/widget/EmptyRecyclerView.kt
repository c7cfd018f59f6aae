/*
 * RecyclerView that shows emptyView in its place while its adapter has no items. setAdapter moves
 * a single data observer from the old adapter to the new one, and every change notification runs
 * checkIfEmpty again. Setting emptyView does not trigger a check, so set it before the adapter or
 * call checkIfEmpty afterwards.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView : RecyclerView {

    var emptyView: View? = null
    // Callers use both the property and the setter form.
    @JvmName("setEmptyViewKt") fun setEmptyView(value: View?) { emptyView = value }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaching the observer from the outgoing adapter stops that adapter's notifications from
        // toggling visibility here.
        getAdapter()?.unregisterAdapterDataObserver(adapterObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterObserver)
        checkIfEmpty()
    }

    private val adapterObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkIfEmpty()
        }
    }

    /**
     * Does nothing until both an adapter and emptyView exist. With zero items emptyView becomes
     * VISIBLE and the list GONE, and any other count gives the reverse.
     */
    fun checkIfEmpty() {
        if (getAdapter() != null && emptyView != null) {
            val emptyViewVisible = getAdapter()?.itemCount == 0
            emptyView?.visibility = if(emptyViewVisible) View.VISIBLE else View.GONE
            this.visibility = if(emptyViewVisible) View.GONE else View.VISIBLE
        }
    }
}
