/*
 * Keeps typed references into the content_document_signing layout. These are a page-number
 * overlay; a progress overlay; a form navigation bar with its shadow, previous and next buttons
 * and agreement text; and a keyboard bar with a done button. inflate creates the view tree and
 * defers to bind, which resolves the nine children in field order and constructs the binding only
 * after all are found. Five children are typed Button or TextView and are checked by cast as well
 * as presence; the four plain View fields are checked only for presence.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_document_signing}.
 */
public final class ContentDocumentSigningBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the exact view bind was called with.
     */
    private final View rootView;
    /**
     * A TextView, so callers can set the page label directly; bind rejects any non-TextView found
     * under this id with a ClassCastException.
     */
    public final TextView contentDocumentSigningPageNumberOverlay;
    /**
     * Plain View, so only presence is verified; showing or hiding the overlay is left to callers.
     */
    public final View contentDocumentSigningProgressOverlay;
    public final View contentDocumentSigningFormBarShadow;
    public final View contentDocumentSigningFormNavigationBar;
    /**
     * Previous, next and keyboard-done are all Buttons. Because they share a type, if their ids
     * were exchanged in the layout every cast would still pass.
     */
    public final Button contentDocumentSigningPreviousNavigationButton;
    public final TextView contentDocumentSigningAgreeText;
    public final Button contentDocumentSigningNextNavigationButton;
    public final View contentDocumentSigningKeyboardBar;
    public final Button contentDocumentSigningKeyboardDone;

    /**
     * Private; only bind constructs instances. Three Button parameters and four View parameters
     * share types, so positional mistakes among them would compile and bind the wrong views.
     */
    private ContentDocumentSigningBinding(View rootView, TextView contentDocumentSigningPageNumberOverlay, View contentDocumentSigningProgressOverlay, View contentDocumentSigningFormBarShadow, View contentDocumentSigningFormNavigationBar, Button contentDocumentSigningPreviousNavigationButton, TextView contentDocumentSigningAgreeText, Button contentDocumentSigningNextNavigationButton, View contentDocumentSigningKeyboardBar, Button contentDocumentSigningKeyboardDone) {
        this.rootView = rootView;
        this.contentDocumentSigningPageNumberOverlay = contentDocumentSigningPageNumberOverlay;
        this.contentDocumentSigningProgressOverlay = contentDocumentSigningProgressOverlay;
        this.contentDocumentSigningFormBarShadow = contentDocumentSigningFormBarShadow;
        this.contentDocumentSigningFormNavigationBar = contentDocumentSigningFormNavigationBar;
        this.contentDocumentSigningPreviousNavigationButton = contentDocumentSigningPreviousNavigationButton;
        this.contentDocumentSigningAgreeText = contentDocumentSigningAgreeText;
        this.contentDocumentSigningNextNavigationButton = contentDocumentSigningNextNavigationButton;
        this.contentDocumentSigningKeyboardBar = contentDocumentSigningKeyboardBar;
        this.contentDocumentSigningKeyboardDone = contentDocumentSigningKeyboardDone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so no container supplies layout parameters.
     */
    public static ContentDocumentSigningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentDocumentSigningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root rather than
        // the parent, and bind searches beneath that root.
        View root = inflater.inflate(R.layout.content_document_signing, parent, false);
        // Attaching happens by hand after inflation; parent must be non-null when this flag is
        // true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentDocumentSigningBinding bind(View rootView) {
        // The first lookup. Each one throws before the next runs, so for a layout missing several
        // ids only the earliest in this order is reported.
        TextView contentDocumentSigningPageNumberOverlay = (TextView) ViewFinder.findChildViewById(R.id.contentDocumentSigningPageNumberOverlay, rootView);
        if (contentDocumentSigningPageNumberOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningPageNumberOverlay));
        }
        View contentDocumentSigningProgressOverlay = (View) ViewFinder.findChildViewById(R.id.contentDocumentSigningProgressOverlay, rootView);
        if (contentDocumentSigningProgressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningProgressOverlay));
        }
        // The shadow and the navigation bar are looked up independently, so bind does not check
        // that they are adjacent or related in the layout.
        View contentDocumentSigningFormBarShadow = (View) ViewFinder.findChildViewById(R.id.contentDocumentSigningFormBarShadow, rootView);
        if (contentDocumentSigningFormBarShadow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningFormBarShadow));
        }
        View contentDocumentSigningFormNavigationBar = (View) ViewFinder.findChildViewById(R.id.contentDocumentSigningFormNavigationBar, rootView);
        if (contentDocumentSigningFormNavigationBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningFormNavigationBar));
        }
        // Checked by cast as well as by presence. A non-Button view under this id throws a
        // ClassCastException.
        Button contentDocumentSigningPreviousNavigationButton = (Button) ViewFinder.findChildViewById(R.id.contentDocumentSigningPreviousNavigationButton, rootView);
        if (contentDocumentSigningPreviousNavigationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningPreviousNavigationButton));
        }
        TextView contentDocumentSigningAgreeText = (TextView) ViewFinder.findChildViewById(R.id.contentDocumentSigningAgreeText, rootView);
        if (contentDocumentSigningAgreeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningAgreeText));
        }
        Button contentDocumentSigningNextNavigationButton = (Button) ViewFinder.findChildViewById(R.id.contentDocumentSigningNextNavigationButton, rootView);
        if (contentDocumentSigningNextNavigationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningNextNavigationButton));
        }
        // The keyboard bar and its done button are separate lookups; bind does not verify that the
        // button sits inside the bar.
        View contentDocumentSigningKeyboardBar = (View) ViewFinder.findChildViewById(R.id.contentDocumentSigningKeyboardBar, rootView);
        if (contentDocumentSigningKeyboardBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningKeyboardBar));
        }
        Button contentDocumentSigningKeyboardDone = (Button) ViewFinder.findChildViewById(R.id.contentDocumentSigningKeyboardDone, rootView);
        if (contentDocumentSigningKeyboardDone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentSigningKeyboardDone));
        }
        // Reached only after all nine lookups succeeded. The order of arguments must track the
        // constructor's parameter order.
        return new ContentDocumentSigningBinding((View) rootView, contentDocumentSigningPageNumberOverlay, contentDocumentSigningProgressOverlay, contentDocumentSigningFormBarShadow, contentDocumentSigningFormNavigationBar, contentDocumentSigningPreviousNavigationButton, contentDocumentSigningAgreeText, contentDocumentSigningNextNavigationButton, contentDocumentSigningKeyboardBar, contentDocumentSigningKeyboardDone);
    }
}
