/*
 * Wraps the LinearLayout root of activity_prompt_type_selection together with its toolbar. Both
 * inflate overloads build the view tree and then pass it to bind. bind finds the toolbar, checks
 * it and casts the root, so every instance holds two non-null views.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of the activity_prompt_type_selection layout: its root and the views the code looks up.
 */
public final class ActivityPromptTypeSelectionBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot(), which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar activityPromptTypeSelectionToolbar;

    private ActivityPromptTypeSelectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar activityPromptTypeSelectionToolbar) {
        this.rootView = rootView;
        this.activityPromptTypeSelectionToolbar = activityPromptTypeSelectionToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromptTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromptTypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attachToRoot false, so the inflater can derive the root's layout
        // params from it without attaching. Attaching is done by the next step, and only when
        // asked.
        View root = inflater.inflate(R.layout.activity_prompt_type_selection, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ActivityPromptTypeSelectionBinding bind(@NonNull View rootView) {
        // findViewById checks rootView itself and then its descendants, so the toolbar may sit at
        // any depth.
        MaterialToolbar activityPromptTypeSelectionToolbar = rootView.findViewById(R.id.activity_prompt_type_selection_toolbar);
        if (activityPromptTypeSelectionToolbar == null) {
            // The message names the resource id of rootView, not the id of the toolbar that was
            // not found.
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // bind only succeeds when rootView is itself a LinearLayout. Any other type makes this
        // cast throw ClassCastException.
        return new ActivityPromptTypeSelectionBinding((LinearLayout) rootView, activityPromptTypeSelectionToolbar);
    }
}
