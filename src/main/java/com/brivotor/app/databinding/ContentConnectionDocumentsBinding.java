/*
 * Binds content_connection_documents: a recycler, a loading indicator, and an error container with
 * its own title, message and retry button. inflate creates the tree, attaches it when asked, and
 * hands it to bind. bind checks six views in a fixed order and throws on the first missing one. A
 * returned binding therefore has no null view field, and the root may be of any View class.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_connection_documents}.
 */
public final class ContentConnectionDocumentsBinding implements ViewBinding {
    /**
     * Stored as plain View; neither bind nor getRoot() narrows its type.
     */
    private final View rootView;
    public final RecyclerView contentConnectionDocumentsRecycler;
    public final ProgressBar contentConnectionDocumentsLoading;
    /**
     * Must be a LinearLayout in the layout, since bind casts the found view to that class.
     */
    public final LinearLayout contentConnectionDocumentsError;
    /**
     * The error state carries two separate TextViews, a title and a message, each with its own id
     * and its own required check.
     */
    public final TextView contentConnectionDocumentsErrorTitle;
    public final TextView contentConnectionDocumentsErrorMessage;
    public final Button contentConnectionDocumentsErrorRetryButton;

    /**
     * Parameter order mirrors bind's lookups. Title and message share a type, so swapping them
     * would compile but put each view in the other's field.
     */
    private ContentConnectionDocumentsBinding(View rootView, RecyclerView contentConnectionDocumentsRecycler, ProgressBar contentConnectionDocumentsLoading, LinearLayout contentConnectionDocumentsError, TextView contentConnectionDocumentsErrorTitle, TextView contentConnectionDocumentsErrorMessage, Button contentConnectionDocumentsErrorRetryButton) {
        this.rootView = rootView;
        this.contentConnectionDocumentsRecycler = contentConnectionDocumentsRecycler;
        this.contentConnectionDocumentsLoading = contentConnectionDocumentsLoading;
        this.contentConnectionDocumentsError = contentConnectionDocumentsError;
        this.contentConnectionDocumentsErrorTitle = contentConnectionDocumentsErrorTitle;
        this.contentConnectionDocumentsErrorMessage = contentConnectionDocumentsErrorMessage;
        this.contentConnectionDocumentsErrorRetryButton = contentConnectionDocumentsErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentConnectionDocumentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentConnectionDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params, while attachToRoot false leaves attaching to the
        // branch below.
        View root = inflater.inflate(R.layout.content_connection_documents, parent, false);
        // Calling with attachToParent true and a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionDocumentsBinding bind(View rootView) {
        // Lookups run recycler, loading, error, title, message, retry button. When several are
        // missing, the earliest in this order is named.
        RecyclerView contentConnectionDocumentsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsRecycler, rootView);
        if (contentConnectionDocumentsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsRecycler));
        }
        // Each cast runs before its null check, so a wrongly typed view throws ClassCastException
        // instead.
        ProgressBar contentConnectionDocumentsLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsLoading, rootView);
        if (contentConnectionDocumentsLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsLoading));
        }
        LinearLayout contentConnectionDocumentsError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsError, rootView);
        if (contentConnectionDocumentsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsError));
        }
        // Title and message are checked one after the other. A layout that has the title but lacks
        // the message fails at the next check.
        TextView contentConnectionDocumentsErrorTitle = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsErrorTitle, rootView);
        if (contentConnectionDocumentsErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsErrorTitle));
        }
        TextView contentConnectionDocumentsErrorMessage = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsErrorMessage, rootView);
        if (contentConnectionDocumentsErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsErrorMessage));
        }
        // The retry button is the last check. Once it passes, every view needed for the
        // constructor is present.
        Button contentConnectionDocumentsErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentConnectionDocumentsErrorRetryButton, rootView);
        if (contentConnectionDocumentsErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDocumentsErrorRetryButton));
        }
        // No cast on rootView, so bind succeeds for any root class as long as all six ids resolve.
        return new ContentConnectionDocumentsBinding(rootView, contentConnectionDocumentsRecycler, contentConnectionDocumentsLoading, contentConnectionDocumentsError, contentConnectionDocumentsErrorTitle, contentConnectionDocumentsErrorMessage, contentConnectionDocumentsErrorRetryButton);
    }
}
