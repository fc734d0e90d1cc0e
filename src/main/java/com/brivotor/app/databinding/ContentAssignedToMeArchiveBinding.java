/*
 * Collects the views of content_assigned_to_me_archive that live under a given view: a ViewPager2,
 * a progress bar, an error container with its text and retry button. There is no inflate, so bind
 * works only on a tree that already exists. Each lookup runs once, in the constructor, and is not
 * checked.
 */
package com.brivotor.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivotor.android.getbusy.R;

/**
 * Views of content_assigned_to_me_archive, found by their ids under the view given to bind (the
 * activity layout includes the content layout).
 */
public final class ContentAssignedToMeArchiveBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind accepts a root of any type.
     */
    private final View rootView;
    public final ViewPager2 contentAssignedToMeArchiveViewPager;
    public final ProgressBar contentAssignedToMeArchiveProgressIndicator;
    public final View contentAssignedToMeArchiveError;
    public final TextView errorText;
    public final Button contentAssignedToMeArchiveErrorRetryButton;

    private ContentAssignedToMeArchiveBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when no view under rootView carries the id. That null is
        // stored as is, so any of these fields may be null.
        this.contentAssignedToMeArchiveViewPager = rootView.findViewById(R.id.content_assigned_to_me_archive_view_pager);
        this.contentAssignedToMeArchiveProgressIndicator = rootView.findViewById(R.id.content_assigned_to_me_archive_progress_indicator);
        this.contentAssignedToMeArchiveError = rootView.findViewById(R.id.content_assigned_to_me_archive_error);
        // The field is named errorText, but it is filled from the
        // content_assigned_to_me_archive_error_text id.
        this.errorText = rootView.findViewById(R.id.content_assigned_to_me_archive_error_text);
        this.contentAssignedToMeArchiveErrorRetryButton = rootView.findViewById(R.id.content_assigned_to_me_archive_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Never throws for a missing view; it only wraps the constructor. A null rootView fails at the
     * first findViewById.
     */
    public static ContentAssignedToMeArchiveBinding bind(View rootView) {
        return new ContentAssignedToMeArchiveBinding(rootView);
    }
}
