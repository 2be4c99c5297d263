package com.htc.lib1.masthead.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: a pressed view shrinks to the given scale and grows back when the press ends.
 */
class TouchFeedbackHelper {
    private final float mPressedScale;

    TouchFeedbackHelper(float pressedScale) {
        mPressedScale = pressedScale;
    }

    void onTouchEvent(View view, MotionEvent event) {
        // Only down, up and cancel change the scale; moves leave it, so a finger dragged off the
        // view keeps it shrunk until up or cancel.
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            view.setScaleX(mPressedScale);
            view.setScaleY(mPressedScale);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            view.setScaleX(1f);
            view.setScaleY(1f);
            break;
        }
    }
}
