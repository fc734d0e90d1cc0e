/*
 * Holds typed references into the content_connection_search layout: a result list, a progress
 * indicator, an empty-state text, and an error panel with its message text. inflate builds the
 * view tree and then calls bind. bind looks up all five children and only then builds the
 * instance, so a returned binding never has a null field. Nothing here sets visibility; callers
 * switch between the loading, empty, error and result views through the public fields themselves.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_connection_search}.
 */
public final class ContentConnectionSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is whatever view bind received, whether inflate produced it or a
     * caller passed an existing tree.
     */
    private final View rootView;
    public final RecyclerView contentConnectionSearchRecycler;
    public final ProgressBar contentConnectionSearchProgressIndicator;
    public final TextView contentConnectionSearchEmptyMessage;
    public final LinearLayout contentConnectionSearchError;
    public final TextView contentConnectionSearchErrorMessage;

    private ContentConnectionSearchBinding(View rootView, RecyclerView contentConnectionSearchRecycler, ProgressBar contentConnectionSearchProgressIndicator, TextView contentConnectionSearchEmptyMessage, LinearLayout contentConnectionSearchError, TextView contentConnectionSearchErrorMessage) {
        this.rootView = rootView;
        this.contentConnectionSearchRecycler = contentConnectionSearchRecycler;
        this.contentConnectionSearchProgressIndicator = contentConnectionSearchProgressIndicator;
        this.contentConnectionSearchEmptyMessage = contentConnectionSearchEmptyMessage;
        this.contentConnectionSearchError = contentConnectionSearchError;
        this.contentConnectionSearchErrorMessage = contentConnectionSearchErrorMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout parameters come only from the
     * layout itself.
     */
    public static ContentConnectionSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentConnectionSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when asked to. It therefore returns the layout's
        // root, not the parent, and that root is what bind must receive.
        View root = inflater.inflate(R.layout.content_connection_search, parent, false);
        // Attaching is done here by hand after inflation. A true flag with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionSearchBinding bind(View rootView) {
        // Each lookup is followed at once by a null check. The first absent id aborts bind with a
        // message naming that id's resource, and later ids are never checked.
        RecyclerView contentConnectionSearchRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionSearchRecycler, rootView);
        if (contentConnectionSearchRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSearchRecycler));
        }
        ProgressBar contentConnectionSearchProgressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionSearchProgressIndicator, rootView);
        if (contentConnectionSearchProgressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSearchProgressIndicator));
        }
        // The empty message and the error message are both TextViews, so if their ids were swapped
        // in the layout both casts would still pass and each field would refer to the other view.
        TextView contentConnectionSearchEmptyMessage = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionSearchEmptyMessage, rootView);
        if (contentConnectionSearchEmptyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSearchEmptyMessage));
        }
        // Typed LinearLayout. A differently typed container under this id passes the null check
        // but fails the cast with a ClassCastException.
        LinearLayout contentConnectionSearchError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionSearchError, rootView);
        if (contentConnectionSearchError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSearchError));
        }
        TextView contentConnectionSearchErrorMessage = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionSearchErrorMessage, rootView);
        if (contentConnectionSearchErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionSearchErrorMessage));
        }
        // All five lookups have succeeded by this point, so the constructor never receives null.
        // Argument order must match the constructor's parameter order.
        return new ContentConnectionSearchBinding((View) rootView, contentConnectionSearchRecycler, contentConnectionSearchProgressIndicator, contentConnectionSearchEmptyMessage, contentConnectionSearchError, contentConnectionSearchErrorMessage);
    }
}
