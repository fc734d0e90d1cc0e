/*
 * Wraps one item_comment_link_sent_image row so callers use typed fields instead of repeated id
 * lookups: a FrameLayout root, a LinearLayout bubble, four TextViews and an ImageView. Control
 * runs from inflate, which creates the tree, into bind, which resolves every child and throws on
 * the first one that is missing, and then into the constructor, which only stores what it is
 * given. The fields are final and public, so a binding always points at the same views for as long
 * as it lives.
 */
package app.binding;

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
 * View binding of {@code item_comment_link_sent_image}.
 */
public final class LinkSentImageItemBinding implements ViewBinding {
    /**
     * The root is kept private; getRoot is the only way to reach it and returns it as a
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final LinearLayout itemCommentLinkSentImageBubble;
    public final TextView itemCommentLinkSentImageHeading;
    public final TextView itemCommentLinkSentImageStatus;
    public final TextView itemCommentLinkSentImageTitle;
    public final TextView itemCommentLinkSentImageUrl;
    public final ImageView itemCommentLinkSentImageView;

    /**
     * Assigns each argument unchecked; building through bind is what ensures every child is
     * present.
     */
    public LinkSentImageItemBinding(FrameLayout rootView, LinearLayout itemCommentLinkSentImageBubble, TextView itemCommentLinkSentImageHeading, TextView itemCommentLinkSentImageStatus, TextView itemCommentLinkSentImageTitle, TextView itemCommentLinkSentImageUrl, ImageView itemCommentLinkSentImageView) {
        this.rootView = rootView;
        this.itemCommentLinkSentImageBubble = itemCommentLinkSentImageBubble;
        this.itemCommentLinkSentImageHeading = itemCommentLinkSentImageHeading;
        this.itemCommentLinkSentImageStatus = itemCommentLinkSentImageStatus;
        this.itemCommentLinkSentImageTitle = itemCommentLinkSentImageTitle;
        this.itemCommentLinkSentImageUrl = itemCommentLinkSentImageUrl;
        this.itemCommentLinkSentImageView = itemCommentLinkSentImageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LinkSentImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToParent false keeps the inflater from
        // adding the view, so attaching happens only in the branch below; with a null parent,
        // attachToParent has to be false.
        View root = inflater.inflate(R.layout.item_comment_link_sent_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so if a child id is missing the new row is
        // already inside parent when bind throws.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static LinkSentImageItemBinding bind(View rootView) {
        // Each view is looked up in declaration order and the first miss ends the method, so only
        // that id appears in the message.
        LinearLayout itemCommentLinkSentImageBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageBubble, rootView);
        if (itemCommentLinkSentImageBubble == null) {
            // The message holds the full resource name of the id (package, type and entry), not
            // just its number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageBubble));
        }
        TextView itemCommentLinkSentImageHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageHeading, rootView);
        if (itemCommentLinkSentImageHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageHeading));
        }
        TextView itemCommentLinkSentImageStatus = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageStatus, rootView);
        if (itemCommentLinkSentImageStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageStatus));
        }
        TextView itemCommentLinkSentImageTitle = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageTitle, rootView);
        if (itemCommentLinkSentImageTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageTitle));
        }
        TextView itemCommentLinkSentImageUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageUrl, rootView);
        if (itemCommentLinkSentImageUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageUrl));
        }
        ImageView itemCommentLinkSentImageView = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageView, rootView);
        if (itemCommentLinkSentImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentImageView));
        }
        // A root that is not a FrameLayout gets through all six lookups and only then throws a
        // ClassCastException at this cast.
        return new LinkSentImageItemBinding((FrameLayout) rootView, itemCommentLinkSentImageBubble, itemCommentLinkSentImageHeading, itemCommentLinkSentImageStatus, itemCommentLinkSentImageTitle, itemCommentLinkSentImageUrl, itemCommentLinkSentImageView);
    }
}
