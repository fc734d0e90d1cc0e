/*
 * Wraps a caller-provided coordinator and toolbar in final public fields. getRoot exposes the
 * coordinator, and nothing here inflates, finds or validates views.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorToolbarBinding8 implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding8(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
