/*
 * View helpers: a per-view last-click time, used by a debounced click setter, plus URL decoding
 * and a status-bar height lookup.
 */
package com.pelralia.taldania.utils

import android.content.Context
import android.view.View
import android.widget.Checkable
import java.net.URLDecoder
import java.util.WeakHashMap

/**
 * Weak keys let a view be garbage-collected along with its timestamp. The map is unsynchronized.
 */
private val clickTimes = WeakHashMap<View, Long>()

/**
 * 控件上次点击的时间，用于防止重复点击
 */
var <T : View> T.lastClickTime: Long
    /**
     * A view with no recorded click reads 0, so its first click passes any time check.
     */
    @JvmName("lastClickTimeOf") get() = clickTimes[this] ?: 0L
    @JvmName("lastClickTimeSet") set(value) {
        clickTimes[this] = value
    }

fun <T : View> T.getLastClickTime(): Long = lastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

/**
 * JvmName keeps these apart from the extension functions, which would compile to the same JVM
 * signature.
 */
@JvmName("getLastClickTimeOf")
fun getLastClickTime(view: View): Long = view.lastClickTime

@JvmName("setLastClickTimeOf")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}

/**
 * 防重复点击：距上次点击超过time毫秒才响应（可勾选的控件每次都响应）
 */
inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: time 800, last click at 1000. A click at 1700 is ignored and one at 1801 runs
        // block and records 1801.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

fun String.toURLDecoder(): String = URLDecoder.decode(this, "UTF-8")

fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // Returns 0 when the system defines no status_bar_height dimen.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
