/*
 * Binds activity_connection_search to its toolbar and framework SearchView. inflate inflates the
 * layout, adds it to a parent only on request, and passes it to bind. bind checks both views and
 * then runs the private constructor. Callers get the views through the public fields and the root
 * through getRoot.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_connection_search}.
 */
public final class ActivityConnectionSearchBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityConnectionSearchToolbar;
    public final SearchView activityConnectionSearchView;

    private ActivityConnectionSearchBinding(CoordinatorLayout rootView, MaterialToolbar activityConnectionSearchToolbar, SearchView activityConnectionSearchView) {
        this.rootView = rootView;
        this.activityConnectionSearchToolbar = activityConnectionSearchToolbar;
        this.activityConnectionSearchView = activityConnectionSearchView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionSearchBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the layout's root, not the parent.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_connection_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionSearchBinding bind(View rootView) {
        // The toolbar is checked before the search view, so when both are absent only the
        // toolbar's id is named.
        MaterialToolbar activityConnectionSearchToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionSearchToolbar, rootView);
        if (activityConnectionSearchToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionSearchToolbar));
        }
        SearchView activityConnectionSearchView = (SearchView) ViewFinder.findChildViewById(R.id.activityConnectionSearchView, rootView);
        if (activityConnectionSearchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionSearchView));
        }
        // The cast requires the layout root to be a CoordinatorLayout.
        return new ActivityConnectionSearchBinding((CoordinatorLayout) rootView, activityConnectionSearchToolbar, activityConnectionSearchView);
    }
}
