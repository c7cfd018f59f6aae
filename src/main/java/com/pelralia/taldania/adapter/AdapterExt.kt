/*
 * Builds a swipeable list row by inflating a row layout and a drawer layout and wrapping the row
 * with a SmartSwipe sliding consumer. The drawer is attached only when swiping is enabled, and the
 * consumer joins the caller's exclusive group.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.SwipeConsumerExclusiveGroup
import com.billy.android.swipe.consumer.SlidingConsumer

fun createSwipeConsumer(parent: ViewGroup, resourceId: Int, swipeResourceId: Int, swipeConsumerExclusiveGroup: SwipeConsumerExclusiveGroup, enableSwipe: Boolean = false): SwipeConsumer {
    // Inflating with attachToRoot false returns the row itself rather than the parent, so
    // SmartSwipe can wrap it.
    val view = LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
    val swipeView = LayoutInflater.from(parent.context).inflate(swipeResourceId, parent, false)
    val consumer = SmartSwipe.wrap(view).addConsumer(SlidingConsumer())
    if (enableSwipe)
        consumer.setRightDrawerView(swipeView)
    return consumer.addToExclusiveGroup(swipeConsumerExclusiveGroup)
        .setReleaseMode(3)
}
