/*
 * Binds the tag detail content's recycler, error panel, retry button, loading bar, progress
 * overlay and error text by id lookups under the view given to bind, and keeps that view as the
 * root. The lookups run once, in the constructor, with no checks, so a field stays null when its
 * id is absent.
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
public final class ContentTagDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentTagDetailRecycler;
    public final View contentTagDetailError;
    public final Button contentTagDetailErrorRetryButton;
    public final ProgressBar contentTagDetailLoading;
    public final View contentTagDetailProgressOverlay;
    /**
     * Unlike its siblings, this id has no content_tag_detail prefix. The field is whichever view
     * with id error_text the depth-first lookup meets first under the root.
     */
    public final TextView errorText;

    private ContentTagDetailBinding(View rootView) {
        this.rootView = rootView;
        this.contentTagDetailRecycler = rootView.findViewById(R.id.content_tag_detail_recycler);
        this.contentTagDetailError = rootView.findViewById(R.id.content_tag_detail_error);
        this.contentTagDetailErrorRetryButton = rootView.findViewById(R.id.content_tag_detail_error_retry_button);
        this.contentTagDetailLoading = rootView.findViewById(R.id.content_tag_detail_loading);
        this.contentTagDetailProgressOverlay = rootView.findViewById(R.id.content_tag_detail_progress_overlay);
        this.errorText = rootView.findViewById(R.id.error_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentTagDetailBinding bind(View rootView) {
        return new ContentTagDetailBinding(rootView);
    }
}
