/*
 * Binds activity_edit_comment to its toolbar. inflate adds the layout to a parent only on request
 * and passes it to bind. bind resolves the toolbar through the private find helper, which does the
 * null check.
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
 * View binding of {@code activity_edit_comment}.
 */
public final class ActivityEditCommentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityEditCommentToolbar;

    /**
     * Unlike the constructors bind uses elsewhere, this one is public, so a caller can build a
     * binding directly and skip the check in find.
     */
    public ActivityEditCommentBinding(CoordinatorLayout rootView, MaterialToolbar activityEditCommentToolbar) {
        this.rootView = rootView;
        this.activityEditCommentToolbar = activityEditCommentToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityEditCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityEditCommentBinding bind(View rootView) {
        // find returns before the cast runs, so a missing toolbar throws NullPointerException and
        // a view of the wrong class throws ClassCastException.
        return new ActivityEditCommentBinding((CoordinatorLayout) rootView,
                (MaterialToolbar) find(rootView, R.id.activityEditCommentToolbar));
    }

    /**
     * Shared null check: returns the found view or throws NullPointerException with the resource
     * name of id.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
