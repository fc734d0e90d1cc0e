/*
 * Collects five views of a content area, looking each one up by id under whatever view is given to
 * bind. That view can be an activity layout that includes the content layout. No lookup result is
 * checked, so bind never fails on a missing id.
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
public final class ContentGarreRelBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentGarreRelRecycler;
    public final View contentGarreRelError;
    public final TextView contentGarreRelErrorText;
    public final Button contentGarreRelErrorRetryButton;
    public final ProgressBar contentGarreRelProgressIndicator;

    /**
     * Each field takes whatever findViewById returns, so an id absent from rootView's tree leaves
     * that field null rather than throwing; a wrong view class fails the assignment cast.
     */
    private ContentGarreRelBinding(View rootView) {
        this.rootView = rootView;
        this.contentGarreRelRecycler = rootView.findViewById(R.id.content_garre_rel_recycler);
        this.contentGarreRelError = rootView.findViewById(R.id.content_garre_rel_error);
        this.contentGarreRelErrorText = rootView.findViewById(R.id.content_garre_rel_error_text);
        this.contentGarreRelErrorRetryButton = rootView.findViewById(R.id.content_garre_rel_error_retry_button);
        this.contentGarreRelProgressIndicator = rootView.findViewById(R.id.content_garre_rel_progress_indicator);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Offers no inflate method; the caller inflates or already owns rootView and passes it in.
     */
    public static ContentGarreRelBinding bind(View rootView) {
        return new ContentGarreRelBinding(rootView);
    }
}
