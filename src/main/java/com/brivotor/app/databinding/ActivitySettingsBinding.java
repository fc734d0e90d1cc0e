/*
 * Binds activity_settings: a CoordinatorLayout root and one MaterialToolbar. inflate creates the
 * tree and optionally attaches it, then calls bind. bind finds the toolbar by id, rejects a
 * missing one and stores both views in final fields.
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
 * View binding of {@code activity_settings}.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Private, and handed out only by getRoot().
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activitySettingsToolbar;

    private ActivitySettingsBinding(CoordinatorLayout rootView, MaterialToolbar activitySettingsToolbar) {
        this.rootView = rootView;
        this.activitySettingsToolbar = activitySettingsToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root proper layout params
        // while leaving the attach decision to the caller's flag.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // attachToParent true presumes a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivitySettingsBinding bind(View rootView) {
        MaterialToolbar activitySettingsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activitySettingsToolbar, rootView);
        if (activitySettingsToolbar == null) {
            // The exception names the toolbar's id, resolved through the root's resources.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activitySettingsToolbar));
        }
        // rootView has to be a CoordinatorLayout, or this cast throws ClassCastException.
        return new ActivitySettingsBinding((CoordinatorLayout) rootView, activitySettingsToolbar);
    }
}
