/*
 * Holds the views of a layout whose root is a coordinator containing a toolbar. Both views are
 * handed in already found, and getRoot returns the coordinator field as the ViewBinding root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class AppBarBinding implements ViewBinding {
    public final CoordinatorLayout changelogCoordinator;
    public final Toolbar changelogToolbar;

    public AppBarBinding(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
        this.changelogCoordinator = coordinatorLayout;
        this.changelogToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return changelogCoordinator;
    }
}
