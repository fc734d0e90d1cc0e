/*
 * Holds a coordinator root and a toolbar, root first in the constructor. It has no lookup of its
 * own.
 */
package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding32 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding32(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same field as getRoot, so both accessors always yield one identical view.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        return this.coordinatorLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
