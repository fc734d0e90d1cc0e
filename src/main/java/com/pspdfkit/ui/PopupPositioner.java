/*
 * Repositions a popup window each time the observed content view is laid out, centring it on an
 * anchor point and clamping it inside the container with a margin on every side. When the view's
 * size changes, the window is dismissed and shown again at the new spot. A shared one-element flag
 * array records that this has happened, so later re-shows skip the animation.
 */
package com.pspdfkit.ui;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.brivotor.android.getbusy.R;

public final class PopupPositioner implements View.OnLayoutChangeListener {
    public final k1_2 popupHolder;
    public final PointF anchor;
    public final int margin;
    public final int containerWidth;
    public final int containerHeight;
    /**
     * Single-element array shared with the creator; element 0 turns true after the first re-show.
     */
    public final boolean[] shownFlags;

    public PopupPositioner(k1_2 popupHolder, PointF anchor, int margin, int containerWidth, int containerHeight,
                           boolean[] shownFlags) {
        this.popupHolder = popupHolder;
        this.anchor = anchor;
        this.margin = margin;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.shownFlags = shownFlags;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, with anchor x 50, width 200, margin 10 and container width 1000, x is -50
        // and is clamped up to 10.
        final int contentViewWidth = right - left,
                contentViewHeight = bottom - top;
        // Center the popup on the anchor, kept inside the container margins.
        final int x = (int) anchor.x - contentViewWidth / 2,
                constrainedX = Math.max(margin, Math.min(x, containerWidth - margin - contentViewWidth)),
                constrainedY = Math.max(margin, Math.min((int) anchor.y - contentViewHeight / 2, containerHeight - margin - contentViewHeight));
        final PopupWindow popupWindow = popupHolder.c;
        popupWindow.update(constrainedX, constrainedY, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);

        // A size change needs the popup to be shown again.
        if (oldRight - oldLeft != contentViewWidth || oldBottom - oldTop != contentViewHeight) {
            if (shownFlags[0]) {
                // Only the first re-show animates; later ones clear the animation style.
                popupWindow.setAnimationStyle(0);
            }
            popupWindow.dismiss();
            popupWindow.showAtLocation(popupHolder.a.getView(), Gravity.NO_GRAVITY, constrainedX, constrainedY);
            shownFlags[0] = true;
        }
    }
}
