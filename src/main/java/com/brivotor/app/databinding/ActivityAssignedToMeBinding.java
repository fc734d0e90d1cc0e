/*
 * Holds the root CoordinatorLayout of activity_assigned_to_me and its two toolbars. inflate
 * inflates the layout with no parent and passes it to the private constructor, which looks up both
 * toolbars once.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Views of activity_assigned_to_me: the toolbar and the toolbar shown while reordering.
 */
public final class ActivityAssignedToMeBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final Toolbar activityAssignedToMeToolbar;
    public final Toolbar activityAssignedToMeReorderingToolbar;

    private ActivityAssignedToMeBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // findViewById is not checked here, so a toolbar field holds null when the layout lacks
        // that id.
        this.activityAssignedToMeToolbar = rootView.findViewById(R.id.activity_assigned_to_me_toolbar);
        this.activityAssignedToMeReorderingToolbar = rootView.findViewById(R.id.activity_assigned_to_me_reordering_toolbar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityAssignedToMeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root stays unattached and the caller decides where it goes.
        View root = inflater.inflate(R.layout.activity_assigned_to_me, null, false);
        return new ActivityAssignedToMeBinding((CoordinatorLayout) root);
    }
}
