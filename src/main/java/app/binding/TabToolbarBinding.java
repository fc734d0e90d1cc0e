/*
 * Holds a coordinator root with a tab layout and a toolbar, all supplied by the caller. The
 * constructor takes the tabs before the toolbar, and getRoot returns the coordinator.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabToolbarBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    public TabToolbarBinding(CoordinatorLayout coordinatorLayout, TabLayout tabLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
