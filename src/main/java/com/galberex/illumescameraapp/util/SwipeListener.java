/*
 * Feeds every touch to a GestureDetector built on the first touch from the touched view's context,
 * mapping a tap to onClick and a mostly horizontal leftward fling to onSwipeLeft.
 */
package com.galberex.illumescameraapp.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap calls onClick and a leftward fling calls onSwipeLeft.
 */
public abstract class SwipeListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSwipeLeft();

    public abstract void onClick();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event keeps the rest of the gesture coming; without it no
                    // tap or fling would be reported.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onClick();
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    float dx = e2.getX() - e1.getX();
                    // Velocity is ignored and only direction counts: a drag from (300, 200) to
                    // (20, 210) has dx -280 and dy 10, so it is a left swipe.
                    if (dx < 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                        onSwipeLeft();
                        return true;
                    }
                    return false;
                }
            });
        }
        return gestureDetector.onTouchEvent(event);
    }
}
