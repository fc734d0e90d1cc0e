/*
 * Wraps a view given to bind and resolves five child views by id once, at construction, into
 * public final fields that callers read directly; getRoot hands back the same view that was passed
 * in.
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
public final class ContentProjectPromptsBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentProjectPromptsRecycler;
    public final View contentProjectPromptsError;
    public final TextView errorMessage;
    public final ProgressBar contentProjectPromptsLoading;
    public final Button contentProjectPromptsErrorRetryButton;

    private ContentProjectPromptsBinding(View rootView) {
        this.rootView = rootView;
        // findViewById searches the root and its descendants and yields null when no view has the
        // id; the constructor stores each result as is, so an absent view shows up only when a
        // caller uses the field.
        this.contentProjectPromptsRecycler = rootView.findViewById(R.id.content_project_prompts_recycler);
        this.contentProjectPromptsError = rootView.findViewById(R.id.content_project_prompts_error);
        this.errorMessage = rootView.findViewById(R.id.error_message);
        this.contentProjectPromptsLoading = rootView.findViewById(R.id.content_project_prompts_loading);
        this.contentProjectPromptsErrorRetryButton = rootView.findViewById(R.id.content_project_prompts_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentProjectPromptsBinding bind(View rootView) {
        return new ContentProjectPromptsBinding(rootView);
    }
}
