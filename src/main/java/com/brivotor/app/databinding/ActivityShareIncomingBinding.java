/*
 * Binds activity_share_incoming: its CoordinatorLayout root and its toolbar. Creation always
 * funnels through bind, whether it starts from inflate or from an existing view. A binding is
 * therefore never built with a missing toolbar, and both fields are final.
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
 * View binding of {@code activity_share_incoming}.
 */
public final class ActivityShareIncomingBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot() only.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityShareIncomingToolbar;

    private ActivityShareIncomingBinding(CoordinatorLayout rootView, MaterialToolbar activityShareIncomingToolbar) {
        this.rootView = rootView;
        this.activityShareIncomingToolbar = activityShareIncomingToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityShareIncomingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShareIncomingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent contributes layout params but does not receive the
        // view yet. The branch below decides that.
        View root = inflater.inflate(R.layout.activity_share_incoming, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityShareIncomingBinding bind(View rootView) {
        MaterialToolbar activityShareIncomingToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityShareIncomingToolbar, rootView);
        if (activityShareIncomingToolbar == null) {
            // The thrown message uses the toolbar's resource name, so the failing id shows
            // directly in the trace.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityShareIncomingToolbar));
        }
        // Passing a root of another type than CoordinatorLayout throws ClassCastException here.
        return new ActivityShareIncomingBinding((CoordinatorLayout) rootView, activityShareIncomingToolbar);
    }
}
