/*
 * Binds the item_comment_link_received_image layout to its root LinearLayout and six children: an
 * avatar ImageView, a nested bubble LinearLayout, heading, title and url TextViews, and a second
 * ImageView. inflate creates the tree and hands its root to bind; a caller may also pass an
 * existing root to bind directly. bind checks each child in field order, throws naming the first
 * absent id, and only then builds the binding with the public constructor. The six child
 * references and the root are final, so the binding describes exactly one view tree for its
 * lifetime.
 */
package app.binding;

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
 * View binding of {@code item_comment_link_received_image}.
 */
public final class LinkReceivedCommentImageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemCommentLinkReceivedImageAvatar;
    /**
     * Typed as LinearLayout, so the view under the bubble id must be one, or bind's cast throws a
     * ClassCastException before the null check runs.
     */
    public final LinearLayout itemCommentLinkReceivedImageBubble;
    public final TextView itemCommentLinkReceivedImageHeading;
    public final TextView itemCommentLinkReceivedImageTitle;
    public final TextView itemCommentLinkReceivedImageUrl;
    public final ImageView itemCommentLinkReceivedImageView;

    /**
     * The constructor is public and accepts any views, nulls included, without checking them; only
     * instances from bind are guaranteed to hold six non-null children.
     */
    public LinkReceivedCommentImageBinding(LinearLayout rootView, ImageView itemCommentLinkReceivedImageAvatar, LinearLayout itemCommentLinkReceivedImageBubble, TextView itemCommentLinkReceivedImageHeading, TextView itemCommentLinkReceivedImageTitle, TextView itemCommentLinkReceivedImageUrl, ImageView itemCommentLinkReceivedImageView) {
        this.rootView = rootView;
        this.itemCommentLinkReceivedImageAvatar = itemCommentLinkReceivedImageAvatar;
        this.itemCommentLinkReceivedImageBubble = itemCommentLinkReceivedImageBubble;
        this.itemCommentLinkReceivedImageHeading = itemCommentLinkReceivedImageHeading;
        this.itemCommentLinkReceivedImageTitle = itemCommentLinkReceivedImageTitle;
        this.itemCommentLinkReceivedImageUrl = itemCommentLinkReceivedImageUrl;
        this.itemCommentLinkReceivedImageView = itemCommentLinkReceivedImageView;
    }

    /**
     * Returns the LinearLayout root rather than a plain View, so callers can use its layout API
     * directly.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinkReceivedCommentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off keeps the returned view as the new root, which bind needs.
        // Attachment happens afterwards through addView, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_comment_link_received_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static LinkReceivedCommentImageBinding bind(View rootView) {
        // Children are resolved one at a time in field order. If the url view alone is missing,
        // the avatar, bubble, heading and title checks pass, the url check throws, and the final
        // view lookup never runs.
        ImageView itemCommentLinkReceivedImageAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageAvatar, rootView);
        if (itemCommentLinkReceivedImageAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageAvatar));
        }
        LinearLayout itemCommentLinkReceivedImageBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageBubble, rootView);
        if (itemCommentLinkReceivedImageBubble == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageBubble));
        }
        TextView itemCommentLinkReceivedImageHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageHeading, rootView);
        if (itemCommentLinkReceivedImageHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageHeading));
        }
        TextView itemCommentLinkReceivedImageTitle = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageTitle, rootView);
        if (itemCommentLinkReceivedImageTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageTitle));
        }
        TextView itemCommentLinkReceivedImageUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageUrl, rootView);
        if (itemCommentLinkReceivedImageUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageUrl));
        }
        // A wrong-typed view under this id fails the ImageView cast with a ClassCastException
        // instead of the missing-view message.
        ImageView itemCommentLinkReceivedImageView = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedImageView, rootView);
        if (itemCommentLinkReceivedImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedImageView));
        }
        // Runs only once all six children are found; the root itself must still be a LinearLayout,
        // or this cast throws.
        return new LinkReceivedCommentImageBinding((LinearLayout) rootView, itemCommentLinkReceivedImageAvatar, itemCommentLinkReceivedImageBubble, itemCommentLinkReceivedImageHeading, itemCommentLinkReceivedImageTitle, itemCommentLinkReceivedImageUrl, itemCommentLinkReceivedImageView);
    }
}
