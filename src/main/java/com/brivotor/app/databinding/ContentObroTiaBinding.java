/*
 * Binds the content_obro_tia layout: it finds 25 views under the view given to bind, holds them in
 * public fields and exposes a container as the root. The inflate overloads create the layout and
 * route its root through bind, while a caller that already has an including view can call bind
 * directly. bind performs every findViewById lookup first, then makes a single combined null check
 * and only then constructs the binding. As a result, each annotated field is non-null in any
 * instance.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivotor.android.getbusy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the content_obro_tia layout: its root and the views the code looks up.
 */
public final class ContentObroTiaBinding implements ViewBinding {
    /**
     * Holds the view found under the content_obro_tia_container id, not the view passed to bind;
     * the two are the same view only when that root itself carries the container id.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same view as rootView, since both come from the same findViewById lookup on
     * the same tree.
     */
    @NonNull
    public final FrameLayout contentObroTiaContainer;

    @NonNull
    public final NestedScrollView contentObroTiaPresenting;

    @NonNull
    public final MaterialCardView contentObroTiaPromptTypeCard;

    @NonNull
    public final TextView contentObroTiaPromptType;

    @NonNull
    public final TextInputLayout contentObroTiaTitleInputLayout;

    @NonNull
    public final TextInputEditText contentObroTiaTitleInput;

    @NonNull
    public final TextView contentObroTiaSeedComment;

    @NonNull
    public final RecyclerView contentObroTiaParticipantsRecycler;

    @NonNull
    public final TextView contentObroTiaGuidingStatement;

    @NonNull
    public final MaterialCardView contentObroTiaCommentCard;

    @NonNull
    public final TextInputLayout contentObroTiaCommentInputLayout;

    @NonNull
    public final TextInputEditText contentObroTiaCommentInput;

    @NonNull
    public final TextView contentObroTiaAttachmentsHeading;

    @NonNull
    public final MaterialCardView contentObroTiaAttachmentsCard;

    @NonNull
    public final RecyclerView contentObroTiaAttachmentsRecycler;

    @NonNull
    public final MaterialButton contentObroTiaAttachmentsAdd;

    @NonNull
    public final RecyclerView contentObroTiaRelationsRecycler;

    @NonNull
    public final MaterialButton contentObroTiaRelationsAdd;

    @NonNull
    public final TextView contentObroTiaTeamAccessHeading;

    @NonNull
    public final MaterialCardView contentObroTiaTeamVisibilityCard;

    @NonNull
    public final SwitchMaterial contentObroTiaTeamVisibilitySwitch;

    /**
     * Both the loading bar and the loading overlay are required; bind rejects a tree that lacks
     * either of them.
     */
    @NonNull
    public final ProgressBar contentObroTiaLoading;

    @NonNull
    public final LinearLayout contentObroTiaError;

    @NonNull
    public final TextView contentObroTiaErrorMessage;

    @NonNull
    public final FrameLayout contentObroTiaLoadingOverlay;

