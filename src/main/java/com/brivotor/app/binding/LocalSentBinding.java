/*
 * Holds the views of a comment row that was sent locally: the failure icon, the bubble, and the
 * bubble's metadata and text, all under a FrameLayout root.
 */
package com.brivotor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_local_sent}.
 */
public final class LocalSentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView failedIcon;
    public final LinearLayout bubble;
    public final TextView metadata;
    public final TextView text;

    /**
     * Nothing is looked up or checked here; the caller passes in each child it has already found.
     */
    public LocalSentBinding(FrameLayout rootView, ImageView failedIcon, LinearLayout bubble, TextView metadata, TextView text) {
        this.rootView = rootView;
        this.failedIcon = failedIcon;
        this.bubble = bubble;
        this.metadata = metadata;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
