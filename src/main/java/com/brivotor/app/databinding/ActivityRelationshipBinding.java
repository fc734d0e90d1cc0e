/*
 * Pairs the CoordinatorLayout root of activity_relationship with its toolbar. The path always runs
 * inflate → bind → constructor. bind is also usable alone on a tree that already exists. Once bind
 * returns, neither view can be null.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code activity_relationship}.
 */
public final class ActivityRelationshipBinding implements ViewBinding {
    /**
     * Private, returned by getRoot(). It is the same object that inflate produced or bind
     * received.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityRelationshipToolbar;

    private ActivityRelationshipBinding(CoordinatorLayout rootView, MaterialToolbar activityRelationshipToolbar) {
        this.rootView = rootView;
        this.activityRelationshipToolbar = activityRelationshipToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityRelationshipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRelationshipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. attachToRoot is false, so attaching stays under
        // this method's control.
        View root = inflater.inflate(R.layout.activity_relationship, parent, false);
        // Calling with attachToParent true and a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityRelationshipBinding bind(View rootView) {
        // The cast to MaterialToolbar is applied before the null check, so a view of another type
        // under this id throws ClassCastException first.
        MaterialToolbar activityRelationshipToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityRelationshipToolbar, rootView);
        if (activityRelationshipToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityRelationshipToolbar));
        }
        // The root cast requires rootView to be a CoordinatorLayout; otherwise it throws
        // ClassCastException.
        return new ActivityRelationshipBinding((CoordinatorLayout) rootView, activityRelationshipToolbar);
    }
}
