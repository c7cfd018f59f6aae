// Stand-in for com.billy.android.swipe (SmartSwipe): the drawer settings of a wrapped view.
package com.billy.android.swipe;

import android.view.View;

public class SwipeConsumer {
    SmartSwipeWrapper wrapper;
    SwipeConsumerExclusiveGroup group;

    public SmartSwipeWrapper getWrapper() {
        return wrapper;
    }

    public SwipeConsumer setRightDrawerView(View drawer) {
        wrapper.setDrawer(drawer);
        return this;
    }

    public SwipeConsumer addToExclusiveGroup(SwipeConsumerExclusiveGroup group) {
        this.group = group;
        group.add(this);
        return this;
    }

    /** A release always settles fully open or closed, whatever the mode. */
    public SwipeConsumer setReleaseMode(int mode) {
        return this;
    }

    public void smoothClose() {
        if (wrapper != null) wrapper.settle(false);
    }
}
