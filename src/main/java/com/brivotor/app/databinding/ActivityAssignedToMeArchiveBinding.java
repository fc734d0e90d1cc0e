/*
 * Holds the toolbar and tab views of the assigned-to-me archive layout, found once by id when the
 * binding is built. inflate is the only way to build one, because the constructor is private.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_assigned_to_me_archive: the toolbar and the completed/cancelled tabs.
 */
public final class ActivityAssignedToMeArchiveBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final Toolbar activityAssignedToMeArchiveToolbar;
    public final TabLayout activityAssignedToMeArchiveTabs;

    private ActivityAssignedToMeArchiveBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id absent from the layout, so these fields are null if
        // the layout lacks the id.
        this.activityAssignedToMeArchiveToolbar = rootView.findViewById(R.id.activity_assigned_to_me_archive_toolbar);
        this.activityAssignedToMeArchiveTabs = rootView.findViewById(R.id.activity_assigned_to_me_archive_tabs);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityAssignedToMeArchiveBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The layout root must be a CoordinatorLayout, or the cast
        // throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_assigned_to_me_archive, null, false);
        return new ActivityAssignedToMeArchiveBinding((CoordinatorLayout) root);
    }
}
