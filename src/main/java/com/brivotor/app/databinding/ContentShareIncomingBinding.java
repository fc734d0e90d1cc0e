/*
 * Ties the content_share_incoming layout to code: cards holding a task-mode switch, a title field
 * inside its input layout, a comments field, an attachments list with subhead and footer, a
 * further card, and a loading overlay. inflate creates the view from the layout, attaches it to
 * the parent when asked, and always ends in bind. bind resolves the thirteen children by id
 * through ViewFinder.findChildViewById, throws NullPointerException naming the first id that
 * yields null, and only then builds the binding, whose fields are final and whose getRoot is the
 * view it was given.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of {@code content_share_incoming}.
 */
public final class ContentShareIncomingBinding implements ViewBinding {
    /**
     * The view given to bind, returned as is by getRoot; the other fields are what bind found for
     * each id starting from it.
     */
    private final View rootView;
    /**
     * Four fields are MaterialCardView; bind casts each lookup to its field's class, so the layout
     * must use exactly these classes or subclasses of them for the ids.
     */
    public final MaterialCardView contentShareIncomingTaskModeCard;
    public final SwitchMaterial contentShareIncomingTaskModeSwitch;
    public final MaterialCardView contentShareIncomingTitleCard;
    /**
     * Both the TextInputLayout and the TextInputEditText of the title are bound, so the title's
     * wrapper and its editable field are reachable separately; comments bind only the edit field.
     */
    public final TextInputLayout contentShareIncomingTitleInputLayout;
    public final TextInputEditText contentShareIncomingTitleInput;
    public final MaterialCardView contentShareIncomingCommentsCard;
    public final TextInputEditText contentShareIncomingCommentsInput;
    public final TextView contentShareIncomingAttachmentsSubhead;
    public final MaterialCardView contentShareIncomingAttachmentsCard;
    public final RecyclerView contentShareIncomingAttachmentsRecycler;
    public final TextView contentShareIncomingAttachmentsFooter;
    public final MaterialCardView contentShareIncomingMoreCard;
    public final FrameLayout contentShareIncomingLoadingOverlay;

