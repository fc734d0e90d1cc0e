package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the coordinator, its tab strip and the toolbar, in constructor order.
 */
public final class TabToolbarBinding implements r4.a_2 {
    public final CoordinatorLayout coordinator;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    public TabToolbarBinding(CoordinatorLayout coordinatorLayout, TabLayout tabLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
    }
}
