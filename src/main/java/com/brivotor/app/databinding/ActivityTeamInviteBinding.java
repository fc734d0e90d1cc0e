/*
 * Binds activity_team_invite: a CoordinatorLayout root, a toolbar, first- and last-name fields, an
 * email field with its surrounding TextInputLayout, and a progress bar. inflate creates the tree
 * and hands it to bind. bind looks up the six views one after another and throws on the first that
 * is missing. Only when all six are present does it call the constructor, so no field of a
 * returned binding is null.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code activity_team_invite}.
 */
public final class ActivityTeamInviteBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * Unlike the other bindings, this toolbar is looked up by the plain id toolbar, not by an id
     * prefixed with the layout name.
     */
    public final MaterialToolbar toolbar;
    public final TextInputEditText activityTeamInviteFirstName;
    public final TextInputEditText activityTeamInviteLastName;
    /**
     * Holds the TextInputLayout wrapping the email edit text. It is kept separately from
     * activityTeamInviteEmail, so the two are two distinct views.
     */
    public final TextInputLayout activityTeamInviteEmailLayout;
    public final TextInputEditText activityTeamInviteEmail;
    /**
     * Bound as a plain ProgressBar, so only ProgressBar and View methods are available through
     * this field.
     */
    public final ProgressBar activityTeamInviteLoading;

    /**
     * The argument order must match the order in which bind passes its lookups. Swapping two
     * TextInputEditText arguments would compile but store the wrong fields.
     */
    private ActivityTeamInviteBinding(CoordinatorLayout rootView, MaterialToolbar toolbar, TextInputEditText activityTeamInviteFirstName, TextInputEditText activityTeamInviteLastName, TextInputLayout activityTeamInviteEmailLayout, TextInputEditText activityTeamInviteEmail, ProgressBar activityTeamInviteLoading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.activityTeamInviteFirstName = activityTeamInviteFirstName;
        this.activityTeamInviteLastName = activityTeamInviteLastName;
        this.activityTeamInviteEmailLayout = activityTeamInviteEmailLayout;
        this.activityTeamInviteEmail = activityTeamInviteEmail;
        this.activityTeamInviteLoading = activityTeamInviteLoading;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. Attaching happens below, and only when requested.
        View root = inflater.inflate(R.layout.activity_team_invite, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityTeamInviteBinding bind(View rootView) {
        // Lookups run in a fixed order: toolbar, first name, last name, email layout, email,
        // loading. With two views missing, the exception names the earlier one in that order.
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        // Each cast happens before its null check, so a view of the wrong type under one of these
        // ids throws ClassCastException rather than the NullPointerException below.
        TextInputEditText activityTeamInviteFirstName = (TextInputEditText) ViewFinder.findChildViewById(R.id.activityTeamInviteFirstName, rootView);
        if (activityTeamInviteFirstName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamInviteFirstName));
        }
        TextInputEditText activityTeamInviteLastName = (TextInputEditText) ViewFinder.findChildViewById(R.id.activityTeamInviteLastName, rootView);
        if (activityTeamInviteLastName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamInviteLastName));
        }
        // The email layout is checked before the email field it contains. If both are missing, the
        // layout's id is the one reported.
        TextInputLayout activityTeamInviteEmailLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.activityTeamInviteEmailLayout, rootView);
        if (activityTeamInviteEmailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamInviteEmailLayout));
        }
        TextInputEditText activityTeamInviteEmail = (TextInputEditText) ViewFinder.findChildViewById(R.id.activityTeamInviteEmail, rootView);
        if (activityTeamInviteEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamInviteEmail));
        }
        ProgressBar activityTeamInviteLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.activityTeamInviteLoading, rootView);
        if (activityTeamInviteLoading == null) {
            // This is the last check. Reaching the next line means all six views were found.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityTeamInviteLoading));
        }
        // rootView must be a CoordinatorLayout, or this cast throws ClassCastException after all
        // six lookups have already succeeded.
        return new ActivityTeamInviteBinding((CoordinatorLayout) rootView, toolbar, activityTeamInviteFirstName, activityTeamInviteLastName, activityTeamInviteEmailLayout, activityTeamInviteEmail, activityTeamInviteLoading);
    }
}
