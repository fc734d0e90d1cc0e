/*
 * Holds two views given by the caller, a coordinator and its toolbar. getRoot returns the
 * coordinator, and no views are searched for or checked here.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorToolbarBinding5 implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding5(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
