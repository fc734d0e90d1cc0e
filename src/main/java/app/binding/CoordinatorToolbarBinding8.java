package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorToolbarBinding8 implements r4.a_2 {
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    /**
     * View holder for a coordinator layout with one toolbar.
     */
    public CoordinatorToolbarBinding8(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
    }
}
