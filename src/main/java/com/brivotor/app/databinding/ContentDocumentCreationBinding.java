/*
 * Binds the content_document_creation layout and exposes twelve child views. They cover a loading
 * state; the presenting content of file icon, name, size, title input, relations list and add
 * control; a team-visibility subhead, card and switch; and a progress overlay. inflate creates the
 * tree and passes its root to bind. bind resolves each id in declaration order and throws on the
 * first one missing, so the constructor only ever receives a complete set. Many fields are plain
 * View, so the layout may use any view class for them, and callers get only the View API without a
 * further cast.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of {@code content_document_creation}.
 */
public final class ContentDocumentCreationBinding implements ViewBinding {
    /**
     * The root that bind received, exposed through getRoot; the twelve public fields are all
     * looked up beneath it.
     */
    private final View rootView;
    /**
     * Typed View. bind's cast to View cannot fail, so for this field and the other View-typed ones
     * only the presence of the id is checked.
     */
    public final View contentDocumentCreationLoading;
    public final View contentDocumentCreationPresenting;
    public final ImageView contentDocumentCreationFileIcon;
    public final TextView contentDocumentCreationFileName;
    public final TextView contentDocumentCreationFileSize;
    /**
     * TextInputEditText is a Material library EditText subclass; a plain EditText under this id
     * would fail bind's cast.
     */
    public final TextInputEditText contentDocumentCreationTitleInput;
    public final RecyclerView contentDocumentCreationRelationsRecycler;
    public final View contentDocumentCreationRelationsAdd;
    public final View contentDocumentCreationTeamVisibilitySubhead;
    public final View contentDocumentCreationTeamVisibilityCard;
    /**
     * Typed CompoundButton, so any checkable widget under this id, such as a Switch or a CheckBox,
     * passes bind's cast.
     */
    public final CompoundButton contentDocumentCreationTeamVisibilitySwitch;
    public final View contentDocumentCreationProgressOverlay;

