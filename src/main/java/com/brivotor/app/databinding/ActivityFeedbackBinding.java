/*
 * Binds activity_feedback to its toolbar. inflate inflates the layout, adds it to a parent only if
 * asked, and passes it to bind. bind checks the toolbar before the private constructor stores it.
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
 * View binding of {@code activity_feedback}.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityFeedbackToolbar;

    private ActivityFeedbackBinding(CoordinatorLayout rootView, MaterialToolbar activityFeedbackToolbar) {
        this.rootView = rootView;
        this.activityFeedbackToolbar = activityFeedbackToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the view returned is the layout root that bind needs.
        // addView attaches it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        // A missing id throws NullPointerException naming that id; a view of another class under
        // it throws ClassCastException.
        MaterialToolbar activityFeedbackToolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.activityFeedbackToolbar, rootView);
        if (activityFeedbackToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activityFeedbackToolbar));
        }
        // The layout root must be a CoordinatorLayout.
        return new ActivityFeedbackBinding((CoordinatorLayout) rootView, activityFeedbackToolbar);
    }
}
