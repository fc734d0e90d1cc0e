/*
 * Builds a binding for the content_read_sign layout from a view, either freshly inflated or
 * supplied by the caller. bind checks five children one at a time through
 * ViewFinder.findChildViewById and throws on the first absent one, so a constructed binding always
 * holds non-null references. Both inflate overloads funnel into bind, and getRoot returns the very
 * view that was bound.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_read_sign}.
 */
public final class ContentReadSignBinding implements ViewBinding {
    /**
     * Stored exactly as given to bind, so getRoot returns that view and not a child of it.
     */
    private final View rootView;
    public final RecyclerView contentReadSignRecycler;
    /**
     * Loading, error and overlay are typed as plain View, so any view class carrying those ids
     * passes the casts in bind.
     */
    public final View contentReadSignLoading;
    public final View contentReadSignError;
    public final TextView contentReadSignErrorMessage;
    public final View contentReadSignProgressOverlay;

    private ContentReadSignBinding(View rootView, RecyclerView contentReadSignRecycler, View contentReadSignLoading, View contentReadSignError, TextView contentReadSignErrorMessage, View contentReadSignProgressOverlay) {
        this.rootView = rootView;
        this.contentReadSignRecycler = contentReadSignRecycler;
        this.contentReadSignLoading = contentReadSignLoading;
        this.contentReadSignError = contentReadSignError;
        this.contentReadSignErrorMessage = contentReadSignErrorMessage;
        this.contentReadSignProgressOverlay = contentReadSignProgressOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentReadSignBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the view is inflated standalone and the caller must place it.
        return inflate(inflater, null, false);
    }

    public static ContentReadSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and the explicit
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_read_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentReadSignBinding bind(View rootView) {
        // Lookups run in field order, and the cast happens before the null check; the first
        // missing id throws, so later ids are never looked up.
        RecyclerView contentReadSignRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentReadSignRecycler, rootView);
        if (contentReadSignRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentReadSignRecycler));
        }
        View contentReadSignLoading = (View) ViewFinder.findChildViewById(R.id.contentReadSignLoading, rootView);
        if (contentReadSignLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentReadSignLoading));
        }
        View contentReadSignError = (View) ViewFinder.findChildViewById(R.id.contentReadSignError, rootView);
        if (contentReadSignError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentReadSignError));
        }
        TextView contentReadSignErrorMessage = (TextView) ViewFinder.findChildViewById(R.id.contentReadSignErrorMessage, rootView);
        if (contentReadSignErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentReadSignErrorMessage));
        }
        View contentReadSignProgressOverlay = (View) ViewFinder.findChildViewById(R.id.contentReadSignProgressOverlay, rootView);
        if (contentReadSignProgressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentReadSignProgressOverlay));
        }
        // The cast to View is a no-op; every argument here has passed its null check.
        return new ContentReadSignBinding((View) rootView, contentReadSignRecycler, contentReadSignLoading, contentReadSignError, contentReadSignErrorMessage, contentReadSignProgressOverlay);
    }
}
