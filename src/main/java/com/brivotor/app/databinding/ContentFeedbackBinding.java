/*
 * Wraps an inflated feedback layout and exposes its eight named child views, so callers reach them
 * as fields instead of looking them up by id. Both inflate overloads create the view tree from the
 * layout resource, may add it to a parent, and then hand it to bind. bind finds each child under
 * the root through ViewFinder, checks each one right after its lookup, and only then calls the
 * private constructor. As a result, every binding that exists holds non-null references to all of
 * its views.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code content_feedback}.
 */
public final class ContentFeedbackBinding implements ViewBinding {
    /**
     * The view handed to bind, which getRoot returns unchanged; under inflate it is the layout's
     * own inflated root.
     */
    private final View rootView;
    /**
     * Public final child references are assigned once by the constructor; bind throws before
     * constructing when any lookup returns null, so none of them is ever null.
     */
    public final TextInputLayout contentFeedbackInputLayout;
    public final TextInputEditText contentFeedbackInput;
    public final TextView contentFeedbackExplanatoryText;
    public final View contentFeedbackProgressBackground;
    public final ProgressBar contentFeedbackProgressIndicator;
    public final TextView contentFeedbackProgressMessage;
    public final TextView contentFeedbackSuccessTitle;
    public final TextView contentFeedbackSuccessMessage;

    /**
     * Kept private so bind is the only way to build an instance, which guarantees the null checks
     * have already passed for every argument.
     */
    private ContentFeedbackBinding(View rootView, TextInputLayout contentFeedbackInputLayout, TextInputEditText contentFeedbackInput, TextView contentFeedbackExplanatoryText, View contentFeedbackProgressBackground, ProgressBar contentFeedbackProgressIndicator, TextView contentFeedbackProgressMessage, TextView contentFeedbackSuccessTitle, TextView contentFeedbackSuccessMessage) {
        this.rootView = rootView;
        this.contentFeedbackInputLayout = contentFeedbackInputLayout;
        this.contentFeedbackInput = contentFeedbackInput;
        this.contentFeedbackExplanatoryText = contentFeedbackExplanatoryText;
        this.contentFeedbackProgressBackground = contentFeedbackProgressBackground;
        this.contentFeedbackProgressIndicator = contentFeedbackProgressIndicator;
        this.contentFeedbackProgressMessage = contentFeedbackProgressMessage;
        this.contentFeedbackSuccessTitle = contentFeedbackSuccessTitle;
        this.contentFeedbackSuccessMessage = contentFeedbackSuccessMessage;
    }

    /**
     * Returns the view passed to bind, not one of its children; a caller adding this binding to a
     * screen must use this view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout parameters from a parent
     * and is attached nowhere; the caller must add it.
     */
    public static ContentFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, otherwise parent.addView throws a
     * NullPointerException after inflation.
     */
    public static ContentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand keeps the returned view
        // the layout root; LayoutInflater given true would return the parent instead. A non-null
        // parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.content_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a child is missing and bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentFeedbackBinding bind(View rootView) {
        // Lookups run in field order, and the first one that returns null throws at once, so the
        // later ids are never searched. A view with the right id but another class fails the cast
        // with a ClassCastException.
        TextInputLayout contentFeedbackInputLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.contentFeedbackInputLayout, rootView);
        if (contentFeedbackInputLayout == null) {
            // The message carries the full resource name of the id, in the form package:id/name,
            // so the log shows which id the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackInputLayout));
        }
        TextInputEditText contentFeedbackInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.contentFeedbackInput, rootView);
        if (contentFeedbackInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackInput));
        }
        TextView contentFeedbackExplanatoryText = (TextView) ViewFinder.findChildViewById(R.id.contentFeedbackExplanatoryText, rootView);
        if (contentFeedbackExplanatoryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackExplanatoryText));
        }
        // Typed as plain View, so any kind of view carrying this id passes; only a missing id
        // fails.
        View contentFeedbackProgressBackground = (View) ViewFinder.findChildViewById(R.id.contentFeedbackProgressBackground, rootView);
        if (contentFeedbackProgressBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackProgressBackground));
        }
        ProgressBar contentFeedbackProgressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.contentFeedbackProgressIndicator, rootView);
        if (contentFeedbackProgressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackProgressIndicator));
        }
        TextView contentFeedbackProgressMessage = (TextView) ViewFinder.findChildViewById(R.id.contentFeedbackProgressMessage, rootView);
        if (contentFeedbackProgressMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackProgressMessage));
        }
        TextView contentFeedbackSuccessTitle = (TextView) ViewFinder.findChildViewById(R.id.contentFeedbackSuccessTitle, rootView);
        if (contentFeedbackSuccessTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackSuccessTitle));
        }
        TextView contentFeedbackSuccessMessage = (TextView) ViewFinder.findChildViewById(R.id.contentFeedbackSuccessMessage, rootView);
        if (contentFeedbackSuccessMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFeedbackSuccessMessage));
        }
        // All eight children are non-null here; the root passes through unchanged.
        return new ContentFeedbackBinding((View) rootView, contentFeedbackInputLayout, contentFeedbackInput, contentFeedbackExplanatoryText, contentFeedbackProgressBackground, contentFeedbackProgressIndicator, contentFeedbackProgressMessage, contentFeedbackSuccessTitle, contentFeedbackSuccessMessage);
    }
}
