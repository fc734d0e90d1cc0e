/*
 * Holds the six views of a list screen's content area, resolved by id from the view passed to
 * bind; bind is the only way to build it because the constructor is private, and getRoot returns
 * that same view.
 */
package com.brivotor.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Views of the content part of a screen, found by their ids under the view given to bind (the
 * activity layout includes the content layout).
 */
public final class ContentProjectsBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentProjectsRecycler;
    public final View contentProjectsError;
    public final TextView contentProjectsErrorMessage;
    public final Button contentProjectsErrorRetryButton;
    public final ProgressBar contentProjectsProgressIndicator;
    public final TextView contentProjectsEmptyMessage;

    private ContentProjectsBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup runs once here, so a view added under the root after bind is not seen; an id
        // missing from the tree leaves its field null, since findViewById returns null and nothing
        // here checks it.
        this.contentProjectsRecycler = rootView.findViewById(R.id.content_projects_recycler);
        this.contentProjectsError = rootView.findViewById(R.id.content_projects_error);
        this.contentProjectsErrorMessage = rootView.findViewById(R.id.content_projects_error_message);
        this.contentProjectsErrorRetryButton = rootView.findViewById(R.id.content_projects_error_retry_button);
        this.contentProjectsProgressIndicator = rootView.findViewById(R.id.content_projects_progress_indicator);
        this.contentProjectsEmptyMessage = rootView.findViewById(R.id.content_projects_empty_message);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentProjectsBinding bind(View rootView) {
        return new ContentProjectsBinding(rootView);
    }
}
