package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View holder for a coordinator layout with one toolbar.
 */
public final class CoordinatorToolbarBinding3 implements r4.a_2 {
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding3(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
    }
}
