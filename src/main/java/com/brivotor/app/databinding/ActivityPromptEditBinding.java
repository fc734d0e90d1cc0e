/*
 * Binds activity_prompt_edit to its toolbar. inflate adds the layout to a parent only on request
 * and then calls bind. bind resolves the toolbar through the private find helper, which does the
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
 * View binding of {@code activity_prompt_edit}.
 */
public final class ActivityPromptEditBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar activityPromptEditToolbar;

    /**
     * The constructor is public, so a caller can build a binding directly and skip the check in
     * find.
     */
    public ActivityPromptEditBinding(CoordinatorLayout rootView, MaterialToolbar activityPromptEditToolbar) {
        this.rootView = rootView;
        this.activityPromptEditToolbar = activityPromptEditToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityPromptEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPromptEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prompt_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityPromptEditBinding bind(View rootView) {
        // find throws before the cast runs, so a missing toolbar gives NullPointerException and a
        // view of the wrong class gives ClassCastException.
        return new ActivityPromptEditBinding((CoordinatorLayout) rootView,
                (MaterialToolbar) find(rootView, R.id.activityPromptEditToolbar));
    }

    /**
     * Returns the view found under id, or throws NullPointerException naming that id's resource.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
