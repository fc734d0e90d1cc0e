/*
 * Inflates the subscriptions content layout, or wraps one already inflated, and exposes its web
 * view, error panel, error title and loading bar as final fields. Both inflate overloads end in
 * bind. bind resolves every child through ViewFinder and fails fast with a NullPointerException if
 * one is absent, so a constructed binding never holds a null child. The private constructor only
 * stores what bind has already checked.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_subscriptions}.
 */
public final class ContentSubscriptionsBinding implements ViewBinding {
    /**
     * The view passed to bind. When the binding comes from inflate, this is the layout's own root
     * and never the parent.
     */
    private final View rootView;
    public final WebView contentSubscriptionsWebView;
    public final LinearLayout contentSubscriptionsError;
    public final TextView contentSubscriptionsErrorTitle;
    public final ProgressBar contentSubscriptionsLoading;

    private ContentSubscriptionsBinding(View rootView, WebView contentSubscriptionsWebView, LinearLayout contentSubscriptionsError, TextView contentSubscriptionsErrorTitle, ProgressBar contentSubscriptionsLoading) {
        this.rootView = rootView;
        this.contentSubscriptionsWebView = contentSubscriptionsWebView;
        this.contentSubscriptionsError = contentSubscriptionsError;
        this.contentSubscriptionsErrorTitle = contentSubscriptionsErrorTitle;
        this.contentSubscriptionsLoading = contentSubscriptionsLoading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentSubscriptionsBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    public static ContentSubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root rather than parent, so bind
        // gets the right view. Parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.content_subscriptions, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentSubscriptionsBinding bind(View rootView) {
        // Children are checked in field order, so the first absent one is the one reported. A view
        // with this id but of another type throws ClassCastException at the cast, before any null
        // check.
        WebView contentSubscriptionsWebView = (WebView) ViewFinder.findChildViewById(R.id.contentSubscriptionsWebView, rootView);
        if (contentSubscriptionsWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSubscriptionsWebView));
        }
        LinearLayout contentSubscriptionsError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentSubscriptionsError, rootView);
        if (contentSubscriptionsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSubscriptionsError));
        }
        TextView contentSubscriptionsErrorTitle = (TextView) ViewFinder.findChildViewById(R.id.contentSubscriptionsErrorTitle, rootView);
        if (contentSubscriptionsErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSubscriptionsErrorTitle));
        }
        ProgressBar contentSubscriptionsLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentSubscriptionsLoading, rootView);
        if (contentSubscriptionsLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSubscriptionsLoading));
        }
        return new ContentSubscriptionsBinding((View) rootView, contentSubscriptionsWebView, contentSubscriptionsError, contentSubscriptionsErrorTitle, contentSubscriptionsLoading);
    }
}
