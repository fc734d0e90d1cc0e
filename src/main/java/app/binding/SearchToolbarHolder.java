/*
 * Binds the project documents screen. inflate inflates activity_project_documents, unattached, and
 * passes the root to bind. bind casts that root to CoordinatorLayout and looks up the search
 * container, the search view and the toolbar by their ids.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import com.brivotor.android.getbusy.R;

import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SearchToolbarHolder implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final FrameLayout activityProjectDocumentsSearchContainer;
    public final SearchView activityProjectDocumentsSearchView;
    public final Toolbar activityProjectDocumentsToolbar;

    public SearchToolbarHolder(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, SearchView searchView, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.activityProjectDocumentsSearchContainer = frameLayout;
        this.activityProjectDocumentsSearchView = searchView;
        this.activityProjectDocumentsToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    /**
     * Calling this is the same as inflating the layout and then calling bind on the result.
     */
    public static SearchToolbarHolder inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_project_documents, null, false));
    }

    /**
     * Works on any already-inflated root. Each findViewById result is stored without a check, so
     * an absent id gives a null field; only a root of the wrong type throws.
     */
    public static SearchToolbarHolder bind(View rootView) {
        return new SearchToolbarHolder((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_project_documents_search_container),
                rootView.findViewById(R.id.activity_project_documents_search_view), rootView.findViewById(R.id.activity_project_documents_toolbar));
    }
}
