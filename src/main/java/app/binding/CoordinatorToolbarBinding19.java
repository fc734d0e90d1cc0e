/*
 * Stores a coordinator root and a toolbar exactly as passed, root first. No view lookup happens in
 * this class, and getRoot returns the first argument.
 */
package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding19 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding19(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
