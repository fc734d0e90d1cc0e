/*
 * Binds activity_edit_organization_details to its toolbar. Both inflate overloads inflate the
 * layout, optionally add it to a parent and pass its root to bind. bind checks the toolbar is
 * present before the private constructor stores it, so a binding always holds a toolbar.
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
 * View binding of {@code activity_edit_organization_details}.
 */
public final class ActivityEditOrganizationDetailsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityEditOrganizationDetailsToolbar;

    private ActivityEditOrganizationDetailsBinding(CoordinatorLayout rootView, MaterialToolbar activityEditOrganizationDetailsToolbar) {
        this.rootView = rootView;
        this.activityEditOrganizationDetailsToolbar = activityEditOrganizationDetailsToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityEditOrganizationDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditOrganizationDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than the parent.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_edit_organization_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityEditOrganizationDetailsBinding bind(View rootView) {
        // The id must be on a MaterialToolbar; any other class throws ClassCastException at the
        // cast, before the null check.
        MaterialToolbar activityEditOrganizationDetailsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityEditOrganizationDetailsToolbar, rootView);
        if (activityEditOrganizationDetailsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityEditOrganizationDetailsToolbar));
        }
        // The root has to be a CoordinatorLayout for this cast.
        return new ActivityEditOrganizationDetailsBinding((CoordinatorLayout) rootView, activityEditOrganizationDetailsToolbar);
    }
}
