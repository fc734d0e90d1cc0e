/*
 * Holds typed references to the share attachment cell's views, so callers avoid repeated lookups.
 * inflate loads the layout and then calls bind. bind finds each child by its id, checks it is
 * present and passes them all to the private constructor. The root must be a LinearLayout, because
 * bind casts it. All fields are final and set once, so a binding always refers to the views of one
 * inflated tree.
 */
package app.share.incoming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_share_incoming_attachment_cell}.
 */
public final class ShareIncomingAttachmentCellBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, as ViewBinding expects.
     */
    private final LinearLayout rootView;
    /**
     * One public final field per child view with an id, named after that id. None is null, because
     * bind throws first.
     */
    public final ImageView itemShareIncomingAttachmentCellIcon;
    public final EditText itemShareIncomingAttachmentCellNameInput;
    public final TextView itemShareIncomingAttachmentCellNameLabel;
    public final TextView itemShareIncomingAttachmentCellFileTypeLabel;
    public final TextView itemShareIncomingAttachmentCellErrorLabel;
    public final ImageView itemShareIncomingAttachmentCellSelectionIcon;

    /**
     * Private, so bind is the only way to build a binding, and only after every view has been
     * checked.
     */
    private ShareIncomingAttachmentCellBinding(LinearLayout rootView, ImageView itemShareIncomingAttachmentCellIcon, EditText itemShareIncomingAttachmentCellNameInput, TextView itemShareIncomingAttachmentCellNameLabel, TextView itemShareIncomingAttachmentCellFileTypeLabel, TextView itemShareIncomingAttachmentCellErrorLabel, ImageView itemShareIncomingAttachmentCellSelectionIcon) {
        this.rootView = rootView;
        this.itemShareIncomingAttachmentCellIcon = itemShareIncomingAttachmentCellIcon;
        this.itemShareIncomingAttachmentCellNameInput = itemShareIncomingAttachmentCellNameInput;
        this.itemShareIncomingAttachmentCellNameLabel = itemShareIncomingAttachmentCellNameLabel;
        this.itemShareIncomingAttachmentCellFileTypeLabel = itemShareIncomingAttachmentCellFileTypeLabel;
        this.itemShareIncomingAttachmentCellErrorLabel = itemShareIncomingAttachmentCellErrorLabel;
        this.itemShareIncomingAttachmentCellSelectionIcon = itemShareIncomingAttachmentCellSelectionIcon;
    }

    /**
     * Returns LinearLayout rather than View, so callers get the concrete root type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from XML are not applied.
     */
    public static ShareIncomingAttachmentCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareIncomingAttachmentCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because with attach on it would return the parent instead
        // of the root. The add below is therefore the only attach step, and root is always the
        // inflated view.
        View root = inflater.inflate(R.layout.item_share_incoming_attachment_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ShareIncomingAttachmentCellBinding bind(View rootView) {
        // ViewFinder looks the id up under rootView, and a null result means the view was not
        // found.
        ImageView itemShareIncomingAttachmentCellIcon = (ImageView) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellIcon, rootView);
        if (itemShareIncomingAttachmentCellIcon == null) {
            // getResourceName gives the id's full resource name, so the message names the missing
            // view rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellIcon));
        }
        EditText itemShareIncomingAttachmentCellNameInput = (EditText) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellNameInput, rootView);
        if (itemShareIncomingAttachmentCellNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellNameInput));
        }
        TextView itemShareIncomingAttachmentCellNameLabel = (TextView) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellNameLabel, rootView);
        if (itemShareIncomingAttachmentCellNameLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellNameLabel));
        }
        TextView itemShareIncomingAttachmentCellFileTypeLabel = (TextView) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellFileTypeLabel, rootView);
        if (itemShareIncomingAttachmentCellFileTypeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellFileTypeLabel));
        }
        TextView itemShareIncomingAttachmentCellErrorLabel = (TextView) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellErrorLabel, rootView);
        if (itemShareIncomingAttachmentCellErrorLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellErrorLabel));
        }
        ImageView itemShareIncomingAttachmentCellSelectionIcon = (ImageView) ViewFinder.findChildViewById(R.id.itemShareIncomingAttachmentCellSelectionIcon, rootView);
        if (itemShareIncomingAttachmentCellSelectionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemShareIncomingAttachmentCellSelectionIcon));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ShareIncomingAttachmentCellBinding((LinearLayout) rootView, itemShareIncomingAttachmentCellIcon, itemShareIncomingAttachmentCellNameInput, itemShareIncomingAttachmentCellNameLabel, itemShareIncomingAttachmentCellFileTypeLabel, itemShareIncomingAttachmentCellErrorLabel, itemShareIncomingAttachmentCellSelectionIcon);
    }
}
