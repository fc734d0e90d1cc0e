/*
 * Wraps the CoordinatorLayout root of activity_template_selection and its toolbar. The root is
 * exposed twice: through getRoot() and through the public coordinatorLayout field. inflate builds
 * the tree and hands it to bind. bind finds the toolbar and builds the binding, so every instance
 * holds a non-null toolbar.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of the activity_template_selection layout: its root and the views the code looks up.
 */
public final class ActivityTemplateSelectionBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It holds the same object as coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The layout's root. */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The field is named toolbar, but the id bind searches for is
     * activity_template_selection_toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityTemplateSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        // Both root fields receive the same reference, so getRoot() == coordinatorLayout holds for
        // every instance.
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's layout params. The flag
        // below decides whether it is attached.
        View root = inflater.inflate(R.layout.activity_template_selection, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ActivityTemplateSelectionBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants for the toolbar.
        MaterialToolbar toolbar = rootView.findViewById(R.id.activity_template_selection_toolbar);
        if (toolbar == null) {
            // The message names rootView's resource id, not the id of the missing toolbar.
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The cast succeeds only when rootView itself is a CoordinatorLayout; otherwise it throws
        // ClassCastException.
        return new ActivityTemplateSelectionBinding((CoordinatorLayout) rootView, toolbar);
    }
}
