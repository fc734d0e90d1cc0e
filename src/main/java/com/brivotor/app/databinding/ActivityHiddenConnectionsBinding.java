/*
 * Binds activity_hidden_connections to its toolbar. The inflate overloads inflate the layout,
 * optionally add it to a parent, then pass it to bind. bind checks the toolbar before the private
 * constructor stores it, and that is the only way an instance is created.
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
 * View binding of {@code activity_hidden_connections}.
 */
public final class ActivityHiddenConnectionsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityHiddenConnectionsToolbar;

    private ActivityHiddenConnectionsBinding(CoordinatorLayout rootView, MaterialToolbar activityHiddenConnectionsToolbar) {
        this.rootView = rootView;
        this.activityHiddenConnectionsToolbar = activityHiddenConnectionsToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityHiddenConnectionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHiddenConnectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root, not the parent, for bind to use. The
        // attachToParent path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hidden_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityHiddenConnectionsBinding bind(View rootView) {
        // The cast runs before the null check, so a view of the wrong class under this id throws
        // ClassCastException.
        MaterialToolbar activityHiddenConnectionsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityHiddenConnectionsToolbar, rootView);
        if (activityHiddenConnectionsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityHiddenConnectionsToolbar));
        }
        // Throws ClassCastException unless the layout root is a CoordinatorLayout.
        return new ActivityHiddenConnectionsBinding((CoordinatorLayout) rootView, activityHiddenConnectionsToolbar);
    }
}