    /**
     * Private, so instances come only from bind. Parameters are positional, and five of them share
     * the plain View type. Swapping two of those in bind's final call would still compile but
     * would bind, say, the subhead field to the card view.
     */
    private ContentDocumentCreationBinding(View rootView, View contentDocumentCreationLoading, View contentDocumentCreationPresenting, ImageView contentDocumentCreationFileIcon, TextView contentDocumentCreationFileName, TextView contentDocumentCreationFileSize, TextInputEditText contentDocumentCreationTitleInput, RecyclerView contentDocumentCreationRelationsRecycler, View contentDocumentCreationRelationsAdd, View contentDocumentCreationTeamVisibilitySubhead, View contentDocumentCreationTeamVisibilityCard, CompoundButton contentDocumentCreationTeamVisibilitySwitch, View contentDocumentCreationProgressOverlay) {
        this.rootView = rootView;
        this.contentDocumentCreationLoading = contentDocumentCreationLoading;
        this.contentDocumentCreationPresenting = contentDocumentCreationPresenting;
        this.contentDocumentCreationFileIcon = contentDocumentCreationFileIcon;
        this.contentDocumentCreationFileName = contentDocumentCreationFileName;
        this.contentDocumentCreationFileSize = contentDocumentCreationFileSize;
        this.contentDocumentCreationTitleInput = contentDocumentCreationTitleInput;
        this.contentDocumentCreationRelationsRecycler = contentDocumentCreationRelationsRecycler;
        this.contentDocumentCreationRelationsAdd = contentDocumentCreationRelationsAdd;
        this.contentDocumentCreationTeamVisibilitySubhead = contentDocumentCreationTeamVisibilitySubhead;
        this.contentDocumentCreationTeamVisibilityCard = contentDocumentCreationTeamVisibilityCard;
        this.contentDocumentCreationTeamVisibilitySwitch = contentDocumentCreationTeamVisibilitySwitch;
        this.contentDocumentCreationProgressOverlay = contentDocumentCreationProgressOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container contributes layout parameters and nothing is
     * attached.
     */
    public static ContentDocumentCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentDocumentCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The returned view is therefore the layout's own root, which
        // bind needs because its lookups assume the layout's children sit beneath it.
        View root = inflater.inflate(R.layout.content_document_creation, parent, false);
        // Manual attach after inflation; parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentDocumentCreationBinding bind(View rootView) {
        // The lookups run in field order. For example, if both the file icon and the progress
        // overlay were missing, only the file icon would be named, because bind stops at the first
        // failure.
        View contentDocumentCreationLoading = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationLoading, rootView);
        if (contentDocumentCreationLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationLoading));
        }
        View contentDocumentCreationPresenting = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationPresenting, rootView);
        if (contentDocumentCreationPresenting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationPresenting));
        }
        // Here the cast does check the class. An id found on a non-ImageView throws a
        // ClassCastException rather than the missing-view message.
        ImageView contentDocumentCreationFileIcon = (ImageView) ViewFinder.findChildViewById(R.id.contentDocumentCreationFileIcon, rootView);
        if (contentDocumentCreationFileIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationFileIcon));
        }
        TextView contentDocumentCreationFileName = (TextView) ViewFinder.findChildViewById(R.id.contentDocumentCreationFileName, rootView);
        if (contentDocumentCreationFileName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationFileName));
        }
        TextView contentDocumentCreationFileSize = (TextView) ViewFinder.findChildViewById(R.id.contentDocumentCreationFileSize, rootView);
        if (contentDocumentCreationFileSize == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationFileSize));
        }
        // A missing title input is reported by resource name; a present one of the wrong class
        // fails the cast first.
        TextInputEditText contentDocumentCreationTitleInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.contentDocumentCreationTitleInput, rootView);
        if (contentDocumentCreationTitleInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationTitleInput));
        }
        // The relations list is only located here; adapters and layout managers are left for
        // callers to attach.
        RecyclerView contentDocumentCreationRelationsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentDocumentCreationRelationsRecycler, rootView);
        if (contentDocumentCreationRelationsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationRelationsRecycler));
        }
        View contentDocumentCreationRelationsAdd = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationRelationsAdd, rootView);
        if (contentDocumentCreationRelationsAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationRelationsAdd));
        }
        View contentDocumentCreationTeamVisibilitySubhead = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationTeamVisibilitySubhead, rootView);
        if (contentDocumentCreationTeamVisibilitySubhead == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationTeamVisibilitySubhead));
        }
        View contentDocumentCreationTeamVisibilityCard = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationTeamVisibilityCard, rootView);
        if (contentDocumentCreationTeamVisibilityCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationTeamVisibilityCard));
        }
        // The switch is looked up separately from the card and subhead, so bind does not check
        // whether the switch actually sits inside the card.
        CompoundButton contentDocumentCreationTeamVisibilitySwitch = (CompoundButton) ViewFinder.findChildViewById(R.id.contentDocumentCreationTeamVisibilitySwitch, rootView);
        if (contentDocumentCreationTeamVisibilitySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationTeamVisibilitySwitch));
        }
        // Checked last. A missing overlay surfaces only after all eleven earlier lookups have
        // succeeded.
        View contentDocumentCreationProgressOverlay = (View) ViewFinder.findChildViewById(R.id.contentDocumentCreationProgressOverlay, rootView);
        if (contentDocumentCreationProgressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDocumentCreationProgressOverlay));
        }
        // Reached only when all twelve lookups succeeded. Arguments follow the constructor's
        // positional order exactly.
        return new ContentDocumentCreationBinding((View) rootView, contentDocumentCreationLoading, contentDocumentCreationPresenting, contentDocumentCreationFileIcon, contentDocumentCreationFileName, contentDocumentCreationFileSize, contentDocumentCreationTitleInput, contentDocumentCreationRelationsRecycler, contentDocumentCreationRelationsAdd, contentDocumentCreationTeamVisibilitySubhead, contentDocumentCreationTeamVisibilityCard, contentDocumentCreationTeamVisibilitySwitch, contentDocumentCreationProgressOverlay);
    }
}
