/*
 * Binds activity_subscriptions: a CoordinatorLayout root plus its toolbar. inflate produces the
 * tree, attaches it when told to, and relies on bind for the lookup. bind refuses to build a
 * binding whose toolbar is absent, so both final fields are always set.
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
 * View binding of {@code activity_subscriptions}.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
    /**
     * Private; getRoot() is its only reader.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activitySubscriptionsToolbar;

    private ActivitySubscriptionsBinding(CoordinatorLayout rootView, MaterialToolbar activitySubscriptionsToolbar) {
        this.rootView = rootView;
        this.activitySubscriptionsToolbar = activitySubscriptionsToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivitySubscriptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent is used only to size the root's layout params. The
        // explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
        // A null parent with attachToParent true fails on the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivitySubscriptionsBinding bind(View rootView) {
        MaterialToolbar activitySubscriptionsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activitySubscriptionsToolbar, rootView);
        if (activitySubscriptionsToolbar == null) {
            // The error names the toolbar's own id, resolved through rootView's resources.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activitySubscriptionsToolbar));
        }
        // The cast demands a CoordinatorLayout root and throws ClassCastException for any other
        // view.
        return new ActivitySubscriptionsBinding((CoordinatorLayout) rootView, activitySubscriptionsToolbar);
    }
}
