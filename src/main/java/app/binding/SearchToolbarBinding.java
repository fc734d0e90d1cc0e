/*
 * Binds the project prompts screen. inflate inflates activity_project_prompts without a parent and
 * hands the root to bind. bind casts that root to CoordinatorLayout and finds the search
 * container, the search view and the toolbar by id.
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

public final class SearchToolbarBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final FrameLayout activityProjectPromptsSearchContainer;
    public final SearchView activityProjectPromptsSearchView;
    public final Toolbar activityProjectPromptsToolbar;

    public SearchToolbarBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, SearchView searchView, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.activityProjectPromptsSearchContainer = frameLayout;
        this.activityProjectPromptsSearchView = searchView;
        this.activityProjectPromptsToolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    /**
     * Equivalent to inflating the layout yourself and calling bind on its root.
     */
    public static SearchToolbarBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_project_prompts, null, false));
    }

    /**
     * Also accepts a root inflated elsewhere. The lookups are not null-checked, so a missing id
     * leaves that field null, while a root that is not a coordinator throws ClassCastException.
     */
    public static SearchToolbarBinding bind(View rootView) {
        return new SearchToolbarBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_project_prompts_search_container),
                rootView.findViewById(R.id.activity_project_prompts_search_view), rootView.findViewById(R.id.activity_project_prompts_toolbar));
    }
}
