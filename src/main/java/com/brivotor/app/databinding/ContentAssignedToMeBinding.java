/*
 * Collects the views of content_assigned_to_me found under a given view: a RecyclerView, a
 * progress bar, an error container with its message and retry button. bind only wraps the
 * constructor. The constructor looks each id up once and keeps whatever comes back, including
 * null.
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
 * Views of content_assigned_to_me, found by their ids under the view given to bind (the activity
 * layout includes the content layout).
 */
public final class ContentAssignedToMeBinding implements ViewBinding {
    /**
     * A plain View, so no cast is made and any root type is accepted.
     */
    private final View rootView;
    public final RecyclerView contentAssignedToMeRecycler;
    public final ProgressBar contentAssignedToMeProgressIndicator;
    public final View contentAssignedToMeError;
    public final TextView contentAssignedToMeErrorMessage;
    public final Button contentAssignedToMeErrorRetryButton;

    private ContentAssignedToMeBinding(View rootView) {
        this.rootView = rootView;
        // An id absent from rootView's subtree leaves its field null. Callers must expect that, as
        // nothing here checks it.
        this.contentAssignedToMeRecycler = rootView.findViewById(R.id.content_assigned_to_me_recycler);
        this.contentAssignedToMeProgressIndicator = rootView.findViewById(R.id.content_assigned_to_me_progress_indicator);
        // Typed as View, so the error container's concrete layout class does not matter.
        this.contentAssignedToMeError = rootView.findViewById(R.id.content_assigned_to_me_error);
        this.contentAssignedToMeErrorMessage = rootView.findViewById(R.id.content_assigned_to_me_error_message);
        this.contentAssignedToMeErrorRetryButton = rootView.findViewById(R.id.content_assigned_to_me_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate overload, so this is the only way to create an instance, starting from
     * an already inflated tree.
     */
    public static ContentAssignedToMeBinding bind(View rootView) {
        return new ContentAssignedToMeBinding(rootView);
    }
}
