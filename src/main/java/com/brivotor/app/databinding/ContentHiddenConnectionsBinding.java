/*
 * Wraps an inflated hidden-connections layout: a list, a progress indicator, an empty-state
 * message and an error block with a title and a retry button. The inflate overloads build the tree
 * from the layout resource and pass its root to bind. bind looks up each child through ViewFinder
 * and throws at the first one missing, so the private constructor only ever receives six non-null
 * children.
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
 * View binding of {@code content_hidden_connections}.
 */
public final class ContentHiddenConnectionsBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; callers attach this view, not one of the child
     * fields.
     */
    private final View rootView;
    public final RecyclerView contentHiddenConnectionsRecycler;
    public final ProgressBar contentHiddenConnectionsProgressIndicator;
    public final TextView contentHiddenConnectionsEmptyMessage;
    public final LinearLayout contentHiddenConnectionsError;
    public final TextView contentHiddenConnectionsErrorTitle;
    public final Button contentHiddenConnectionsErrorRetryButton;

    /**
     * Private, so every instance comes from bind and has already passed its six null checks.
     */
    private ContentHiddenConnectionsBinding(View rootView, RecyclerView contentHiddenConnectionsRecycler, ProgressBar contentHiddenConnectionsProgressIndicator, TextView contentHiddenConnectionsEmptyMessage, LinearLayout contentHiddenConnectionsError, TextView contentHiddenConnectionsErrorTitle, Button contentHiddenConnectionsErrorRetryButton) {
        this.rootView = rootView;
        this.contentHiddenConnectionsRecycler = contentHiddenConnectionsRecycler;
        this.contentHiddenConnectionsProgressIndicator = contentHiddenConnectionsProgressIndicator;
        this.contentHiddenConnectionsEmptyMessage = contentHiddenConnectionsEmptyMessage;
        this.contentHiddenConnectionsError = contentHiddenConnectionsError;
        this.contentHiddenConnectionsErrorTitle = contentHiddenConnectionsErrorTitle;
        this.contentHiddenConnectionsErrorRetryButton = contentHiddenConnectionsErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent, no attachment: the root comes back detached and without parent-derived layout
     * parameters.
     */
    public static ContentHiddenConnectionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static ContentHiddenConnectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed here so that inflate returns the layout root itself rather than
        // the parent; the parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.content_hidden_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root stays added to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentHiddenConnectionsBinding bind(View rootView) {
        // The first failed lookup throws at once and the remaining ids are not tried; a view of
        // another class under this id raises a ClassCastException at the cast.
        RecyclerView contentHiddenConnectionsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsRecycler, rootView);
        if (contentHiddenConnectionsRecycler == null) {
            // Builds the message from the id's resource name, giving package:id/entry, so a
            // failure names the exact id that is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsRecycler));
        }
        ProgressBar contentHiddenConnectionsProgressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsProgressIndicator, rootView);
        if (contentHiddenConnectionsProgressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsProgressIndicator));
        }
        TextView contentHiddenConnectionsEmptyMessage = (TextView) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsEmptyMessage, rootView);
        if (contentHiddenConnectionsEmptyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsEmptyMessage));
        }
        // The error block must be a LinearLayout; a different container under this id fails the
        // cast rather than returning null.
        LinearLayout contentHiddenConnectionsError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsError, rootView);
        if (contentHiddenConnectionsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsError));
        }
        TextView contentHiddenConnectionsErrorTitle = (TextView) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsErrorTitle, rootView);
        if (contentHiddenConnectionsErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsErrorTitle));
        }
        Button contentHiddenConnectionsErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentHiddenConnectionsErrorRetryButton, rootView);
        if (contentHiddenConnectionsErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentHiddenConnectionsErrorRetryButton));
        }
        // All six children have been checked non-null; rootView is stored as given.
        return new ContentHiddenConnectionsBinding((View) rootView, contentHiddenConnectionsRecycler, contentHiddenConnectionsProgressIndicator, contentHiddenConnectionsEmptyMessage, contentHiddenConnectionsError, contentHiddenConnectionsErrorTitle, contentHiddenConnectionsErrorRetryButton);
    }
}