    /**
     * Parameter order follows the field order and the lookup order in bind; since every argument
     * is a view, swapping two of the same type would still compile.
     */
    private ContentShareIncomingBinding(View rootView, MaterialCardView contentShareIncomingTaskModeCard, SwitchMaterial contentShareIncomingTaskModeSwitch, MaterialCardView contentShareIncomingTitleCard, TextInputLayout contentShareIncomingTitleInputLayout, TextInputEditText contentShareIncomingTitleInput, MaterialCardView contentShareIncomingCommentsCard, TextInputEditText contentShareIncomingCommentsInput, TextView contentShareIncomingAttachmentsSubhead, MaterialCardView contentShareIncomingAttachmentsCard, RecyclerView contentShareIncomingAttachmentsRecycler, TextView contentShareIncomingAttachmentsFooter, MaterialCardView contentShareIncomingMoreCard, FrameLayout contentShareIncomingLoadingOverlay) {
        this.rootView = rootView;
        this.contentShareIncomingTaskModeCard = contentShareIncomingTaskModeCard;
        this.contentShareIncomingTaskModeSwitch = contentShareIncomingTaskModeSwitch;
        this.contentShareIncomingTitleCard = contentShareIncomingTitleCard;
        this.contentShareIncomingTitleInputLayout = contentShareIncomingTitleInputLayout;
        this.contentShareIncomingTitleInput = contentShareIncomingTitleInput;
        this.contentShareIncomingCommentsCard = contentShareIncomingCommentsCard;
        this.contentShareIncomingCommentsInput = contentShareIncomingCommentsInput;
        this.contentShareIncomingAttachmentsSubhead = contentShareIncomingAttachmentsSubhead;
        this.contentShareIncomingAttachmentsCard = contentShareIncomingAttachmentsCard;
        this.contentShareIncomingAttachmentsRecycler = contentShareIncomingAttachmentsRecycler;
        this.contentShareIncomingAttachmentsFooter = contentShareIncomingAttachmentsFooter;
        this.contentShareIncomingMoreCard = contentShareIncomingMoreCard;
        this.contentShareIncomingLoadingOverlay = contentShareIncomingLoadingOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentShareIncomingBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller adds the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    public static ContentShareIncomingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root with params derived
        // from parent; the addView below is then the only attach, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.content_share_incoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows attaching, so a layout lacking one of the ids throws after the view is
        // already inside parent.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentShareIncomingBinding bind(View rootView) {
        // Lookups proceed top to bottom in field order; each result is cast before the check, so a
        // wrong class throws ClassCastException and only absence reaches the NullPointerException
        // branch.
        MaterialCardView contentShareIncomingTaskModeCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.contentShareIncomingTaskModeCard, rootView);
        if (contentShareIncomingTaskModeCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingTaskModeCard));
        }
        // For example, if this switch were absent, bind throws naming
        // contentShareIncomingTaskModeSwitch after resolving only the task mode card, and the
        // eleven ids after it are never searched.
        SwitchMaterial contentShareIncomingTaskModeSwitch = (SwitchMaterial) ViewFinder.findChildViewById(R.id.contentShareIncomingTaskModeSwitch, rootView);
        if (contentShareIncomingTaskModeSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingTaskModeSwitch));
        }
        MaterialCardView contentShareIncomingTitleCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.contentShareIncomingTitleCard, rootView);
        if (contentShareIncomingTitleCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingTitleCard));
        }
        // The layout is looked up before the title input, so when both are absent the message
        // names the input layout.
        TextInputLayout contentShareIncomingTitleInputLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.contentShareIncomingTitleInputLayout, rootView);
        if (contentShareIncomingTitleInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingTitleInputLayout));
        }
        TextInputEditText contentShareIncomingTitleInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.contentShareIncomingTitleInput, rootView);
        if (contentShareIncomingTitleInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingTitleInput));
        }
        MaterialCardView contentShareIncomingCommentsCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.contentShareIncomingCommentsCard, rootView);
        if (contentShareIncomingCommentsCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingCommentsCard));
        }
        TextInputEditText contentShareIncomingCommentsInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.contentShareIncomingCommentsInput, rootView);
        if (contentShareIncomingCommentsInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingCommentsInput));
        }
        TextView contentShareIncomingAttachmentsSubhead = (TextView) ViewFinder.findChildViewById(R.id.contentShareIncomingAttachmentsSubhead, rootView);
        if (contentShareIncomingAttachmentsSubhead == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingAttachmentsSubhead));
        }
        MaterialCardView contentShareIncomingAttachmentsCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.contentShareIncomingAttachmentsCard, rootView);
        if (contentShareIncomingAttachmentsCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingAttachmentsCard));
        }
        // The attachments list is bound as RecyclerView only; no adapter or layout manager is set
        // here, that stays with the caller.
        RecyclerView contentShareIncomingAttachmentsRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.contentShareIncomingAttachmentsRecycler, rootView);
        if (contentShareIncomingAttachmentsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingAttachmentsRecycler));
        }
        TextView contentShareIncomingAttachmentsFooter = (TextView) ViewFinder.findChildViewById(R.id.contentShareIncomingAttachmentsFooter, rootView);
        if (contentShareIncomingAttachmentsFooter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingAttachmentsFooter));
        }
        MaterialCardView contentShareIncomingMoreCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.contentShareIncomingMoreCard, rootView);
        if (contentShareIncomingMoreCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingMoreCard));
        }
        // Final lookup; getting past this check means all thirteen views were found.
        FrameLayout contentShareIncomingLoadingOverlay = (FrameLayout) ViewFinder.findChildViewById(R.id.contentShareIncomingLoadingOverlay, rootView);
        if (contentShareIncomingLoadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentShareIncomingLoadingOverlay));
        }
        // The explicit cast to View changes nothing; the constructor receives the same rootView
        // that every lookup started from.
        return new ContentShareIncomingBinding((View) rootView, contentShareIncomingTaskModeCard, contentShareIncomingTaskModeSwitch, contentShareIncomingTitleCard, contentShareIncomingTitleInputLayout, contentShareIncomingTitleInput, contentShareIncomingCommentsCard, contentShareIncomingCommentsInput, contentShareIncomingAttachmentsSubhead, contentShareIncomingAttachmentsCard, contentShareIncomingAttachmentsRecycler, contentShareIncomingAttachmentsFooter, contentShareIncomingMoreCard, contentShareIncomingLoadingOverlay);
    }
}
