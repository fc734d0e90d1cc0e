/*
 * Binds the content_edit_organization_details layout. It holds a scrolling form with a
 * TextInputLayout and TextInputEditText pair for each of name, description, phone, email and
 * address, plus a progress indicator, an error panel with message text and a progress overlay.
 * inflate builds the tree and hands its root to bind. bind looks up fifteen children in order and
 * constructs the binding only when all are present. Field names carry no layout prefix, so the ids
 * looked up are the short ones such as presenting and error.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_edit_organization_details}.
 */
public final class ContentEditOrganizationDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, with all fifteen fields found beneath it.
     */
    private final View rootView;
    /**
     * The ScrollView holding the form; bind only checks that it exists and is a ScrollView.
     */
    public final ScrollView presenting;
    /**
     * Each field has two references. The TextInputLayout is where Material shows a hint or error,
     * and the TextInputEditText holds the text. bind looks them up separately and never checks
     * that one wraps the other.
     */
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameEditText;
    public final TextInputLayout descriptionLayout;
    public final TextInputEditText descriptionEditText;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailEditText;
    public final TextInputLayout addressLayout;
    public final TextInputEditText addressEditText;
    /**
     * progressIndicator and progressOverlay are distinct views, a ProgressBar and a FrameLayout,
     * and callers control each one's visibility independently.
     */
    public final ProgressBar progressIndicator;
    /**
     * The error panel and its message text are separate lookups, so the message need not lie
     * inside the panel for bind to succeed.
     */
    public final LinearLayout error;
    public final TextView errorMessage;
    public final FrameLayout progressOverlay;

    /**
     * Private; instances come only from bind. Layout and edit-text parameters alternate, so
     * swapping a layout with an edit text fails to compile. Swapping two edit texts, such as phone
     * and email, compiles and binds the wrong fields.
     */
    private ContentEditOrganizationDetailsBinding(View rootView, ScrollView presenting, TextInputLayout nameLayout, TextInputEditText nameEditText, TextInputLayout descriptionLayout, TextInputEditText descriptionEditText, TextInputLayout phoneLayout, TextInputEditText phoneEditText, TextInputLayout emailLayout, TextInputEditText emailEditText, TextInputLayout addressLayout, TextInputEditText addressEditText, ProgressBar progressIndicator, LinearLayout error, TextView errorMessage, FrameLayout progressOverlay) {
        this.rootView = rootView;
        this.presenting = presenting;
        this.nameLayout = nameLayout;
        this.nameEditText = nameEditText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionEditText = descriptionEditText;
        this.phoneLayout = phoneLayout;
        this.phoneEditText = phoneEditText;
        this.emailLayout = emailLayout;
        this.emailEditText = emailEditText;
        this.addressLayout = addressLayout;
        this.addressEditText = addressEditText;
        this.progressIndicator = progressIndicator;
        this.error = error;
        this.errorMessage = errorMessage;
        this.progressOverlay = progressOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no container layout parameters and is not attached.
     */
    public static ContentEditOrganizationDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentEditOrganizationDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's root, which is what bind must
        // search beneath; attaching is done below instead.
        View root = inflater.inflate(R.layout.content_edit_organization_details, parent, false);
        // Requires a non-null parent when true; addView on null throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentEditOrganizationDetailsBinding bind(View rootView) {
        // Lookups run top to bottom and the first missing id aborts bind. For example, a layout
        // missing both nameLayout and errorMessage reports only nameLayout.
        ScrollView presenting = (ScrollView) ViewFinder.findChildViewById(R.id.presenting, rootView);
        if (presenting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.presenting));
        }
        // The cast checks the class as well. A plain LinearLayout under this id would throw a
        // ClassCastException rather than the missing-view message.
        TextInputLayout nameLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.nameLayout, rootView);
        if (nameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameLayout));
        }
        TextInputEditText nameEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.nameEditText, rootView);
        if (nameEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameEditText));
        }
        TextInputLayout descriptionLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.descriptionLayout, rootView);
        if (descriptionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionLayout));
        }
        TextInputEditText descriptionEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.descriptionEditText, rootView);
        if (descriptionEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionEditText));
        }
        TextInputLayout phoneLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.phoneLayout, rootView);
        if (phoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phoneLayout));
        }
        TextInputEditText phoneEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.phoneEditText, rootView);
        if (phoneEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phoneEditText));
        }
        TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.emailLayout, rootView);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emailLayout));
        }
        TextInputEditText emailEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.emailEditText, rootView);
        if (emailEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emailEditText));
        }
        TextInputLayout addressLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.addressLayout, rootView);
        if (addressLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addressLayout));
        }
        TextInputEditText addressEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.addressEditText, rootView);
        if (addressEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addressEditText));
        }
        ProgressBar progressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.progressIndicator, rootView);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressIndicator));
        }
        LinearLayout error = (LinearLayout) ViewFinder.findChildViewById(R.id.error, rootView);
        if (error == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error));
        }
        TextView errorMessage = (TextView) ViewFinder.findChildViewById(R.id.errorMessage, rootView);
        if (errorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorMessage));
        }
        // The last lookup. A missing overlay is reported only after the fourteen earlier views
        // were all found.
        FrameLayout progressOverlay = (FrameLayout) ViewFinder.findChildViewById(R.id.progressOverlay, rootView);
        if (progressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressOverlay));
        }
        // Reached only when every lookup succeeded, so no field of the new binding is null.
        return new ContentEditOrganizationDetailsBinding((View) rootView, presenting, nameLayout, nameEditText, descriptionLayout, descriptionEditText, phoneLayout, phoneEditText, emailLayout, emailEditText, addressLayout, addressEditText, progressIndicator, error, errorMessage, progressOverlay);
    }
}
