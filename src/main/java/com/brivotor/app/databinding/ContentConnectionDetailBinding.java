/*
 * Binds content_connection_detail: a recycler, a loading indicator, an error container with a
 * retry button, and an empty-state text. inflate builds the tree and optionally attaches it, then
 * delegates to bind. bind looks up the five views in a fixed order and throws on the first missing
 * one, so a returned binding never holds null. The root stays a plain View, so the layout's root
 * type is never checked.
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
 * View binding of {@code content_connection_detail}.
 */
public final class ContentConnectionDetailBinding implements ViewBinding {
    /**
     * Kept as View with no cast anywhere, so this binding accepts a root of any class.
     */
    private final View rootView;
    public final RecyclerView contentConnectionDetailRecycler;
    public final ProgressBar contentConnectionDetailLoading;
    /**
     * Bound as a LinearLayout, so the error container's id must be on a LinearLayout or bind's
     * cast throws.
     */
    public final LinearLayout contentConnectionDetailError;
    /**
     * A TextView for the empty state, bound separately from the error container.
     */
    public final TextView contentConnectionDetailEmpty;
    public final Button contentConnectionDetailErrorRetryButton;

    /**
     * Parameter order follows bind's lookup order. The types differ, so a swap between most of
     * them would not compile.
     */
    private ContentConnectionDetailBinding(View rootView, RecyclerView contentConnectionDetailRecycler, ProgressBar contentConnectionDetailLoading, LinearLayout contentConnectionDetailError, TextView contentConnectionDetailEmpty, Button contentConnectionDetailErrorRetryButton) {
        this.rootView = rootView;
        this.contentConnectionDetailRecycler = contentConnectionDetailRecycler;
        this.contentConnectionDetailLoading = contentConnectionDetailLoading;
        this.contentConnectionDetailError = contentConnectionDetailError;
        this.contentConnectionDetailEmpty = contentConnectionDetailEmpty;
        this.contentConnectionDetailErrorRetryButton = contentConnectionDetailErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentConnectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentConnectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToRoot is false, so the attach below is
        // explicit.
        View root = inflater.inflate(R.layout.content_connection_detail, parent, false);
        // attachToParent true needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionDetailBinding bind(View rootView) {
        // Checks run in this order: recycler, loading, error, empty, retry button. The first
        // missing one is the one reported.
        RecyclerView contentConnectionDetailRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionDetailRecycler, rootView);
        if (contentConnectionDetailRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDetailRecycler));
        }
        // The cast precedes the null check, so a view of another type under this id throws
        // ClassCastException, not NullPointerException.
        ProgressBar contentConnectionDetailLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionDetailLoading, rootView);
        if (contentConnectionDetailLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDetailLoading));
        }
        LinearLayout contentConnectionDetailError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionDetailError, rootView);
        if (contentConnectionDetailError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDetailError));
        }
        // The empty-state text is required just like the error views. A layout without it cannot
        // be bound.
        TextView contentConnectionDetailEmpty = (TextView) ViewFinder.findChildViewById(R.id.contentConnectionDetailEmpty, rootView);
        if (contentConnectionDetailEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDetailEmpty));
        }
        // The retry button is looked up separately from its container. Its id must resolve under
        // rootView on its own.
        Button contentConnectionDetailErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentConnectionDetailErrorRetryButton, rootView);
        if (contentConnectionDetailErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionDetailErrorRetryButton));
        }
        // Unlike the activity bindings, rootView is passed through without a cast.
        return new ContentConnectionDetailBinding(rootView, contentConnectionDetailRecycler, contentConnectionDetailLoading, contentConnectionDetailError, contentConnectionDetailEmpty, contentConnectionDetailErrorRetryButton);
    }
}
