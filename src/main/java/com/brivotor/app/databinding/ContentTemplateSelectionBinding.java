/*
 * Inflates the template selection content layout, or wraps a view that holds it, and exposes its
 * recycler, empty message, progress indicator, error panel with message and retry button, and
 * loading overlay. Both inflate overloads pass their result to bind. bind finds all seven children
 * with findViewById and throws one NullPointerException if any is missing, naming the view it
 * searched rather than the missing child. The root the binding keeps is looked up separately by
 * the container id, so getRoot returns that frame and not necessarily the view bind was given.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the content_template_selection layout: its root and the views the code looks up.
 */
public final class ContentTemplateSelectionBinding implements ViewBinding {
    /**
     * Set from the container lookup in bind, so getRoot yields the layout's frame even when bind
     * was given a view that includes the layout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contentTemplateSelectionRecycler;

    @NonNull
    public final TextView contentTemplateSelectionEmptyMessage;

    @NonNull
    public final ProgressBar contentTemplateSelectionProgressIndicator;

    @NonNull
    public final LinearLayout contentTemplateSelectionError;

    @NonNull
    public final TextView contentTemplateSelectionErrorMessage;

    @NonNull
    public final MaterialButton contentTemplateSelectionErrorRetryButton;

    @NonNull
    public final FrameLayout contentTemplateSelectionLoadingOverlay;

    private ContentTemplateSelectionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contentTemplateSelectionRecycler, @NonNull TextView contentTemplateSelectionEmptyMessage, @NonNull ProgressBar contentTemplateSelectionProgressIndicator, @NonNull LinearLayout contentTemplateSelectionError, @NonNull TextView contentTemplateSelectionErrorMessage, @NonNull MaterialButton contentTemplateSelectionErrorRetryButton, @NonNull FrameLayout contentTemplateSelectionLoadingOverlay) {
        this.rootView = rootView;
        this.contentTemplateSelectionRecycler = contentTemplateSelectionRecycler;
        this.contentTemplateSelectionEmptyMessage = contentTemplateSelectionEmptyMessage;
        this.contentTemplateSelectionProgressIndicator = contentTemplateSelectionProgressIndicator;
        this.contentTemplateSelectionError = contentTemplateSelectionError;
        this.contentTemplateSelectionErrorMessage = contentTemplateSelectionErrorMessage;
        this.contentTemplateSelectionErrorRetryButton = contentTemplateSelectionErrorRetryButton;
        this.contentTemplateSelectionLoadingOverlay = contentTemplateSelectionLoadingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached; the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout's own root instead of parent.
        // Parent, when given, still provides layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.content_template_selection, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ContentTemplateSelectionBinding bind(@NonNull View rootView) {
        // All seven lookups run before any check. findViewById searches rootView itself and all
        // its descendants.
        RecyclerView contentTemplateSelectionRecycler = rootView.findViewById(R.id.content_template_selection_recycler);
        TextView contentTemplateSelectionEmptyMessage = rootView.findViewById(R.id.content_template_selection_empty_message);
        ProgressBar contentTemplateSelectionProgressIndicator = rootView.findViewById(R.id.content_template_selection_progress_indicator);
        LinearLayout contentTemplateSelectionError = rootView.findViewById(R.id.content_template_selection_error);
        TextView contentTemplateSelectionErrorMessage = rootView.findViewById(R.id.content_template_selection_error_message);
        MaterialButton contentTemplateSelectionErrorRetryButton = rootView.findViewById(R.id.content_template_selection_error_retry_button);
        FrameLayout contentTemplateSelectionLoadingOverlay = rootView.findViewById(R.id.content_template_selection_loading_overlay);
        // This is one combined check, so the exception cannot say which child is absent. To find
        // it, check the layout for each of the seven ids.
        if (contentTemplateSelectionRecycler == null || contentTemplateSelectionEmptyMessage == null || contentTemplateSelectionProgressIndicator == null || contentTemplateSelectionError == null || contentTemplateSelectionErrorMessage == null || contentTemplateSelectionErrorRetryButton == null || contentTemplateSelectionLoadingOverlay == null) {
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // rootView itself is not stored. The container lookup also matches when rootView is the
        // container, since findViewById tests the view's own id first.
        return new ContentTemplateSelectionBinding((FrameLayout) rootView.findViewById(R.id.content_template_selection_container), contentTemplateSelectionRecycler, contentTemplateSelectionEmptyMessage, contentTemplateSelectionProgressIndicator, contentTemplateSelectionError, contentTemplateSelectionErrorMessage, contentTemplateSelectionErrorRetryButton, contentTemplateSelectionLoadingOverlay);
    }
}
