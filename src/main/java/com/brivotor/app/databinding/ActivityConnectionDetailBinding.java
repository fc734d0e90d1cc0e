/*
 * Wraps the inflated activity_connection_detail layout and its toolbar. Both inflate overloads
 * inflate the layout, optionally add it to a parent and hand it to bind. bind resolves the toolbar
 * and is the only path that runs the private constructor. Callers read the toolbar through its
 * public field and the root through getRoot.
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
 * View binding of {@code activity_connection_detail}.
 */
public final class ActivityConnectionDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityConnectionDetailToolbar;

    private ActivityConnectionDetailBinding(CoordinatorLayout rootView, MaterialToolbar activityConnectionDetailToolbar) {
        this.rootView = rootView;
        this.activityConnectionDetailToolbar = activityConnectionDetailToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConnectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs; attaching is then done by hand with addView. Passing
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_connection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityConnectionDetailBinding bind(View rootView) {
        MaterialToolbar activityConnectionDetailToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityConnectionDetailToolbar, rootView);
        if (activityConnectionDetailToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityConnectionDetailToolbar));
        }
        // The cast assumes the layout's root is a CoordinatorLayout and throws ClassCastException
        // if it is not.
        return new ActivityConnectionDetailBinding((CoordinatorLayout) rootView, activityConnectionDetailToolbar);
    }
}
