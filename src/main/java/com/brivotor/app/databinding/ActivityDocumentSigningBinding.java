/*
 * Binds activity_document_signing to its toolbar. The Activity overload takes the activity's
 * inflater and joins the other overloads, which inflate the layout, optionally add it to a parent
 * and call bind. bind checks the toolbar before the private constructor stores it.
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
 * View binding of {@code activity_document_signing}.
 */
public final class ActivityDocumentSigningBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityDocumentSigningToolbar;

    private ActivityDocumentSigningBinding(CoordinatorLayout rootView, MaterialToolbar activityDocumentSigningToolbar) {
        this.rootView = rootView;
        this.activityDocumentSigningToolbar = activityDocumentSigningToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Inflated with the activity's layout inflater. */
    public static ActivityDocumentSigningBinding inflate(android.app.Activity activity) {
        // Goes through the null-parent overload, so the root is not attached to the activity here
        // and ends up wherever the caller places getRoot().
        return inflate(activity.getLayoutInflater());
    }

    public static ActivityDocumentSigningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDocumentSigningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root bind expects.
        // addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_document_signing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityDocumentSigningBinding bind(View rootView) {
        // A missing id throws NullPointerException naming that id; a present id on the wrong class
        // throws ClassCastException at the cast.
        MaterialToolbar activityDocumentSigningToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityDocumentSigningToolbar, rootView);
        if (activityDocumentSigningToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityDocumentSigningToolbar));
        }
        // The layout root must be a CoordinatorLayout.
        return new ActivityDocumentSigningBinding((CoordinatorLayout) rootView, activityDocumentSigningToolbar);
    }
}
