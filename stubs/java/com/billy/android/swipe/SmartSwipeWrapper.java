// Stand-in for com.billy.android.swipe (SmartSwipe): a FrameLayout holding the content over the
// right drawer; dragging the content left uncovers the drawer, a release settles open or closed.
package com.billy.android.swipe;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SmartSwipeWrapper extends FrameLayout {
    private final View content;
    private View drawer;
    private SwipeConsumer consumer;
    private float downX, downY, startX;
    private boolean dragging;

    SmartSwipeWrapper(View content) {
        super(content.getContext());
        this.content = content;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null) setLayoutParams(lp);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.wrapper = this;
        // Each call replaces the previous consumer, so only the last one added is kept, whereas
        // the library's wrapper holds several consumers at once.
        this.consumer = consumer;
        return consumer;
    }

    void setDrawer(View view) {
        if (drawer != null) removeView(drawer);
        drawer = view;
        view.setVisibility(INVISIBLE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, 0, new LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    void settle(boolean open) {
        if (drawer == null) return;
        content.animate().translationX(open ? -drawer.getWidth() : 0).setDuration(200)
                .withEndAction(() -> drawer.setVisibility(open ? VISIBLE : INVISIBLE));
        if (open && consumer.group != null) consumer.group.opened(consumer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return drawer != null;
    }

    private boolean track(MotionEvent ev) {
        // Only a drawer on the right is tracked here, and the library's sliding consumer also
        // handles drawers on the other edges.
        if (drawer == null) return false;
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startX = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    drawer.setVisibility(VISIBLE);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) content.setTranslationX(Math.max(-drawer.getWidth(), Math.min(0, startX + dx)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle(content.getTranslationX() < -drawer.getWidth() / 2f);
                dragging = false;
                break;
        }
        return dragging;
    }
}
