/*
 * One-shot pre-draw hook that recomputes the clock face's s from its height once the view is
 * shown, then copies the value into the hand view.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class c_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView b;

    public c_2(ClockFaceView clockFaceView) {
        this.b = clockFaceView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ClockFaceView clockFaceView = this.b;
        // While the view is hidden, the listener stays registered and returning true lets drawing
        // proceed, so it retries on a later frame.
        if (!clockFaceView.isShown()) {
            return true;
        }
        // The listener is removed before computing, so the work runs at most once after the view
        // first shows.
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // For example, height 400, u.l 20 and C 10 give 200 - 20 - 10 = 170.
        int height = (clockFaceView.getHeight() / 2) - clockFaceView.u.l - clockFaceView.C;
        // Only a changed value triggers j(), the copy to the hand view and a redraw.
        if (height != clockFaceView.s) {
            clockFaceView.s = height;
            clockFaceView.j();
            ClockHandView clockHandView = clockFaceView.u;
            int i = clockFaceView.s;
            clockHandView.u = i;
            clockHandView.invalidate();
            return true;
        }
        return true;
    }
}
