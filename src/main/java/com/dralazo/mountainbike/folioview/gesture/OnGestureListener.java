package com.dralazo.mountainbike.folioview.gesture;

import android.view.GestureDetector;

/**
 * The viewer's gestures: Android's, and how much of a scroll a view lets through.
 */
public interface OnGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    Vector2D allowScroll(Vector2D delta);

    class Vector2D {
        public final int x;
        public final int y;

        public Vector2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Takes no gesture and lets every scroll through.
     */
    class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener implements OnGestureListener {
        @Override
        public Vector2D allowScroll(Vector2D delta) {
            return delta;
        }
    }
}
