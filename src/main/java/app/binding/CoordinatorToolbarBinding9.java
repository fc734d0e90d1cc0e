package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import r4.a_2;

/**
 * Holds the coordinator layout root and its toolbar.
 */
public final class CoordinatorToolbarBinding9 implements a_2 {
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding9(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }
}
