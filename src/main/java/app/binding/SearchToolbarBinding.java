package app.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Holds a coordinator with toolbar and a search view inside a frame; the arguments follow field
 * order.
 */
public final class SearchToolbarBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final SearchView search;
    public final Toolbar toolbar;

    public SearchToolbarBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, SearchView searchView, Toolbar toolbar) {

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
