/*
 * Wraps an inflated content_connection_prompts layout and keeps typed references to its recycler,
 * loading spinner, error panel and retry button, so callers need not look them up again. Both
 * inflate overloads lead into bind. bind resolves every child once and hands them to the private
 * constructor, so inflate and bind are the only ways to get an instance. Each field is final and
 * non-null once bind returns, because bind throws before constructing if any child is absent.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_connection_prompts}.
 */
public final class ContentConnectionPromptsBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, as the ViewBinding interface requires; it
     * is exactly the view that was passed to bind.
     */
    private final View rootView;
    public final RecyclerView contentConnectionPromptsRecycler;
    public final ProgressBar contentConnectionPromptsLoading;
    public final LinearLayout contentConnectionPromptsError;
    public final Button contentConnectionPromptsErrorRetryButton;

    private ContentConnectionPromptsBinding(View rootView, RecyclerView contentConnectionPromptsRecycler, ProgressBar contentConnectionPromptsLoading, LinearLayout contentConnectionPromptsError, Button contentConnectionPromptsErrorRetryButton) {
        this.rootView = rootView;
        this.contentConnectionPromptsRecycler = contentConnectionPromptsRecycler;
        this.contentConnectionPromptsLoading = contentConnectionPromptsLoading;
        this.contentConnectionPromptsError = contentConnectionPromptsError;
        this.contentConnectionPromptsErrorRetryButton = contentConnectionPromptsErrorRetryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout parameters from a container;
     * callers that need them must use the three-argument form.
     */
    public static ContentConnectionPromptsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentConnectionPromptsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true. The parent still supplies layout
        // parameters, while attaching is done by hand below, so bind always receives the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.content_connection_prompts, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentConnectionPromptsBinding bind(View rootView) {
        // Lookups run in field order and stop at the first missing id, so a layout lacking both
        // the recycler and the retry button reports only the recycler. A view found under the
        // right id but of another class fails the cast with a ClassCastException instead of this
        // message.
        RecyclerView contentConnectionPromptsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentConnectionPromptsRecycler, rootView);
        if (contentConnectionPromptsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionPromptsRecycler));
        }
        ProgressBar contentConnectionPromptsLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentConnectionPromptsLoading, rootView);
        if (contentConnectionPromptsLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionPromptsLoading));
        }
        LinearLayout contentConnectionPromptsError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentConnectionPromptsError, rootView);
        if (contentConnectionPromptsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionPromptsError));
        }
        Button contentConnectionPromptsErrorRetryButton = (Button) ViewFinder.findChildViewById(R.id.contentConnectionPromptsErrorRetryButton, rootView);
        if (contentConnectionPromptsErrorRetryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentConnectionPromptsErrorRetryButton));
        }
        return new ContentConnectionPromptsBinding(rootView, contentConnectionPromptsRecycler, contentConnectionPromptsLoading, contentConnectionPromptsError, contentConnectionPromptsErrorRetryButton);
    }
}
