/*
 * Binds the tag admin content's recycler, error panel (title, message and retry button) and
 * progress indicator by id lookups under the view passed to bind, and keeps that view as the root.
 * The lookups run once, in the constructor, and nothing checks them, so a field whose id is not
 * found under that view stays null.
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
public final class ContentTagAdminBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentTagAdminRecycler;
    public final View contentTagAdminError;
    public final TextView contentTagAdminErrorTitle;
    public final TextView contentTagAdminErrorMessage;
    public final Button contentTagAdminErrorRetryButton;
    public final ProgressBar contentTagAdminProgressIndicator;

    private ContentTagAdminBinding(View rootView) {
        this.rootView = rootView;
        this.contentTagAdminRecycler = rootView.findViewById(R.id.content_tag_admin_recycler);
        // Typed as plain View, so the lookup accepts any kind of view carrying this id.
        this.contentTagAdminError = rootView.findViewById(R.id.content_tag_admin_error);
        this.contentTagAdminErrorTitle = rootView.findViewById(R.id.content_tag_admin_error_title);
        this.contentTagAdminErrorMessage = rootView.findViewById(R.id.content_tag_admin_error_message);
        this.contentTagAdminErrorRetryButton = rootView.findViewById(R.id.content_tag_admin_error_retry_button);
        this.contentTagAdminProgressIndicator = rootView.findViewById(R.id.content_tag_admin_progress_indicator);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentTagAdminBinding bind(View rootView) {
        // Each call runs every lookup again and returns a new binding; nothing is cached.
        return new ContentTagAdminBinding(rootView);
    }
}
