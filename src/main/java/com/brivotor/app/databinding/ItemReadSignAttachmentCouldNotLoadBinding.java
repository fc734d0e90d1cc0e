/*
 * Inflates the attachment could-not-load item, or wraps one already inflated, and exposes its
 * message text. Both inflate overloads end in bind, which resolves the message through ViewFinder
 * and throws NullPointerException with the id's resource name when it is absent. The constructor
 * is private, so every binding holds a non-null message.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_read_sign_attachment_could_not_load}.
 */
public final class ItemReadSignAttachmentCouldNotLoadBinding implements ViewBinding {
    private final View rootView;
    public final TextView itemReadSignAttachmentCouldNotLoadMessage;

    private ItemReadSignAttachmentCouldNotLoadBinding(View rootView, TextView itemReadSignAttachmentCouldNotLoadMessage) {
        this.rootView = rootView;
        this.itemReadSignAttachmentCouldNotLoadMessage = itemReadSignAttachmentCouldNotLoadMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemReadSignAttachmentCouldNotLoadBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is created without parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemReadSignAttachmentCouldNotLoadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's root, not parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_read_sign_attachment_could_not_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemReadSignAttachmentCouldNotLoadBinding bind(View rootView) {
        // A view with this id that is not a TextView throws ClassCastException at the cast.
        TextView itemReadSignAttachmentCouldNotLoadMessage = (TextView) ViewFinder.findChildViewById(R.id.itemReadSignAttachmentCouldNotLoadMessage, rootView);
        if (itemReadSignAttachmentCouldNotLoadMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemReadSignAttachmentCouldNotLoadMessage));
        }
        return new ItemReadSignAttachmentCouldNotLoadBinding((View) rootView, itemReadSignAttachmentCouldNotLoadMessage);
    }
}
