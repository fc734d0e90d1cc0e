/*
 * Binds activity_pdf_viewer to its toolbar. inflate inflates the layout, optionally adds it to a
 * parent, and hands it to bind. bind checks the toolbar exists before the private constructor
 * stores it.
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
 * View binding of {@code activity_pdf_viewer}.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityPdfViewerToolbar;

    private ActivityPdfViewerBinding(CoordinatorLayout rootView, MaterialToolbar activityPdfViewerToolbar) {
        this.rootView = rootView;
        this.activityPdfViewerToolbar = activityPdfViewerToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root that bind expects. The
        // later addView needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityPdfViewerBinding bind(View rootView) {
        // A missing id throws NullPointerException naming the id; a present id on a
        // non-MaterialToolbar view throws ClassCastException.
        MaterialToolbar activityPdfViewerToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityPdfViewerToolbar, rootView);
        if (activityPdfViewerToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityPdfViewerToolbar));
        }
        // The layout's root must be a CoordinatorLayout.
        return new ActivityPdfViewerBinding((CoordinatorLayout) rootView, activityPdfViewerToolbar);
    }
}
