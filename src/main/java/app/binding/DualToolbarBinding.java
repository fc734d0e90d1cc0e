package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DualToolbarBinding implements r4.a_2 {
    public final CoordinatorLayout coordinator;
    public final Toolbar secondaryToolbar;
    public final Toolbar toolbar;

    /**
     * The second toolbar argument becomes secondaryToolbar, not toolbar.
     */
    public DualToolbarBinding(CoordinatorLayout coordinatorLayout, Toolbar primaryToolbar, Toolbar otherToolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = primaryToolbar;
        this.secondaryToolbar = otherToolbar;
    }
}
