// Stand-in for com.billy.android.swipe (SmartSwipe): of the consumers in a group only one is open.
package com.billy.android.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumerExclusiveGroup {
    private final List<SwipeConsumer> consumers = new ArrayList<>();

    void add(SwipeConsumer consumer) {
        if (!consumers.contains(consumer)) consumers.add(consumer);
    }

    void opened(SwipeConsumer consumer) {
        for (SwipeConsumer other : consumers) if (other != consumer) other.smoothClose();
    }
}
