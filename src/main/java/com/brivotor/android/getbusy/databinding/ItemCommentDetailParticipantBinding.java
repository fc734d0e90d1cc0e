/*
 * Holds the four child views of a comment detail participant row (avatar, name, name suffix and
 * status) under their LinearLayout root. inflate builds the row from its layout, adds it to the
 * parent if asked, and hands the row to bind. bind looks up each child through ViewFinder and
 * stops with the missing id's resource name, so a binding never holds a null child.
 */
package com.brivotor.android.getbusy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_detail_participant}.
 */
public final class ItemCommentDetailParticipantBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemCommentDetailParticipantAvatar;
    public final TextView itemCommentDetailParticipantNameText;
    public final TextView itemCommentDetailParticipantNameSuffixText;
    public final TextView itemCommentDetailParticipantStatusText;

    public ItemCommentDetailParticipantBinding(LinearLayout rootView, ImageView itemCommentDetailParticipantAvatar, TextView itemCommentDetailParticipantNameText, TextView itemCommentDetailParticipantNameSuffixText, TextView itemCommentDetailParticipantStatusText) {
        this.rootView = rootView;
        this.itemCommentDetailParticipantAvatar = itemCommentDetailParticipantAvatar;
        this.itemCommentDetailParticipantNameText = itemCommentDetailParticipantNameText;
        this.itemCommentDetailParticipantNameSuffixText = itemCommentDetailParticipantNameSuffixText;
        this.itemCommentDetailParticipantStatusText = itemCommentDetailParticipantStatusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentDetailParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row itself rather than the
        // parent. bind depends on that for its LinearLayout cast, and the row is added by hand
        // below instead.
        View root = inflater.inflate(R.layout.item_comment_detail_participant, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemCommentDetailParticipantBinding bind(View rootView) {
        return new ItemCommentDetailParticipantBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.itemCommentDetailParticipantAvatar),
                (TextView) find(rootView, R.id.itemCommentDetailParticipantNameText),
                (TextView) find(rootView, R.id.itemCommentDetailParticipantNameSuffixText),
                (TextView) find(rootView, R.id.itemCommentDetailParticipantStatusText));
    }

    /**
     * The resource name is looked up only when a view is missing, so a normal bind never pays for
     * it. The message then names the id in full, as package:id/entry.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
