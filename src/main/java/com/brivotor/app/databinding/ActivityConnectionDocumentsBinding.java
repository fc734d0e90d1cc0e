/*
 * Binds activity_connection_documents: the toolbar, a FrameLayout holding the search field, and
 * the framework SearchView. Both inflate overloads inflate the layout, add it to a parent only on
 * request, and pass its root to bind. bind checks each view in turn before the private constructor
 * stores them as final public fields. A binding therefore never exists with a missing view.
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
 * View binding of {@code activity_connection_documents}.
 */
public final class ActivityConnectionDocumentsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityConnectionDocumentsToolbar;
    public final FrameLayout activityConnectionDocumentsSearchContainer;
    public final SearchView activityConnectionDocumentsSearchView;

    private ActivityConnectionDocumentsBinding(CoordinatorLayout rootView, MaterialToolbar activityConnectionDocumentsToolbar, FrameLayout activityConnectionDocumentsSearchContainer, SearchView activityConnectionDocumentsSearchView) {
        this.rootView = rootView;
        this.activityConnectionDocumentsToolbar = activityConnectionDocumentsToolbar;
        this.activityConnectionDocumentsSearchContainer = activityConnectionDocumentsSearchContainer;
        this.activityConnectionDocumentsSearchView = activityConnectionDocumentsSearchView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionDocumentsBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the root takes no layout params from a container and is
        // added nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root that bind expects. With
        // attachToParent true, a non-null parent is required for addView.
        View root = inflater.inflate(R.layout.activity_connection_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionDocumentsBinding bind(View rootView) {
        // Each lookup is cast to the declared widget type. A view with the right id but another
        // class throws ClassCastException rather than the NullPointerException below.
        MaterialToolbar activityConnectionDocumentsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionDocumentsToolbar, rootView);
        if (activityConnectionDocumentsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionDocumentsToolbar));
        }
        // The checks run in field order, so when several ids are missing only the first one is
        // named.
        FrameLayout activityConnectionDocumentsSearchContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.activityConnectionDocumentsSearchContainer, rootView);
        if (activityConnectionDocumentsSearchContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionDocumentsSearchContainer));
        }
        // The cast is to android.widget.SearchView, so the layout must use that framework class
        // and not another SearchView.
        SearchView activityConnectionDocumentsSearchView = (SearchView) ViewFinder.findChildViewById(R.id.activityConnectionDocumentsSearchView, rootView);
        if (activityConnectionDocumentsSearchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionDocumentsSearchView));
        }
        return new ActivityConnectionDocumentsBinding((CoordinatorLayout) rootView, activityConnectionDocumentsToolbar, activityConnectionDocumentsSearchContainer, activityConnectionDocumentsSearchView);
    }
}
