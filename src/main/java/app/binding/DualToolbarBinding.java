/*
 * Holds a coordinator root with two toolbars. The constructor's second argument becomes toolbar
 * and its third becomes secondaryToolbar, so swapping the arguments swaps the fields.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DualToolbarBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final Toolbar secondaryToolbar;
    public final Toolbar toolbar;

    public DualToolbarBinding(CoordinatorLayout coordinatorLayout, Toolbar primaryToolbar, Toolbar otherToolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = primaryToolbar;
        this.secondaryToolbar = otherToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
