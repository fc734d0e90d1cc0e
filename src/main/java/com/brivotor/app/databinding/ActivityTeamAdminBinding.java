/*
 * Binds activity_team_admin: a CoordinatorLayout root and one toolbar. Both inflate overloads go
 * through bind. bind performs the single lookup and the root cast, so a returned binding has no
 * null views.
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
 * View binding of {@code activity_team_admin}.
 */
public final class ActivityTeamAdminBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot() alone.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityTeamAdminToolbar;

    private ActivityTeamAdminBinding(CoordinatorLayout rootView, MaterialToolbar activityTeamAdminToolbar) {
        this.rootView = rootView;
        this.activityTeamAdminToolbar = activityTeamAdminToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityTeamAdminBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTeamAdminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is consulted for layout params only. Because attachToRoot is false, the
        // conditional below controls attaching.
        View root = inflater.inflate(R.layout.activity_team_admin, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityTeamAdminBinding bind(View rootView) {
        MaterialToolbar activityTeamAdminToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityTeamAdminToolbar, rootView);
        if (activityTeamAdminToolbar == null) {
            // The message names the toolbar's id, not the root's.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamAdminToolbar));
        }
        // The root must be a CoordinatorLayout or this cast throws ClassCastException.
        return new ActivityTeamAdminBinding((CoordinatorLayout) rootView, activityTeamAdminToolbar);
    }
}
