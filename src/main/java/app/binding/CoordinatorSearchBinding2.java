/*
 * Holds the same four views as CoordinatorSearchBinding: a coordinator root, a frame layout, a
 * platform search view and a toolbar. The constructor order is identical.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorSearchBinding2 implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;
    public final SearchView searchView;
    public final Toolbar toolbar;

    /**
     * The root comes first, and the other three arguments are stored unchanged in fields of the
     * same order; getRoot returns that first argument.
     */
    public CoordinatorSearchBinding2(CoordinatorLayout rootView, FrameLayout frameLayout,
                                    SearchView searchView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.frameLayout = frameLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
