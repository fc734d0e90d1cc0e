/*
 * Collects the project-documents list, its error block, error title, retry button and loading bar
 * by id under the view given to bind, which may be an activity layout that includes the content.
 * Lookups are not checked, so absent ids leave null fields.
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
public final class ContentProjectDocumentsBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentProjectDocumentsRecycler;
    public final View contentProjectDocumentsError;
    public final TextView contentProjectDocumentsErrorTitle;
    public final Button contentProjectDocumentsErrorRetryButton;
    public final ProgressBar contentProjectDocumentsLoading;

    /**
     * Any id missing from rootView's tree leaves its field null with no exception; code reading
     * these fields must allow for that when bind gets an unexpected tree.
     */
    private ContentProjectDocumentsBinding(View rootView) {
        this.rootView = rootView;
        this.contentProjectDocumentsRecycler = rootView.findViewById(R.id.content_project_documents_recycler);
        this.contentProjectDocumentsError = rootView.findViewById(R.id.content_project_documents_error);
        this.contentProjectDocumentsErrorTitle = rootView.findViewById(R.id.content_project_documents_error_title);
        this.contentProjectDocumentsErrorRetryButton = rootView.findViewById(R.id.content_project_documents_error_retry_button);
        this.contentProjectDocumentsLoading = rootView.findViewById(R.id.content_project_documents_loading);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no inflate path; rootView must already exist, and bind only wraps it.
     */
    public static ContentProjectDocumentsBinding bind(View rootView) {
        return new ContentProjectDocumentsBinding(rootView);
    }
}
