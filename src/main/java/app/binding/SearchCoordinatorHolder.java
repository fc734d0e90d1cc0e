package app.binding;

import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator holder with a toolbar and search view; the getter returns the same coordinator as
 * the field.
 */
public final class SearchCoordinatorHolder implements r4.a_2 {

    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final SearchView search;

    public SearchCoordinatorHolder(CoordinatorLayout coordinatorLayout, Toolbar toolbar, SearchView searchView) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
        this.search = searchView;
    }

    public final CoordinatorLayout getCoordinatorLayout() {
        return this.coordinator;
    }
}
