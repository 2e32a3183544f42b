/*
 * Stand-in for ShowHideOnScroll (no registry serves it): a touch listener for a scrolling view
 * that hides the given view while the content scrolls down (the finger moves up) and shows it
 * again when the content scrolls up. It never consumes the touch, so scrolling goes on as usual.
 */
package com.shamanland.fab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ShowHideOnScroll implements View.OnTouchListener {

    private final View mView;
    private float mLastY;

    public ShowHideOnScroll(View view) {
        mView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    mView.setVisibility(dy < 0 ? View.INVISIBLE : View.VISIBLE);
                    mLastY = event.getY();
                }
                break;
        }
        return false;
    }
}