    /**
     * Private, so instances come only from bind, after all 25 lookups have been checked non-null.
     */
    private ContentObroTiaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentObroTiaContainer, @NonNull NestedScrollView contentObroTiaPresenting, @NonNull MaterialCardView contentObroTiaPromptTypeCard, @NonNull TextView contentObroTiaPromptType, @NonNull TextInputLayout contentObroTiaTitleInputLayout, @NonNull TextInputEditText contentObroTiaTitleInput, @NonNull TextView contentObroTiaSeedComment, @NonNull RecyclerView contentObroTiaParticipantsRecycler, @NonNull TextView contentObroTiaGuidingStatement, @NonNull MaterialCardView contentObroTiaCommentCard, @NonNull TextInputLayout contentObroTiaCommentInputLayout, @NonNull TextInputEditText contentObroTiaCommentInput, @NonNull TextView contentObroTiaAttachmentsHeading, @NonNull MaterialCardView contentObroTiaAttachmentsCard, @NonNull RecyclerView contentObroTiaAttachmentsRecycler, @NonNull MaterialButton contentObroTiaAttachmentsAdd, @NonNull RecyclerView contentObroTiaRelationsRecycler, @NonNull MaterialButton contentObroTiaRelationsAdd, @NonNull TextView contentObroTiaTeamAccessHeading, @NonNull MaterialCardView contentObroTiaTeamVisibilityCard, @NonNull SwitchMaterial contentObroTiaTeamVisibilitySwitch, @NonNull ProgressBar contentObroTiaLoading, @NonNull LinearLayout contentObroTiaError, @NonNull TextView contentObroTiaErrorMessage, @NonNull FrameLayout contentObroTiaLoadingOverlay) {
        this.rootView = rootView;
        this.contentObroTiaContainer = contentObroTiaContainer;
        this.contentObroTiaPresenting = contentObroTiaPresenting;
        this.contentObroTiaPromptTypeCard = contentObroTiaPromptTypeCard;
        this.contentObroTiaPromptType = contentObroTiaPromptType;
        this.contentObroTiaTitleInputLayout = contentObroTiaTitleInputLayout;
        this.contentObroTiaTitleInput = contentObroTiaTitleInput;
        this.contentObroTiaSeedComment = contentObroTiaSeedComment;
        this.contentObroTiaParticipantsRecycler = contentObroTiaParticipantsRecycler;
        this.contentObroTiaGuidingStatement = contentObroTiaGuidingStatement;
        this.contentObroTiaCommentCard = contentObroTiaCommentCard;
        this.contentObroTiaCommentInputLayout = contentObroTiaCommentInputLayout;
        this.contentObroTiaCommentInput = contentObroTiaCommentInput;
        this.contentObroTiaAttachmentsHeading = contentObroTiaAttachmentsHeading;
        this.contentObroTiaAttachmentsCard = contentObroTiaAttachmentsCard;
        this.contentObroTiaAttachmentsRecycler = contentObroTiaAttachmentsRecycler;
        this.contentObroTiaAttachmentsAdd = contentObroTiaAttachmentsAdd;
        this.contentObroTiaRelationsRecycler = contentObroTiaRelationsRecycler;
        this.contentObroTiaRelationsAdd = contentObroTiaRelationsAdd;
        this.contentObroTiaTeamAccessHeading = contentObroTiaTeamAccessHeading;
        this.contentObroTiaTeamVisibilityCard = contentObroTiaTeamVisibilityCard;
        this.contentObroTiaTeamVisibilitySwitch = contentObroTiaTeamVisibilitySwitch;
        this.contentObroTiaLoading = contentObroTiaLoading;
        this.contentObroTiaError = contentObroTiaError;
        this.contentObroTiaErrorMessage = contentObroTiaErrorMessage;
        this.contentObroTiaLoadingOverlay = contentObroTiaLoadingOverlay;
    }

    /**
     * Narrows the interface's View return type to FrameLayout, so callers get the container
     * without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no layout parameters from a parent; the caller attaches it.
     */
    @NonNull
    public static ContentObroTiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is called on it unguarded.
     */
    @NonNull
    public static ContentObroTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root, and a non-null parent still
        // provides its layout parameters; LayoutInflater given true would return the parent
        // instead.
        View root = inflater.inflate(R.layout.content_obro_tia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any addView, so a missing child throws while the root is already attached
        // to parent.
        return bind(root);
    }

    /**
     * Binds the views of the layout found under [rootView] (the layout's own root, or a view that includes it).
     */
    @NonNull
    public static ContentObroTiaBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its whole subtree, including rootView itself, and the
        // generic return is cast to the declared type, so a view of another class under an id
        // throws a ClassCastException here.
        FrameLayout contentObroTiaContainer = rootView.findViewById(R.id.content_obro_tia_container);
        // Lookups do not stop at a miss; all 25 run before any check, so a miss shows up only in
        // the combined condition below.
        NestedScrollView contentObroTiaPresenting = rootView.findViewById(R.id.content_obro_tia_presenting);
        MaterialCardView contentObroTiaPromptTypeCard = rootView.findViewById(R.id.content_obro_tia_prompt_type_card);
        TextView contentObroTiaPromptType = rootView.findViewById(R.id.content_obro_tia_prompt_type);
        TextInputLayout contentObroTiaTitleInputLayout = rootView.findViewById(R.id.content_obro_tia_title_input_layout);
        TextInputEditText contentObroTiaTitleInput = rootView.findViewById(R.id.content_obro_tia_title_input);
        TextView contentObroTiaSeedComment = rootView.findViewById(R.id.content_obro_tia_seed_comment);
        RecyclerView contentObroTiaParticipantsRecycler = rootView.findViewById(R.id.content_obro_tia_participants_recycler);
        TextView contentObroTiaGuidingStatement = rootView.findViewById(R.id.content_obro_tia_guiding_statement);
        MaterialCardView contentObroTiaCommentCard = rootView.findViewById(R.id.content_obro_tia_comment_card);
        TextInputLayout contentObroTiaCommentInputLayout = rootView.findViewById(R.id.content_obro_tia_comment_input_layout);
        TextInputEditText contentObroTiaCommentInput = rootView.findViewById(R.id.content_obro_tia_comment_input);
        TextView contentObroTiaAttachmentsHeading = rootView.findViewById(R.id.content_obro_tia_attachments_heading);
        MaterialCardView contentObroTiaAttachmentsCard = rootView.findViewById(R.id.content_obro_tia_attachments_card);
        RecyclerView contentObroTiaAttachmentsRecycler = rootView.findViewById(R.id.content_obro_tia_attachments_recycler);
        MaterialButton contentObroTiaAttachmentsAdd = rootView.findViewById(R.id.content_obro_tia_attachments_add);
        RecyclerView contentObroTiaRelationsRecycler = rootView.findViewById(R.id.content_obro_tia_relations_recycler);
        MaterialButton contentObroTiaRelationsAdd = rootView.findViewById(R.id.content_obro_tia_relations_add);
        TextView contentObroTiaTeamAccessHeading = rootView.findViewById(R.id.content_obro_tia_team_access_heading);
        MaterialCardView contentObroTiaTeamVisibilityCard = rootView.findViewById(R.id.content_obro_tia_team_visibility_card);
        SwitchMaterial contentObroTiaTeamVisibilitySwitch = rootView.findViewById(R.id.content_obro_tia_team_visibility_switch);
        ProgressBar contentObroTiaLoading = rootView.findViewById(R.id.content_obro_tia_loading);
        LinearLayout contentObroTiaError = rootView.findViewById(R.id.content_obro_tia_error);
        TextView contentObroTiaErrorMessage = rootView.findViewById(R.id.content_obro_tia_error_message);
        FrameLayout contentObroTiaLoadingOverlay = rootView.findViewById(R.id.content_obro_tia_loading_overlay);
        // A single short-circuit test over every lookup: any null throws, but the message does not
        // say which id was missing.
        if (contentObroTiaContainer == null || contentObroTiaPresenting == null || contentObroTiaPromptTypeCard == null || contentObroTiaPromptType == null || contentObroTiaTitleInputLayout == null || contentObroTiaTitleInput == null || contentObroTiaSeedComment == null || contentObroTiaParticipantsRecycler == null || contentObroTiaGuidingStatement == null || contentObroTiaCommentCard == null || contentObroTiaCommentInputLayout == null || contentObroTiaCommentInput == null || contentObroTiaAttachmentsHeading == null || contentObroTiaAttachmentsCard == null || contentObroTiaAttachmentsRecycler == null || contentObroTiaAttachmentsAdd == null || contentObroTiaRelationsRecycler == null || contentObroTiaRelationsAdd == null || contentObroTiaTeamAccessHeading == null || contentObroTiaTeamVisibilityCard == null || contentObroTiaTeamVisibilitySwitch == null || contentObroTiaLoading == null || contentObroTiaError == null || contentObroTiaErrorMessage == null || contentObroTiaLoadingOverlay == null) {
            // The message names the id resource of rootView itself, not the missing child's id.
            throw new NullPointerException("Missing a required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The root argument comes from a second lookup of the container id, which returns the same
        // view as contentObroTiaContainer. Example: binding an activity view that includes the
        // layout yields a getRoot of that inner container, not the activity view.
        return new ContentObroTiaBinding((FrameLayout) rootView.findViewById(R.id.content_obro_tia_container), contentObroTiaContainer, contentObroTiaPresenting, contentObroTiaPromptTypeCard, contentObroTiaPromptType, contentObroTiaTitleInputLayout, contentObroTiaTitleInput, contentObroTiaSeedComment, contentObroTiaParticipantsRecycler, contentObroTiaGuidingStatement, contentObroTiaCommentCard, contentObroTiaCommentInputLayout, contentObroTiaCommentInput, contentObroTiaAttachmentsHeading, contentObroTiaAttachmentsCard, contentObroTiaAttachmentsRecycler, contentObroTiaAttachmentsAdd, contentObroTiaRelationsRecycler, contentObroTiaRelationsAdd, contentObroTiaTeamAccessHeading, contentObroTiaTeamVisibilityCard, contentObroTiaTeamVisibilitySwitch, contentObroTiaLoading, contentObroTiaError, contentObroTiaErrorMessage, contentObroTiaLoadingOverlay);
    }
}
