/*
 * Accessibility delegate for each label around the clock face. It orders each label after the
 * previous one for traversal, marks it clickable, and reports its index and selection. A click
 * action becomes a synthetic touch on the face's hand view.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivotor.android.getbusy.R;

import j3.r;

public final class d_2 extends i3.a_2 {
    public final ClockFaceView d;

    public d_2(ClockFaceView clockFaceView) {
        this.d = clockFaceView;
    }

    @Override // i3.a_2
    public final void onInitializeAccessibilityNodeInfo(View view, r info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Each label must carry an Integer tag under material_value_index; without one, unboxing
        // the null throws NullPointerException.
        int intValue = ((Integer) view.getTag(R.id.material_value_index)).intValue();
        // Index 0 has no predecessor, and every later label is traversed after the view at index -
        // 1 in the face's list y.
        if (intValue > 0) {
            info.a.setTraversalAfter(this.d.y.get(intValue - 1));
        }
        info.l(r.c_2.a(0, 1, intValue, 1, view.isSelected()));
        info.a.setClickable(true);
        info.b(r.a_2.e);
    }

    @Override // i3.a_2
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // 16 is the click action id; simulate a tap at the label's centre
        if (i == 16) {
            long uptimeMillis = SystemClock.uptimeMillis();
            ClockFaceView clockFaceView = this.d;
            // getHitRect writes the label's bounds, in its parent's coordinates, into the face's
            // reusable rect v, so no rect is allocated per click.
            view.getHitRect(clockFaceView.v);
            float centerX = clockFaceView.v.centerX();
            float centerY = clockFaceView.v.centerY();
            // Actions 0 and 1 are MotionEvent's ACTION_DOWN and ACTION_UP, sent in that order with
            // one timestamp so the hand view sees a complete tap.
            clockFaceView.u.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, centerX, centerY, 0));
            clockFaceView.u.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, centerX, centerY, 0));
            return true;
        }
        // Any other action falls back to the superclass.
        return super.performAccessibilityAction(view, i, bundle);
    }
}
