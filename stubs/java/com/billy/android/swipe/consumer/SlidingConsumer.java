// Stand-in for com.billy.android.swipe (SmartSwipe): the consumer that slides the content aside.
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class SlidingConsumer extends SwipeConsumer {
}
