/*
 * Binds activity_connection_prompts: a toolbar, a FrameLayout around the search field, and a
 * framework SearchView. The inflate overloads inflate the layout and add it to a parent only when
 * asked. Both then route through bind, which checks every view before the private constructor
 * stores them. Each instance is built only through bind and holds the same three views for its
 * whole life.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_connection_prompts}.
 */
public final class ActivityConnectionPromptsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityConnectionPromptsToolbar;
    public final FrameLayout activityConnectionPromptsSearchContainer;
    public final SearchView activityConnectionPromptsSearchView;

    private ActivityConnectionPromptsBinding(CoordinatorLayout rootView, MaterialToolbar activityConnectionPromptsToolbar, FrameLayout activityConnectionPromptsSearchContainer, SearchView activityConnectionPromptsSearchView) {
        this.rootView = rootView;
        this.activityConnectionPromptsToolbar = activityConnectionPromptsToolbar;
        this.activityConnectionPromptsSearchContainer = activityConnectionPromptsSearchContainer;
        this.activityConnectionPromptsSearchView = activityConnectionPromptsSearchView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionPromptsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and takes no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionPromptsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater, so the returned view is its own root.
        // addView then places it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_connection_prompts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionPromptsBinding bind(View rootView) {
        // A missing id throws NullPointerException naming that id; a present id on the wrong
        // widget class throws ClassCastException at the cast.
        MaterialToolbar activityConnectionPromptsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionPromptsToolbar, rootView);
        if (activityConnectionPromptsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionPromptsToolbar));
        }
        FrameLayout activityConnectionPromptsSearchContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.activityConnectionPromptsSearchContainer, rootView);
        if (activityConnectionPromptsSearchContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionPromptsSearchContainer));
        }
        // Lookups run toolbar, container, then search view, so the first missing one in that order
        // is reported.
        SearchView activityConnectionPromptsSearchView = (SearchView) ViewFinder.findChildViewById(R.id.activityConnectionPromptsSearchView, rootView);
        if (activityConnectionPromptsSearchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionPromptsSearchView));
        }
        // The root must be a CoordinatorLayout, or this cast throws.
        return new ActivityConnectionPromptsBinding((CoordinatorLayout) rootView, activityConnectionPromptsToolbar, activityConnectionPromptsSearchContainer, activityConnectionPromptsSearchView);
    }
}
