/*
 * Holds a coordinator root with a toolbar and a search view, all passed in. getCoordinatorLayout
 * and getRoot both return the same coordinator field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SearchCoordinatorHolder implements ViewBinding {

    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final SearchView search;

    public SearchCoordinatorHolder(CoordinatorLayout coordinatorLayout, Toolbar toolbar, SearchView searchView) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
        this.search = searchView;
    }

    /**
     * Returns the same value as getRoot, under another name and with the concrete return type.
     */
    public final CoordinatorLayout getCoordinatorLayout() {
        return this.coordinator;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
