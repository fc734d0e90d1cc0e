/*
 * Listens for the end of a toolbar animation and then clears itself from the toolbar's property
 * animator, so later animations on that toolbar do not call it again.
 */
package com.pspdfkit.ui.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToolbarAnimationListener extends AnimatorListenerAdapter {

    public final ToolbarCoordinatorLayout coordinatorLayout;
    public final ContextualToolbar toolbar;

    public ToolbarAnimationListener(ToolbarCoordinatorLayout coordinatorLayout, ContextualToolbar toolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        toolbar.animate().setListener(null);
        int t = ToolbarCoordinatorLayout.t;
    }
}
