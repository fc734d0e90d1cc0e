/*
 * Gives typed access to the smart view detail content's recycler and error retry button by looking
 * each one up by id under the view handed to bind. getRoot returns that same view.
 */
package com.brivotor.app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

/**
 * Views of the content part of a screen, found by their ids under the view given to bind (the
 * activity layout includes the content layout).
 */
public final class ContentSmartViewDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentSmartViewDetailRecycler;
    public final Button contentSmartViewDetailErrorRetryButton;

    private ContentSmartViewDetailBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id not found under rootView, and nothing here checks
        // for that, so either field may be null.
        this.contentSmartViewDetailRecycler = rootView.findViewById(R.id.content_smart_view_detail_recycler);
        this.contentSmartViewDetailErrorRetryButton = rootView.findViewById(R.id.content_smart_view_detail_error_retry_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentSmartViewDetailBinding bind(View rootView) {
        return new ContentSmartViewDetailBinding(rootView);
    }
}
