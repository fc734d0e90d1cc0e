/*
 * Wraps the CoordinatorLayout root of activity_read_sign and its toolbar. inflate creates the tree
 * and delegates to bind. bind fetches the toolbar through ViewFinder.findChildViewById and casts
 * the root, so an instance always carries both views non-null.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_read_sign}.
 */
public final class ActivityReadSignBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot() as a CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityReadSignToolbar;

    private ActivityReadSignBinding(CoordinatorLayout rootView, MaterialToolbar activityReadSignToolbar) {
        this.rootView = rootView;
        this.activityReadSignToolbar = activityReadSignToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityReadSignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReadSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. Because attachToRoot is false, the root
        // is added by hand below when requested.
        View root = inflater.inflate(R.layout.activity_read_sign, parent, false);
        // When attachToParent is true, the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityReadSignBinding bind(View rootView) {
        MaterialToolbar activityReadSignToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityReadSignToolbar, rootView);
        if (activityReadSignToolbar == null) {
            // The message resolves the toolbar's own id, so the failure points at the view that
            // was not found.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityReadSignToolbar));
        }
        // If rootView is not a CoordinatorLayout, this cast throws ClassCastException.
        return new ActivityReadSignBinding((CoordinatorLayout) rootView, activityReadSignToolbar);
    }
}
