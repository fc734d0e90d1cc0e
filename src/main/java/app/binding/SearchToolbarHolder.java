package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Same shape as SearchToolbarBinding: coordinator, frame, search view and toolbar.
 */
public final class SearchToolbarHolder implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final SearchView search;
    public final Toolbar toolbar;

    public SearchToolbarHolder(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, SearchView searchView, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.frame = frameLayout;
        this.search = searchView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }
}
