// Stand-in for com.billy.android.swipe (SmartSwipe): wraps a view so a consumer can slide it.
package com.billy.android.swipe;

import android.view.View;

public class SmartSwipe {
    public static SmartSwipeWrapper wrap(View view) {
        return new SmartSwipeWrapper(view);
    }
}
