/*
 * A single shared, stateless touch listener that keeps the touched view's parent chain from taking
 * over its gesture.
 */
package app.ui.common;

import android.view.MotionEvent;
import android.view.View;

import u.s.c.i;

public final class ParentInterceptTouchListener implements View.OnTouchListener {
    public static final ParentInterceptTouchListener instance = new ParentInterceptTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Keeps the parent from intercepting touches, except for scroll events
        v.getParent().requestDisallowInterceptTouchEvent(true);
        i.d(event, "event");
        // Masking drops the pointer index bits; only a scroll action lets the parents intercept
        // again and is reported as consumed.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return false;
    }
}
