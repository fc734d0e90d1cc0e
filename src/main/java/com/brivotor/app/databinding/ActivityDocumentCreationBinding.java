/*
 * Binds activity_document_creation to its single toolbar. inflate inflates the layout, optionally
 * adds it to a parent, and passes its root to bind. bind checks the toolbar exists before the
 * private constructor stores it, so no instance is built without one.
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
 * View binding of {@code activity_document_creation}.
 */
public final class ActivityDocumentCreationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityDocumentCreationToolbar;

    private ActivityDocumentCreationBinding(CoordinatorLayout rootView, MaterialToolbar activityDocumentCreationToolbar) {
        this.rootView = rootView;
        this.activityDocumentCreationToolbar = activityDocumentCreationToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityDocumentCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDocumentCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind. The optional addView
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_document_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityDocumentCreationBinding bind(View rootView) {
        // An id present on a non-MaterialToolbar view throws ClassCastException here rather than
        // the NullPointerException below.
        MaterialToolbar activityDocumentCreationToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityDocumentCreationToolbar, rootView);
        if (activityDocumentCreationToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityDocumentCreationToolbar));
        }
        // The root must be a CoordinatorLayout for this cast to succeed.
        return new ActivityDocumentCreationBinding((CoordinatorLayout) rootView, activityDocumentCreationToolbar);
    }
}
