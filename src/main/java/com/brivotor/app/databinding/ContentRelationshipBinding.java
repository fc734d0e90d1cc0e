/*
 * Binds the content_relationship layout, whose views are a ScrollView with a properties container,
 * a loading ProgressBar and an error block with its title. Inflation and binding follow one path:
 * inflate creates the view, optionally attaches it to the parent, then bind resolves each child
 * through ViewFinder.findChildViewById and refuses to build the binding if any lookup returns
 * null. The resulting fields are final and non-null for the binding's lifetime.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_relationship}.
 */
public final class ContentRelationshipBinding implements ViewBinding {
    private final View rootView;
    public final ScrollView contentRelationshipPresenting;
    /**
     * Typed as LinearLayout, so the view carrying this id must be a LinearLayout or the cast in
     * bind throws ClassCastException before the null check is reached.
     */
    public final LinearLayout contentRelationshipProperties;
    public final ProgressBar contentRelationshipLoading;
    public final LinearLayout contentRelationshipError;
    public final TextView contentRelationshipErrorTitle;

    private ContentRelationshipBinding(View rootView, ScrollView contentRelationshipPresenting, LinearLayout contentRelationshipProperties, ProgressBar contentRelationshipLoading, LinearLayout contentRelationshipError, TextView contentRelationshipErrorTitle) {
        this.rootView = rootView;
        this.contentRelationshipPresenting = contentRelationshipPresenting;
        this.contentRelationshipProperties = contentRelationshipProperties;
        this.contentRelationshipLoading = contentRelationshipLoading;
        this.contentRelationshipError = contentRelationshipError;
        this.contentRelationshipErrorTitle = contentRelationshipErrorTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentRelationshipBinding inflate(LayoutInflater inflater) {
        // Convenience overload: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    public static ContentRelationshipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params; attaching is left to the
        // addView below so it happens exactly once, and attachToParent with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.content_relationship, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentRelationshipBinding bind(View rootView) {
        // Checks run in the order the fields are declared; the NullPointerException message gives
        // the full resource name of the first id that found nothing, and nothing after it is
        // looked up.
        ScrollView contentRelationshipPresenting = (ScrollView) ViewFinder.findChildViewById(R.id.contentRelationshipPresenting, rootView);
        if (contentRelationshipPresenting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRelationshipPresenting));
        }
        LinearLayout contentRelationshipProperties = (LinearLayout) ViewFinder.findChildViewById(R.id.contentRelationshipProperties, rootView);
        if (contentRelationshipProperties == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRelationshipProperties));
        }
        // A view with this id of a class other than ProgressBar throws ClassCastException rather
        // than the NullPointerException used for absence.
        ProgressBar contentRelationshipLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.contentRelationshipLoading, rootView);
        if (contentRelationshipLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRelationshipLoading));
        }
        LinearLayout contentRelationshipError = (LinearLayout) ViewFinder.findChildViewById(R.id.contentRelationshipError, rootView);
        if (contentRelationshipError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRelationshipError));
        }
        TextView contentRelationshipErrorTitle = (TextView) ViewFinder.findChildViewById(R.id.contentRelationshipErrorTitle, rootView);
        if (contentRelationshipErrorTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRelationshipErrorTitle));
        }
        // Only reached when all five lookups succeeded, so every field of the new binding is
        // non-null.
        return new ContentRelationshipBinding((View) rootView, contentRelationshipPresenting, contentRelationshipProperties, contentRelationshipLoading, contentRelationshipError, contentRelationshipErrorTitle);
    }
}
